/*
 * Shows the focused customers of the hosting ClientActivity as a three-group expandable list (私,
 * 共, 公), with a count on each group header. onCreateView ties one adapter to the shared groupList
 * and childList and adds headers with count "0". onStart then posts listFocusCustomer with the
 * activity's orderStyle. The reply refills both lists in place, so the same adapter sees the new
 * data. Tapping a child opens AddClientActivity with that customer's id, and
 * ClientMenuRightFragment calls AttentionClient again after it changes orderStyle.
 */
package com.renbetix.stewardguide.fragment;

import com.renbetix.stewardguide.notification.activity.NotificationActivity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ImageView;

import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.activity.AddClientActivity;
import com.renbetix.stewardguide.activity.ClientActivity;
import com.renbetix.stewardguide.adapter.ClientListAdapter1;
import com.renbetix.stewardguide.bean.ColorOrText;
import com.renbetix.stewardguide.bean.TFocusCustomerVO;
import com.renbetix.stewardguide.utils.HttpUtils;
import com.renbetix.stewardguide.utils.JsonParse;
import com.renbetix.stewardguide.system.utils.JsonResponseHandler;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONObject;

public class AttentionClientFragment extends Fragment implements View.OnClickListener {
	private ClientActivity activity;
	private ExpandableListView listview;
	public ClientListAdapter1 adapter;
	private ImageView xiaohei;
	private List<ColorOrText> groupList = new ArrayList<ColorOrText>();
	/**
	 * The child listener indexes this by group position and then child position, so its outer
	 * order must line up with groupList.
	 */
	public List<List<TFocusCustomerVO>> childList = new ArrayList<List<TFocusCustomerVO>>();
	/**
	 * The three counts are server strings shown on the group headers; they stay "0" until the
	 * first successful reply.
	 */
	private String companySize = "0";
	private String privateSize = "0";
	private String pubicSize = "0";

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The adapter is created before any headers are added, which works because it keeps these
		// same list objects rather than copies of their contents.
		View v = inflater.inflate(R.layout.fragment_attention_client,
				container, false);
		// 初始化
		init(v);
		// 设置适配器
		setAdapter();
		// 初始化分组数据
		setGroupList();
		// 设置监听
		setListener();
		return v;
	}

	private void init(View v) {
		activity = (ClientActivity) getActivity();
		listview = (ExpandableListView) v.findViewById(R.id.listview);
		xiaohei = (ImageView) v.findViewById(R.id.xiaohei);
	}

	@Override
	public void onStart() {
		super.onStart();
		// Runs on every onStart, so returning to this screen from AddClientActivity or
		// NotificationActivity reloads the list.
		AttentionClient();
	}

	private void setAdapter() {
		adapter = new ClientListAdapter1(getContext(), groupList, childList);
		listview.setAdapter(adapter);
		// 去掉 group自带的箭头指示器
		listview.setGroupIndicator(null);
		// 设置第二组为展开状态
		listview.expandGroup(1);
	}

	private void setGroupList() {
		ColorOrText coTe;
		// Appends three headers in the fixed order 私, 共, 公 using the current size fields, and
		// never replaces existing ones, so callers must clear groupList first or the headers
		// double.
		for (int i = 0; i < 3; i++) {
			coTe = new ColorOrText();
			switch (i) {
			case 0:
				coTe.setColor(R.drawable.circle1);
				coTe.setText("私");
				coTe.setNumber(privateSize);
				groupList.add(coTe);
				break;
			case 1:
				coTe.setColor(R.drawable.circle3);
				coTe.setText("共");
				coTe.setNumber(pubicSize);
				groupList.add(coTe);
				break;
			case 2:
				coTe.setColor(R.drawable.circle2);
				coTe.setText("公");
				coTe.setNumber(companySize);
				groupList.add(coTe);
				break;
			}
		}
	}

	private void setListener() {
		xiaohei.setOnClickListener(this);
		listview.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {

			@Override
			public boolean onChildClick(ExpandableListView parent, View v,
					int groupPosition, int childPosition, long id) {
				// Ignores taps before any data has loaded; the positions index childList directly.
				if (childList.size() > 0) {
					Intent intent = new Intent(getActivity(),
							AddClientActivity.class);
					intent.putExtra("id", childList.get(groupPosition).get(childPosition).getId());
					activity.startActivity(intent, getActivity());
				}
				// Returning false leaves the click unconsumed, so the list's default child
				// handling still runs.
				return false;
			}
		});
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		switch (id) {
		case R.id.xiaohei:
			Intent intent = new Intent(activity, NotificationActivity.class);
			activity.startActivity(intent, activity);
			break;
		}
	}

	/**
	 * 关注客户
	 */
	public void AttentionClient() {
		// Shows progress and posts the current orderStyle; a successful reply resets orderStyle to
		// empty, so a later reload uses no ordering unless the side menu sets one again.
		activity.showProgress();
		RequestParams params = HttpUtils.getInstances(activity);
		params.put("orderStyle", activity.orderStyle);
		activity.onPost("http://api.service.example:8889/tPersonController.do?listFocusCustomer", params, new JsonResponseHandler(){
			@Override
			public void onSuccess(int statusCode, Header[] headers,
					JSONObject response) {
				super.onSuccess(statusCode, headers, response);
				activity.closeProgress();
				if (statusCode == 200 && response != null) {
					String loginStaus = response.optString("loginStaus");
					// A loginStaus of "204" brings up the account-removed dialog, but the rest of
					// the handler still runs.
					if (!TextUtils.isEmpty(loginStaus) && loginStaus.equals("204")) {
						activity.showAccountRemovedDialog();
					}
					activity.orderStyle = "";
					// Both lists are cleared in place rather than replaced, because the adapter
					// holds references to these exact objects.
					if (childList.size() > 0) {
						childList.clear();
					}
					if (groupList.size() > 0) {
						groupList.clear();
					}
					try {
						// The sizes are read before setGroupList so the rebuilt headers carry the
						// new counts; optString gives an empty string for a missing key.
						privateSize = response.optString("privateSize");
						pubicSize = response.optString("pubicSize");
						companySize = response.optString("companySize");
						childList.addAll(JsonParse
								.getAttentionClient(response));
						if (childList != null) {
							setGroupList();
							adapter.notifyDataSetChanged();
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers,
					String responseString, Throwable throwable) {
				super.onFailure(statusCode, headers, responseString, throwable);
				// On failure the lists keep their earlier contents, and only a network toast is
				// shown.
				activity.closeProgress();
				activity.showToast(activity.getResources().getString(R.string.network));
			}
		});
	}
}
