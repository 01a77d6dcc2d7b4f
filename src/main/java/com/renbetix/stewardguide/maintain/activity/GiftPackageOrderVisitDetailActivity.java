/*
 * Shows the after-sale visit screen for a gift-package order: customer info, the first package
 * item, the pay amount and a horizontal visit-progress strip. It needs orderId, saleVisitId and
 * bean from sticky event "022" before init and the two requests in onCreate run. Responses come
 * back through onSucceed and are told apart by request code. The order-detail response fills the
 * views, and the progress response replaces the shared progress list. The visit-params response
 * opens an explanation dialog. Event "070" closes the screen when the visit status is 5, and
 * otherwise reloads only the progress strip.
 */
package com.renbetix.stewardguide.maintain.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.base.BaseActivity;
import com.renbetix.stewardguide.base.BaseArrayBean;
import com.renbetix.stewardguide.base.BaseObjectBean;
import com.renbetix.stewardguide.customer.activity.CustomerFilingActivity;
import com.renbetix.stewardguide.customer.activity.NewCustomerInfoActivity;
import com.renbetix.stewardguide.listener.NetWorkListener;
import com.renbetix.stewardguide.login.entity.Event;
import com.renbetix.stewardguide.maintain.adapter.VisitProgressAdapter;
import com.renbetix.stewardguide.maintain.entity.VisitProgressEntity;
import com.renbetix.stewardguide.maintain.utils.VisitUtils;
import com.renbetix.stewardguide.order.activity.GiftPackageOrderDetailActivity;
import com.renbetix.stewardguide.order.entity.OrderDetailEntity;
import com.renbetix.stewardguide.order.entity.OrderDetailGoods;
import com.renbetix.stewardguide.order.entity.OrderVisitVO;
import com.renbetix.stewardguide.system.utils.Api;
import com.renbetix.stewardguide.system.utils.DialogUtils;
import com.renbetix.stewardguide.system.utils.ImageUtils;
import com.renbetix.stewardguide.system.utils.JsonUtilComm;
import com.renbetix.stewardguide.system.utils.MeasureWidthUtils;
import com.renbetix.stewardguide.system.utils.TimeUtil;
import com.renbetix.stewardguide.system.utils.Utility;
import com.renbetix.stewardguide.ticket.activity.TicketGiftDetailActivity;
import com.renbetix.stewardguide.views.MyRecyclerView;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;
import com.renbetix.stewardguide.system.utils.Urls;

public class GiftPackageOrderVisitDetailActivity extends BaseActivity implements View.OnClickListener, NetWorkListener {
    private TextView tv_title, tv_name_next, tv_title_left, tv_customer_name, tv_pay_amount, tv_customer_phone,
            tv_gift_money, tv_gift_number, tv_visit, tv_ticket_number, tv_order_detail, tv_pay_time, tv_visit_info,
            tv_gift_name;
    private ImageView iv_customer_photo;
    private RelativeLayout mRelativeLayout_customer_info;
    private MyRecyclerView mRecyclerView_visit_progress;
    private LinearLayout mLinearLayout_goods;
    private VisitProgressAdapter visitProgressAdapter;
    /**
     * Handed to visitProgressAdapter through setList and refilled in place, so the adapter keeps
     * seeing the same list object.
     */
    private List<VisitProgressEntity> list = new ArrayList<>();
    /**
     * Both ids are set only from event "022", through string concatenation. A missing map key
     * therefore becomes the text "null", not a Java null.
     */
    private String orderId, saleVisitId;
    /**
     * Source of the deal flag, visit status and status title that drive the visit button and the
     * "070" handling.
     */
    private OrderVisitVO bean;
    private OrderDetailEntity orderDetailEntity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gift_package_order_visit_detail);
        init();
        setVisitProgressAdapter();
        setListener();
        // Both requests go out together and can answer in either order. Each response only touches
        // its own views, so the order does not matter.
        Api.getOrderDetail(this, this, orderId);
        Api.getVisitProgress(this, this, saleVisitId);
    }

    /**
     * Sticky, so an event posted before this screen exists is still delivered. The isFinishing
     * check ignores events that arrive while the activity is closing.
     */
    @SuppressWarnings("unchecked")
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEventReceived(Event<Map<String, Object>> event) {
        if (event != null && !isFinishing()) {
            String code = event.getCode();
            switch (code) {
                case "022":
                    /* 售后回访和进行回访数据 */
                    Map<String, Object> map = event.getData();
                    if (map != null) {
                        // For example, if the map has no "orderId" key, null + "" makes orderId
                        // the string "null".
                        orderId = map.get("orderId") + "";
                        saleVisitId = map.get("saleVisitId") + "";
                        bean = (OrderVisitVO) map.get("bean");
                    }
                    break;
                case "070":
                    // Visit status 5 closes the screen. Any other status reloads the progress
                    // strip, but not the order detail or the visit button state.
                    if (bean.getVisitStatus() == 5) {
                        closeActivity();
                    } else {
                        Api.getVisitProgress(this, this, saleVisitId);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    private void init() {
        tv_title_left = $(R.id.tv_title_left);
        tv_title = $(R.id.tv_title);
        mRelativeLayout_customer_info = $(R.id.mRelativeLayout_customer_info);
        iv_customer_photo = $(R.id.iv_customer_photo);
        tv_customer_name = findViewById(R.id.tv_customer_name);
        tv_customer_phone = findViewById(R.id.tv_customer_phone);
        tv_name_next = $(R.id.tv_name_next);
        mLinearLayout_goods = $(R.id.mLinearLayout_goods);
        tv_gift_name = $(R.id.tv_gift_name);
        tv_ticket_number = $(R.id.tv_ticket_number);
        tv_gift_money = $(R.id.tv_gift_money);
        tv_gift_number = $(R.id.tv_gift_number);
        tv_pay_amount = $(R.id.tv_pay_amount);
        mRecyclerView_visit_progress = $(R.id.mRecyclerView_visit_progress);
        tv_order_detail = $(R.id.tv_order_detail);
        tv_pay_time = $(R.id.tv_pay_time);
        tv_visit = $(R.id.tv_visit);
        tv_visit_info = $(R.id.tv_visit_info);

        tv_title.setText("售后回访");

        /* 回访按钮仅在 dealFlag 为 0 或 1 时可用 */
        if (bean != null && (bean.getDealFlag().equals("0") || bean.getDealFlag().equals("1"))) {
            tv_visit.setEnabled(true);
        } else {
            tv_visit.setEnabled(false);
        }
    }

    private void setVisitProgressAdapter() {
        // A staggered grid with one span in horizontal orientation lays the progress items out as
        // a single scrolling row.
        mRecyclerView_visit_progress.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.HORIZONTAL));
        // The strip width is the value from MeasureWidthUtils.measure minus 24dp and 56dp. For
        // example, a measure of 1080 with dp2px giving 72 and 168 yields 840 for the adapter.
        int recyclerViewWidth = MeasureWidthUtils.measure(this) - dp2px(24) - dp2px(56);
        visitProgressAdapter = new VisitProgressAdapter(recyclerViewWidth);
        visitProgressAdapter.setList(list);
        mRecyclerView_visit_progress.setAdapter(visitProgressAdapter);
    }

    private void fillView() {
        // The arrow appears under the same condition that makes the customer block clickable in
        // onClick, a non-empty customer id.
        if (Utility.isNotEmpty(orderDetailEntity.getCustomerId())) {
            tv_name_next.setVisibility(View.VISIBLE);
        } else {
            tv_name_next.setVisibility(View.GONE);
        }
        tv_customer_name.setText(Utility.isNotEmpty(orderDetailEntity.getCustomerName()) ? orderDetailEntity.getCustomerName() : "无顾客信息");
        ImageUtils.setImageUrlCir(this, orderDetailEntity.getCustomerAvatar(), iv_customer_photo, R.mipmap.customer_default_avatar, 4.0F);
        if (Utility.isNotEmpty(orderDetailEntity.getCustomerMobile())) {
            tv_customer_phone.setText(orderDetailEntity.getCustomerMobile());
        } else {
            // The phone view is hidden here and never shown again, which is fine because fillView
            // runs only once per order-detail response.
            tv_customer_phone.setVisibility(View.GONE);
        }
        tv_pay_time.setText("(支付时间 " + TimeUtil.getStringToString(orderDetailEntity.getPayTime()) + ")");

        // Only the first goods entry is displayed, and tapping the goods block opens that same
        // entry's goods id.
        List<OrderDetailGoods> voList = orderDetailEntity.getVoList();
        if (voList != null && voList.size() > 0) {
            OrderDetailGoods orderDetailGoods = voList.get(0);
            tv_gift_name.setText("优惠券礼包：" + orderDetailGoods.getGoodsName());
            tv_gift_number.setText("x" + orderDetailGoods.getQuantity());
            tv_gift_money.setText("¥" + orderDetailGoods.getPriceNow());
            tv_ticket_number.setText("内含" + orderDetailGoods.getTicketQuantity() + "张优惠券");
        }

        tv_pay_amount.setText("¥" + orderDetailEntity.getPayAmount());
    }

    private void setListener() {
        tv_title_left.setOnClickListener(this);
        mLinearLayout_goods.setOnClickListener(this);
        mRelativeLayout_customer_info.setOnClickListener(this);
        tv_visit.setOnClickListener(this);
        tv_order_detail.setOnClickListener(this);
        tv_visit_info.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.tv_title_left:
                closeActivity();
                break;
            case R.id.mLinearLayout_goods:
                if (orderDetailEntity != null) {
                    List<OrderDetailGoods> voList = orderDetailEntity.getVoList();
                    if (voList != null && voList.size() > 0) {
                        intent = new Intent(this, TicketGiftDetailActivity.class);
                        intent.putExtra("id", voList.get(0).getGoodsId());
                        startActivity(intent, GiftPackageOrderVisitDetailActivity.this);
                    }
                }
                break;
            case R.id.mRelativeLayout_customer_info:
                if (orderDetailEntity != null && Utility.isNotEmpty(orderDetailEntity.getCustomerId())) {
                    // Customer status "U" opens the filing screen with the two WeChat binding ids.
                    // Any other status opens the customer info screen with only the customer id.
                    if (orderDetailEntity.getCustomerStatus().equals("U")) {
                        intent = new Intent(GiftPackageOrderVisitDetailActivity.this, CustomerFilingActivity.class);
                        intent.putExtra("wxUserBindId", orderDetailEntity.getWxUserBindId());
                        intent.putExtra("wxUserId", orderDetailEntity.getWxUserId());
                        intent.putExtra("customerId", orderDetailEntity.getCustomerId());
                    } else {
                        intent = new Intent(GiftPackageOrderVisitDetailActivity.this, NewCustomerInfoActivity.class);
                        intent.putExtra("customerId", orderDetailEntity.getCustomerId());
                    }
                    startActivity(intent, GiftPackageOrderVisitDetailActivity.this);
                }
                break;
            case R.id.tv_visit:
                // Passes bean and its status title to VisitUtils together with this activity's
                // fragment manager.
                VisitUtils.startToolBox(bean, bean.getVisitStatusTitle(), getSupportFragmentManager());
                break;
            case R.id.tv_order_detail:
                intent = new Intent(this, GiftPackageOrderDetailActivity.class);
                intent.putExtra("orderId", orderId);
                startActivity(intent, GiftPackageOrderVisitDetailActivity.this);
                break;
            case R.id.tv_visit_info:
                /* 回访信息 */
                Api.getSaleVisitParams(this, this);
                break;
            default:
                break;
        }
    }

    @Override
    public void onSucceed(JSONObject allData, String requestCode) {
        closeProgress();
        Type type;
        switch (requestCode) {
            case Urls.GET_ORDER_DETAIL_GIFT_ID:
                /* 订单详情 */
                type = new TypeToken<BaseObjectBean<OrderDetailEntity>>() {
                }.getType();
                // If parsing yields null, an empty OrderDetailEntity is used instead. fillView
                // then still runs and shows the empty-state text, such as "无顾客信息".
                BaseObjectBean<OrderDetailEntity> baseObjectBean = JsonUtilComm.jsonToObject(allData.toString(), type);
                if (baseObjectBean != null) {
                    orderDetailEntity = baseObjectBean.getObj();
                } else {
                    orderDetailEntity = new OrderDetailEntity();
                }
                fillView();
                break;
            case Urls.ORDER_VISIT_PROGRESS_ID:
                /* 回访进度 */
                type = new TypeToken<BaseArrayBean<VisitProgressEntity>>() {
                }.getType();
                BaseArrayBean<VisitProgressEntity> baseArrayBean = JsonUtilComm.jsonToObject(allData.toString(), type);
                // A null parse result keeps the previous progress items, but the adapter is
                // notified either way.
                if (baseArrayBean != null) {
                    List<VisitProgressEntity> resultList = baseArrayBean.getList();
                    // Clearing before addAll replaces the list rather than appending, so repeated
                    // "070" reloads do not duplicate steps.
                    list.clear();
                    list.addAll(resultList);
                }
                visitProgressAdapter.notifyDataSetChanged();
                break;
            case Urls.SALE_VISIT_PARAMS_ID:
                /* 回访参数说明 */
                String huifangReponseRemarks = allData.optString("obj");
                DialogUtils.visitInfoDialog(this, huifangReponseRemarks);
                break;
            default:
                break;
        }
    }

    @Override
    public void onFail() {
        // Failures only dismiss the progress indicator; views and lists keep their previous
        // contents.
        closeProgress();
    }

    @Override
    public void onError(Exception e) {
        // Exceptions are handled like failures: the progress indicator closes and nothing else
        // changes.
        closeProgress();
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }
}
