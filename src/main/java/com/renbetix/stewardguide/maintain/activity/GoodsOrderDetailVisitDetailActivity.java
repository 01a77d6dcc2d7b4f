/*
 * Shows an after-sale visit for one order: the order's customer, goods list and amounts, plus a
 * horizontal row of visit progress steps. The order id, visit id and visit bean come from a sticky
 * "022" event, and init() reads the bean, so it expects that event to have been delivered by then.
 * onCreate then sends two requests, order detail and visit progress, and their replies come back
 * through onSucceed keyed by Urls ids. The order reply sets entity and calls fillView, which
 * builds the goods adapter. The progress reply refills list and refreshes the progress adapter.
 * Clicks open the customer, goods and full-order screens or start the visit tool box, and a later
 * "070" event either closes the screen or reloads progress.
 */
package com.renbetix.stewardguide.maintain.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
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
import com.renbetix.stewardguide.customer.utils.CustomerFileDividerDecoration;
import com.renbetix.stewardguide.goods.activity.NewAloneCommodityDetailActivity;
import com.renbetix.stewardguide.listener.NetWorkListener;
import com.renbetix.stewardguide.login.entity.Event;
import com.renbetix.stewardguide.maintain.adapter.VisitProgressAdapter;
import com.renbetix.stewardguide.maintain.entity.VisitProgressEntity;
import com.renbetix.stewardguide.maintain.utils.VisitUtils;
import com.renbetix.stewardguide.order.activity.GoodsOrderDetailActivity;
import com.renbetix.stewardguide.order.adapter.GoodsOrderDetailAdapter;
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
import com.renbetix.stewardguide.views.MyRecyclerView;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;
import com.renbetix.stewardguide.system.utils.Urls;

/**
 * Implementing NetWorkListener means every Api call made with this as listener reports back to
 * onSucceed, onFail or onError.
 */
public class GoodsOrderDetailVisitDetailActivity extends BaseActivity implements View.OnClickListener, NetWorkListener {


    private TextView tv_title, tv_title_left, tv_customer_name, tv_customer_phone, tv_order_amount, tv_guide_remark,
            tv_ticket_preferential, tv_guide_privilege, tv_name_next, tv_order_detail,
            tv_fare_amount, tv_quantity_amount, tv_pay_amount, tv_pay_time, tv_visit, tv_visit_info;
    private ImageView iv_customer_photo;
    private MyRecyclerView mRecyclerView, mRecyclerView_visit_progress;
    private RelativeLayout mRelativeLayout_customer_info;
    private LinearLayout mLinearLayout_remark;
    private GoodsOrderDetailAdapter adapter;
    /**
     * Visit progress steps; this list is handed to visitProgressAdapter in
     * setVisitProgressAdapter, and the progress reply clears and refills this same list object
     * rather than replacing it.
     */
    private List<VisitProgressEntity> list = new ArrayList<>();
    private VisitProgressAdapter visitProgressAdapter;
    /**
     * Both are set from the "022" event as data.get(...) + "", so a missing key yields the text
     * "null" rather than a null reference.
     */
    private String saleVisitId, orderId;
    /**
     * Null until the order-detail reply arrives; the customer-info click checks for that before
     * reading it.
     */
    private OrderDetailEntity entity;
    private OrderVisitVO bean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_order_detail_visit_detail);
        init();
        setVisitProgressAdapter();
        setListener();
        // Both replies arrive asynchronously in onSucceed. The progress adapter is set up before
        // these calls because that reply calls notifyDataSetChanged on it. orderId and saleVisitId
        // must already hold the "022" values.
        Api.getOrderDetail(this, this, orderId);
        Api.getVisitProgress(this, this, saleVisitId);
    }

    /**
     * Sticky, so an event posted before this screen subscribed is still delivered. Code "022"
     * carries the screen's inputs and "070" signals a change to the visit.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEventReceived(Event<Map<String, Object>> event) {
        if (event != null && !isFinishing()) {
            switch (event.getCode()) {
                case "022":
                    Map<String, Object> data = event.getData();
                    if (data != null) {
                        orderId = data.get("orderId") + "";
                        saleVisitId = data.get("saleVisitId") + "";
                        bean = (OrderVisitVO) data.get("bean");
                    }
                    break;
                case "070":
                    // Visit status 5 closes the screen; any other status reloads the progress row
                    // for the same visit id.
                    if (bean.getVisitStatus() == 5) {
                        closeActivity();
                    } else {
                        Api.getVisitProgress(this, this, saleVisitId);
                    }
                    break;
            }
        }
    }

    private void init() {
        tv_title = $(R.id.tv_title);
        tv_title_left = $(R.id.tv_title_left);
        mRelativeLayout_customer_info = $(R.id.mRelativeLayout_customer_info);
        iv_customer_photo = $(R.id.iv_customer_photo);
        tv_customer_name = $(R.id.tv_customer_name);
        tv_customer_phone = $(R.id.tv_customer_phone);
        tv_name_next = $(R.id.tv_name_next);
        mRecyclerView = $(R.id.mRecyclerView);
        mRecyclerView_visit_progress = $(R.id.mRecyclerView_visit_progress);
        tv_order_amount = $(R.id.tv_order_amount);
        tv_guide_privilege = $(R.id.tv_guide_privilege);
        tv_ticket_preferential = $(R.id.tv_ticket_preferential);
        tv_fare_amount = $(R.id.tv_fare_amount);
        tv_quantity_amount = $(R.id.tv_quantity_amount);
        tv_pay_amount = $(R.id.tv_pay_amount);
        mLinearLayout_remark = $(R.id.mLinearLayout_remark);
        tv_guide_remark = $(R.id.tv_guide_remark);
        tv_visit_info = $(R.id.tv_visit_info);
        tv_visit = $(R.id.tv_visit);
        tv_pay_time = $(R.id.tv_pay_time);
        tv_order_detail = $(R.id.tv_order_detail);

        tv_title.setText("售后回访");

        // The visit button is enabled only when a bean exists and its deal flag is "0" or "1".
        // init runs only from onCreate, so this is decided once and a later "022" event does not
        // change it.
        if (bean != null) {
            if (bean.getDealFlag().equals("0") || bean.getDealFlag().equals("1")) {
                tv_visit.setEnabled(true);
            } else {
                tv_visit.setEnabled(false);
            }
        } else {
            tv_visit.setEnabled(false);
        }

    }

    /**
     * Runs on each order-detail reply, including the empty entity built when parsing fails, so
     * name, customer id and phone go through emptiness checks with a placeholder or hidden view.
     */
    private void fillView() {
        tv_customer_name.setText(Utility.isNotEmpty(entity.getCustomerName()) ? entity.getCustomerName() : "无顾客信息");
        // The arrow after the name shows only when there is a customer id, matching onClick, which
        // opens customer screens only in that case.
        if (Utility.isNotEmpty(entity.getCustomerId())) {
            tv_name_next.setVisibility(View.VISIBLE);
        } else {
            tv_name_next.setVisibility(View.GONE);
        }

        ImageUtils.setImageUrlCir(this, entity.getCustomerAvatar(), iv_customer_photo, R.mipmap.customer_default_avatar, 4);
        if (Utility.isNotEmpty(entity.getCustomerMobile())) {
            tv_customer_phone.setText(entity.getCustomerMobile());
        } else {
            tv_customer_phone.setVisibility(View.GONE);
        }
        // The goods adapter is built here rather than in onCreate because it needs
        // entity.getVoList() from the reply.
        setAdapter();
        tv_pay_time.setText("(支付时间 " + TimeUtil.getStringToString(entity.getPayTime()) + ")");
        tv_order_amount.setText("¥" + entity.getOrderAmount());
        tv_guide_privilege.setText("-¥" + entity.getGuidePrivilege());
        tv_ticket_preferential.setText("-¥" + entity.getTicketPreferential());
        tv_fare_amount.setText("¥" + entity.getFareAmount());
        tv_pay_amount.setText("¥" + entity.getPayAmount());
        // Reads as goods-code count then item count, e.g. 2 codes and 5 items give 共2款5件.
        tv_quantity_amount.setText("共" + entity.getGoodsCodeAmount() + "款" + entity.getQuantityAmount() + "件");

        // The remark block appears when either the VIP code or the order message is present, but
        // only the message text is filled in.
        if (Utility.isNotEmpty(entity.getVipCode()) || Utility.isNotEmpty(entity.getOrderMessage())) {
            mLinearLayout_remark.setVisibility(View.VISIBLE);
            tv_guide_remark.setText(entity.getOrderMessage());
        }
    }

    /**
     * 为Recyclerview设置适配器
     */
    private void setAdapter() {
        adapter = new GoodsOrderDetailAdapter(this, getLayoutInflater(), entity.getVoList(),false);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new CustomerFileDividerDecoration(this, null,
                R.color.colorE8, R.dimen.divider_0_3, R.dimen.divider_left_76));
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new GoodsOrderDetailAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // position indexes entity.getVoList(), the same list the adapter was built from.
                OrderDetailGoods goods = entity.getVoList().get(position);
                // Goods status "3" shows a toast and stays put; any other or empty status opens
                // the commodity detail by goods id.
                if (Utility.isNotEmpty(goods.getGoodsStatus()) && goods.getGoodsStatus().equals("3")) {
                    showToast("待上架商品，无法查看详情");
                } else {
                    Intent intent = new Intent(GoodsOrderDetailVisitDetailActivity.this, NewAloneCommodityDetailActivity.class);
                    intent.putExtra("commodityId", goods.getGoodsId());
                    startActivity(intent, GoodsOrderDetailVisitDetailActivity.this);
                }

            }
        });
    }

    private void setVisitProgressAdapter() {
        // One row laid out horizontally, so progress steps scroll sideways.
        mRecyclerView_visit_progress.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.HORIZONTAL));
        // Each step gets the width from MeasureWidthUtils less 24dp and 56dp; e.g. 1080px at a
        // density of 3 gives 1080 - 72 - 168 = 840px.
        int itemWidth = MeasureWidthUtils.measure(this) - dp2px(24) - dp2px(56);
        visitProgressAdapter = new VisitProgressAdapter(itemWidth);
        visitProgressAdapter.setList(list);
        mRecyclerView_visit_progress.setAdapter(visitProgressAdapter);
    }

    private void setListener() {
        tv_title_left.setOnClickListener(this);
        mRelativeLayout_customer_info.setOnClickListener(this);
        tv_order_detail.setOnClickListener(this);
        tv_visit.setOnClickListener(this);
        tv_visit_info.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_title_left:
                closeActivity();
                break;
            case R.id.mRelativeLayout_customer_info:
                if (entity != null && Utility.isNotEmpty(entity.getCustomerId())) {
                    Intent intent;
                    // Status "U" opens the filing screen with the WeChat bind id, WeChat user id
                    // and customer id; every other status opens the customer profile by id alone.
                    if (entity.getCustomerStatus().equals("U")) {//未建档
                        intent = new Intent(this, CustomerFilingActivity.class);
                        intent.putExtra("wxUserBindId", entity.getWxUserBindId());
                        intent.putExtra("wxUserId", entity.getWxUserId());
                        intent.putExtra("customerId", entity.getCustomerId());
                    } else {
                        intent = new Intent(this, NewCustomerInfoActivity.class);
                        intent.putExtra("customerId", entity.getCustomerId());
                    }
                    startActivity(intent,this);
                }
                break;
            case R.id.tv_order_detail:
                Intent intent = new Intent(this, GoodsOrderDetailActivity.class);
                // Uses the orderId from the "022" event, so this works even before the detail
                // reply arrives.
                intent.putExtra("orderId", orderId);
                startActivity(intent, this);
                break;
            case R.id.tv_visit:
                if (bean != null) {
                    // Passes the whole visit bean and its status title to VisitUtils; nothing
                    // happens if no bean came with the "022" event.
                    VisitUtils.startToolBox(bean, bean.getVisitStatusTitle(), getSupportFragmentManager());
                }
                break;
            case R.id.tv_visit_info:
                // The reply is handled in onSucceed under SALE_VISIT_PARAMS_ID, where it is shown
                // in a dialog.
                Api.getSaleVisitParams(this,this);
                break;
        }
    }

    @Override
    public void onSucceed(JSONObject response, String link) {
        // The progress indicator is closed for every reply link, including ones not matched below.
        closeProgress();
        switch (link) {
            case Urls.GET_ORDER_DETAIL_GIFT_ID:
                BaseObjectBean objectBean=(BaseObjectBean)JsonUtilComm.jsonToObject(response.toString(),new TypeToken<BaseObjectBean<OrderDetailEntity>>(){}.getType());
                // A null result or missing obj falls back to an empty entity, so fillView still
                // runs and the screen shows its placeholders.
                if(objectBean!=null && objectBean.getObj()!=null){
                    entity=(OrderDetailEntity) objectBean.getObj();
                }else {
                    entity=new OrderDetailEntity();
                }

                fillView();
                break;
            case Urls.ORDER_VISIT_PROGRESS_ID:
                BaseArrayBean arrayBean=(BaseArrayBean)JsonUtilComm.jsonToObject(response.toString(),new TypeToken<BaseArrayBean<VisitProgressEntity>>(){}.getType());
                // When the reply has no list, the previous steps are kept, but the adapter is
                // still notified.
                if(arrayBean!=null && arrayBean.getList()!=null){
                    list.clear();
                    list.addAll(arrayBean.getList());
                }
                visitProgressAdapter.notifyDataSetChanged();
                break;
            case Urls.SALE_VISIT_PARAMS_ID:
                // optString gives an empty string when obj is absent, and the dialog receives
                // that.
                String visitInfo=response.optString("obj");
                DialogUtils.visitInfoDialog(this,visitInfo);
                break;
        }
    }

    @Override
    public void onFail() {
        // Failures only close the progress indicator; entity stays unset and the views keep their
        // layout defaults.
        closeProgress();
    }

    @Override
    public void onError(Exception error) {
        closeProgress();
    }

    @Override
    protected boolean isRegisterEventBus() {
        // The @Subscribe handler above relies on this returning true.
        return true;
    }
}
