/*
 * Shows the detail screen for one goods order and runs the guide's actions on that order. onCreate
 * reads the order id from the intent, binds the views and requests the order through
 * Api.getOrderDetail. The reply reaches onSucceed, is parsed into the shared entity field, and
 * fillView then fills in the status, customer, delivery, goods list, amounts, timestamps and
 * bottom buttons. Button taps go to OrderUtils.orderBtnDetail with this activity as its listener
 * arguments; the listener methods here set operationType and send further requests, and onSucceed
 * dispatches each reply by its request id. For an unpaid order, a Timer posts EventBus ticks that
 * refresh the auto-cancel countdown on the main thread.
 */
package com.renbetix.stewardguide.order.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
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
import com.renbetix.stewardguide.customer.entity.CustomerAddressListEntity;
import com.renbetix.stewardguide.customer.entity.TFocusCustomerVO;
import com.renbetix.stewardguide.customer.utils.CustomerFileDividerDecoration;
import com.renbetix.stewardguide.goods.activity.NewAloneCommodityDetailActivity;
import com.renbetix.stewardguide.listener.HttpCallBackListener;
import com.renbetix.stewardguide.listener.NetWorkListener;
import com.renbetix.stewardguide.listener.OnAffirmOrCancelListener;
import com.renbetix.stewardguide.listener.OnRefundListener;
import com.renbetix.stewardguide.login.entity.Event;
import com.renbetix.stewardguide.order.adapter.GoodsOrderDetailAdapter;
import com.renbetix.stewardguide.order.entity.CreateOrderEntity;
import com.renbetix.stewardguide.order.entity.LogisticsVO;
import com.renbetix.stewardguide.order.entity.OrderCodeVO;
import com.renbetix.stewardguide.order.entity.OrderDetailEntity;
import com.renbetix.stewardguide.order.entity.OrderDetailGoods;
import com.renbetix.stewardguide.order.entity.OrderListEntity;
import com.renbetix.stewardguide.order.entity.OrderLogisticsParamsEntity;
import com.renbetix.stewardguide.order.entity.OrderOperationBtnEntity;
import com.renbetix.stewardguide.order.listener.OnAgainCreateOrderListener;
import com.renbetix.stewardguide.order.listener.OnOrderOperationBtnListener;
import com.renbetix.stewardguide.system.utils.Api;
import com.renbetix.stewardguide.system.utils.DialogUtils;
import com.renbetix.stewardguide.system.utils.EventBusUtil;
import com.renbetix.stewardguide.system.utils.HttpUtils;
import com.renbetix.stewardguide.system.utils.ImageUtils;
import com.renbetix.stewardguide.system.utils.JsonParse;
import com.renbetix.stewardguide.system.utils.JsonUtilComm;
import com.renbetix.stewardguide.system.utils.OrderUtils;
import com.renbetix.stewardguide.system.utils.PreferenceUtils;
import com.renbetix.stewardguide.system.utils.StringUtils;
import com.renbetix.stewardguide.system.utils.TimeUtil;
import com.renbetix.stewardguide.system.utils.Utility;
import com.renbetix.stewardguide.views.MyRecyclerView;
import com.google.gson.reflect.TypeToken;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;
import com.renbetix.stewardguide.system.utils.Urls;

/**
 * des:商品订单详情
 */
public class GoodsOrderDetailActivity extends BaseActivity implements NetWorkListener, HttpCallBackListener,
        View.OnClickListener, OnRefundListener, OnOrderOperationBtnListener, OnAgainCreateOrderListener,
        OnAffirmOrCancelListener {

    private TextView tv_title_left;
    private TextView tv_order_status;
    private TextView tv_order_cancel_time;
    //客户模块
    private RelativeLayout mRelativeLayout_customer_info;
    private ImageView iv_customer_photo;
    private TextView tv_customer_name;
    private TextView tv_customer_phone;
    private TextView tv_name_next;
    //收货方式
    private TextView tv_deliver_type;
    //收货人信息模块
    private View line_width_address;
    private RelativeLayout mRelativeLayout_address;
    private TextView tv_receiver_name;
    private TextView tv_receiver_address;
    private TextView tv_copy;
    private MyRecyclerView mRecyclerView;
    //商品金额
    private TextView tv_order_amount;
    private TextView tv_guide_privilege;
    private TextView tv_ticket_preferential;
    private TextView tv_fare_amount;
    private TextView tv_quantity_amount;
    private TextView tv_pay_amount;
    //订单备注
    private LinearLayout mLinearLayout_remark;
    private TextView tv_guide_remark;
    //订单信息
    private TextView tv_guide_name;
    private TextView tv_order_no;
    private TextView tv_copy_order_no;
    private TextView tv_create_time;
    //订单支付
    private LinearLayout mLinearLayout_pay_info;
    private TextView tv_pay_time;
    private TextView tv_pay_method;
    //订单发货
    private LinearLayout mLinearLayout_deliver_info;
    private TextView tv_deliver_time;
    private TextView tv_deliver_method;
    //订单取消
    private LinearLayout mLinearLayout_close_info;
    private TextView tv_close_time;
    //底部按钮
    private RelativeLayout mRelativeLayout_btn;
    private TextView tv_btn_one;
    private TextView tv_btn_two;
    private TextView tv_btn_three;
    private TextView tv_btn_four;

    /**
     * Order id read from the intent; it drives the initial detail request and is also passed as
     * the refund screen's "orderId".
     */
    private String orderId;
    /**
     * True when the screen was opened from a customer context. In that case the customer row shows
     * no arrow and ignores taps.
     */
    private boolean isCustomer;
    /**
     * Reused across logistics queries; each QUERY_LOGISTICS reply clears it, fills it and reverses
     * it before it is shown.
     */
    private List<LogisticsVO> logisticsList = new ArrayList<>();
    /**
     * Null until the detail reply arrives. That is why click handlers and listener callbacks check
     * it before use. After the first reply it is never null again, because a failed parse stores
     * an empty entity.
     */
    private OrderDetailEntity entity;
    private GoodsOrderDetailAdapter adapter;
    /**
     * Payment URL taken from the "obj" field of the pay-URL reply; it is consumed by the share
     * branch or the receiving-code screen.
     */
    private String orderPayUrl;
    /**
     * Which follow-up flow is in progress: 1 share, 2 pay code, 3 modify order, 4 logistics.
     * Replies that are shared between flows branch on it, so it must be set before the request is
     * sent.
     */
    private int operationType;
    /**
     * Delivery parameters from the GET_ORDER_LOGISTICS reply. The logistics query and dialog read
     * its delivery name and number later.
     */
    private OrderLogisticsParamsEntity logisticsParamsEntity;
    /**
     * Operation data reply kept for the logistics dialog, which takes the receiver address from
     * it.
     */
    private OrderOperationBtnEntity operationBtnEntity;

    private Timer mTimer;
    private TimerTask mTimerTask;
    /**
     * Used as both the initial delay and the period of the countdown timer, in milliseconds. With
     * 1000, ticks arrive at 1 s, 2 s, 3 s and so on.
     */
    private int mSwitchTime = 1000;
    /**
     * Auto-cancel deadline, set by cancelCalendar() to the order time plus three days; the
     * countdown text is derived from it.
     */
    private Calendar cancelCalendar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_order_detail);
        // init must run before setListener, because the listeners are attached to views that init
        // looks up. The detail request comes last, so its reply finds the views already bound.
        init();
        setListener();
        Api.getOrderDetail(this, this, orderId);
    }

    /**
     * The timer posts its ticks from the Timer's own thread; ThreadMode.MAIN delivers them on the
     * UI thread, where the TextView can be changed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventReceived(Event<Map<String, Object>> event) {
        // Skips events that arrive while the activity is finishing, so no view work happens on a
        // closing screen.
        if (event != null && !isFinishing()) {
            String code = event.getCode();
            switch (code) {
                case "051"://刷新订单详情页倒计时
                    // Each "051" tick recomputes the remaining time from cancelCalendar. When
                    // TimeUtil returns an empty string, the countdown line is hidden and the timer
                    // is stopped, so the ticks end.
                    String orderCancelTime = TimeUtil.getOrderCancelTime(cancelCalendar);
                    if (Utility.isNotEmpty(orderCancelTime)) {
                        tv_order_cancel_time.setText(orderCancelTime + " 后自动取消订单");
                    } else {
                        tv_order_cancel_time.setVisibility(View.GONE);
                        stopTimer();
                    }
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    private void init() {
        // Without the extra, isCustomer is false, so the customer row stays tappable.
        orderId = getIntent().getStringExtra("orderId");
        isCustomer = getIntent().getBooleanExtra("isCustomer", false);

        tv_title_left = $(R.id.tv_title_left);
        tv_order_status = $(R.id.tv_order_status);
        tv_order_cancel_time = $(R.id.tv_order_cancel_time);
        mRelativeLayout_customer_info = $(R.id.mRelativeLayout_customer_info);
        iv_customer_photo = $(R.id.iv_customer_photo);
        tv_customer_name = findViewById(R.id.tv_customer_name);
        tv_customer_phone = findViewById(R.id.tv_customer_phone);
        tv_name_next = $(R.id.tv_name_next);
        tv_deliver_type = $(R.id.tv_deliver_type);
        line_width_address = $(R.id.line_width_address);
        mRelativeLayout_address = $(R.id.mRelativeLayout_address);
        tv_receiver_name = $(R.id.tv_receiver_name);
        tv_receiver_address = $(R.id.tv_receiver_address);
        tv_copy = $(R.id.tv_copy);
        mRecyclerView = $(R.id.mRecyclerView);
        tv_order_amount = $(R.id.tv_order_amount);
        tv_guide_privilege = $(R.id.tv_guide_privilege);
        tv_ticket_preferential = $(R.id.tv_ticket_preferential);
        tv_fare_amount = $(R.id.tv_fare_amount);
        tv_quantity_amount = $(R.id.tv_quantity_amount);
        tv_pay_amount = $(R.id.tv_pay_amount);
        mLinearLayout_remark = $(R.id.mLinearLayout_remark);
        tv_guide_remark = $(R.id.tv_guide_remark);
        tv_guide_name = $(R.id.tv_guide_name);
        tv_order_no = $(R.id.tv_order_no);
        tv_copy_order_no = $(R.id.tv_copy_order_no);
        tv_create_time = $(R.id.tv_create_time);
        mLinearLayout_pay_info = $(R.id.mLinearLayout_pay_info);
        tv_pay_time = $(R.id.tv_pay_time);
        tv_pay_method = $(R.id.tv_pay_method);
        mLinearLayout_deliver_info = $(R.id.mLinearLayout_deliver_info);
        tv_deliver_time = $(R.id.tv_deliver_time);
        tv_deliver_method = $(R.id.tv_deliver_method);
        mLinearLayout_close_info = $(R.id.mLinearLayout_close_info);
        tv_close_time = $(R.id.tv_close_time);
        mRelativeLayout_btn = $(R.id.mRelativeLayout_btn);
        tv_btn_one = $(R.id.tv_btn_one);
        tv_btn_two = $(R.id.tv_btn_two);
        tv_btn_three = $(R.id.tv_btn_three);
        tv_btn_four = $(R.id.tv_btn_four);
    }

    /**
     * Needs a non-null entity; onSucceed ensures this before calling it. It is called once for
     * each detail reply.
     */
    private void fillView() {
        String orderStatus = "";
        // Status codes "1", "2", "3", "4", "8" and "9" map to 0–5. Any other code leaves -1, so no
        // case below matches and the status text stays empty. For example, "3" becomes 2 and shows
        // the awaiting-receipt text.
        int stauts = -1;
        if (Utility.isNotEmpty(entity.getOrderStatus())) {
            switch (entity.getOrderStatus()) {
                case "1":
                    stauts = 0;
                    break;
                case "2":
                    stauts = 1;
                    break;
                case "3":
                    stauts = 2;
                    break;
                case "4":
                    stauts = 3;
                    break;
                case "8":
                    stauts = 4;
                    break;
                case "9":
                    stauts = 5;
                    break;
            }
            switch (stauts) {
                case 0:
                    // Unpaid order: the deadline has to be computed before it is read. The first
                    // countdown text is set directly so it does not wait one period for the first
                    // tick, and then the timer is started.
                    cancelCalendar();
                    tv_order_cancel_time.setText(TimeUtil.getOrderCancelTime(cancelCalendar) + " 后自动取消订单");
                    tv_order_cancel_time.setVisibility(View.VISIBLE);
                    startTimer();
                    orderStatus = "等待买家付款";
                    break;
                case 1:
                    // Paid order: delivery type "1" shows the warehouse-shipping text, and any
                    // other or missing type shows the generic awaiting-shipment text.
                    if (Utility.isNotEmpty(entity.getDeliveryType()) && entity.getDeliveryType().equals("1")) {
                        orderStatus = "订单待仓库发货";
                    } else {
                        orderStatus = "订单待发货";
                    }
                    break;
                case 2:
                    orderStatus = "订单待收货";
                    break;
                case 3:
                    orderStatus = "订单已完成";
                    break;
                // Codes "8" and "9" both show as cancelled. Further down, "9" also hides the
                // button bar.
                case 4:
                case 5:
                    orderStatus = "订单已取消";
                    break;
            }
        }
        tv_order_status.setText(orderStatus);
        //客户信息
        if (Utility.isNotEmpty(entity.getCustomerName())) {
            tv_customer_name.setText(entity.getCustomerName());
        } else {
            tv_customer_name.setText("无顾客信息");
        }
        // The arrow appears only when a customer id exists and isCustomer is false. This matches
        // the condition under which onClick opens the customer file.
        if (Utility.isNotEmpty(entity.getCustomerId()) && !isCustomer) {
            tv_name_next.setVisibility(View.VISIBLE);
        } else {
            tv_name_next.setVisibility(View.GONE);
        }
        ImageUtils.setImageUrlCir(this, entity.getCustomerAvatar(), iv_customer_photo, R.mipmap.customer_default_avatar, 4.0f);
        if (Utility.isNotEmpty(entity.getCustomerMobile())) {
            tv_customer_phone.setText(entity.getCustomerMobile());
        } else {
            tv_customer_phone.setVisibility(View.GONE);
        }
        //收货方式
        if (Utility.isNotEmpty(entity.getDeliveryType())) {
            switch (entity.getDeliveryType()) {
                case "0":
                    tv_deliver_type.setText("收货方式：顾客自提");
                    break;
                case "1":
                case "2":
                    line_width_address.setVisibility(View.VISIBLE);
                    mRelativeLayout_address.setVisibility(View.VISIBLE);
                    tv_deliver_type.setText("收货方式：邮寄发货");
                    tv_receiver_name.setText("收货人：" + entity.getReciverName() + " " + entity.getReciverPhone());
                    tv_receiver_address.setText("地址：" + entity.getReciverProvince() + entity.getReciverCity() + entity
                            .getReciverRegion()
                            + entity.getReciverDetailInfo());
                    break;
            }
        }
        //商品详情列表
        setAdapter();
        //商品金额
        tv_order_amount.setText("¥" + entity.getOrderAmount());
        tv_guide_privilege.setText("-¥" + entity.getGuidePrivilege());
        tv_ticket_preferential.setText("-¥" + entity.getTicketPreferential());
        tv_fare_amount.setText("¥" + entity.getFareAmount());
        tv_pay_amount.setText("¥" + entity.getPayAmount());
        // Builds the count summary: for example, 2 distinct goods and 5 items in total give
        // "共2款5件".
        tv_quantity_amount.setText("共" + entity.getGoodsCodeAmount() + "款" + entity.getQuantityAmount() + "件");
        //订单备注
        if (Utility.isNotEmpty(entity.getVipCode()) || Utility.isNotEmpty(entity.getOrderMessage())) {
            mLinearLayout_remark.setVisibility(View.VISIBLE);
            tv_guide_remark.setText(entity.getOrderMessage());
        }
        //订单信息
        tv_guide_name.setText(entity.getGuideName() + " " + entity.getStoreName());
        tv_create_time.setText(entity.getOrderTime());
        tv_order_no.setText(entity.getOrderNo());
        //订单状态
        String s = entity.getOrderStatus() == null ? "" : entity.getOrderStatus();
        // This second switch works on the raw status code and decides which of the pay, delivery
        // and close sections are shown.
        switch (s) {
            case "1": //待支付
                mLinearLayout_pay_info.setVisibility(View.GONE);
                break;
            case "2"://已支付、待发货
                tv_pay_time.setText(entity.getPayTime());
                tv_pay_method.setText(entity.getPayMethod());
                break;
            case "3"://已发货，待收货
            // Shipped and completed orders show both payment and delivery info. The delivery
            // method text comes from the delivery type: "0" pickup, "1" warehouse, "2" store.
            case "4"://已完成
                tv_pay_time.setText(entity.getPayTime());
                tv_pay_method.setText(entity.getPayMethod());
                mLinearLayout_deliver_info.setVisibility(View.VISIBLE);
                tv_deliver_time.setText(entity.getSendTime());
                if (Utility.isNotEmpty(entity.getDeliveryType())) {
                    switch (entity.getDeliveryType()) {
                        case "0":
                            tv_deliver_method.setText("顾客自提");
                            break;
                        case "1":
                            tv_deliver_method.setText("仓库发货");
                            break;
                        case "2":
                            tv_deliver_method.setText("店铺发货");
                            break;
                    }
                }
                break;
            case "8":
            case "9":
                mLinearLayout_pay_info.setVisibility(View.GONE);
                mLinearLayout_close_info.setVisibility(View.VISIBLE);
                tv_close_time.setText(entity.getCloseTime());
                break;
        }
        //底部按钮
        if (Utility.isNotEmpty(entity.getToGuideId()) && entity.getToGuideId().equals(PreferenceUtils.getPrefString
                (this, "user_id", ""))) {
            // A non-empty canRefundAll other than "Y" greys out button two and disables buttons
            // two and three. An empty value or "Y" enables them, with the highlighted style only
            // for status "2" with delivery "1" or status "4" with delivery "0".
            if (!Utility.isEmpty(entity.getCanRefundAll()) && !entity.getCanRefundAll().equals("Y")) {
                setBtnTwoColor(tv_btn_two, R.drawable.frame_shape_e8_radius8, ContextCompat.getColor(this,
                        R.color.color99));
                tv_btn_two.setEnabled(false);
                tv_btn_three.setEnabled(false);
            } else {
                if (Utility.isNotEmpty(entity.getDeliveryType()) && (
                        (entity.getOrderStatus().equals("2") && entity.getDeliveryType().equals("1"))
                                || (entity.getOrderStatus().equals("4") && entity.getDeliveryType().equals("0")))) {
                    setBtnTwoColor(tv_btn_two, R.drawable.frame_shape_23_radius8_bg, ContextCompat.getColor(this,
                            R.color.color23));
                } else {
                    setBtnTwoColor(tv_btn_two, R.drawable.frame_shape_b2_radius8, ContextCompat.getColor(this,
                            R.color.color66));
                }
                tv_btn_two.setEnabled(true);
                tv_btn_three.setEnabled(true);
            }

            // canRefundAll "A" disables button one; any other value, including empty, leaves it
            // enabled.
            if (!Utility.isEmpty(entity.getCanRefundAll()) && entity.getCanRefundAll().equals("A")) {
                tv_btn_one.setEnabled(false);
            } else {
                tv_btn_one.setEnabled(true);
            }
            if (Utility.isNotEmpty(entity.getOrderStatus()) && entity.getOrderStatus().equals("9")) {
                mRelativeLayout_btn.setVisibility(View.GONE);
            } else {
                mRelativeLayout_btn.setVisibility(View.VISIBLE);
            }
            // OrderUtils receives the status, the delivery type, an empty third argument and all
            // four buttons, and the button set it shows depends on that data.
            OrderUtils.newSetOrderBtn(entity.getOrderStatus(), entity.getDeliveryType(), "", tv_btn_one,
                    tv_btn_two, tv_btn_three, tv_btn_four);
        } else {
            mRelativeLayout_btn.setVisibility(View.GONE);
        }
    }

    /**
     * Deadline = order time parsed to milliseconds by TimeUtil.stringToLong1, plus three calendar
     * days. An order placed at 10:00 gets a deadline of 10:00 three days later; adding
     * DAY_OF_MONTH rolls over month ends.
     */
    private void cancelCalendar() {
        cancelCalendar = Calendar.getInstance();
        cancelCalendar.setTimeInMillis(TimeUtil.stringToLong1(entity.getOrderTime()));
        cancelCalendar.add(Calendar.DAY_OF_MONTH, 3);
    }

    private void setAdapter() {
        // statusShow is true only for the order's own guide with status "2", "3" or "4". The
        // adapter receives it along with the goods list.
        boolean statusShow = Utility.isNotEmpty(entity.getToGuideId()) && entity.getToGuideId().equals
                (PreferenceUtils.getPrefString(this, "user_id", "")) && !Utility.isEmpty(entity
                .getOrderStatus()) && (entity.getOrderStatus().equals("2") || entity.getOrderStatus().equals("3") ||
                entity.getOrderStatus().equals("4"));
        adapter = new GoodsOrderDetailAdapter(this, getLayoutInflater(), entity.getVoList(), statusShow);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new CustomerFileDividerDecoration(GoodsOrderDetailActivity.this, null,
                R.color.colorE8, R.dimen.divider_0_3, R.dimen.divider_left_76));
        mRecyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new GoodsOrderDetailAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The position indexes entity.getVoList(), the same list passed to the adapter, so
                // rows and data stay aligned.
                final OrderDetailGoods detail = entity.getVoList().get(position);
                // Goods with status "3" only show a toast. All other goods open the product
                // detail, keyed by goodsId.
                if (Utility.isNotEmpty(detail.getGoodsStatus()) && detail.getGoodsStatus().equals("3")) {
                    showToast("待上架商品，无法查看详情");
                } else {
                    startActivity(new Intent(GoodsOrderDetailActivity.this, NewAloneCommodityDetailActivity.class)
                            .putExtra("commodityId", detail.getGoodsId()), GoodsOrderDetailActivity.this);
                }
            }
        });
    }

    /**
     * Applies a background drawable and a resolved text color; fillView uses it to restyle button
     * two for each refund and status case.
     */
    private void setBtnTwoColor(TextView view, int bgResourceId, int textColor) {
        view.setBackgroundResource(bgResourceId);
        view.setTextColor(textColor);
    }

    private void setListener() {
        tv_title_left.setOnClickListener(this);
        tv_copy.setOnClickListener(this);
        tv_copy_order_no.setOnClickListener(this);
        mRelativeLayout_customer_info.setOnClickListener(this);
        tv_btn_one.setOnClickListener(this);
        tv_btn_two.setOnClickListener(this);
        tv_btn_three.setOnClickListener(this);
        tv_btn_four.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Every branch that reads the order checks entity first, because taps can arrive before
        // the detail reply.
        switch (v.getId()) {
            case R.id.tv_title_left:
                closeActivity();
                break;
            case R.id.tv_copy:
                if (entity != null) {
                    // Copies the receiver line in the order name, phone, then the address parts,
                    // so it matches what fillView displays.
                    copy(entity.getReciverName() + " " + entity.getReciverPhone() + " " + entity
                            .getReciverProvince() + entity.getReciverCity() + entity.getReciverRegion() + entity
                            .getReciverDetailInfo());
                }
                break;
            case R.id.tv_copy_order_no:
                if (entity != null) {
                    copy(entity.getOrderNo());
                }
                break;
            case R.id.mRelativeLayout_customer_info://顾客档案信息
                if (!isCustomer && entity != null && Utility.isNotEmpty(entity.getCustomerId())) {
                    Intent infoIntent;
                    // Customer status "U" opens the filing screen with the wx binding ids. Any
                    // other status opens the customer info screen with the customer id only.
                    if ("U".equals(entity.getCustomerStatus())) {
                        infoIntent = new Intent(this, CustomerFilingActivity.class);
                        infoIntent.putExtra("wxUserBindId", entity.getWxUserBindId());
                        infoIntent.putExtra("wxUserId", entity.getWxUserId());
                        infoIntent.putExtra("customerId", entity.getCustomerId());
                    } else {
                        infoIntent = new Intent(this, NewCustomerInfoActivity.class);
                        infoIntent.putExtra("customerId", entity.getCustomerId());
                    }
                    startActivity(infoIntent, this);
                }
                break;
            case R.id.tv_btn_one:
                if (entity != null) {
                    // Buttons one, two and three all call OrderUtils.orderBtnDetail with this
                    // activity as context and as listener arguments, and differ only in the tag:
                    // "right", "left" and "new".
                    OrderUtils.orderBtnDetail(this, this, this, this, entity, "right");
                }
                break;
            case R.id.tv_btn_two://第一个按钮
                if (entity != null) {
                    OrderUtils.orderBtnDetail(this, this, this, this, entity, "left");
                }
                break;
            case R.id.tv_btn_three:  //第二个按钮
                if (entity != null) {
                    OrderUtils.orderBtnDetail(this, this, this, this, entity, "new");
                }
                break;
            case R.id.tv_btn_four:  //关闭订单
                if (entity != null) {
                    // Anchors the cancel popup to button four and shifts it 8 dp left and up by
                    // the button's measured height plus 98 dp, so it opens above the button
                    // instead of below it.
                    DialogUtils.orderCancel(this, null, this).showAsDropDown(tv_btn_four, -DialogUtils.dp2px(8),
                            -(tv_btn_four.getMeasuredHeight() + dp2px(98)));
                }
                break;
        }
    }

    private void copy(String s) {
        // Every copy shows the same success toast after StringUtils.copy.
        StringUtils.copy(s, this);
        showToast("复制成功");
    }

    /**
     * This three-argument callback handles only the pay-URL reply. operationType chooses the
     * branch, so an empty URL or any other operationType does nothing.
     */
    @Override
    public void onSucceed(JSONObject jsonObject, String s, int i) {
        closeProgress();
        switch (s) {
            case Urls.GET_ORDER_PAY_RUL_ID:
                orderPayUrl = jsonObject.optString("obj");
                if (Utility.isNotEmpty(orderPayUrl)) {
                    switch (operationType) {
                        case 1:
                            //分享订单
                            String pic = "";
                            // The first goods picture becomes the share image; the picture stays
                            // empty when the order has no goods.
                            if (entity != null && entity.getVoList().size() > 0) {
                                pic = entity.getVoList().get(0).getGoodsPic();
                            }
                            OrderUtils.orderListShareOrderMethod(this, null, "1", entity.getId(), orderPayUrl, pic,
                                    entity.getQuantityAmount(), entity.getPayAmount() + "");
                            break;
                        case 2:
                            //生成收款码
                            startReceivingMoneyCodeAct();
                            break;
                    }
                }
                break;
        }
    }

    @Override
    public void onSucceed(JSONObject jsonObject, String s) {
        closeProgress();
        // Action replies are judged by the "mag" field matching Urls.MAG_SUCCESS; any other value
        // leaves the screen open and silent.
        String msg = jsonObject.optString("mag");
        switch (s) {
            case Urls.GET_ORDER_DETAIL_GIFT_ID:
                // A null parse result or a missing obj becomes an empty OrderDetailEntity, so
                // fillView still runs with a non-null entity.
                BaseObjectBean<OrderDetailEntity> entityBean = (BaseObjectBean<OrderDetailEntity>) JsonUtilComm
                        .jsonToObject(jsonObject.toString(), new TypeToken<BaseObjectBean<OrderDetailEntity>>() {
                        }.getType());
                // A null parse result or a missing obj yields an empty OrderDetailEntity, so
                // fillView still runs with a non-null entity.
                if (entityBean != null && entityBean.getObj() != null) {
                    entity = entityBean.getObj();
                } else {
                    entity = new OrderDetailEntity();
                }
                fillView();
                break;
            // Cancel, receive and offline-pay successes all post an event with code "052" before
            // closing, so subscribers elsewhere can react.
            case Urls.ORDER_CANCEL_ID://取消订单
                if (!Utility.isEmpty(msg) && msg.equals(Urls.MAG_SUCCESS)) {
                    showToast("订单已取消");
                    EventBusUtil.sendEvent(new Event<>("052"));
                    closeActivity();
                }
                break;
            case Urls.ORDER_DELIVERY_ID:
                if (!Utility.isEmpty(msg) && msg.equals(Urls.MAG_SUCCESS)) {
                    showToast("订单已收货");
                    EventBusUtil.sendEvent(new Event<>("052"));
                    closeActivity();
                }
                break;
            // This reply serves two flows. With operationType 3 it opens modify-order; otherwise
            // it belongs to the logistics chain and triggers the logistics query.
            case Urls.GET_OPERATION_ORDER_BTN_DATA_ID:
                BaseObjectBean<OrderOperationBtnEntity> btnEntityBean = (BaseObjectBean<OrderOperationBtnEntity>)
                        JsonUtilComm.jsonToObject(jsonObject.toString(), new TypeToken<BaseObjectBean<OrderOperationBtnEntity>>() {
                        }.getType());
                if (btnEntityBean != null) {
                    operationBtnEntity = btnEntityBean.getObj();
                    if (operationType == 3) {
                        OrderUtils.startModifyOrder(this, null, btnEntityBean.getObj());
                    } else {
                        showOrderLogisticsDialog();
                    }
                }
                break;
            // Logistics chain: onLogistics → GET_ORDER_LOGISTICS → operation data →
            // showOrderLogisticsDialog → QUERY_LOGISTICS. Without a delivery number, the chain
            // stops here with a toast.
            case Urls.GET_ORDER_LOGISTICS_ID:
                BaseObjectBean<OrderLogisticsParamsEntity> logisticsParamsEntityBean = (BaseObjectBean<OrderLogisticsParamsEntity>)
                        JsonUtilComm.jsonToObject(jsonObject.toString(), new TypeToken<BaseObjectBean<OrderLogisticsParamsEntity>>() {
                        }.getType());
                if (logisticsParamsEntityBean != null) {
                    logisticsParamsEntity = logisticsParamsEntityBean.getObj();
                    //物流信息获取完成，获取订单详细信息
                    if (logisticsParamsEntity == null || Utility.isEmpty(logisticsParamsEntity.getDeliveryNo())) {
                        showToast("暂无物流信息");
                    } else {
                        Api.getOperationBtnData(this, null, this, entity.getId());
                    }
                }
                break;
            case Urls.QUERY_LOGISTICS_ID:
                // Clearing first keeps entries from an earlier query out of the list, since
                // JsonParse.logistics adds to it. The list is reversed after parsing.
                logisticsList.clear();
                //解析物流信息
                String expNo = JsonParse.logistics(logisticsList, jsonObject);
                Collections.reverse(logisticsList);
                if (logisticsList != null && operationBtnEntity != null) {
                    // The dialog shows the first goods line, the delivery name and number, the
                    // receiver address from operationBtnEntity and the number returned by the
                    // parser.
                    OrderDetailGoods detail = entity.getVoList().get(0);
                    DialogUtils.getOrderLogisticsInfo(GoodsOrderDetailActivity.this, logisticsList, detail
                                    .getGoodsName(), detail.getGoodsPic(),
                            logisticsParamsEntity.getDeliveryName(), logisticsParamsEntity
                                    .getDeliveryNo(), operationBtnEntity.getReceiverProvince() + operationBtnEntity
                                    .getReceiverCity() +
                                    operationBtnEntity.getReceiverRegion() + operationBtnEntity.getReceiverDetailInfo
                                    (), expNo);
                }
                break;
            case Urls.AGAIN_CREATE_ORDER_ID://再次下单
                if (!Utility.isEmpty(msg) && msg.equals(Urls.MAG_SUCCESS)) {
                    // The whole reply object is handed over, because startCreateOrder reads the
                    // customer, address, goods and remark fields from it.
                    startCreateOrder(jsonObject);
                }
                break;
            case Urls.PAY_TYPE_OFFLINE_ID:
                if (Utility.isNotEmpty(msg) && msg.equals(Urls.MAG_SUCCESS)) {
                    EventBusUtil.sendEvent(new Event<>("052"));
                    closeActivity();
                }
                break;
        }
    }

    @Override
    public void onFail() {
        // Failures and errors only dismiss the progress indicator; operationType keeps its last
        // value until the next action sets it.
        closeProgress();
    }

    @Override
    public void onError(Exception e) {
        closeProgress();
    }

    private void showOrderLogisticsDialog() {
        // Needs logisticsParamsEntity from the earlier GET_ORDER_LOGISTICS reply, and it is passed
        // along with the order id.
        Api.logisticsDetail(this, null, this, logisticsParamsEntity, entity.getId());
    }


    @Override
    public void createOrderPayCode(OrderListEntity entity) {
        // The OrderListEntity parameter is not used; every callback here works on this.entity.
        // operationType is set before the request so the reply takes the pay-code branch.
        operationType = 2;
        if (this.entity != null) {
            Api.getOrderPayUrl(this, null, this, this.entity.getId());
        }
    }

    @Override
    public void onShareOrder(OrderListEntity entity) {
        // Same pay-URL request as the pay code, but operationType 1 sends the reply to the share
        // branch.
        operationType = 1;
        if (this.entity != null) {
            Api.getOrderPayUrl(this, null, this, this.entity.getId());
        }
    }

    @Override
    public void orderDelivery(OrderListEntity entity) {
        if (this.entity != null) {
            Api.orderDelivery(this, this, null, this.entity.getId());
        }
    }

    @Override
    public void cancelOrder(OrderListEntity entity) {
        if (this.entity != null) {
            Api.cancelOrder(this, this, null, this.entity.getId());
        }
    }

    @Override
    public void onPayOffline(OrderListEntity entity) {
        if (this.entity != null) {
            // Shows a confirm dialog with the order id; confirming returns that id through
            // onDialogButton2, which posts the offline payment.
            DialogUtils.hintCancel(this, "线下收银", "您选择了线下收银，请确认您已经足额 收取了订单应付金额，订单将直接成为 已支付订单",
                    "尚未收银", "确认收银", this.entity.getId(), this);
        }
    }

    @Override
    public void onShipments(OrderListEntity entity) {
        if (this.entity != null) {
            strOrderShipmentsAct();
        }
    }

    @Override
    public void onModifyOrder(OrderListEntity entity) {
        operationType = 3;
        if (this.entity != null) {
            Api.getOperationBtnData(this, null, this, this.entity.getId());
        }
    }

    @Override
    public void onLogistics(OrderListEntity entity) {
        // Starts the logistics chain; the reply is handled under GET_ORDER_LOGISTICS_ID in
        // onSucceed.
        operationType = 4;
        if (this.entity != null) {
            Api.getOrderLogistics(this, null, this, this.entity.getId());
        }
    }

    @Override
    public void onRefund(OrderListEntity entity, OrderDetailGoods detail) {
        if (this.entity != null) {
            // The pay and fare amounts always go to the refund screen. Price and detail extras are
            // added only when a goods line is given, so a whole-order refund has no line extras.
            Intent intent = new Intent(this, OrderRefundActivity.class);
            intent.putExtra("orderId", orderId);
            intent.putExtra("payAmount", new BigDecimal(this.entity.getPayAmount()));
            intent.putExtra("fareAmount", this.entity.getFareAmount());
            if (detail != null) {
                intent.putExtra("priceNow", detail.getPriceNow());
                intent.putExtra("detailVO", detail);
            }
            startActivity(intent, this);
        }
    }

    @Override
    public void againCreateOrder(OrderListEntity entity) {
        if (this.entity != null) {
            Api.againCreateOrder(this, null, this, this.entity.getId());
        }
    }

    @Override
    public void onDialogButton1(String s) {

    }

    @Override
    public void onDialogButton2(String s) {
        //线下收银dialog  2:确定
        Api.payTypeOffline(this, null, this, s);
    }

    private void strOrderShipmentsAct() {
        // The shipments screen is keyed by the loaded entity's id, not by the intent's orderId.
        Intent intent = new Intent(this, OrderShipmentsActivity.class);
        intent.putExtra("orderId", entity.getId());
        startActivity(intent, this);
    }

    private void strOrderLogisticsAct() {
        Intent intent = new Intent(this, LogisticsInfoActivity.class);
        intent.putExtra("orderId", entity.getId());
        startActivity(intent, this);
    }

    private void startReceivingMoneyCodeAct() {
        // The pay data reaches ReceivingMoneyCodeActivity as a sticky event with code "048",
        // posted before the screen starts. Being sticky, it is still delivered to a subscriber
        // that registers after the post.
        Map<String, Object> map = HttpUtils.getNewMap();
        map.put("url", orderPayUrl);
        map.put("orderId", entity.getId());
        map.put("payAmount", entity.getPayAmount());
        map.put("orderType", "1");
        EventBusUtil.sendStickyEvent(new Event<>("048", map));
        startActivity(new Intent(this, ReceivingMoneyCodeActivity.class), this);
    }

    /**
     * 再次下单跳转
     *
     * @param jsonObject json对象
     */
    private void startCreateOrder(JSONObject jsonObject) {
        // The customer and address extras are added only when the reply contains those objects.
        // The goods list is always added, even when empty, and optString gives "" for missing
        // remark, VIP code or order id.
        Intent intent = new Intent(this, CreateOrderActivity.class);
        if (jsonObject != null) {
            JSONObject customerObject = jsonObject.optJSONObject("customer");
            if (customerObject != null) {
                intent.putExtra("customer", JsonUtilComm.jsonToBean(customerObject.toString(),
                        TFocusCustomerVO.class));
            }
            JSONObject addressObject = jsonObject.optJSONObject("address");
            if (addressObject != null) {
                intent.putExtra("address", JsonUtilComm.jsonToBean(addressObject
                        .toString(), CustomerAddressListEntity.class));
            }
            ArrayList<CreateOrderEntity> list = new ArrayList<>();
            JsonParse.getCreateOrderGoodsBean(list, jsonObject);
            intent.putExtra("list", list);
            OrderCodeVO vo = new OrderCodeVO();
            vo.setGuideRemark(jsonObject.optString("guideRemark"));
            vo.setVipCode(jsonObject.optString("vipCode"));
            vo.setOrderId(jsonObject.optString("orderId"));
            intent.putExtra("order", vo);
        }
        startActivity(intent, this);
    }

    /**
     * 停止定时器
     */
    public void stopTimer() {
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
     * 启动定时器
     */
    public void startTimer() {
        if (mTimer == null) {
            if (mSwitchTime > 0) {
                mTimer = new Timer();
                mTimerTask = new TimerTask() {
                    @Override
                    public void run() {
                        EventBusUtil.sendEvent(new Event<>("051"));
                    }
                };
            }
        }
        mTimer.schedule(mTimerTask, mSwitchTime, mSwitchTime);
    }

    @Override
    protected void onDestroy() {
        // The timer stops before the base teardown, so no further ticks are posted once the screen
        // is gone.
        stopTimer();
        super.onDestroy();
    }

}
