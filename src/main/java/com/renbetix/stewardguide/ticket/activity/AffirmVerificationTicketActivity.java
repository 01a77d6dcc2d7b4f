/*
 * Shows a summary of a pending coupon redemption and, on confirm, submits it as an offline order.
 * The customer, coupon, WeChat card and coupon count arrive through a sticky EventBus event with
 * code "010", which fills the fields that fillView renders. When the order request reports
 * success, the success screen opens; on any other result the progress indicator is closed and the
 * screen stays open.
 */
package com.renbetix.stewardguide.ticket.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.base.BaseActivity;
import com.renbetix.stewardguide.customer.entity.TFocusCustomerVO;
import com.renbetix.stewardguide.listener.NetWorkListener;
import com.renbetix.stewardguide.login.entity.Event;
import com.renbetix.stewardguide.system.utils.Api;
import com.renbetix.stewardguide.system.utils.HttpUtils;
import com.renbetix.stewardguide.system.utils.ImageUtils;
import com.renbetix.stewardguide.system.utils.Utility;
import com.renbetix.stewardguide.ticket.entity.TTicketInfoVO;
import com.renbetix.stewardguide.ticket.entity.TicketWeChatVO;
import com.renbetix.stewardguide.views.CircleImageView;

import java.math.BigDecimal;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;
import com.renbetix.stewardguide.system.utils.Urls;

/**
 * 确认核销活动
 */

public class AffirmVerificationTicketActivity extends BaseActivity implements View.OnClickListener, NetWorkListener {
    private TextView tv_title, tv_title_left;
    private CircleImageView iv_customer_photo;
    private TextView tv_we_chat_name, tv_customer_name, tv_customer_phone;// 会员信息
    private TextView tv_ticket_name, tv_ticket_money;// 优惠券信息
    private TextView et_pay_amount;// 支付金额
    private View include_bottom;
    private TextView tv_bottom_btn;

    /**
     * These three fields and the two below are filled only by onEventReceived; if no matching
     * event arrives, they stay null and fillView skips their sections.
     */
    private TTicketInfoVO tTicketInfoVO;
    private TFocusCustomerVO tFocusCustomerVO;
    private TicketWeChatVO ticketWeChatVO;
    private String cid;// 微信唯一id
    private String ticketNumber;// 选中的卡券张数

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_affirm_verification_ticket);
        init();
        // fillView relies on onEventReceived having already filled the fields, so the sticky event
        // must be delivered before this point.
        fillView();
        setListener();
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEventReceived(Event<Map<String, Object>> event) {
        // Only events with code "010" are used, and events arriving after the activity starts
        // finishing are ignored.
        if (event != null && event.getCode().equals("010") && !isFinishing()) {
            Map<String, Object> map = event.getData();
            if (map != null) {
                ticketWeChatVO = (TicketWeChatVO) map.get("weChatCard");
                tTicketInfoVO = (TTicketInfoVO) map.get("ticket");
                tFocusCustomerVO = (TFocusCustomerVO) map.get("customer");
                // The map must carry "ticketNumber", because toString() is called on it directly.
                // Its text must be numeric, since fillView parses it with new BigDecimal.
                ticketNumber = map.get("ticketNumber").toString();
                // With no WeChat card in the event, an empty cid is sent with the order.
                cid = ticketWeChatVO != null ? ticketWeChatVO.getCid() : "";
            }
        }
    }

    @Override
    protected boolean isRegisterEventBus() {
        // Returning true opts this screen into EventBus registration, which onEventReceived needs
        // to receive events.
        return true;
    }

    private void init() {
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_title_left = (TextView) findViewById(R.id.tv_title_left);

        iv_customer_photo = (CircleImageView) findViewById(R.id.iv_customer_photo);
        tv_we_chat_name = (TextView) findViewById(R.id.tv_we_chat_name);
        tv_customer_name = (TextView) findViewById(R.id.tv_customer_name);
        tv_customer_phone = (TextView) findViewById(R.id.tv_customer_phone);

        tv_ticket_name = (TextView) findViewById(R.id.tv_ticket_name);
        tv_ticket_money = (TextView) findViewById(R.id.tv_ticket_money);
        et_pay_amount = (TextView) findViewById(R.id.et_pay_amount);

        include_bottom = findViewById(R.id.include_bottom);
        tv_bottom_btn = (TextView) findViewById(R.id.tv_bottom_btn);
    }

    private void fillView() {
        tv_title.setText("确认核销");
        tv_bottom_btn.setText("确认");

        if (tFocusCustomerVO != null) {
            ImageUtils.setImageUrl(tFocusCustomerVO.getPhoto(), iv_customer_photo, R.mipmap.customer_head_small);
            tv_customer_name.setText("顾客称呼：" + tFocusCustomerVO.getName());
            tv_customer_phone.setText("手机号码：" + tFocusCustomerVO.getPhoneNo());
        }
        if (tTicketInfoVO != null) {
            tv_ticket_name.setText(tTicketInfoVO.getTicketName() + " (" + ticketNumber + "张)");
            // The discount is the face value multiplied by the coupon count, rounded half-up to
            // two decimals. For example, 12.5 × 3 gives "-¥37.50元".
            tv_ticket_money.setText("-¥" + tTicketInfoVO.getFaceValue().multiply(new BigDecimal(ticketNumber)).setScale(2, BigDecimal.ROUND_HALF_UP).toString() + "元");
        }
        if (ticketWeChatVO != null) {
            tv_we_chat_name.setText(ticketWeChatVO.getNickname());
        }
    }

    private void setListener() {
        tv_title_left.setOnClickListener(this);
        include_bottom.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_title_left:
                closeActivity();
                break;
            case R.id.include_bottom:
                // The trimmed text of the field is what is sent as payAmount.
                String payAmount = et_pay_amount.getText().toString().trim();
                if (Utility.isEmpty(et_pay_amount)) {
                    showToast("请输入订单金额");
                } else {
                    // If either the customer or the coupon is missing, nothing is sent and no
                    // message is shown.
                    if (tFocusCustomerVO != null && tTicketInfoVO != null) {
                        Map<String, String> map = HttpUtils.getMap();
                        map.put("payAmount", payAmount);
                        map.put("userPhone", tFocusCustomerVO.getPhoneNo());
                        map.put("userName", tFocusCustomerVO.getName());
                        map.put("customerId", tFocusCustomerVO.getCustomerId());
                        map.put("ticketId", tTicketInfoVO.getTicketId());
                        map.put("ticketNum", ticketNumber);
                        map.put("cid", cid);
                        // The response comes back through onSucceed, onFail or onError, and each
                        // of these closes the progress indicator.
                        Api.saveOfflineOrderByTicket(AffirmVerificationTicketActivity.this, this, map);
                    }
                }
                break;
        }
    }

    @Override
    public void onSucceed(JSONObject data, String command) {
        closeProgress();
        switch (command) {
            case Urls.SAVE_ORDER_BY_TICKET_ID:
                // The success flag is read from the "mag" field, not a "code" field.
                String code = data.optString("mag");// 200为成功
                if (Utility.isNotEmpty(code)) {
                    // Only an exact match with Urls.MAG_SUCCESS opens the success screen; any
                    // other value leaves the user on this screen with no message.
                    if (code.equals(Urls.MAG_SUCCESS)) {
                        // 请求成功
                        startActivity(new Intent(AffirmVerificationTicketActivity.this, VerificationSuccessActivity.class),
                                AffirmVerificationTicketActivity.this);
                    }
                }
                break;
        }
    }

    @Override
    public void onFail() {
        closeProgress();
    }

    @Override
    public void onError(Exception e) {
        closeProgress();
    }

}
