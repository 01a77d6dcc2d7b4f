/*
 * Shows one customer's order history: a header with the customer's profile and spending totals,
 * above a paged, pull-to-refresh order list that can be switched between the customer's orders and
 * self-bought orders. onCreate reads customerId and cid from the intent, requests the profile and
 * totals, and starts a refresh. Replies come back through the two onSucceed callbacks, which
 * switch on the request URL id. Order actions from the adapter store the chosen order in
 * selectOrderEntity and a mode in operationType, and a later reply reads both fields to decide
 * what to open, so each flow depends on the state its request left behind. Successful order
 * changes reload the list.
 */
package com.renbetix.stewardguide.order.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.base.BaseActivity;
import com.renbetix.stewardguide.base.BaseObjectBean;
import com.renbetix.stewardguide.customer.entity.CustomerAddressListEntity;
import com.renbetix.stewardguide.customer.entity.CustomerInfoEntity;
import com.renbetix.stewardguide.customer.entity.TFocusCustomerVO;
import com.renbetix.stewardguide.customer.utils.CustomerFileDividerDecoration;
import com.renbetix.stewardguide.listener.CleanListListener;
import com.renbetix.stewardguide.listener.HttpCallBackListener;
import com.renbetix.stewardguide.listener.NetWorkListener;
import com.renbetix.stewardguide.listener.OnAffirmOrCancelListener;
import com.renbetix.stewardguide.listener.OnRefundListener;
import com.renbetix.stewardguide.login.entity.Event;
import com.renbetix.stewardguide.order.adapter.OrderListAdapter;
import com.renbetix.stewardguide.order.entity.CreateOrderEntity;
import com.renbetix.stewardguide.order.entity.LogisticsVO;
import com.renbetix.stewardguide.order.entity.OrderCodeVO;
import com.renbetix.stewardguide.order.entity.OrderDetailGoods;
import com.renbetix.stewardguide.order.entity.OrderListEntity;
import com.renbetix.stewardguide.order.entity.OrderLogisticsParamsEntity;
import com.renbetix.stewardguide.order.entity.OrderOperationBtnEntity;
import com.renbetix.stewardguide.order.listener.OnAgainCreateOrderListener;
import com.renbetix.stewardguide.order.listener.OnOrderOperationBtnListener;
import com.renbetix.stewardguide.system.utils.Api;
import com.renbetix.stewardguide.system.utils.CloseRefreshingUtils;
import com.renbetix.stewardguide.system.utils.DialogUtils;
import com.renbetix.stewardguide.system.utils.EventBusUtil;
import com.renbetix.stewardguide.system.utils.HttpUtils;
import com.renbetix.stewardguide.system.utils.ImageUtils;
import com.renbetix.stewardguide.system.utils.JsonParse;
import com.renbetix.stewardguide.system.utils.JsonUtilComm;
import com.renbetix.stewardguide.system.utils.OrderUtils;
import com.renbetix.stewardguide.system.utils.Utility;
import com.renbetix.stewardguide.views.NiceImageView;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;
import com.renbetix.stewardguide.system.utils.Urls;

/**
 * 客户详情--历史订单
 */
public class CustomerOrderListActivity extends BaseActivity implements View.OnClickListener, OnRefundListener,
        OnRefreshListener, OnLoadMoreListener, NetWorkListener, CleanListListener, OnOrderOperationBtnListener,
        OnAgainCreateOrderListener, HttpCallBackListener, RadioGroup.OnCheckedChangeListener,
        OnAffirmOrCancelListener {

    private TextView tv_title_left, tv_title;

    private SwipeToLoadLayout swipeToLoadLayout;
    private RecyclerView mRecyclerView;

    private OrderListAdapter adapter;

    /**
     * Changed only in onCheckedChanged, which then reloads from page one with the new value.
     */
    private String type = "1";                //1 顾客订单 0 自买订单
    private String customerId;                //客户id
    /**
     * Read from the "cid" intent extra and sent with customerId on every customer and order-list
     * request.
     */
    private String cid;
    /**
     * One-based page of the latest order-list request: onRefresh resets it to 1, onLoadMore raises
     * it before requesting, and onFail steps it back after a failed load-more.
     */
    private int page = 1;

    /**
     * The adapter holds this same list, so rows are changed in place, filled by
     * JsonParse.getOrderList and emptied by clientList, never by assigning a new list.
     */
    private List<OrderListEntity> list = new ArrayList<>();
    private NiceImageView iv_customer_img;
    private TextView tv_customer_name;

    private RelativeLayout mRelativeLayout_centurie;
    private TextView tv_centurie_status;

    private TextView tv_vip_name;
    /**
     * Last profile parsed from the customer-info reply; while it is null the header shows only the
     * default avatar.
     */
    private CustomerInfoEntity infoEntity;

    private TextView tv_all_money;
    /**
     * The three totals are kept as raw reply strings and only shown with a unit suffix by
     * updateCustomerDeal.
     */
    private String totalAmount;

    private TextView tv_all_number;
    private String consumptionTimes;

    private TextView tv_all_day;
    private String heavenlyNumber;

    private RadioGroup mRadioGroup;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // init must come first because it reads the ids the requests need, and setAdapter must
        // precede setListener because the radio group lives in the header that setAdapter
        // inflates.
        setContentView(R.layout.activity_customer_order_list);
        init();
        setAdapter();
        setListener();
        Api.getCustomerInfo(this, this, customerId, cid);
        Api.getCustomerOrderListHeadDeal(CustomerOrderListActivity.this, this, customerId, cid);
        // No order-list request is made here directly; turning on the refresh indicator is what
        // starts the first page load, as the cancel and delivery replies below also rely on.
        swipeToLoadLayout.setRefreshing(true);
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    /**
     * 收到对应事件后刷新订单列表
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventReceived(Event<Map<String, Object>> event) {
        // Events that are null or arrive while the activity is finishing are dropped, so no
        // request starts for a screen that is going away.
        if (event == null || isFinishing()) {
            return;
        }
        // Only codes 052 and 019 reload page one of the current filter; any other code is ignored.
        switch (event.getCode()) {
            case "052":
            case "019":
                onRefresh();
                break;
        }
    }

    private void init() {
        // Both ids are null when the extras are missing, and are then passed as they are to every
        // request.
        customerId = getIntent().getStringExtra("customerId");
        cid = getIntent().getStringExtra("cid");
        tv_title_left = findViewById(R.id.tv_title_left);
        tv_title = findViewById(R.id.tv_title);

        swipeToLoadLayout = findViewById(R.id.swipeToLoadLayout);
        mRecyclerView = findViewById(R.id.swipe_target);
        tv_title.setText("交易记录");
    }

    private void setAdapter() {
        adapter = new OrderListAdapter(this, list, this, getLayoutInflater(), this, this, true);
        // The header holds the customer views and the filter radio group, so it must exist before
        // setListener attaches to mRadioGroup.
        View view = addHead();
        adapter.setHeaderView(view);
        mRecyclerView.addItemDecoration(new CustomerFileDividerDecoration(this, null, R.color.colorF5F5F9, R.dimen.customer_deal, R.dimen.customer_file_left_divider, false, true));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new OrderListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int pos) {
                // startAct uses this position directly as an index into list.
                startAct(pos);
            }
        });
    }


    private View addHead() {
        // Inflated without a parent and its views cached in fields, so the profile and totals
        // replies can fill them whenever they arrive.
        View view = getLayoutInflater().inflate(R.layout.head_customer_order_list, null);
        iv_customer_img = view.findViewById(R.id.iv_customer_img);
        tv_customer_name = view.findViewById(R.id.tv_customer_name);

        mRelativeLayout_centurie = view.findViewById(R.id.mRelativeLayout_centurie);
        tv_centurie_status = view.findViewById(R.id.tv_centurie_status);

        tv_vip_name = view.findViewById(R.id.tv_vip_name);

        tv_all_money = view.findViewById(R.id.tv_all_money);
        tv_all_number = view.findViewById(R.id.tv_all_number);
        tv_all_day = view.findViewById(R.id.tv_all_day);
        mRadioGroup = view.findViewById(R.id.mRadioGroup);
        return view;
    }

    private void updateInfoEntity() {
        // The image call runs even with no profile, passing an empty URL so the default avatar is
        // shown.
        ImageUtils.setImageUrl(infoEntity != null ? infoEntity.getHeadimgurl() : "", iv_customer_img, R.mipmap.customer_default_avatar);
        if (infoEntity != null) {
            tv_customer_name.setText(infoEntity.getName());
            if (Utility.isNotEmpty(infoEntity.getRegimentStatus())) {
                // Status letters N, R, F and C each get a label and show the badge; any other
                // letter leaves the badge as the layout defines it.
                switch (infoEntity.getRegimentStatus()) {
                    case "N":
                        setCenturieStatus("首购", View.VISIBLE);
                        break;
                    case "R":
                        setCenturieStatus("低额复购", View.VISIBLE);
                        break;
                    case "F":
                        setCenturieStatus("高复购", View.VISIBLE);
                        break;
                    case "C":
                        setCenturieStatus("待加微", View.VISIBLE);
                        break;
                }
            }
            // The VIP label is shown only when the level text is non-empty.
            if (Utility.isNotEmpty(infoEntity.getVipLevel())) {
                tv_vip_name.setVisibility(View.VISIBLE);
                tv_vip_name.setText(infoEntity.getVipLevel());
            }
        }
    }

    private void updateCustomerDeal() {
        // optString gives an empty string for a missing key, so a missing total shows just the
        // unit.
        tv_all_money.setText(totalAmount + " 元");
        tv_all_number.setText(consumptionTimes + " 次");
        tv_all_day.setText(heavenlyNumber + " 天");
    }

    /**
     * Sets the badge text and its visibility together so they cannot disagree.
     */
    private void setCenturieStatus(String status, int vi) {
        tv_centurie_status.setText(status);
        mRelativeLayout_centurie.setVisibility(vi);
    }

    private void setListener() {
        tv_title_left.setOnClickListener(this);
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
        mRadioGroup.setOnCheckedChangeListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_title_left:
                closeActivity();
                break;
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // "1" selects customer orders and "0" self-bought ones; onRefresh then resets page, so the
        // new filter always starts from page one.
        switch (checkedId) {
            case R.id.mRadioButton_all:
                type = "1";
                onRefresh();
                break;
            case R.id.mRadioButton_my_self:
                type = "0";
                onRefresh();
                break;
        }
    }

    @Override
    public void onLoadMore() {
        // The page is raised before the request; if it fails, onFail lowers it again so the next
        // load-more asks for the same page.
        ++page;
        Api.getOrderList(CustomerOrderListActivity.this, null, this, "", page, "", type, customerId, cid);
    }

    @Override
    public void onRefresh() {
        page = 1;
        // Same request as load-more; only the page differs, which is what lets onSucceed tell a
        // refresh reply from a load-more reply.
        Api.getOrderList(CustomerOrderListActivity.this, null, this, "", page, "", type, customerId, cid);
    }

    @Override
    public void onSucceed(JSONObject jsonObject, String url, int curPage) {
        closeProgress();
        switch (url) {
            case Urls.NEW_ORDER_LIST_ID:
                // curPage is the page the reply was requested for; a reply is used only if it
                // still matches page. Example: a load-more for page 2 is pending, the user
                // refreshes so page becomes 1, then the page-2 reply arrives: 2 differs from 1, so
                // it is dropped.
                if (page == curPage) {
                    CloseRefreshingUtils.closeRefrAc(swipeToLoadLayout, null, this, footer, this, page);
                    JsonParse.getOrderList(jsonObject, list);
                }
                adapter.notifyDataSetChanged();
                break;
            case Urls.GET_ORDER_PAY_RUL_ID:
                // Kept in a field because startReceivingMoneyCodeAct reads it later; an empty URL
                // does nothing.
                orderPayUrl = jsonObject.optString("obj");
                if (Utility.isNotEmpty(orderPayUrl)) {
                    // operationType was set by the action that asked for the URL: 1 from
                    // onShareOrder, 2 from createOrderPayCode; other values do nothing here.
                    switch (operationType) {
                        case 1:
                            String orderImage = "";
                            // The first goods image becomes the share image, or an empty string
                            // when the order has none.
                            if (selectOrderEntity != null && selectOrderEntity.getGoodsImagesArray().size() > 0) {
                                orderImage = selectOrderEntity.getGoodsImagesArray().get(0);
                            }
                            OrderUtils.orderListShareOrderMethod(CustomerOrderListActivity.this, null, selectOrderEntity.getOrderType(), selectOrderEntity.getOrderId(), orderPayUrl, orderImage, selectOrderEntity.getGoodsNum(), selectOrderEntity.getPayAmount() + "");
                            break;
                        case 2:
                            startReceivingMoneyCodeAct();
                            break;
                    }
                }
                break;
        }
    }

    private String orderPayUrl;

    @Override
    public void onSucceed(JSONObject jsonObject, String url) {
        closeProgress();
        // The mag field is compared with the success marker; on success the cancel, delivery and
        // offline-pay replies turn on the refresh indicator to reload the list.
        String mag = jsonObject.optString("mag");
        switch (url) {
            case Urls.ORDER_CANCEL_ID:
                if (!Utility.isEmpty(mag) && mag.equals(Urls.MAG_SUCCESS)) {
                    showToast("订单已取消");
                    swipeToLoadLayout.setRefreshing(true);
                }
                break;
            case Urls.ORDER_DELIVERY_ID:
                if (!Utility.isEmpty(mag) && mag.equals(Urls.MAG_SUCCESS)) {
                    showToast("订单已收货");
                    swipeToLoadLayout.setRefreshing(true);
                }
                break;
            case Urls.AGAIN_CREATE_ORDER_ID:
                if (!Utility.isEmpty(mag) && mag.equals(Urls.MAG_SUCCESS)) {
                    startCreateOrder(jsonObject);
                }
                break;
            case Urls.CUSTOMER_INFO_ID:
                // The TypeToken gives the wrapper a typed obj, so getObj returns a
                // CustomerInfoEntity directly.
                BaseObjectBean<CustomerInfoEntity> customerInfoEntityBaseObjectBean = (BaseObjectBean<CustomerInfoEntity>) JsonUtilComm.jsonToObject(jsonObject.toString()
                        , new TypeToken<BaseObjectBean<CustomerInfoEntity>>() {
                        }.getType());
                if (customerInfoEntityBaseObjectBean != null && customerInfoEntityBaseObjectBean.getObj() != null) {
                    infoEntity = customerInfoEntityBaseObjectBean.getObj();
                }
                // Runs even when parsing failed, so the header then shows the previous profile or
                // the default avatar.
                updateInfoEntity();
                break;
            case Urls.GUSTOMER_ORDER_LIST_HEAD_DEAL_ID:
                // Totals sit in the nested consumerDetailsVO object; when it is absent the header
                // keeps its earlier values.
                JSONObject obj = jsonObject.optJSONObject("consumerDetailsVO");
                if (Utility.isNotEmpty(obj)) {
                    totalAmount = obj.optString("totalAmount");
                    consumptionTimes = obj.optString("consumptionTimes");
                    heavenlyNumber = obj.optString("heavenlyNumber");
                    updateCustomerDeal();
                }
                break;
            // Both the edit flow and the logistics flow request this data: operationType 3 opens
            // editing, any other value stores the receiver data and moves on to the
            // logistics-detail request.
            case Urls.GET_OPERATION_ORDER_BTN_DATA_ID:
                BaseObjectBean<OrderOperationBtnEntity> baseObjectBean = (BaseObjectBean<OrderOperationBtnEntity>) JsonUtilComm.jsonToObject(jsonObject.toString()
                        , new TypeToken<BaseObjectBean<OrderOperationBtnEntity>>() {
                        }.getType());
                if (baseObjectBean != null) {
                    //订单操作按钮数据
                    operationBtnEntity = baseObjectBean.getObj();
                    if (operationType == 3) {
                        OrderUtils.startModifyOrder(CustomerOrderListActivity.this, null, baseObjectBean.getObj());
                    } else {
                        showOrderLogisticsDialog();
                    }
                }
                break;
            case Urls.GET_ORDER_LOGISTICS_ID:
                BaseObjectBean<OrderLogisticsParamsEntity> logisticsBean = (BaseObjectBean<OrderLogisticsParamsEntity>) JsonUtilComm.jsonToObject(jsonObject.toString()
                        , new TypeToken<BaseObjectBean<OrderLogisticsParamsEntity>>() {
                        }.getType());
                if (logisticsBean != null) {
                    logisticsParamsEntity = logisticsBean.getObj();
                    // Logistics flow: onLogistics, then this reply, then operation-button data for
                    // the receiver address, then showOrderLogisticsDialog, then the query reply
                    // that opens the dialog; it stops here when there is no delivery number.
                    if (logisticsParamsEntity != null && Utility.isNotEmpty(logisticsParamsEntity.getDeliveryNo())) {
                        Api.getOperationBtnData(CustomerOrderListActivity.this, null, this, selectOrderEntity.getOrderId());
                    } else {
                        showToast("暂无物流信息");
                    }
                }
                break;
            case Urls.QUERY_LOGISTICS_ID:
                // Cleared first because the list is reused, so entries from an earlier order never
                // mix with this one; the parsed entries are then reversed.
                logisticsList.clear();
                String logisticsStatus = JsonParse.logistics(logisticsList, jsonObject);
                Collections.reverse(logisticsList);
                if (logisticsList != null && operationBtnEntity != null) {
                    // The address line is the receiver's province, city, region and detail joined
                    // with no separators.
                    DialogUtils.getOrderLogisticsInfo(CustomerOrderListActivity.this, logisticsList,
                            selectOrderEntity.getGoodsName(), selectOrderEntity.getGoodsImagesArray().size() > 0 ? selectOrderEntity.getGoodsImagesArray().get(0) : ""
                            , logisticsParamsEntity.getDeliveryName(), logisticsParamsEntity.getDeliveryNo()
                            , operationBtnEntity.getReceiverProvince() + operationBtnEntity.getReceiverCity() + operationBtnEntity.getReceiverRegion() + operationBtnEntity.getReceiverDetailInfo(),
                            logisticsStatus);
                }
                break;
            case Urls.PAY_TYPE_OFFLINE_ID:
                if (Utility.isNotEmpty(mag) && mag.equals(Urls.MAG_SUCCESS)) {
                    swipeToLoadLayout.setRefreshing(true);
                }
                break;
        }
    }

    /**
     * One list reused for every logistics query.
     */
    private List<LogisticsVO> logisticsList = new ArrayList<>();

    @Override
    public void onError(Exception error) {
        onFail();
    }

    @Override
    public void onFail() {
        closeProgress();
        // Only a failed load-more past page one steps back, so a failed refresh keeps page at 1;
        // both failure callbacks end here.
        if (swipeToLoadLayout.isLoadingMore() && page > 1) page--;
        setRefreshEnd(swipeToLoadLayout);
    }

    @Override
    public void clientList() {
        // Empties the shared list in place so the adapter sees the change.
        list.clear();
    }

    @Override
    public void onDialogButton1(String type) {

    }


    /**
     * Both entities are kept between chained logistics replies because the final dialog needs the
     * delivery data and the receiver address together.
     */
    private OrderOperationBtnEntity operationBtnEntity;
    private OrderLogisticsParamsEntity logisticsParamsEntity;

    private void showOrderLogisticsDialog() {
        // Relies on logisticsParamsEntity from the earlier logistics reply.
        Api.logisticsDetail(CustomerOrderListActivity.this, null, this, logisticsParamsEntity, selectOrderEntity.getOrderId());


    }

    /**
     * Builds the create-order page from the reorder reply: customer and address are added only
     * when present, while the goods list and an OrderCodeVO with remark, VIP code and order id are
     * always added; a null reply opens the page with no extras.
     */
    private void startCreateOrder(JSONObject jsonObject) {
        //调取收银吗接口成功
        Intent intent = new Intent(CustomerOrderListActivity.this, CreateOrderActivity.class);
        if (jsonObject != null) {
            JSONObject customer = jsonObject.optJSONObject("customer");
            if (customer != null) {
                TFocusCustomerVO vo = JsonUtilComm.jsonToBean(customer.toString(), TFocusCustomerVO.class);
                intent.putExtra("customer", vo);
            }
            JSONObject address = jsonObject.optJSONObject("address");
            if (address != null) {
                CustomerAddressListEntity addressListEntity = JsonUtilComm.jsonToBean(address.toString(), CustomerAddressListEntity.class);
                intent.putExtra("address", addressListEntity);
            }

            ArrayList<CreateOrderEntity> createList = new ArrayList<>();
            JsonParse.getCreateOrderGoodsBean(createList, jsonObject);
            intent.putExtra("list", createList);
            OrderCodeVO order = new OrderCodeVO();
            order.setGuideRemark(jsonObject.optString("guideRemark"));
            order.setVipCode(jsonObject.optString("vipCode"));
            order.setOrderId(jsonObject.optString("orderId"));
            intent.putExtra("order", order);
        }
        CustomerOrderListActivity.this.startActivity(intent, CustomerOrderListActivity.this);
    }

    /**
     * Also set to 3 by onModifyOrder and 4 by onLogistics; read by the pay-URL and
     * operation-button replies.
     */
    private int operationType;//1 是分享 2 是面付码

    @Override
    public void createOrderPayCode(OrderListEntity entity) {
        selectOrderEntity = entity;
        operationType = 2;
        Api.getOrderPayUrl(CustomerOrderListActivity.this, null, this, selectOrderEntity.getOrderId());
    }

    @Override
    public void onShareOrder(OrderListEntity entity) {
        selectOrderEntity = entity;
        operationType = 1;
        Api.getOrderPayUrl(CustomerOrderListActivity.this, null, this, selectOrderEntity.getOrderId());
    }

    @Override
    public void orderDelivery(OrderListEntity entity) {
        // The order id is sent as is; a success reply turns on the refresh indicator.
        Api.orderDelivery(CustomerOrderListActivity.this, this, null, entity.getOrderId());
    }

    @Override
    public void cancelOrder(OrderListEntity entity) {
        Api.cancelOrder(CustomerOrderListActivity.this, this, null, entity.getOrderId());
    }

    @Override
    public void onPayOffline(OrderListEntity entity) {
        // The order id travels with the dialog and comes back through onDialogButton2 when the
        // confirm button is pressed.
        DialogUtils.hintCancel(this, "线下收银", "您选择了线下收银，请确认您已经足额 收取了订单应付金额，订单将直接成为 已支付订单", "尚未收银", "确认收银", entity.getOrderId(), this);
    }

    @Override
    public void onDialogButton2(String orderId) {
        // Marks the order as paid offline; the success reply reloads the list.
        Api.payTypeOffline(CustomerOrderListActivity.this, null, this, orderId);
    }

    @Override
    public void onShipments(OrderListEntity entity) {
        // Opens the shipment page directly without a request.
        selectOrderEntity = entity;
        strOrderShipmentsAct();
    }

    private OrderListEntity selectOrderEntity;

    @Override
    public void onModifyOrder(OrderListEntity entity) {
        // The edit page opens only after the operation-button reply arrives, because it needs that
        // data.
        operationType = 3;
        selectOrderEntity = entity;
        Api.getOperationBtnData(CustomerOrderListActivity.this, null, this, selectOrderEntity.getOrderId());
    }

    @Override
    public void onLogistics(OrderListEntity entity) {
        operationType = 4;
        selectOrderEntity = entity;
        Api.getOrderLogistics(CustomerOrderListActivity.this, null, this, selectOrderEntity.getOrderId());

    }

    @Override
    public void onRefund(OrderListEntity wb, OrderDetailGoods clickData) {
        Intent intent = new Intent(this, OrderRefundActivity.class);
        intent.putExtra("orderId", wb.getOrderId());
        // Passes the order id, paid amount and fare amount to the refund page.
        intent.putExtra("payAmount", wb.getPayAmount());
        intent.putExtra("fareAmount", wb.getFareAmount());
        startActivity(intent, this);
    }

    @Override
    public void againCreateOrder(OrderListEntity entity) {
        // The reply is handled in the reorder case of onSucceed, which opens the create-order
        // page.
        Api.againCreateOrder(CustomerOrderListActivity.this, null, this, entity.getOrderId());
    }

    private void strOrderShipmentsAct() {
        Intent intent = new Intent(this, OrderShipmentsActivity.class);
        intent.putExtra("orderId", selectOrderEntity.getOrderId());
        startActivity(intent, this);
    }

    private void strOrderLogisticsAct() {
        Intent intent = new Intent(this, LogisticsInfoActivity.class);
        intent.putExtra("orderId", selectOrderEntity.getOrderId());
        startActivity(intent, this);
    }

    private void startReceivingMoneyCodeAct() {

        // The URL, order id, amount and a fixed order type "1" go out as sticky event 048 before
        // the page starts, so the new activity can still pick them up after it registers.
        Map<String, Object> params = HttpUtils.getNewMap();
        params.put("url", orderPayUrl);
        params.put("orderId", selectOrderEntity.getOrderId());
        params.put("payAmount", selectOrderEntity.getPayAmount() + "");
        params.put("orderType", "1");
        EventBusUtil.sendStickyEvent(new Event<>("048", params));
        startActivity(new Intent(CustomerOrderListActivity.this, ReceivingMoneyCodeActivity.class), CustomerOrderListActivity.this);
    }

    /**
     * 按订单来源跳转对应的订单详情页面
     */
    private void startAct(int pos) {
        // Source "1" opens the gift-package detail when orderType is "2" and the goods detail
        // otherwise; source "2" opens the offline detail and first posts sticky event 047 with the
        // order id; any other source opens nothing.
        OrderListEntity orderStatusEntity = list.get(pos);
        Intent intent = null;
        switch (orderStatusEntity.getSource()) {
            case "1":
                if (orderStatusEntity.getOrderType().equals("2")) {//礼包
                    intent = new Intent(CustomerOrderListActivity.this, GiftPackageOrderDetailActivity.class);
                } else {//商品
                    intent = new Intent(CustomerOrderListActivity.this, GoodsOrderDetailActivity.class);
                }
                break;
            case "2":
                intent = new Intent(CustomerOrderListActivity.this, OfflineOrderDetailActivity.class);
                Map<String, Object> params = HttpUtils.getNewMap();
                params.put("orderId", orderStatusEntity.getOrderId());
                params.put("isCustomer", true);//是否在顾客详情页进入
                EventBusUtil.sendStickyEvent(new Event<>("047", params));
                break;
        }

        if (intent != null) {
            // Every detail page receives the order id and the isCustomer flag.
            intent.putExtra("isCustomer", true);
            intent.putExtra("orderId", orderStatusEntity.getOrderId());
            CustomerOrderListActivity.this.startActivity(intent, CustomerOrderListActivity.this);
        }
    }
}
