/*
 * Shows the payment-success screen for a quick order and lets the user either finish or go on to
 * record the order's extra details. The order id comes from the sticky "017" event, which
 * ReceivingMoneyCodeActivity posts when polling reports status "2". Going back or declining closes
 * this screen and also the QuickOrderActivity and ReceivingMoneyCodeActivity entries held by
 * ActivityTaskManager. Choosing to record posts a sticky "046" event with orderType 1 and the
 * order id, then opens RecordOfflineOrderActivity.
 */
package com.renbetix.stewardguide.order.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.base.BaseActivity;
import com.renbetix.stewardguide.login.entity.Event;
import com.renbetix.stewardguide.system.utils.ActivityTaskManager;
import com.renbetix.stewardguide.system.utils.EventBusUtil;
import com.renbetix.stewardguide.system.utils.HttpUtils;

import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class QuickOrderSuccessActivity extends BaseActivity implements View.OnClickListener{

    private TextView tv_title, tv_title_left,tv_replenish_order_info,tv_no_replenish;
    /**
     * Set only by the "017" event. It is forwarded unchanged in the "046" event.
     */
    private String orderId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quick_order_success);
        init();
        setListener();
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    /**
     * Because the subscription is sticky, the "017" event posted before this activity started is
     * still delivered once it registers.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEventReceived(Event<Map<String, Object>> event) {
        if (event != null && !isFinishing()) {
            Map<String, Object> data = event.getData();
            if (data != null) {
                switch (event.getCode()) {
                    case "017"://支付二维码 支付回调传参
                        // Concatenating with an empty string turns a missing key into the text
                        // "null" rather than a null reference.
                        orderId = data.get("orderId") + "";
                        break;
                }
            }

        }
    }

    private void init() {
        tv_title = findViewById(R.id.tv_title);
        tv_title_left = findViewById(R.id.tv_title_left);
        tv_replenish_order_info = findViewById(R.id.tv_replenish_order_info);
        tv_no_replenish = findViewById(R.id.tv_no_replenish);
        tv_title.setText("支付成功");
    }
    private void setListener(){
        tv_title_left.setOnClickListener(this);
        tv_replenish_order_info.setOnClickListener(this);
        tv_no_replenish.setOnClickListener(this);
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_title_left://返回
            case R.id.tv_no_replenish://不补录订单
                closeAct();
                break;
            case R.id.tv_replenish_order_info://去补录订单
                Intent intent = new Intent(this, RecordOfflineOrderActivity.class);
                Map<String, Object> map = HttpUtils.getNewMap();
                map.put("orderType", 1);
                map.put("orderId", orderId);//订单id
                // The event is posted as sticky before startActivity, so the next screen can still
                // receive it when it subscribes later.
                EventBusUtil.sendStickyEvent(new Event<>("046", map));
                startActivity(intent, this);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // The system back key does the same as the title back button and the decline button, so it
        // ends the whole payment flow.
        closeAct();
    }

    /**
     * 关闭当前管理的所有界面
     */
    private void closeAct() {
        // The earlier screens of the flow are removed by their class names before this screen
        // closes itself.
        ActivityTaskManager.removeActivity("QuickOrderActivity");
        ActivityTaskManager.removeActivity("ReceivingMoneyCodeActivity");
        closeActivity();
    }
}
