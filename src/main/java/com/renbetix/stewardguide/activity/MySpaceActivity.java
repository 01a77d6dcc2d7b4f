/*
 * Hosts the "my space" screen as three fragment pages (online, latest, history) in a pager with
 * scrolling turned off, so pages change only through the radio group. Selecting a tab moves the
 * pager, recolours the tab texts and shows the edit button only on the first page, and only when
 * that fragment has a spaceTitle. The edit button switches the first fragment between editing and
 * saving and refreshes both of its adapters. Results from screens opened by the fragments are sent
 * by result code to the first or second fragment.
 */
package com.renbetix.stewardguide.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.views.MyViewPager;
import com.renbetix.stewardguide.bean.CollectNewsVO;
import com.renbetix.stewardguide.bean.TGoodsCartEntity;
import com.renbetix.stewardguide.fragment.HistorySpaceFragment;
import com.renbetix.stewardguide.fragment.LineSpaceFragment;
import com.renbetix.stewardguide.fragment.NewSpaceFragment;
import com.renbetix.stewardguide.system.utils.MyApplication;
import com.renbetix.stewardguide.utils.Urls;
import com.renbetix.stewardguide.system.utils.Utility;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * 我的空间
 */
public class MySpaceActivity extends BaseActivity implements View.OnClickListener {

	private ImageView back;
	private TextView title;
	public TextView compile;
	private RadioGroup radiogroup;
	public RadioButton space1;
	private RadioButton space2, space3;

	public LineSpaceFragment fragment1;// 我的空间（在线）
	private NewSpaceFragment fragment2;// 我的空间（最新）
	public MyViewPager viewpager;
	private MyPagerAdapter adapter;
	/**
	 * The order in this list fixes the pager indexes 0, 1 and 2 that the radio listener uses;
	 * addFragment fills it inside init, before setAdapter, so getCount is already 3.
	 */
	private List<Fragment> list = new ArrayList<Fragment>();

	public boolean first1 = true;
	public boolean first2 = true;
	public boolean first3 = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_my_space);
		MyApplication.activityTaskManager.putActivity("MySpaceActivity", this);
		init();
		setAdapter();
		setListener();
	}

	private void init() {
		back = (ImageView) findViewById(R.id.back);
		title = (TextView) findViewById(R.id.title);
		compile = (TextView) findViewById(R.id.compile);
		radiogroup = (RadioGroup) findViewById(R.id.radiogroup);
		space1 = (RadioButton) findViewById(R.id.space1);
		space2 = (RadioButton) findViewById(R.id.space2);
		space3 = (RadioButton) findViewById(R.id.space3);
		viewpager = (MyViewPager) findViewById(R.id.viewpager);
		// With scrolling off, the radio listener is the only code here that changes the page,
		// which keeps the checked tab and the visible page in step.
		viewpager.setScrollble(false);
		title.setText("我的空间");
		addFragment();
	}

	/**
	 * The selected tab gets black rgb(0,0,0) and the others grey rgb(128,128,128); for example,
	 * checking the second tab passes (grey, black, grey).
	 */
	public void setColor(int Color1, int Color2, int color3) {
		space1.setTextColor(Color1);
		space2.setTextColor(Color2);
		space3.setTextColor(color3);
	}

	private void addFragment() {
		fragment1 = new LineSpaceFragment();
		fragment2 = new NewSpaceFragment();
		list.add(fragment1);
		list.add(fragment2);
		list.add(new HistorySpaceFragment());
	}

	private void setListener() {
		back.setOnClickListener(this);
		compile.setOnClickListener(this);
		radiogroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				if (checkedId == space1.getId()) {
					viewpager.setCurrentItem(0);
					// On page 0 the edit button appears only when spaceTitle is non-empty; the
					// other pages always hide it.
					if (!Utility.isEmpty(fragment1.spaceTitle)) {
						compile.setVisibility(View.VISIBLE);
					} else {
						compile.setVisibility(View.GONE);
					}
					setColor(Color.rgb(0, 0, 0), Color.rgb(128, 128, 128), Color.rgb(128, 128, 128));
				} else if (space2.getId() == checkedId) {
					viewpager.setCurrentItem(1);
					compile.setVisibility(View.GONE);
					setColor(Color.rgb(128, 128, 128), Color.rgb(0, 0, 0), Color.rgb(128, 128, 128));
				} else if (space3.getId() == checkedId) {
					viewpager.setCurrentItem(2);
					compile.setVisibility(View.GONE);
					setColor(Color.rgb(128, 128, 128), Color.rgb(128, 128, 128), Color.rgb(0, 0, 0));
				}
			}
		});
	}

	private void setAdapter() {
		FragmentManager fm = getSupportFragmentManager();
		adapter = new MyPagerAdapter(fm);
		viewpager.setAdapter(adapter);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// requestCode is ignored and routing depends only on resultCode; data must be non-null and
		// carry an ArrayList under "list" or "infoList" to match the code.
		if (Urls.SPACE_BUY_COMMODITY_RESULT == resultCode) {
			@SuppressWarnings("unchecked")
			List<TGoodsCartEntity> mList = (ArrayList<TGoodsCartEntity>) data.getSerializableExtra("list");
			fragment1.addList(mList);
		} else if (Urls.SPACE_COLLECT_INFO_RESULT == resultCode) {
			@SuppressWarnings("unchecked")
			List<CollectNewsVO> iList = (ArrayList<CollectNewsVO>) data.getSerializableExtra("infoList");
			fragment1.addInfoList(iList);
		} else if (Urls.NEWSPACE_BUY_COMMODITY_RESULT == resultCode) {
			@SuppressWarnings("unchecked")
			List<TGoodsCartEntity> mList = (ArrayList<TGoodsCartEntity>) data.getSerializableExtra("list");
			fragment2.addList(mList);
		} else if (Urls.NEWSPACE_COLLECT_INFO_RESULT == resultCode) {
			@SuppressWarnings("unchecked")
			List<CollectNewsVO> iList = (ArrayList<CollectNewsVO>) data.getSerializableExtra("infoList");
			fragment2.addInfoList(iList);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			this.closeActivity();
			break;
		case R.id.compile:
			if (!Utility.isEmpty(fragment1.spaceTitle)) {
				// The button text acts as the mode: "编辑" enters edit mode and relabels the button
				// "保存", and any other text calls examine.
				if (compile.getText().toString().equals("编辑")) {
					compile.setText("保存");
					fragment1.setViewEnabled();
				} else {
					fragment1.examine();
				}
				// Both adapters are refreshed after either branch so both lists redraw in the new
				// mode.
				fragment1.adapter.notifyDataSetChanged();
				fragment1.adapter1.notifyDataSetChanged();
			} else {
				// With no spaceTitle there is nothing to edit, so only a toast is shown.
				showToast("在线空间暂无更多数据");
			}
			break;
		}

	}

	class MyPagerAdapter extends FragmentPagerAdapter {
		public MyPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int position) {
			// The fragment manager calls getItem only when it holds no fragment for a position, so
			// these list instances are used the first time each page is created.
			return list.get(position);
		}

		@Override
		public long getItemId(int position) {
			// The default id is the position, so each page's fragment is tagged by its index and
			// reordering the list changes which saved fragment a page gets back.
			return super.getItemId(position);
		}

		@Override
		public int getCount() {
			return list.size();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
}
