/*
 * Shows the guides' income ranking for the current week or month, together with the viewer's own
 * rank. The dateType field, "1" for week and "2" for month, is sent by money, and switching the
 * radio group clears the shared list, refreshes the adapter and requests again. Each response
 * appends to that list and the adapter built around the same list redraws it. Tapping a row opens
 * SpecialistDetailsActivity for that row's user.
 */
package com.renbetix.stewardguide.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.adapter.MoneyStatisticsAdapter;
import com.renbetix.stewardguide.bean.PersonCountDetailVO;
import com.renbetix.stewardguide.utils.HttpUtils;
import com.renbetix.stewardguide.utils.JsonParse;
import com.renbetix.stewardguide.system.utils.MyApplication;
import com.renbetix.stewardguide.system.utils.JsonResponseHandler;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONObject;

public class MoneyStatisticsActivity extends BaseActivity implements View.OnClickListener,
		RadioGroup.OnCheckedChangeListener{

	private ImageView back;
	private RadioGroup week_month;
	private ListView listview;
	private TextView ranking,title;
	private RadioButton week,month;
	private List<PersonCountDetailVO> list = new ArrayList<PersonCountDetailVO>();
	private MoneyStatisticsAdapter adapter;
	
	private String dateType="1";//1.本周，2.本月

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_money_statistics);
		
		MyApplication.activityTaskManager.putActivity("MoneyStatisticsActivity", this);
		init();
		
		// money starts the request before setAdapter creates the adapter; the response handler
		// calls adapter.notifyDataSetChanged, so the adapter has to exist by the time the response
		// is delivered.
		money();
		setAdapter();
		setListener();
	}

	private void init() {
		week_month = (RadioGroup) findViewById(R.id.week_month);
		week = (RadioButton) findViewById(R.id.week);
		month = (RadioButton) findViewById(R.id.month);
		back = (ImageView) findViewById(R.id.back);
		listview = (ListView) findViewById(R.id.listview);
		ranking = (TextView) findViewById(R.id.ranking);
		title = (TextView) findViewById(R.id.title);
		title.setText("金额");
	}

	private void setAdapter() {
		// The adapter holds the same list instance, so later clear and addAll calls on list show
		// up after notifyDataSetChanged without building a new adapter.
		adapter = new MoneyStatisticsAdapter(this,list);
		listview.setAdapter(adapter);
	}

	/**
	 * 设置事件监听
	 */
	private void setListener() {
		back.setOnClickListener(this);
		week_month.setOnCheckedChangeListener(this);
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent(MoneyStatisticsActivity.this, SpecialistDetailsActivity.class);
				intent.putExtra("helper_type", "2");
				// position indexes list directly, which holds because the adapter displays that
				// same list.
				intent.putExtra("userid", list.get(position).getUserId());
				startActivity(intent,MoneyStatisticsActivity.this);
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			closeActivity();
			break;
		default:
			break;
		}
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// Both branches clear the list and notify first so the old period's rows vanish while
		// loading; without the clear, the addAll in the response would put the new rows after the
		// old ones.
		if (week.getId() == checkedId) {
			dateType = "1";
			list.clear();
			adapter.notifyDataSetChanged();
			money();
		} else if (month.getId() == checkedId) {
			dateType = "2";
			list.clear();
			adapter.notifyDataSetChanged();
			money();
		}
	}
	
	public void money(){
		showProgress();
		RequestParams params = HttpUtils.getInstances(this);
		params.put("dateType", dateType);
		onPost("http://api.backend.example:8889/tFinBillController.do?getGuideIncomeRank", params, new JsonResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
				super.onSuccess(statusCode, headers, response);
				closeProgress();
				if (200 == statusCode && null != response) {
					String loginStaus = response.optString("loginStaus");
					// A loginStaus of "204" opens the account-removed dialog, but the rows are
					// still parsed and shown.
					if (!android.text.TextUtils.isEmpty(loginStaus)) {
						if (loginStaus.equals("204")) {
							showAccountRemovedDialog();
						}
					}
					// Rows are appended to whatever the list holds. The ranking text is set only
					// when rows arrived, so an empty result keeps the previous text; a rank of "3"
					// gives 您排在第3名，请继续加油喔.
					list.addAll(JsonParse.moneyStatistics(response));
					String rank = response.optString("rank");
					if(null!=list && list.size()>0){
						ranking.setText("您排在第"+rank+"名，请继续加油喔");
					}
					adapter.notifyDataSetChanged();
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
				super.onFailure(statusCode, headers, responseString, throwable);
				closeProgress();
				// A failed request only closes the progress and shows the network message; the
				// list stays as cleared, so the view remains empty.
				showToast(getResources().getString(R.string.network));
			}
		});
	}
	
}
