/*
 * Confirmation screen shown after a coupon is redeemed, offering either to finish or to add order
 * details. It reads ticketRecordId from the starting intent and fills fixed texts. The Done
 * button, the title back button and the system back key all go through closeAct, which removes
 * three ticket screens from ActivityTaskManager by name and then closes this one. Choosing to add
 * order info posts a sticky "046" event carrying orderType 3 and the record id, then opens
 * RecordOfflineOrderActivity.
 */
package com.renbetix.stewardguide.ticket.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.base.BaseActivity;
import com.renbetix.stewardguide.login.entity.Event;
import com.renbetix.stewardguide.order.activity.RecordOfflineOrderActivity;
import com.renbetix.stewardguide.system.utils.ActivityTaskManager;
import com.renbetix.stewardguide.system.utils.EventBusUtil;
import com.renbetix.stewardguide.system.utils.HttpUtils;

import java.util.Map;

/**
 * 核销成功界面
 */

public class VerificationTicketSuccessActivity extends BaseActivity implements View.OnClickListener {

    private TextView tv_title;
    private TextView tv_title_left;
    private TextView tv_type;
    private TextView tv_type_hint;
    private TextView tv_replenish_order_info;
    private TextView tv_no_replenish;
    /**
     * Taken unchanged from the "ticketRecordId" intent extra; it stays null if the extra is absent
     * and is forwarded as it is.
     */
    private String ticketRecordId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verification_ticket_success);
        init();
        fillView();
        setListener();
    }

    private void init() {
        ticketRecordId = getIntent().getStringExtra("ticketRecordId");
        tv_title = $(R.id.tv_title);
        tv_title_left = $(R.id.tv_title_left);
        tv_type = $(R.id.tv_type);
        tv_type_hint = $(R.id.tv_type_hint);
        tv_replenish_order_info = $(R.id.tv_replenish_order_info);
        tv_no_replenish = $(R.id.tv_no_replenish);
    }

    private void fillView() {
        tv_title.setText("核销成功");
        tv_type.setText("已核销优惠券");
        tv_type_hint.setText("补充订单信息，可记录顾客的消费数据，\n进行订单的售后回访");
        tv_no_replenish.setText("完成");
        tv_replenish_order_info.setText("补充订单信息");
    }

    private void setListener() {
        tv_title_left.setOnClickListener(this);
        tv_no_replenish.setOnClickListener(this);
        tv_replenish_order_info.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_no_replenish:
            case R.id.tv_title_left:
                closeAct();
                break;
            case R.id.tv_replenish_order_info:
                Intent intent = new Intent(this, RecordOfflineOrderActivity.class);
                Map map = HttpUtils.getNewMap();
                map.put("orderType", 3);
                map.put("ticketRecordId", ticketRecordId);
                // Posted as sticky before the activity starts, so the event is held and can still
                // reach RecordOfflineOrderActivity once it subscribes.
                EventBusUtil.sendStickyEvent(new Event<>("046", map));
                // This screen is not closed here, so returning from the order screen comes back to
                // it.
                startActivity(intent, this);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // The back key unwinds the same screens as the Done button, rather than closing only this
        // activity.
        closeAct();
    }

    private void closeAct() {
        // Screens are removed by name string, so these names must match the names those activities
        // are registered under.
        ActivityTaskManager.removeActivity("VerificationTicketActivity");
        ActivityTaskManager.removeActivity("VerificationTicketListActivity");
        ActivityTaskManager.removeActivity("VerificationTicketWeChatCardActivity");
        closeActivity();
    }
}
