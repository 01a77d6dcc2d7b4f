/*
 * A side drawer lists client categories fetched from getRule for the hosting ClientActivity's
 * rule. Choosing one sets the activity's orderStyle, reloads the client list that the rule
 * selects, and closes the drawer. onCreateView finds the activity, registers a receiver for
 * CLIENT_RULE_RECEIVER, sends the request and only then creates the adapter. The shared list is
 * filled in place, so the adapter sees later results. The receiver re-sends the request on each
 * broadcast and is unregistered in onDestroy.
 */
package com.renbetix.stewardguide.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.activity.ClientActivity;
import com.renbetix.stewardguide.adapter.ClientStoreMenuAdapter;
import com.renbetix.stewardguide.login.entity.TSTypeVO;
import com.renbetix.stewardguide.utils.HttpUtils;
import com.renbetix.stewardguide.utils.JsonParse;
import com.renbetix.stewardguide.utils.Urls;
import com.renbetix.stewardguide.system.utils.JsonResponseHandler;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONObject;

public class ClientMenuRightFragment extends Fragment {
	private ClientActivity activity;
	private ListView listView;
	public ClientStoreMenuAdapter adapter;
	private List<TSTypeVO> list = new ArrayList<TSTypeVO>();
	private MyReceiver receiver;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_client_menu_right,
				container, false);
		// Fragment 侧滑客户分类数据
		init(view);
		// regist needs the activity field that init has just set.
		regist();
		// The request goes out before the adapter exists; its success callback calls
		// adapter.notifyDataSetChanged, so it relies on the reply arriving after setAdapter has
		// run.
		ClientRule();
		setAdapter();
		setListener();
		return view;
	}

	private void init(View view) {
		activity = (ClientActivity) getActivity();
		listView = (ListView) view.findViewById(R.id.listview);
	}

	private void setAdapter() {
		adapter = new ClientStoreMenuAdapter(getActivity(), list,
				R.layout.ietm_children);
		listView.setAdapter(adapter);
	}

	private void setListener() {
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				if (list.size() > 0) {
					// The chosen category's typecode becomes orderStyle; the client fragment sends
					// it with its request and clears it after a success.
					activity.orderStyle = list.get(position).getTypecode();
					// CLIENT_RULE_1 reloads bFragment's bound clients and CLIENT_RULE_2 reloads
					// aFragment's focused clients; any other rule only stores orderStyle before
					// the drawer closes.
					if (activity.rule.equals(Urls.CLIENT_RULE_1)) {
						activity.bFragment.bindingClient();
					} else if(activity.rule.equals(Urls.CLIENT_RULE_2)) {
						activity.aFragment.AttentionClient();
					}
					activity.mDrawerLayout.closeDrawers();
				}
			}
		});
	}

	private void regist() {
		IntentFilter filter = new IntentFilter(Urls.CLIENT_RULE_RECEIVER);
		receiver = new MyReceiver();
		// It is registered on the activity and paired with unregisterReceiver in onDestroy.
		activity.registerReceiver(receiver, filter);
	}

	/**
	 * 业务规则
	 */
	public void ClientRule() {
		activity.showProgress();
		RequestParams params = HttpUtils.getInstances(activity);
		params.put("rule", activity.rule);
		activity.onPost("http://api.service.example:8889/tPersonController.do?getRule", params, new JsonResponseHandler() {

			@Override
			public void onSuccess(int statusCode, Header[] headers,
					JSONObject response) {
				super.onSuccess(statusCode, headers, response);
				activity.closeProgress();
				if (statusCode == 200 && response != null) {
					String loginStaus = response.optString("loginStaus");
					if (!TextUtils.isEmpty(loginStaus) && loginStaus.equals("204")) {
						activity.showAccountRemovedDialog();
					}
					// The list is cleared before parsing, and getSearchRule then fills this same
					// list object in place.
					list.clear();
					JsonParse.getSearchRule(list, response);
					if (list.size() > 0) {
						adapter.notifyDataSetChanged();
					}
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers,
					String responseString, Throwable throwable) {
				super.onFailure(statusCode, headers, responseString, throwable);
				activity.closeProgress();
				activity.showToast(activity.getResources().getString(R.string.network));
			}
		});
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// This matches the registration made in onCreateView on the same activity.
		activity.unregisterReceiver(receiver);
	}

	class MyReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			// Only the CLIENT_RULE_RECEIVER action reloads, re-sending the request with the
			// activity's current rule.
			if (action.equals(Urls.CLIENT_RULE_RECEIVER)) {
				ClientRule();
			}
		}
	}
}
