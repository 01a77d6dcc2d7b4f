/*
 * Lists the member goods passed in by CombinationActivity and lets the user add a chosen subset to
 * the cart in one request. onCreate reads the intent extras, builds the adapter over the passed
 * list, fills the title and wires listeners. The current selection lives in the adapter's map (row
 * to checked) and choose_map (row to item). The add button joins the chosen ids into a
 * comma-separated string and posts it via addCart.
 */
package com.renbetix.stewardguide.activity;

import com.renbetix.stewardguide.goods.activity.NewAloneCommodityDetailActivity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.adapter.CombinationDetailsAdapter;
import com.renbetix.stewardguide.bean.GoodsDetailVO;
import com.renbetix.stewardguide.utils.HttpUtils;
import com.renbetix.stewardguide.system.utils.MyApplication;
import com.renbetix.stewardguide.system.utils.JsonResponseHandler;
import com.loopj.android.http.RequestParams;

import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.http.Header;
import org.json.JSONObject;

public class CombinationDetailsActivity extends BaseActivity implements
		View.OnClickListener, AdapterView.OnItemClickListener {

	private String combinationId;

	private ImageView back;
	private ImageView agency_buy;
	private ImageView xiaohei04;
	private ImageView xiaohei09;

	private TextView commodity_name;
	private TextView all_choose;

	private Button add_agency_buy;

	private CombinationDetailsAdapter adapter;

	private ListView listview;

	private List<GoodsDetailVO> list;

	/**
	 * Set to the row count when every row is selected.
	 */
	private int checkNum = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_combination_details);
		MyApplication.activityTaskManager.putActivity(
				"CombinationDetailsActivity", this);
		init();
		setAdapter();
		fillData();
		setListener();
	}

	private void init() {
		combinationId = getIntent().getStringExtra("combinationId");
		// Unchecked cast of the "list" extra; when the extra is missing, setAdapter skips creating
		// the adapter and it stays null.
		list = (List<GoodsDetailVO>) getIntent().getSerializableExtra("list");
		back = (ImageView) findViewById(R.id.back);
		agency_buy = (ImageView) findViewById(R.id.agency_buy);
		xiaohei04 = (ImageView) findViewById(R.id.xiaohei04);
		xiaohei09 = (ImageView) findViewById(R.id.xiaohei09);
		commodity_name = (TextView) findViewById(R.id.commodity_name);
		all_choose = (TextView) findViewById(R.id.all_choose);
		add_agency_buy = (Button) findViewById(R.id.add_agency_buy);
		listview = (ListView) findViewById(R.id.listview);

		// The label starts on the text handled by the toggle's else branch, so the first tap
		// clears the selection.
		all_choose.setText("取消");
	}

	private void fillData() {
		String name = getIntent().getStringExtra("commodity_name");
		commodity_name.setText(name);
	}

	private void setAdapter() {
		if (list != null && list.size() > 0) {
			adapter = new CombinationDetailsAdapter(this, list);
			listview.setAdapter(adapter);
		}
	}

	private void setListener() {
		back.setOnClickListener(this);
		add_agency_buy.setOnClickListener(this);
		agency_buy.setOnClickListener(this);
		all_choose.setOnClickListener(this);
		listview.setOnItemClickListener(this);
	}

	@Override
	public void onClick(View v) {
		StringBuilder goodsIdStr = new StringBuilder();
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		case R.id.all_choose:
			// There is no adapter when the passed list was missing or empty, so the toggle does
			// nothing.
			if (adapter == null) {
				break;
			}
			// With the first label every row is put into both maps; otherwise both maps are
			// emptied and the label switches back.
			if (all_choose.getText().toString().equals("全选")) {
				all_choose.setText("取消");
				for (int i = 0; i < list.size(); i++) {
					adapter.map.put(i, true);
					adapter.choose_map.put(i, list.get(i));
				}
				checkNum = list.size();
			} else {
				all_choose.setText("全选");
				adapter.map.clear();
				adapter.choose_map.clear();
			}
			// Redraws the rows so their checked state follows the maps.
			adapter.notifyDataSetChanged();
			break;
		case R.id.add_agency_buy:
			if (adapter != null && adapter.choose_map.size() > 0) {
				Set<Map.Entry<Integer, GoodsDetailVO>> sets = adapter.choose_map
						.entrySet();
				for (Map.Entry<Integer, GoodsDetailVO> entry : sets) {
					// Each id is prefixed with a comma; for ids 5 and 9 the builder holds ",5,9",
					// and deleteCharAt(0) leaves "5,9". The size check above guarantees that the
					// leading comma exists.
					goodsIdStr.append("," + entry.getValue().getId());
				}
				goodsIdStr.deleteCharAt(0);
				addCart(goodsIdStr);
			} else {
				showToast("请至少选择一件商品");
			}
			break;
		case R.id.agency_buy:
			Intent intent1 = new Intent(this, ReplaceBuyActivity.class);
			startActivity(intent1, this);
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent intent = new Intent(this, NewAloneCommodityDetailActivity.class);
		// The adapter is built on this same list, so the row position is also the list index.
		intent.putExtra("commodityId", list.get(position).getId());
		startActivity(intent, this);
	}

	private void addCart(StringBuilder goodsIdStr) {
		showProgress();
		RequestParams params = HttpUtils.getInstances(this);
		params.put("goodsIdStr", goodsIdStr);
		onPost("http://api.shop-guide.example:8889/tGoodsController.do?addCart", params, new JsonResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers,
					JSONObject response) {
				super.onSuccess(statusCode, headers, response);
				closeProgress();
				if (statusCode == 200) {
					if (response != null) {
						String loginStaus = response.optString("loginStaus");
						if (!TextUtils.isEmpty(loginStaus)
								&& loginStaus.equals("204")) {
							showAccountRemovedDialog();
						}
						try {
							String result = response.optString("result");
							// Result "0" shows a toast; any other result shows xiaohei04 for 1000
							// ms and then hides it.
							if (result.equals("0")) {
								showToast("你选择的商品已加入代购车");
							} else {
								xiaohei04.setVisibility(View.VISIBLE);
								xiaohei04.postDelayed(new Runnable() {
									@Override
									public void run() {
										xiaohei04.setVisibility(View.GONE);
									}
								}, 1000);
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers,
					String responseString, Throwable throwable) {
				super.onFailure(statusCode, headers, responseString, throwable);
				closeProgress();
				showToast(getResources().getString(R.string.network));
			}
		});
	}
}
