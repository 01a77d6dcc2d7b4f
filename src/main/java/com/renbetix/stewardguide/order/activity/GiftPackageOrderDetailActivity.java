/*
 * Shows the detail of a gift-package order. onCreate reads the order id from the intent and
 * requests the detail. The success callback parses the reply into orderDetailEntity and fills the
 * views. While the status is "1", a Timer posts event "051" every second, and the main-thread
 * subscriber redraws the time left until the cancel deadline, stopping when none remains. The
 * operation buttons go through OrderUtils, which calls back into the listener methods here; share
 * and collect both fetch the pay URL, and operationType tells the reply handler which of the two
 * to run.
 */
package com.renbetix.stewardguide.order.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.base.BaseActivity;
import com.renbetix.stewardguide.base.BaseObjectBean;
import com.renbetix.stewardguide.customer.activity.CustomerFilingActivity;
import com.renbetix.stewardguide.customer.activity.NewCustomerInfoActivity;
import com.renbetix.stewardguide.listener.HttpCallBackListener;
import com.renbetix.stewardguide.listener.NetWorkListener;
import com.renbetix.stewardguide.listener.OnRefundListener;
import com.renbetix.stewardguide.login.entity.Event;
import com.renbetix.stewardguide.order.entity.OrderDetailEntity;
import com.renbetix.stewardguide.order.entity.OrderDetailGoods;
import com.renbetix.stewardguide.order.entity.OrderListEntity;
import com.renbetix.stewardguide.order.listener.OnAgainCreateOrderListener;
import com.renbetix.stewardguide.order.listener.OnOrderOperationBtnListener;
import com.renbetix.stewardguide.system.utils.Api;
import com.renbetix.stewardguide.system.utils.EventBusUtil;
import com.renbetix.stewardguide.system.utils.HttpUtils;
import com.renbetix.stewardguide.system.utils.ImageUtils;
import com.renbetix.stewardguide.system.utils.JsonUtilComm;
import com.renbetix.stewardguide.system.utils.OrderUtils;
import com.renbetix.stewardguide.system.utils.PreferenceUtils;
import com.renbetix.stewardguide.system.utils.StringUtils;
import com.renbetix.stewardguide.system.utils.TimeUtil;
import com.renbetix.stewardguide.system.utils.Utility;
import com.renbetix.stewardguide.ticket.activity.TicketGiftDetailActivity;
import com.google.gson.reflect.TypeToken;

import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;
import com.renbetix.stewardguide.system.utils.Urls;

public class GiftPackageOrderDetailActivity extends BaseActivity implements NetWorkListener, View.OnClickListener,
        OnRefundListener, OnOrderOperationBtnListener, OnAgainCreateOrderListener,
        HttpCallBackListener {

    private TextView tv_title_left, tv_copy_order_no;

    private TextView tv_order_status, tv_order_cancel_time;

    private RelativeLayout mRelativeLayout_customer_info;

    private ImageView iv_customer_photo;

    private TextView tv_customer_name, tv_customer_phone, tv_name_next;

    private LinearLayout mLinearLayout_goods;
    private TextView tv_gift_name, tv_ticket_number, tv_gift_money, tv_gift_number;

    private TextView tv_pay_amount;

    private TextView tv_guide_name, tv_order_no;

    private TextView tv_create_time;

    private LinearLayout mLinearLayout_pay_info;

    private TextView tv_pay_time, tv_pay_method;

    private View include_order_btn;

    private TextView tv_btn_one, tv_btn_two, tv_btn_three, tv_btn_four;

    /**
     * Read from the "orderId" intent extra in init; it is the key for the detail request made in
     * onCreate.
     */
    private String orderId;

    /**
     * Set just before the pay-URL request: 1 shares the pay code, 2 opens the receiving-money QR
     * screen. The reply handler switches on it, so it must be set before the request goes out.
     */
    private int operationType;

    private String orderPayUrl;

    /**
     * Null until the detail reply arrives; views are clickable before then, so each click handler
     * checks it first.
     */
    private OrderDetailEntity orderDetailEntity;

    /**
     * From the "isCustomer" extra. When true, the customer row opens nothing and its arrow stays
     * hidden.
     */
    private boolean isCustomer;

    private Timer mTimer;// 计时器
    private TimerTask mTimerTask;// 计时器任务
    /**
     * Milliseconds; used both as the delay before the first tick and as the period between ticks.
     */
    private int mSwitchTime = 1000;// 计时器间隔
    private Calendar cancelCalendar; // 订单超时时间=下单时间+三天

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gift_package_order_detail);
        init();
        setListener();
        // The reply arrives in the two-argument onSucceed under GET_ORDER_DETAIL_GIFT_ID.
        Api.getOrderDetail(this, this, orderId);
    }

    @Override
    protected boolean isRegisterEventBus() {
        // Registration is what lets onEventReceived get the "051" ticks posted by the timer.
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventReceived(Event<Map<String, Object>> event) {
        // Ticks can still arrive while the screen is closing; they are ignored then.
        if (event != null && !isFinishing()) {
            switch (event.getCode()) {
                case "051":
                    // An empty result means the deadline has passed, so the countdown text is
                    // hidden and the timer stopped.
                    String orderCancelTime = TimeUtil.getOrderCancelTime(cancelCalendar);
                    if (Utility.isNotEmpty(orderCancelTime)) {
                        tv_order_cancel_time.setText(orderCancelTime + " 后自动取消订单");
                    } else {
                        tv_order_cancel_time.setVisibility(View.GONE);
                        stopTimer();
                    }
                    break;

            }
        }
    }

    private void init() {
        orderId = getIntent().getStringExtra("orderId");
        //0:普通状态  1：顾客状态
        isCustomer = getIntent().getBooleanExtra("isCustomer", false);

        tv_title_left = $(R.id.tv_title_left);
        tv_order_status = $(R.id.tv_order_status);
        tv_order_cancel_time = $(R.id.tv_order_cancel_time);

        mRelativeLayout_customer_info = $(R.id.mRelativeLayout_customer_info);
        iv_customer_photo = $(R.id.iv_customer_photo);
        tv_customer_name = (TextView) findViewById(R.id.tv_customer_name);
        tv_customer_phone = (TextView) findViewById(R.id.tv_customer_phone);
        tv_name_next = $(R.id.tv_name_next);

        mLinearLayout_goods = $(R.id.mLinearLayout_goods);
        tv_gift_name = $(R.id.tv_gift_name);
        tv_ticket_number = $(R.id.tv_ticket_number);
        tv_gift_money = $(R.id.tv_gift_money);
        tv_gift_number = $(R.id.tv_gift_number);

        tv_pay_amount = (TextView) findViewById(R.id.tv_pay_amount);

        tv_guide_name = $(R.id.tv_guide_name);
        tv_order_no = $(R.id.tv_order_no);
        tv_copy_order_no = $(R.id.tv_copy_order_no);
        tv_create_time = $(R.id.tv_create_time);

        mLinearLayout_pay_info = $(R.id.mLinearLayout_pay_info);
        tv_pay_time = $(R.id.tv_pay_time);
        tv_pay_method = $(R.id.tv_pay_method);

        include_order_btn = $(R.id.include_order_btn);
        tv_btn_one = $(R.id.tv_btn_one);
        tv_btn_two = $(R.id.tv_btn_two);
        tv_btn_three = $(R.id.tv_btn_three);
        tv_btn_four = $(R.id.tv_btn_four);

    }

    /**
     * The deadline is the parsed order time plus three calendar days: an order at 10:00 on day N
     * gives 10:00 on day N+3.
     */
    private void cancelCalendar() {
        cancelCalendar = Calendar.getInstance();
        cancelCalendar.setTimeInMillis(TimeUtil.stringToLong1(orderDetailEntity.getOrderTime()));
        // Calendar.add rolls over month and year ends, so an order near the end of a month still
        // gets a correct date.
        cancelCalendar.add(Calendar.DAY_OF_MONTH, 3);
    }

    /**
     * Every branch reads orderDetailEntity, so this runs only after the detail reply has set it.
     */
    private void fillView() {
        // Status "1" gets the countdown; "9" shows cancelled; any other value, including a null
        // status from an empty entity, shows completed.
        if ("1".equals(orderDetailEntity.getOrderStatus())) {
            cancelCalendar();
            // The text is set right away because the first timer tick comes only after
            // mSwitchTime.
            tv_order_cancel_time.setText(TimeUtil.getOrderCancelTime(cancelCalendar) + " 后自动取消订单");
            startTimer();
            tv_order_status.setText("等待买家付款");
            tv_order_cancel_time.setVisibility(View.VISIBLE);
        } else if ("9".equals(orderDetailEntity.getOrderStatus())) {
            tv_order_status.setText("订单已取消");
        } else {
            tv_order_status.setText("订单已完成");
        }
        // This condition matches the one the customer-row click checks, so the arrow appears only
        // when tapping the row opens a page.
        if (Utility.isNotEmpty(orderDetailEntity.getCustomerId()) && !isCustomer) {
            tv_name_next.setVisibility(View.VISIBLE);
        } else {
            tv_name_next.setVisibility(View.GONE);
        }
        tv_customer_name.setText(Utility.isNotEmpty(orderDetailEntity.getCustomerName()) ? orderDetailEntity.getCustomerName() : "无顾客信息");
        ImageUtils.setImageUrlCir(this, orderDetailEntity.getCustomerAvatar(), iv_customer_photo, R.mipmap.customer_default_avatar, 4);
        if (Utility.isNotEmpty(orderDetailEntity.getCustomerMobile())) {
            tv_customer_phone.setText(orderDetailEntity.getCustomerMobile());
        } else {
            tv_customer_phone.setVisibility(View.GONE);
        }

        List<OrderDetailGoods> goodsList = orderDetailEntity.getVoList();
        // Only the first goods entry is shown; a list that is null or empty leaves the gift views
        // untouched.
        if (goodsList != null && goodsList.size() > 0) {
            OrderDetailGoods goods = goodsList.get(0);
            tv_gift_name.setText("优惠券礼包：" + goods.getGoodsName());
            tv_gift_number.setText("x" + goods.getQuantity());
            tv_gift_money.setText("¥" + goods.getPriceNow());
            tv_ticket_number.setText("内含" + goods.getTicketQuantity() + "张优惠券");
        }
        tv_pay_amount.setText("¥" + orderDetailEntity.getPayAmount());
        tv_guide_name.setText(orderDetailEntity.getGuideName() + " " + orderDetailEntity.getStoreName());
        tv_create_time.setText(orderDetailEntity.getOrderTime());
        tv_order_no.setText(orderDetailEntity.getOrderNo());
        if (Utility.isNotEmpty(orderDetailEntity.getPayTime())) {
            tv_pay_time.setText(orderDetailEntity.getPayTime());
            tv_pay_method.setText(orderDetailEntity.getPayMethod());
        } else {
            mLinearLayout_pay_info.setVisibility(View.GONE);
        }
        // The button bar is shown only to the guide whose id equals the stored "user_id"; the
        // empty default never matches a non-empty toGuideId.
        if (Utility.isNotEmpty(orderDetailEntity.getToGuideId()) && orderDetailEntity.getToGuideId().equals(PreferenceUtils.getPrefString(this, "user_id", ""))) {
            // A non-empty status other than "1" hides the bar; an empty status leaves it visible.
            if (Utility.isNotEmpty(orderDetailEntity.getOrderStatus()) && !orderDetailEntity.getOrderStatus().equals("1")) {
                include_order_btn.setVisibility(View.GONE);
            } else {
                include_order_btn.setVisibility(View.VISIBLE);
            }
            // OrderUtils chooses the button labels from the status and delivery type; "2" is
            // passed as it stands.
            OrderUtils.newSetOrderBtn(orderDetailEntity.getOrderStatus(), orderDetailEntity.getDeliveryType(), "2", tv_btn_one, tv_btn_two,
                    tv_btn_three, tv_btn_four);
        } else {
            include_order_btn.setVisibility(View.GONE);
        }
    }

    private void setListener() {
        tv_title_left.setOnClickListener(this);
        // 礼包
        mLinearLayout_goods.setOnClickListener(this);
        // 顾客信息
        mRelativeLayout_customer_info.setOnClickListener(this);

        tv_copy_order_no.setOnClickListener(this);

        // Only three buttons get click listeners here.
        tv_btn_one.setOnClickListener(this);
        tv_btn_two.setOnClickListener(this);
        tv_btn_three.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_title_left:
                closeActivity();
                break;
            case R.id.mLinearLayout_goods:
                //礼包
                if (orderDetailEntity != null) {
                    List<OrderDetailGoods> goodsList = orderDetailEntity.getVoList();
                    if (goodsList != null && goodsList.size() > 0) {
                        Intent intent = new Intent(this, TicketGiftDetailActivity.class);
                        // The first goods entry's id is passed under the "id" key, the same entry
                        // that fillView shows.
                        intent.putExtra("id", goodsList.get(0).getGoodsId());
                        startActivity(intent, this);
                    }
                }

                break;
            case R.id.mRelativeLayout_customer_info:
                if (!isCustomer && orderDetailEntity != null && Utility.isNotEmpty(orderDetailEntity.getCustomerId())) {
                    Intent intent;
                    // Customer status "U" opens the filing page with the WeChat bind ids; any
                    // other status opens the customer info page.
                    if (orderDetailEntity.getCustomerStatus().equals("U")) {
                        intent = new Intent(this, CustomerFilingActivity.class);
                        intent.putExtra("wxUserBindId", orderDetailEntity.getWxUserBindId());
                        intent.putExtra("wxUserId", orderDetailEntity.getWxUserId());
                        intent.putExtra("customerId", orderDetailEntity.getCustomerId());
                    } else {
                        intent = new Intent(this, NewCustomerInfoActivity.class);
                        intent.putExtra("customerId", orderDetailEntity.getCustomerId());
                    }
                    startActivity(intent, this);
                }
                break;
            case R.id.tv_copy_order_no:
                if (orderDetailEntity != null) {
                    StringUtils.copy(orderDetailEntity.getOrderNo(), this);
                    showToast("复制成功");
                }
                break;
            case R.id.tv_btn_one:
                if (orderDetailEntity != null) {
                    // The side, "right" or "left", tells OrderUtils which button was pressed. It
                    // picks the action from the order and calls back into this class, for example
                    // createOrderPayCode, onShareOrder or cancelOrder.
                    OrderUtils.orderBtnDetail(this, this,
                            this, this, orderDetailEntity, "right");
                }
                break;
            case R.id.tv_btn_two:
                if (orderDetailEntity != null) {
                    OrderUtils.orderBtnDetail(this, this,
                            this, this, orderDetailEntity, "left");
                }
                break;
            case R.id.tv_btn_three:
                //取消订单
                if (orderDetailEntity != null) {
                    // The third button cancels directly without going through OrderUtils.
                    cancelOrder(null);
                }
                break;
        }
    }

    @Override
    public void createOrderPayCode(OrderListEntity orderListEntity) {
        // The pay-URL reply comes back to the three-argument onSucceed, which reads this value to
        // open the QR screen.
        operationType = 2;
        if (orderDetailEntity != null) {
            Api.getOrderPayUrl(this, null, this, orderDetailEntity.getId());
        }
    }

    @Override
    public void againCreateOrder(OrderListEntity orderListEntity) {
        //重新购买
    }

    @Override
    public void onRefund(OrderListEntity orderListEntity, OrderDetailGoods orderDetailGoods) {
        //退款
    }

    @Override
    public void cancelOrder(OrderListEntity orderListEntity) {
        // The reply arrives in the two-argument onSucceed under ORDER_CANCEL_ID.
        if (orderDetailEntity != null)
            Api.cancelOrder(this, this, null, orderDetailEntity.getId());
    }

    @Override
    public void onPayOffline(OrderListEntity orderListEntity) {
        //线下付款
    }

    @Override
    public void onModifyOrder(OrderListEntity orderListEntity) {
        //修改订单
    }

    @Override
    public void onShareOrder(OrderListEntity orderListEntity) {
        // Marks the reply for sharing rather than for the QR screen.
        operationType = 1;
        if (orderDetailEntity != null)
            Api.getOrderPayUrl(this, null, this, orderDetailEntity.getId());
    }

    @Override
    public void onShipments(OrderListEntity orderListEntity) {
        //发货
    }

    @Override
    public void orderDelivery(OrderListEntity orderListEntity) {
        //配送
    }

    @Override
    public void onLogistics(OrderListEntity orderListEntity) {
        //物流
    }


    /**
     * Only the pay-URL reply is handled here; the order detail and cancel replies go to the
     * two-argument overload.
     */
    @Override
    public void onSucceed(JSONObject response, String id, int position) {
        closeProgress();
        switch (id) {
            case Urls.GET_ORDER_PAY_RUL_ID:
                // The URL is kept in a field because startReceivingMoneyCodeAct reads it. An empty
                // "obj" value does nothing.
                orderPayUrl = response.optString("obj");
                if (Utility.isNotEmpty(orderPayUrl)) {
                    switch (operationType) {
                        case 1: //分享收款码
                            // Shares the order id, the pay URL, the quantity amount and the pay
                            // amount as text through OrderUtils.
                            OrderUtils.orderListShareOrderMethod(this, null, "2", orderDetailEntity.getId(), orderPayUrl,
                                    "", orderDetailEntity.getQuantityAmount(), orderDetailEntity.getPayAmount() + "");
                            break;
                        case 2: //收款
                            // 跳转到二维码
                            startReceivingMoneyCodeAct();
                            break;
                        default:

                            break;
                    }
                }
                break;
        }
    }

    @Override
    public void onSucceed(JSONObject response, String id) {
        // The "mag" field is compared with MAG_SUCCESS to confirm a cancel.
        String msg = response.optString("mag");
        closeProgress();
        switch (id) {
            case Urls.GET_ORDER_DETAIL_GIFT_ID:
                // The TypeToken keeps the generic type, so obj is parsed as an OrderDetailEntity
                // and not as a map.
                BaseObjectBean<OrderDetailEntity> baseObjectBean = JsonUtilComm.jsonToObject(response.toString(), new TypeToken<BaseObjectBean<OrderDetailEntity>>() {
                }.getType());
                // If parsing yields null or no object, an empty entity is used so fillView still runs.
                if (baseObjectBean != null && baseObjectBean.getObj() != null) {
                    orderDetailEntity = baseObjectBean.getObj();
                } else {
                    orderDetailEntity = new OrderDetailEntity();
                }
                fillView();
                break;
            case Urls.ORDER_CANCEL_ID:
                // On success, event "052" is posted for other screens, then this screen closes;
                // any other message leaves it open with no notice.
                if (!Utility.isEmpty(msg) && msg.equals(Urls.MAG_SUCCESS)) {
                    showToast("订单已取消");
                    EventBusUtil.sendEvent(new Event<>("052"));
                    closeActivity();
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

    /**
     * 跳转到二维码
     */
    private void startReceivingMoneyCodeAct() {
        // The QR screen gets its data from sticky event "048", posted before it starts, so it can
        // still read the data when it subscribes later.
        Map<String, Object> map = HttpUtils.getNewMap();
        map.put("url", orderPayUrl);
        map.put("orderId", orderDetailEntity.getId());
        map.put("payAmount", orderDetailEntity.getPayAmount());
        map.put("orderType", "1");
        EventBusUtil.sendStickyEvent(new Event<>("048", map));
        Intent intent = new Intent(this, ReceivingMoneyCodeActivity.class);
        startActivity(intent, this);
    }


    /**
     * 停止倒计时
     */
    public void stopTimer() {
        // Both the timer and the task are nulled so that a later startTimer builds new ones.
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        if (mTimerTask != null) {
            mTimerTask.cancel();
            mTimerTask = null;
        }
    }

    /**
     * 开始倒计时
     */
    public void startTimer() {
        // A new Timer and task are created only when no timer exists.
        if (mTimer == null && mSwitchTime > 0) {
            mTimer = new Timer();
            mTimerTask = new TimerTask() {
                @Override
                public void run() {
                    EventBusUtil.sendEvent(new Event<>("051"));
                }
            };
        }
        // The task runs on the Timer's own background thread. Posting an event lets the
        // MAIN-thread subscriber do the view updates.
        mTimer.schedule(mTimerTask, mSwitchTime, mSwitchTime);
    }

    @Override
    protected void onDestroy() {
        // Stopping first keeps ticks from being posted after the screen is gone.
        stopTimer();
        super.onDestroy();
    }
}
