/*
 * Right-hand drawer menu of FullClientDetailsActivityH5Activity with three rows that set the
 * host's search type. Each tap on rl01, rl02 or rl03 closes the drawer and sets searchType to "2",
 * "3" or "1" respectively. The host's setWebview is then called so the new type takes effect.
 */
package com.renbetix.stewardguide.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.activity.FullClientDetailsActivityH5Activity;

/**
 * 全部客户详情侧滑菜单右侧碎片
 */
public class FullClientDetailsMenuRightFragment extends Fragment implements View.OnClickListener{

	private RelativeLayout yet;
	private RelativeLayout not;
	private RelativeLayout all;
	
	private FullClientDetailsActivityH5Activity activity;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_full_client_menu_right, container,false);
		activity = (FullClientDetailsActivityH5Activity) getActivity();
		init(view);
		setListener();
		return view;
	}

	private void init(View view) {
		 yet = (RelativeLayout) view.findViewById(R.id.rl01);
		 not = (RelativeLayout) view.findViewById(R.id.rl02);
		 all = (RelativeLayout) view.findViewById(R.id.rl03);
	}

	private void setListener() {
		yet.setOnClickListener(this);
		not.setOnClickListener(this);
		all.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// rl02 maps to "3", rl03 to "1" and rl01 to "2"; any other view leaves searchType and the
		// drawer unchanged.
		switch (v.getId()) {
		case R.id.rl02:
			activity.mDrawerLayout.closeDrawers();
			activity.searchType = "3";
			break;
		case R.id.rl03:
			activity.mDrawerLayout.closeDrawers();
			activity.searchType = "1";
			break;
		case R.id.rl01:
			activity.mDrawerLayout.closeDrawers();
			activity.searchType = "2";
			break;
		default:
			break;
		}
		// Runs after the switch for every click, including the default case, so setWebview always
		// sees the searchType just set.
		activity.setWebview();
	}
}
