/*
 * Lets the user choose how to ship an order, using three pickup options tied to the orderId from
 * the launching Intent. The customer-pickup option asks for confirmation in a dialog and, on
 * button 2, ships at once with deliveryType "0". The store and warehouse options set deliveryType
 * to "2" or "1" and request operation button data. When that response arrives, onSucceed opens
 * OrderShipmentsDetailActivity with the order, type and entity. onSucceed tells the two responses
 * apart by flag, and every network callback closes the progress indicator.
 */
package com.renbetix.stewardguide.order.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.base.BaseActivity;
import com.renbetix.stewardguide.base.BaseObjectBean;
import com.renbetix.stewardguide.listener.NetWorkListener;
import com.renbetix.stewardguide.listener.OnAffirmOrCancelListener;
import com.renbetix.stewardguide.login.entity.Event;
import com.renbetix.stewardguide.order.entity.OrderOperationBtnEntity;
import com.renbetix.stewardguide.system.utils.ActivityTaskManager;
import com.renbetix.stewardguide.system.utils.Api;
import com.renbetix.stewardguide.system.utils.DialogUtils;
import com.renbetix.stewardguide.system.utils.EventBusUtil;
import com.renbetix.stewardguide.system.utils.JsonUtilComm;
import com.renbetix.stewardguide.system.utils.MyApplication;
import com.renbetix.stewardguide.system.utils.Utility;
import com.google.gson.reflect.TypeToken;

import org.json.JSONObject;
import com.renbetix.stewardguide.system.utils.Urls;

/**
 * 发货
 */
public class OrderShipmentsActivity extends BaseActivity implements View.OnClickListener, NetWorkListener, OnAffirmOrCancelListener {

    private TextView tv_title_left, tv_title;
    private LinearLayout mLinearLayout_client_pick, mLinearLayout_store_pick, mLinearLayout_warehouse_pick;

    private String orderId;
    /**
     * Shared between a click and the asynchronous response. It is read when the operation data
     * returns, so it carries whichever option was tapped last.
     */
    private String deliveryType="0";
    private Dialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_shipments);
        init();
        setListener();
    }

    private void init() {
        Intent intent = getIntent();
        orderId = intent.getStringExtra("orderId");

        tv_title_left = (TextView) findViewById(R.id.tv_title_left);
        tv_title = (TextView) findViewById(R.id.tv_title);
        mLinearLayout_client_pick = (LinearLayout) findViewById(R.id.mLinearLayout_client_pick);
        mLinearLayout_store_pick = (LinearLayout) findViewById(R.id.mLinearLayout_store_pick);
        mLinearLayout_warehouse_pick = (LinearLayout) findViewById(R.id.mLinearLayout_warehouse_pick);

        tv_title.setText("发货");
    }

    private void setListener() {
        tv_title_left.setOnClickListener(this);
        mLinearLayout_client_pick.setOnClickListener(this);
        mLinearLayout_store_pick.setOnClickListener(this);
        mLinearLayout_warehouse_pick.setOnClickListener(this);
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.tv_title_left:
                closeActivity();
                break;

            case R.id.mLinearLayout_client_pick:
                // The first tap builds the dialog through DialogUtils.hintCancel, with this
                // activity as the button listener. Later taps reshow the cached instance.
                if (dialog == null) {
                    dialog = DialogUtils.hintCancel(this, "顾客自提", "商品由顾客到店自取", "取消",
                            "确认", "", this);
                } else {
                    dialog.show();
                }
                break;

            case R.id.mLinearLayout_store_pick:
                // The same request is used for store and warehouse shipping; only deliveryType,
                // set beforehand, tells the detail screen which one was chosen.
                deliveryType = "2";
                Api.getOperationBtnData(this, null, this, orderId);
                break;

            case R.id.mLinearLayout_warehouse_pick:
                deliveryType = "1";
                Api.getOperationBtnData(this, null, this, orderId);
                break;

            default:
                break;
        }
    }

    //顾客取件
    @Override
    public void onDialogButton2(String inputText) {
        // Resets deliveryType to "0", because an earlier store or warehouse tap may have changed
        // it. It then ships with empty strings for all the other shipment fields.
        deliveryType = "0";
        Api.shipments(this, this, orderId, "", "", deliveryType, "", "", "");
    }

    /**
     * Button 1 triggers no request, so the order stays unshipped.
     */
    @Override
    public void onDialogButton1(String inputText) {
    }

    @Override
    public void onSucceed(JSONObject result, String flag) {
        closeProgress();
        switch (flag) {
            case Urls.SHIPMENTS_ID://shipments
                String mag = result.optString("mag");
                // Success is judged only by the "mag" field matching Urls.MAG_SUCCESS; any other
                // value, or a missing one, shows the failure toast.
                if (!Utility.isEmpty(mag) && mag.equals(Urls.MAG_SUCCESS)) {
                    showToast("发货成功");
                    // After a successful shipment, the event is posted, the activity registered as
                    // "GoodsOrderDetailActivity" is removed, and this screen closes.
                    EventBusUtil.sendEvent(new Event<String>("052"));
                    ActivityTaskManager activityTaskManager = MyApplication.activityTaskManager;
                    ActivityTaskManager.removeActivity("GoodsOrderDetailActivity");
                    closeActivity();
                } else {
                    showToast("发货失败，请稍后尝试");
                }
                break;
            case Urls.GET_OPERATION_ORDER_BTN_DATA_ID://getOperationBtnData
                // Parses the whole response into a typed bean through Gson's TypeToken, so the
                // generic OrderOperationBtnEntity type survives.
                BaseObjectBean<OrderOperationBtnEntity> bean = (BaseObjectBean<OrderOperationBtnEntity>) JsonUtilComm.jsonToObject(result.toString(), new TypeToken<BaseObjectBean<OrderOperationBtnEntity>>() {
                }.getType());
                // A null bean means parsing failed, and no detail screen is opened.
                if (bean != null) {
                    OrderOperationBtnEntity entity = bean.getObj();
                    Intent intent = new Intent(this, OrderShipmentsDetailActivity.class);
                    intent.putExtra("orderId", orderId);
                    intent.putExtra("deliveryType",deliveryType);
                    intent.putExtra("entity", entity);
                    startActivity(intent,this);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onFail() {
        // Failures and errors only close the progress indicator; no message is shown and
        // deliveryType keeps its last value.
        closeProgress();
    }

    @Override
    public void onError(Exception ex) {
        closeProgress();
    }
}
