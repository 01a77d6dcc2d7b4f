/*
 * Shows a paged, pull-to-refresh list of orders filtered by the orderStatus argument, and sends
 * each row action to an API call or a detail screen. Refresh and load-more both call
 * Api.getOrderList with the shared page counter, and the three-argument onSucceed keeps only a
 * response whose page still matches that counter. A row action first stores the chosen order in
 * selectOrderEntity and its step in operationType, and the later response reads both back to
 * decide what to do, so each chain assumes no other action changed them in between. Logistics runs
 * three requests in order (order logistics, then button data, then logistics detail) before its
 * dialog opens.
 */
package com.renbetix.stewardguide.order.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.base.BaseObjectBean;
import com.renbetix.stewardguide.base.LazyLoadFragment;
import com.renbetix.stewardguide.customer.entity.CustomerAddressListEntity;
import com.renbetix.stewardguide.customer.entity.TFocusCustomerVO;
import com.renbetix.stewardguide.listener.CleanListListener;
import com.renbetix.stewardguide.listener.HttpCallBackListener;
import com.renbetix.stewardguide.listener.NetWorkListener;
import com.renbetix.stewardguide.listener.OnAffirmOrCancelListener;
import com.renbetix.stewardguide.listener.OnRefundListener;
import com.renbetix.stewardguide.login.entity.Event;
import com.renbetix.stewardguide.order.activity.CreateOrderActivity;
import com.renbetix.stewardguide.order.activity.GiftPackageOrderDetailActivity;
import com.renbetix.stewardguide.order.activity.GoodsOrderDetailActivity;
import com.renbetix.stewardguide.order.activity.OfflineOrderDetailActivity;
import com.renbetix.stewardguide.order.activity.OrderRefundActivity;
import com.renbetix.stewardguide.order.activity.OrderShipmentsActivity;
import com.renbetix.stewardguide.order.activity.ReceivingMoneyCodeActivity;
import com.renbetix.stewardguide.order.adapter.OrderListAdapter;
import com.renbetix.stewardguide.order.entity.CreateOrderEntity;
import com.renbetix.stewardguide.order.entity.LogisticsVO;
import com.renbetix.stewardguide.order.entity.OrderCodeVO;
import com.renbetix.stewardguide.order.entity.OrderDetailGoods;
import com.renbetix.stewardguide.order.entity.OrderListEntity;
import com.renbetix.stewardguide.order.entity.OrderLogisticsParamsEntity;
import com.renbetix.stewardguide.order.entity.OrderOperationBtnEntity;
import com.renbetix.stewardguide.order.listener.OnAgainCreateOrderListener;
import com.renbetix.stewardguide.order.listener.OnOrderListSearchListener;
import com.renbetix.stewardguide.order.listener.OnOrderOperationBtnListener;
import com.renbetix.stewardguide.system.utils.Api;
import com.renbetix.stewardguide.system.utils.CloseRefreshingUtils;
import com.renbetix.stewardguide.system.utils.DialogUtils;
import com.renbetix.stewardguide.system.utils.EventBusUtil;
import com.renbetix.stewardguide.system.utils.HttpUtils;
import com.renbetix.stewardguide.system.utils.JsonParse;
import com.renbetix.stewardguide.system.utils.JsonUtilComm;
import com.renbetix.stewardguide.system.utils.OrderUtils;
import com.renbetix.stewardguide.system.utils.Utility;
import com.renbetix.stewardguide.ticket.utils.SimpleDividerDecoration;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;
import com.renbetix.stewardguide.system.utils.Urls;

/**
 * 订单列表 - Fragment
 */

public class OrderListFragment extends LazyLoadFragment implements OnRefundListener, com.aspsine.swipetoloadlayout.OnRefreshListener, OnLoadMoreListener, NetWorkListener, CleanListListener,
        OnOrderOperationBtnListener, OnOrderListSearchListener, OnAgainCreateOrderListener, HttpCallBackListener, OnAffirmOrCancelListener {

    private SwipeToLoadLayout swipeToLoadLayout;
    private OrderListAdapter orderListAdapter;
    private RecyclerView mRecyclerView;
    private Bundle bundle;
    /**
     * Passed to the adapter in setAdapter and filled in place by JsonParse.getOrderList, after
     * which only notifyDataSetChanged is called; startAct also reads rows from it by adapter
     * position.
     */
    private List<OrderListEntity> list = new ArrayList<>();//订单列表集合
    /**
     * Cleared and refilled on each logistics detail response, then reversed before it is shown.
     */
    private List<LogisticsVO> logisticsList = new ArrayList<>();


    private View view;
    private RelativeLayout addRelativeLayout;
    /**
     * Mirrors the latest onFragmentVisibleChange value; refreshes triggered by events are skipped
     * while it is false.
     */
    private boolean isVisible;
    private String orderStatus; //订单状态
    /**
     * When non-empty, the first time the fragment is shown nothing is loaded, leaving the first
     * request to search().
     */
    private String isSearch;
    private OnRefreshListener mOnRefreshListener;
    /**
     * 1-based page number last requested: onRefresh resets it to 1, onLoadMore raises it before
     * the request, and onFail lowers it again after a failed load-more.
     */
    private int page = 1;
    /**
     * Sent with every list request, on refresh and on load-more alike.
     */
    private String searchText = "";   //搜索内容
    private boolean isFirst = true;
    /**
     * Order of the action in progress; it is set before each chained request and read back by the
     * response handlers.
     */
    private OrderListEntity selectOrderEntity;
    private String orderPayUrl;
    private int operationType; //操作类型 1.分享二维码 2.生成二维码 3.修改订单 4.订单物流
    /**
     * Kept from the last button-data response; its receiver province, city, region and detail
     * fields are joined into the address line of the logistics dialog.
     */
    private OrderOperationBtnEntity operationBtnEntity; //订单操作按钮实体
    /**
     * Comes from the order-logistics response; its delivery name and number go into the logistics
     * detail request and the dialog.
     */
    private OrderLogisticsParamsEntity logisticsParamsEntity;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // init must run first, because setAdapter needs mRecyclerView and setListener needs the
        // adapter that setAdapter builds.
        view = inflater.inflate(R.layout.fragment_order_list, container, false);
        init();
        setAdapter();
        setListener();
        return view;
    }

    /**
     * Events arrive because isRegisterEventBus returns true; codes 052 and 019 reload page 1, but
     * only while this fragment is visible, so hidden tabs are not refreshed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventReceived(Event<Map<String, Object>> event) {
        if (event == null || getActivity().isFinishing()) {
            return;
        }
        switch (event.getCode()) {
            case "052":
            case "019":
                if (!isVisible) return;
                onRefresh();
                break;
        }
    }

    @Override
    protected void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
        // A search fragment stays empty until search() is called; any other fragment loads page 1
        // the first time it is shown.
        if (Utility.isEmpty(isSearch)) {
            onRefresh();
        }
    }

    /**
     * fragment布局显示变化时
     */
    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
        this.isVisible = isVisible;
    }

    //初始化
    private void init() {
        // Without arguments orderStatus and isSearch stay null; orderStatus is then sent as it is
        // with each list request.
        bundle = getArguments();
        if (bundle != null) {
            orderStatus = bundle.getString("orderStatus");
            isSearch = bundle.getString("isSearch");
        }
        swipeToLoadLayout = (SwipeToLoadLayout) view.findViewById(R.id.swipeToLoadLayout);
        mRecyclerView = (RecyclerView) view.findViewById(R.id.swipe_target);
        addRelativeLayout = (RelativeLayout) view.findViewById(R.id.addRelativeLayout);

    }

    private void setAdapter() {
        orderListAdapter = new OrderListAdapter(getActivity(), list, OrderListFragment.this, getActivity().getLayoutInflater(), this, this, false);
        mRecyclerView.addItemDecoration(new SimpleDividerDecoration(getActivity(), R.color.colorF5F5F9, R.dimen.customer_deal));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setAdapter(orderListAdapter);
    }

    private void setListener() {
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
        // A row tap opens the detail screen chosen by startAct.
        orderListAdapter.setOnItemClickListener(new OrderListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                startAct(position);
            }
        });
    }

    /**
     * 搜索
     */
    @Override
    public void search(String searchText) {
        // The text is stored before the refresh starts, so the request sent from onRefresh carries
        // it; setRefreshing(true) starts the layout's refresh, which reaches onRefresh through the
        // listener set in setListener.
        this.searchText = searchText;
        swipeToLoadLayout.setRefreshing(true);
    }

    /**
     * 加载
     */
    @Override
    public void onLoadMore() {
        // The page is raised before the request so that the response's requestPage matches it;
        // onFail takes it back if the load fails.
        page = page + 1;
        Api.getOrderList(null, OrderListFragment.this, OrderListFragment.this, orderStatus, page, searchText, "0", "","");
    }

    /**
     * 刷新
     */
    @Override
    public void onRefresh() {
        // Starts again from page 1, and the Api call receives the new page number.
        page = 1;
        Api.getOrderList(null, OrderListFragment.this, OrderListFragment.this, orderStatus, page, searchText, "0", "","");
    }

    /**
     * 网络请求成功回调
     *
     * @param jsonObject
     * @param action
     */
    @Override
    public void onSucceed(JSONObject jsonObject, String action, int requestPage) {
        closeProgress();
        switch (action) {
            case Urls.NEW_ORDER_LIST_ID:
                // A response for any page other than the current one is dropped. Example: a
                // load-more for page 3 is pending when the user pulls to refresh, so page becomes
                // 1 and the later page-3 response is ignored.
                if (page == requestPage) {
                    if (isFirst) {
                        isFirst = false;
                    }
                    // Ends the refresh or load-more animation before the rows are parsed.
                    CloseRefreshingUtils.closeRefr(swipeToLoadLayout, null, this, footer, OrderListFragment.this, page);
                    // Parses the rows into list in place, and the adapter is then told the data
                    // changed.
                    JsonParse.getOrderList(jsonObject, list);
                    orderListAdapter.notifyDataSetChanged();
                    // An empty result shows the placeholder with the no-orders text in place of
                    // the list.
                    if (list != null && list.size() > 0) {
                        addRelativeLayout.setVisibility(View.GONE);
                    } else {
                        addDefaultLayout(addRelativeLayout, "暂无相关订单");
                    }
                }
                // The outer listener is notified after every list response, including stale ones
                // that were dropped above.
                if (mOnRefreshListener != null) {
                    mOnRefreshListener.onRefresh();
                }
                break;
            case Urls.GET_ORDER_PAY_RUL_ID:
                // The pay URL is kept in a field because startReceivingMoneyCodeAct reads it; an
                // empty URL ends the action without any feedback.
                orderPayUrl = jsonObject.optString("obj");
                if (Utility.isNotEmpty(orderPayUrl)) {
                    // operationType shows which action asked for the URL: 1 is set by onShareOrder
                    // and 2 by createOrderPayCode.
                    switch (operationType) {
                        case 1: //分享
                            String img = "";
                            // The first goods image is shared when there is one; otherwise an
                            // empty string is passed.
                            if (selectOrderEntity != null) {
                                if (selectOrderEntity.getGoodsImagesArray().size() > 0) {
                                    img = selectOrderEntity.getGoodsImagesArray().get(0);
                                }
                            }
                            OrderUtils.orderListShareOrderMethod(null, this, selectOrderEntity.getOrderType(), selectOrderEntity.getOrderId(),
                                    orderPayUrl, img, selectOrderEntity.getGoodsNum(), "" + selectOrderEntity.getPayAmount());
                            break;
                        case 2: //二维码
                            startReceivingMoneyCodeAct();
                            break;
                    }
                }
                break;
        }
    }

    /**
     * 网络请求成功回调
     *
     * @param jsonObject
     * @param action
     */
    @Override
    public void onSucceed(final JSONObject jsonObject, String action) {
        closeProgress();
        // The cancel, delivery, reorder and offline-pay results act only when mag equals
        // Urls.MAG_SUCCESS; the logistics and button-data results do not check it.
        String mag = jsonObject.optString("mag");
        switch (action) {
            case Urls.ORDER_CANCEL_ID: //取消订单
                if (!Utility.isEmpty(mag)) {
                    if (mag.equals(Urls.MAG_SUCCESS)) {
                        showToast("订单已取消");
                        // Starting the refresh reloads page 1, so the row shows the order's new
                        // status.
                        swipeToLoadLayout.setRefreshing(true);
                    }
                }
                break;
            case Urls.ORDER_DELIVERY_ID: //买家收货
                if (Utility.isNotEmpty(mag)) {
                    if (mag.equals(Urls.MAG_SUCCESS)) {
                        showToast("订单已收货");
                        swipeToLoadLayout.setRefreshing(true);
                    }
                }
                break;
            case Urls.AGAIN_CREATE_ORDER_ID: //再次下单
                if (!Utility.isEmpty(mag)) {
                    if (mag.equals(Urls.MAG_SUCCESS)) {
                        // The response body itself carries the customer, address and goods for the
                        // new order.
                        startCreateOrder(jsonObject);
                    }
                }
                break;
            case Urls.PAY_TYPE_OFFLINE_ID: //线下收银
                if (Utility.isNotEmpty(mag)) {
                    if (mag.equals(Urls.MAG_SUCCESS)) {
                        swipeToLoadLayout.setRefreshing(true);
                    }
                }
                break;
            case Urls.QUERY_LOGISTICS_ID:
                // The list is cleared first so that a second lookup does not append to the steps
                // of the previous one; after parsing it is reversed, which flips the order the
                // parser produced.
                logisticsList.clear();
                String logisticsInfo = JsonParse.logistics(logisticsList, jsonObject);
                Collections.reverse(logisticsList);
                // The dialog draws on all earlier steps of the chain: the goods name and image
                // from selectOrderEntity, the delivery name and number from logisticsParamsEntity,
                // and the address from operationBtnEntity.
                if (logisticsList != null && operationBtnEntity != null) {
                    DialogUtils.getOrderLogisticsInfo(getActivity(), logisticsList, selectOrderEntity.getGoodsName(),
                            selectOrderEntity.getGoodsImagesArray().size() > 0 ? selectOrderEntity.getGoodsImagesArray().get(0) : "",
                            logisticsParamsEntity.getDeliveryName(), logisticsParamsEntity.getDeliveryNo(),
                            operationBtnEntity.getReceiverProvince() + operationBtnEntity.getReceiverCity() + operationBtnEntity.getReceiverRegion() + operationBtnEntity.getReceiverDetailInfo(), logisticsInfo);
                }
                break;
            case Urls.GET_OPERATION_ORDER_BTN_DATA_ID:
                // The same response serves two flows: operationType 3 opens the edit screen, and
                // any other value continues the logistics chain.
                BaseObjectBean<OrderOperationBtnEntity> bean = (BaseObjectBean<OrderOperationBtnEntity>) JsonUtilComm.jsonToObject(jsonObject.toString(), new TypeToken<BaseObjectBean<OrderOperationBtnEntity>>() {
                }.getType());
                if (bean != null) {
                    operationBtnEntity = bean.getObj();
                    if (operationType == 3) {
                        OrderUtils.startModifyOrder(null, this, bean.getObj());
                    } else {
                        showOrderLogisticsDialog();
                    }
                }
                break;
            case Urls.GET_ORDER_LOGISTICS_ID:

                BaseObjectBean<OrderLogisticsParamsEntity> logisticsParamsEntityBaseObjectBean = (BaseObjectBean<OrderLogisticsParamsEntity>) JsonUtilComm.jsonToObject(jsonObject.toString(), new TypeToken<BaseObjectBean<OrderLogisticsParamsEntity>>() {
                }.getType());
                if (logisticsParamsEntityBaseObjectBean != null) {
                    logisticsParamsEntity = logisticsParamsEntityBaseObjectBean.getObj();
                    // Only an order with a delivery number goes on to the button-data request; a
                    // null entity or an empty number shows a no-logistics toast instead.
                    if (logisticsParamsEntity != null && Utility.isNotEmpty(logisticsParamsEntity.getDeliveryNo())) {
                        Api.getOperationBtnData(null, this, this, selectOrderEntity.getOrderId());
                    } else {
                        showToast("暂无物流信息");
                    }
                }
                break;
        }
    }

    /**
     * 网络请求失败回调
     *
     * @param exception
     */
    @Override
    public void onError(Exception exception) {
        onFail();
    }

    /**
     * 网络请求失败回调
     */
    @Override
    public void onFail() {
        // Only a failed load-more beyond page 1 rolls the page back. Example: loading page 2
        // fails, page returns to 1, and the next load-more asks for page 2 again.
        if (swipeToLoadLayout.isLoadingMore() && page > 1) page--;
        closeProgress();
        if (isFirst) {
            isFirst = false;
        }
        // Ends the refresh or load-more animation whatever the request was.
        setRefreshEnd(swipeToLoadLayout);
    }

    /**
     * 清空集合
     */
    @Override
    public void clientList() {
        // Empties the rows in place; the adapter is not notified here.
        list.clear();
    }

    /**
     * 实现二维码生成
     */
    @Override
    public void createOrderPayCode(OrderListEntity entity) {
        // The shared state is set before the request so that the pay-URL response knows to open
        // the receiving-code screen.
        selectOrderEntity = entity;
        operationType = 2;
        Api.getOrderPayUrl(null, this, this, selectOrderEntity.getOrderId());
    }

    /**
     * 分享
     */
    @Override
    public void onShareOrder(OrderListEntity entity) {
        // The shared state is set before the request so that the pay-URL response shares the
        // order.
        selectOrderEntity = entity;
        operationType = 1;
        Api.getOrderPayUrl(null, this, this, selectOrderEntity.getOrderId());
    }


    @Override
    public void orderDelivery(OrderListEntity entity) {
        // The result is handled in onSucceed under ORDER_DELIVERY_ID, where success starts a
        // refresh.
        Api.orderDelivery(OrderListFragment.this, null, this, entity.getOrderId());
    }

    /**
     * 取消
     */
    @Override
    public void cancelOrder(OrderListEntity entity) {
        Api.cancelOrder(OrderListFragment.this, null, this, entity.getOrderId());
    }

    /**
     * 线下收银
     */
    @Override
    public void onPayOffline(OrderListEntity entity) {
        // The dialog is given the order id as its payload, and only its second button, through
        // onDialogButton2, sends the offline payment.
        DialogUtils.hintCancel(getActivity(), "线下收银", "您选择了线下收银，请确认您已经足额 收取了订单应付金额，订单将直接成为 已支付订单", "尚未收银", "确认收银", entity.getOrderId(), this);
    }

    /**
     * 发货
     */
    @Override
    public void onShipments(OrderListEntity entity) {
        selectOrderEntity = entity;
        strOrderShipmentsAct();
    }

    /**
     * 修改
     */
    @Override
    public void onModifyOrder(OrderListEntity entity) {
        // Button data is fetched first, and the response opens the edit screen because
        // operationType is 3.
        operationType = 3;
        selectOrderEntity = entity;
        Api.getOperationBtnData(null, this, this, selectOrderEntity.getOrderId());
    }

    /**
     * 物流
     */
    @Override
    public void onLogistics(OrderListEntity entity) {
        operationType = 4;
        selectOrderEntity = entity;
        // First step of the logistics chain; the response is handled under GET_ORDER_LOGISTICS_ID.
        Api.getOrderLogistics(null, this, this, selectOrderEntity.getOrderId());
    }

    /**
     * 申请退款
     */
    @Override
    public void onRefund(OrderListEntity entity, OrderDetailGoods body) {
        // Opens the refund form for the whole order, passing its id, paid amount and fare amount.
        Intent pIntent = new Intent(getActivity(), OrderRefundActivity.class);
        pIntent.putExtra("orderId", entity.getOrderId());
        pIntent.putExtra("payAmount", entity.getPayAmount());
        pIntent.putExtra("fareAmount", entity.getFareAmount());
        startActivity(pIntent, getActivity());
    }

    /**
     * 再次下单
     */
    @Override
    public void againCreateOrder(OrderListEntity entity) {
        Api.againCreateOrder(null, OrderListFragment.this, OrderListFragment.this, entity.getOrderId());
    }

    @Override
    public void onDialogButton1(String string) {

    }

    /**
     * 线下支付
     */
    @Override
    public void onDialogButton2(String orderId) {
        // orderId is the payload that onPayOffline gave to the dialog.
        Api.payTypeOffline(null, OrderListFragment.this, OrderListFragment.this, orderId);
    }

    /**
     * 再次开单
     */
    private void startCreateOrder(JSONObject jsonObject) {
        Intent intent = new Intent(getActivity(), CreateOrderActivity.class);
        // The customer and address are added only when the response holds them; the goods go as a
        // Serializable list, and the remark, VIP code and order id travel in an OrderCodeVO.
        if (jsonObject != null) {
            JSONObject jsonCustomer = jsonObject.optJSONObject("customer");
            if (jsonCustomer != null) {
                TFocusCustomerVO tFocusCustomer = JsonUtilComm.jsonToBean(jsonCustomer.toString(), TFocusCustomerVO.class);
                intent.putExtra("customer", tFocusCustomer);
            }
            JSONObject jsonObAddress = jsonObject.optJSONObject("address");
            if (jsonObAddress != null) {
                CustomerAddressListEntity address = JsonUtilComm.jsonToBean(jsonObAddress.toString(), CustomerAddressListEntity.class);
                intent.putExtra("address", address);
            }
            List<CreateOrderEntity> list = new ArrayList<>();
            JsonParse.getCreateOrderGoodsBean(list, jsonObject);
            intent.putExtra("list", (Serializable) list);
            OrderCodeVO orderCode = new OrderCodeVO();
            orderCode.setGuideRemark(jsonObject.optString("guideRemark"));
            orderCode.setVipCode(jsonObject.optString("vipCode"));
            orderCode.setOrderId(jsonObject.optString("orderId"));
            intent.putExtra("order", orderCode);
        }
        startActivity(intent, getActivity());
    }

    /**
     * 发货
     */
    private void strOrderShipmentsAct() {
        // Uses selectOrderEntity, which onShipments sets just before calling this.
        Intent pIntent = new Intent(getActivity(), OrderShipmentsActivity.class);
        pIntent.putExtra("orderId", selectOrderEntity.getOrderId());
        startActivity(pIntent, getContext());
    }

    /**
     * 显示物流弹框
     */
    private void showOrderLogisticsDialog() {
        // Third step of the logistics chain; it needs logisticsParamsEntity from the
        // order-logistics response.
        Api.logisticsDetail(null, this, this, logisticsParamsEntity, selectOrderEntity.getOrderId());
    }

    /**
     * 打开 收钱码界面
     */
    private void startReceivingMoneyCodeAct() {
        Map<String, Object> map = HttpUtils.getNewMap();
        map.put("url", orderPayUrl);
        map.put("orderId", selectOrderEntity.getOrderId());
        map.put("payAmount", "" + selectOrderEntity.getPayAmount());
        map.put("orderType", "1");
        // Posted as a sticky event before the activity starts, so the new screen can still receive
        // the URL, order id and amount after it subscribes; orderType is always 1 here.
        EventBusUtil.sendStickyEvent(new Event<>("048", map));
        Intent pIntent = new Intent(getActivity(), ReceivingMoneyCodeActivity.class);
        startActivity(pIntent, getActivity());
    }


    /**
     * 列表点击相应事件
     *
     * @param position
     */
    private void startAct(int position) {
        OrderListEntity orderListEntity = list.get(position);
        Intent intent = null;
        // Source 1 is an online order, which opens the gift-package detail when orderType is 2 and
        // the goods detail otherwise; source 2 is offline and also posts sticky event 047 with the
        // order id. Any other source opens nothing.
        switch (orderListEntity.getSource()) {
            case "1": // 线上订单
                if (orderListEntity.getOrderType().equals("2")) {
                    intent = new Intent(getActivity(), GiftPackageOrderDetailActivity.class);
                } else {
                    intent = new Intent(getActivity(), GoodsOrderDetailActivity.class);
                }
                break;
            case "2": // 线下订单
                intent = new Intent(getActivity(), OfflineOrderDetailActivity.class);
                Map<String, Object> map = HttpUtils.getNewMap();
                map.put("orderId", orderListEntity.getOrderId());
                EventBusUtil.sendStickyEvent(new Event<>("047", map));
                break;
        }
        if (intent != null) {
            intent.putExtra("orderId", orderListEntity.getOrderId());
            startActivity(intent, getActivity());
        }
    }

    /**
     * The listener set here is called after each order-list response.
     */
    public void setOnRefreshListener(OnRefreshListener onRefreshListener) {
        mOnRefreshListener = onRefreshListener;
    }

    public interface OnRefreshListener {
        void onRefresh();
    }

    /**
     * Lets the host pass search text to this fragment.
     */
    public OnOrderListSearchListener getOrderListSearchListener() {
        return this;
    }

    @Override
    protected boolean isRegisterEventBus() {
        // Returning true is what lets onEventReceived get its events.
        return true;
    }
}
