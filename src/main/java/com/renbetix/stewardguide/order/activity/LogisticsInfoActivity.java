/*
 * Shows the carrier name and tracking number of one order and lets the user change the tracking
 * number. onCreate reads the order id from the launching intent and requests the order's
 * logistics. onSucceed handles both that reply and the reply to an update, telling them apart by
 * the flag string. The edit control opens a dialog whose confirmation comes back through
 * onLogisticsAffirm, which keeps the new number in a field so the success branch can show it.
 */
package com.renbetix.stewardguide.order.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.base.BaseActivity;
import com.renbetix.stewardguide.base.BaseObjectBean;
import com.renbetix.stewardguide.listener.NetWorkListener;
import com.renbetix.stewardguide.listener.OnLogisticsAffirmListener;
import com.renbetix.stewardguide.order.entity.LogisticsVO;
import com.renbetix.stewardguide.order.entity.OrderLogisticsParamsEntity;
import com.renbetix.stewardguide.system.utils.Api;
import com.renbetix.stewardguide.system.utils.DialogUtils;
import com.renbetix.stewardguide.system.utils.JsonUtilComm;
import com.renbetix.stewardguide.system.utils.Utility;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import com.renbetix.stewardguide.system.utils.Urls;

/**
 * 物流信息--详情
 * 
 * @ClassName: LogisticsInfoActivity
 */
public class LogisticsInfoActivity extends BaseActivity implements
		View.OnClickListener, NetWorkListener, OnLogisticsAffirmListener {
	private TextView tv_title_left, logisticsCom, logisticsNum, tv_title,
			tv_compile;
	private ListView listView;
	private List<LogisticsVO> list = new ArrayList<>();
	/**
	 * deliveryNo holds the number last submitted through the dialog; it reaches the screen only
	 * after the update reply reports success.
	 */
	private String deliveryNo, orderId;
	/**
	 * Null until a logistics reply carries an object; fillView reads it without a check, so it
	 * must only run after it is set.
	 */
	private OrderLogisticsParamsEntity entity;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_logistics_info);
		init();
		setListener();
		setAdapter();
		// Called after init so that orderId has already been read from the intent.
		Api.getOrderLogistics(this, null, this, orderId);
	}

	private void init() {
		orderId = getIntent().getStringExtra("orderId");
		tv_title_left = (TextView) findViewById(R.id.tv_title_left);
		tv_title = (TextView) findViewById(R.id.tv_title);
		logisticsCom = (TextView) findViewById(R.id.logisticsCom);
		logisticsNum = (TextView) findViewById(R.id.logisticsNum);
		tv_compile = (TextView) findViewById(R.id.tv_compile);
		listView = (ListView) findViewById(R.id.listView);

		// 初始化TITLE BAR
		tv_title.setText("物流信息");
	}

	private void fillView() {
		// 物流名称
		if (Utility.isNotEmpty(entity.getDeliveryName())) {
			logisticsCom.setText(entity.getDeliveryName());
			// The edit control is made visible only when a carrier name exists; otherwise the
			// label reads "无需物流".
			tv_compile.setVisibility(View.VISIBLE);
		} else {
			logisticsCom.setText("无需物流");
		}
		// 物流单号
		if (Utility.isNotEmpty(entity.getDeliveryNo())) {
			logisticsNum.setText(entity.getDeliveryNo());
		} else {
			logisticsNum.setText("无");
		}
	}

	@Override
	public void onSucceed(JSONObject result, String flag) {
		closeProgress();
		switch (flag) {
		case Urls.GET_ORDER_LOGISTICS_ID:// 获取订单物流
			BaseObjectBean<OrderLogisticsParamsEntity> bean = (BaseObjectBean<OrderLogisticsParamsEntity>) JsonUtilComm.jsonToObject(result.toString(),
					new TypeToken<BaseObjectBean<OrderLogisticsParamsEntity>>() {
					}.getType());
			// A null wrapper or a null payload leaves the screen unchanged.
			if (bean != null && bean.getObj() != null) {
				entity = bean.getObj();
				fillView();
			}
			break;
		case Urls.UPDATE_LOGISTICS_NO_ID:// 更新物流单号
			// Success is read from the "mag" key and must equal Urls.MAG_SUCCESS; any other value
			// or a missing key shows nothing.
			String msg = result.optString("mag");
			if (!Utility.isEmpty(msg) && msg.equals(Urls.MAG_SUCCESS)) {
				showToast("修改成功");
				// Keeps the stored entity in step with the label when one was loaded; the label is
				// updated either way.
				if (entity != null) {
					entity.setDeliveryNo(deliveryNo);
				}
				logisticsNum.setText(deliveryNo);
			}
			break;
		}

	}

	@Override
	public void onFail() {
		// Only hides the progress indicator; no message reaches the user.
		closeProgress();

	}

	@Override
	public void onError(Exception e) {
		closeProgress();

	}

	private void setListener() {
		tv_title_left.setOnClickListener(this);
		tv_compile.setOnClickListener(this);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_title_left:
			closeActivity();
			break;
		case R.id.tv_compile:
			DialogUtils.updateLogisticsNo(this, this);
			break;
		}
	}

	// 物流单号
	@Override
	public void onLogisticsAffirm(String deliveryId, String no) {
		// Stored before the request because the reply handler reads this field, not the dialog's
		// value.
		deliveryNo = no;
		Api.updateLogisticsNo(this, this, deliveryNo, orderId);
	}

	private void setAdapter() {
	}

}
