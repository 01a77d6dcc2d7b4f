/*
 * Shows one offline order fetched from the server. The order id arrives through a sticky "047"
 * event, and onCreate requests the detail with it. onSucceed parses the reply into detailVO and
 * hands it to fillView, which fills the customer card, goods list, amounts, photo grid and order
 * fields. The click branches that use detailVO check it for null, so they do nothing until a reply
 * has arrived. From here the user can open a customer screen, copy the order number, or open the
 * replenish-record screen, which gets its order through a sticky "046" event.
 */
package com.renbetix.stewardguide.order.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.base.BaseActivity;
import com.renbetix.stewardguide.customer.activity.CustomerFilingActivity;
import com.renbetix.stewardguide.customer.activity.NewCustomerInfoActivity;
import com.renbetix.stewardguide.customer.entity.CustomerInfoEntity;
import com.renbetix.stewardguide.listener.NetWorkListener;
import com.renbetix.stewardguide.login.entity.Event;
import com.renbetix.stewardguide.maintain.adapter.OfflineOrderVisitDetailAdapter;
import com.renbetix.stewardguide.order.adapter.ReplenishOrderGoodsListRecyclerAdapter;
import com.renbetix.stewardguide.order.entity.NewOfflineOrderDetailVO;
import com.renbetix.stewardguide.system.utils.Api;
import com.renbetix.stewardguide.system.utils.EventBusUtil;
import com.renbetix.stewardguide.system.utils.HttpUtils;
import com.renbetix.stewardguide.system.utils.ImageUtils;
import com.renbetix.stewardguide.system.utils.JsonParse;
import com.renbetix.stewardguide.system.utils.MeasureWidthUtils;
import com.renbetix.stewardguide.system.utils.PreferenceUtils;
import com.renbetix.stewardguide.system.utils.StringUtils;
import com.renbetix.stewardguide.system.utils.TimeUtil;
import com.renbetix.stewardguide.system.utils.Utility;
import com.renbetix.stewardguide.ticket.utils.GridDividerDecoration;

import java.math.BigDecimal;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;
import com.renbetix.stewardguide.system.utils.Urls;

/**
 * Serves as the click handler for its own views and as the network callback for the detail
 * request; replies are routed by request code in onSucceed.
 */
public class OfflineOrderDetailActivity extends BaseActivity implements View.OnClickListener, NetWorkListener {

    private TextView tv_title_left;
    private TextView tv_title;
    private RelativeLayout mRelativeLayout_customer_info;
    private ImageView iv_customer_photo;
    private TextView tv_customer_name;
    private TextView tv_customer_phone;
    private TextView tv_name_next;
    private LinearLayout mLinearLayout_goods;
    private RecyclerView mRecyclerView;
    /**
     * Created only when the reply has a non-empty goods list; otherwise the goods section is
     * hidden and this stays null.
     */
    private ReplenishOrderGoodsListRecyclerAdapter adapter;
    private LinearLayout mLinearLayout_remark;
    private TextView tv_guide_remark;
    private RelativeLayout mRelativeLayout_ticket;
    private TextView tv_ticket_money;
    private TextView tv_all_number;
    private TextView tv_pay_amount;
    private RecyclerView mRecyclerView_goods_pic;
    /**
     * Built by setAdapter only when the reply has at least one photo.
     */
    private OfflineOrderVisitDetailAdapter orderAdapter;
    private TextView tv_goods_pic_hint;
    private TextView tv_guide_name;
    private TextView tv_order_no;
    private TextView tv_copy_order_no;
    private TextView tv_create_time;
    private TextView tv_pay_time;
    private TextView tv_pay_method;
    private RelativeLayout mRelativeLayout_replenish_order_info;
    private TextView tv_replenish_order_info;
    //传入参数
    private String orderId;
    //成功返回信息
    private NewOfflineOrderDetailVO detailVO;
    //是否是顾客
    private boolean isCustomer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_offline_order_detail);
        // Views must be bound before setListener attaches clicks and before any reply reaches
        // fillView.
        init();
        setListener();
        // orderId is assigned only in onEventReceived, so the sticky "047" event must already have
        // been delivered here for the request to carry an id; the reply comes back through
        // onSucceed, onFail or onError.
        Api.quickOrderReplenishDetail(this, this, null, orderId);
    }

    @Override
    protected boolean isRegisterEventBus() {
        // Must stay true, because onEventReceived is the only place orderId and isCustomer are
        // set.
        return true;
    }

    /**
     * Sticky, so an event posted before this screen subscribed is still delivered, and it runs on
     * the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEventReceived(Event<Map<String, Object>> event) {
        if (event == null) {
            return;
        }
        // A closing screen ignores the event.
        if (isFinishing()) {
            return;
        }
        Map<String, Object> map = event.getData();
        if (map != null) {
            // Only code "047" is handled; any other code, or an event without data, leaves orderId
            // unchanged.
            switch (event.getCode()) {
                case "047":
                    orderId = (String) map.get("orderId");
                    // isCustomer is read from the launching intent, not from the event map. It
                    // hides the customer arrow and blocks opening a customer screen.
                    isCustomer = getIntent().getBooleanExtra("isCustomer",false);
                    break;
            }
        }
    }

    private void init() {
        tv_title_left = findViewById(R.id.tv_title_left);
        tv_title = findViewById(R.id.tv_title);
        mRelativeLayout_customer_info = $(R.id.mRelativeLayout_customer_info);
        iv_customer_photo = $(R.id.iv_customer_photo);
        tv_customer_name = findViewById(R.id.tv_customer_name);
        tv_customer_phone = findViewById(R.id.tv_customer_phone);
        tv_name_next = $(R.id.tv_name_next);
        mLinearLayout_goods = $(R.id.mLinearLayout_goods);
        mRecyclerView = findViewById(R.id.mRecyclerView);
        mLinearLayout_remark = $(R.id.mLinearLayout_remark);
        tv_guide_remark = $(R.id.tv_guide_remark);
        mRelativeLayout_ticket = $(R.id.mRelativeLayout_ticket);
        tv_ticket_money = findViewById(R.id.tv_ticket_money);
        tv_all_number = findViewById(R.id.tv_all_number);
        tv_pay_amount = findViewById(R.id.tv_pay_amount);
        mRecyclerView_goods_pic = $(R.id.mRecyclerView_goods_pic);
        tv_goods_pic_hint = $(R.id.tv_goods_pic_hint);
        tv_guide_name = $(R.id.tv_guide_name);
        tv_order_no = findViewById(R.id.tv_order_no);
        tv_copy_order_no = findViewById(R.id.tv_copy_order_no);
        tv_create_time = findViewById(R.id.tv_create_time);
        tv_pay_time = $(R.id.tv_pay_time);
        tv_pay_method = $(R.id.tv_pay_method);
        mRelativeLayout_replenish_order_info = $(R.id.mRelativeLayout_replenish_order_info);
        tv_replenish_order_info = $(R.id.tv_replenish_order_info);
    }

    private void setListener() {
        tv_title_left.setOnClickListener(this);
        tv_replenish_order_info.setOnClickListener(this);
        mRelativeLayout_customer_info.setOnClickListener(this);
        tv_copy_order_no.setOnClickListener(this);
    }

    /**
     * Returns early when there is no order or no photo list; fillView calls it only when the list
     * is non-empty.
     */
    private void setAdapter() {
        if (detailVO == null || detailVO.getPicList() == null) {
            return;
        }
        int window_size = MeasureWidthUtils.measure(this);
        GridLayoutManager manager = new GridLayoutManager(this, 4);
        mRecyclerView_goods_pic.setLayoutManager(manager);
        // Each cell width is a quarter of the screen width after subtracting 48dp and 24dp, using
        // integer division. For example, on a 1080 px screen at density 3 that is (1080 - 144 -
        // 72) / 4 = 216 px.
        orderAdapter = new OfflineOrderVisitDetailAdapter(getLayoutInflater(), (window_size - dp2px(48) - dp2px(24)) / 4);
        orderAdapter.setList(detailVO.getPicList());
        mRecyclerView_goods_pic.addItemDecoration(new GridDividerDecoration(8, 0));
        mRecyclerView_goods_pic.setAdapter(orderAdapter);

    }

    /**
     * Sections change only one way from their layout defaults. The ticket, remark and replenish
     * rows are shown when their data is present, and the phone, goods list and photo grid are
     * hidden when theirs is absent.
     */
    private void fillView() {
        if (detailVO == null) {
            return;
        }
        CustomerInfoEntity customerInfo = detailVO.getCustomerHomeInfoRespVO();
        // The arrow and avatar are touched only when the order has both a customer id and a
        // customer record.
        if (Utility.isNotEmpty(detailVO.getCustomerId()) && customerInfo != null) {
            if (isCustomer){
                tv_name_next.setVisibility(View.GONE);
            }else {
                tv_name_next.setVisibility(View.VISIBLE);
            }
            ImageUtils.setImageUrlCir(this, customerInfo.getHeadimgurl(), iv_customer_photo, R.mipmap.customer_default_avatar, 4.0F);
        }
        // Falls back to a fixed "no customer info" text when there is no record or no name.
        tv_customer_name.setText(customerInfo != null && Utility.isNotEmpty(customerInfo.getName()) ? customerInfo.getName() : "无顾客信息");
        if (customerInfo != null && Utility.isNotEmpty(customerInfo.getPhoneNo())) {
            tv_customer_phone.setText(customerInfo.getPhoneNo());
        } else {
            tv_customer_phone.setVisibility(View.GONE);
        }
        // The total quantity is shown with the 件 unit appended.
        tv_all_number.setText(detailVO.getQuantityAmount() + "件");
        if (detailVO.getGoodsDescList() == null || detailVO.getGoodsDescList().size() == 0) {
            mLinearLayout_goods.setVisibility(View.GONE);
        } else {
            adapter = new ReplenishOrderGoodsListRecyclerAdapter(this, detailVO.getGoodsDescList());
            mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
            mRecyclerView.setAdapter(adapter);
        }
        // Only a positive preferential shows the ticket row, as a deduction; for example, 5.00
        // becomes "- ¥5.00". Zero or an empty value leaves the row at its layout default.
        if (Utility.isNotEmpty(detailVO.getTicketPreferential()) && detailVO.getTicketPreferential().compareTo(BigDecimal.ZERO) > 0) {
            mRelativeLayout_ticket.setVisibility(View.VISIBLE);
            tv_ticket_money.setText("- ¥" + detailVO.getTicketPreferential());
        }
        tv_pay_amount.setText("¥" + detailVO.getPayAmount());
        // With no photos, the hint replaces the grid.
        if (detailVO.getPicList() == null || detailVO.getPicList().size() == 0) {
            tv_goods_pic_hint.setVisibility(View.VISIBLE);
            mRecyclerView_goods_pic.setVisibility(View.GONE);
        } else {
            setAdapter();
        }
        if (Utility.isNotEmpty(detailVO.getGuideRemark())) {
            mLinearLayout_remark.setVisibility(View.VISIBLE);
            tv_guide_remark.setText(detailVO.getGuideRemark());
        }
        tv_guide_name.setText(detailVO.getGuideName() + " " + detailVO.getStoreName());
        tv_create_time.setText(detailVO.getOrderTime());
        tv_order_no.setText(detailVO.getOrderNo());
        tv_pay_time.setText(TimeUtil.getTime8(detailVO.getPayTime()));
        tv_pay_method.setText(detailVO.getPayMethod());
        //订单指定给当前导购且未完成时,显示补录入口
        if (Utility.isNotEmpty(detailVO.getToGuideId()) && detailVO.getToGuideId().equals(PreferenceUtils.getPrefString(this, "user_id", "")) && detailVO.getCompleteFlag() == 0) {
            // The non-empty check on toGuideId above keeps an empty id from matching the ""
            // returned when the user_id preference is missing.
            mRelativeLayout_replenish_order_info.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mRelativeLayout_customer_info:
                // Opening a customer screen is allowed only in the non-customer view and only when
                // the order has a customer id.
                if (detailVO != null && !isCustomer && Utility.isNotEmpty(detailVO.getCustomerId()))
                {
                    CustomerInfoEntity customerInfo = detailVO.getCustomerHomeInfoRespVO();
                    if (customerInfo != null) {
                        Intent intent;
                        // Status "U" opens the filing screen, which also needs both wx ids; any
                        // other status opens the customer info screen with just the customer id.
                        if (Utility.isNotEmpty(customerInfo.getRegimentStatus()) && customerInfo.getRegimentStatus().equals("U")) {
                            intent = new Intent(this, CustomerFilingActivity.class);
                            intent.putExtra("wxUserBindId", customerInfo.getWxUserBindId());
                            intent.putExtra("wxUserId", customerInfo.getWxUserId());
                            intent.putExtra("customerId", detailVO.getCustomerId());
                        } else {
                            intent = new Intent(this, NewCustomerInfoActivity.class);
                            intent.putExtra("customerId", detailVO.getCustomerId());
                        }
                        startActivity(intent);
                    }
                }
                break;
            case R.id.tv_title_left:
                closeActivity();
                break;
            case R.id.tv_replenish_order_info:
                if (detailVO != null && Utility.isNotEmpty(detailVO.getId())) {
                    Intent intent = new Intent(this, RecordOfflineOrderActivity.class);
                    Map<String, Object> map = HttpUtils.getNewMap();
                    map.put("orderType",1);
                    map.put("orderId",detailVO.getId());
                    // Posted as sticky before startActivity, so the event is still waiting when
                    // RecordOfflineOrderActivity subscribes; orderType 1 and the order's own id
                    // travel in the map.
                    EventBusUtil.sendStickyEvent(new Event<>("046",map));
                    startActivity(intent);
                }
                break;
            case R.id.tv_copy_order_no:
                if (detailVO != null) {
                    // Copies the order number from detailVO, not the text shown, and confirms with
                    // a toast.
                    StringUtils.copy(detailVO.getOrderNo(), this);
                    showToast("复制成功");
                }
                break;
        }
    }

    @Override
    public void onSucceed(JSONObject result, String requestCode) {
        closeProgress();
        switch (requestCode) {
            case Urls.QUICK_ORDER_REPLENISH_DETAIL_ID:
                closeProgress();
                // Replaces detailVO with the parsed reply before fillView reads it.
                detailVO = JsonParse.getQuickOrderDetail(result);
                fillView();
                break;
        }
    }

    @Override
    public void onFail() {
        // Only the progress indicator is closed, so the views keep their layout defaults and
        // detailVO stays null.
        closeProgress();
    }

    @Override
    public void onError(Exception e) {
        closeProgress();
    }
}
