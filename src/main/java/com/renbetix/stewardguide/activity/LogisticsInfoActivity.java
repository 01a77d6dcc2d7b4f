/*
 * Shows the delivery company, tracking number and tracking entries for one order, using values
 * passed in the starting Intent. init reads the extras and, depending on deliveryType, either
 * shows fixed text for orders that need no delivery or calls logistics, which posts them to the
 * server. The response fills the shared list, which is bound to the ListView through setAdapter
 * only when it has entries; the back button closes the screen.
 */
package com.renbetix.stewardguide.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.adapter.LogisticsAdapter;
import com.renbetix.stewardguide.order.entity.LogisticsVO;
import com.renbetix.stewardguide.utils.HttpUtils;
import com.renbetix.stewardguide.utils.JsonParse;
import com.renbetix.stewardguide.system.utils.MyApplication;
import com.renbetix.stewardguide.system.utils.Utility;
import com.renbetix.stewardguide.system.utils.JsonResponseHandler;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONObject;

public class LogisticsInfoActivity extends BaseActivity implements View.OnClickListener {

	private ImageView back;
	private TextView title,logisticsCom,logisticsNum;
	private ListView listView;
	/**
	 * All of these are read from Intent extras in init; a missing extra stays null.
	 */
	private String deliveryCode,deliveryNo,deliveryName,returnFlag,id,isRead,deliveryType;
	private String number;
	private List<LogisticsVO> list = new ArrayList<LogisticsVO>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_logistics_info_old);
		MyApplication.activityTaskManager.putActivity("LogisticsInfoActivity", this);
		init();
		setListener();
	}

	private void init() {
		deliveryCode = getIntent().getStringExtra("deliveryCode");
		deliveryNo = getIntent().getStringExtra("deliveryNo");
		deliveryName = getIntent().getStringExtra("deliveryName");
		returnFlag = getIntent().getStringExtra("returnFlag");
		id = getIntent().getStringExtra("id");
		isRead = getIntent().getStringExtra("isRead");
		deliveryType = getIntent().getStringExtra("deliveryType");

		back = (ImageView) findViewById(R.id.back);
		title = (TextView) findViewById(R.id.title);
		logisticsCom = (TextView) findViewById(R.id.logisticsCom);
		logisticsNum = (TextView) findViewById(R.id.logisticsNum);
		listView = (ListView) findViewById(R.id.listView);

		title.setText("物流信息");
		// An empty or missing deliveryType leaves both text views as the layout sets them and
		// sends no request; "0" shows fixed text, and any other value, for example "1", queries
		// the server.
		if(Utility.isEmpty(deliveryType)){

		}else{
			if(deliveryType.equals("0")){
				logisticsCom.setText("无需物流");
				logisticsNum.setText("无");
			}else{
				logistics();
			}
		}
	}

	public void logistics(){
		showProgress();
		// Starts from the RequestParams returned by HttpUtils.getInstances and adds the six
		// delivery fields taken from the Intent.
		RequestParams params = HttpUtils.getInstances(this);
		params.put("deliveryCode", deliveryCode);
		params.put("deliveryNo", deliveryNo);
		params.put("deliveryName", deliveryName);
		params.put("returnFlag", returnFlag);
		params.put("id", id);
		params.put("isRead", isRead);
		onPost("http://api.backend.example:8889/postOrderController.do?queryDelivery", params, new JsonResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
				super.onSuccess(statusCode, headers, response);
				closeProgress();
				// HTTP 200 with a body is required. A body status other than "200" is ignored
				// silently, while a non-200 code or a null body shows the logistics1 error toast.
				if (200 == statusCode && null != response) {
					String status = response.optString("status");
					if(status.equals("200")){
						// A loginStaus of "204" opens the account-removed dialog, but the parsing
						// below still runs.
						String loginStaus = response.optString("loginStaus");
						if (!android.text.TextUtils.isEmpty(loginStaus)) {
							if (loginStaus.equals("204")) {
								showAccountRemovedDialog();
							}
						}

						number = response.optString("nu");
						// Entries are appended, not replaced; logistics runs once per screen from
						// init, so the list starts empty.
						list.addAll(JsonParse.logistics(response));

						if(null!=list && list.size()>0){
							setAdapter();
						}

						// Company and number are written only when non-empty, so an empty value
						// leaves the layout's text in place.
						if(!Utility.isEmpty(deliveryName)){
							logisticsCom.setText(deliveryName);
						}

						if(!Utility.isEmpty(number)){
							logisticsNum.setText(number);
						}
					}
				}else{
					showToast(getResources().getString(R.string.logistics1));
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
				super.onFailure(statusCode, headers, responseString, throwable);
				closeProgress();
				showToast(getResources().getString(R.string.logistics1));
			}
		});
	}

	/**
	 * 设置事件监听
	 */
	private void setListener() {
		back.setOnClickListener(this);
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

	private void setAdapter() {
		LogisticsAdapter adapter = new LogisticsAdapter(this,list);
		listView.setAdapter(adapter);
	}
}
