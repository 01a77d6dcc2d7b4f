/*
 * Main message screen, showing a paged list of personal notifications (list type "0") under a
 * header that holds a company-notification entry, its unread badge and an all-read button.
 * onResume requests the company count, the swipe layout drives onRefresh and onLoadMore, and every
 * response arrives in onSucceed, which branches on the request code. Tapping a row marks it read
 * both remotely and locally, then routes by business type. Some types start a screen at once;
 * others send a follow-up request (order type, invite status) whose reply opens the screen. The
 * orderId field carries the tapped order id between those two steps.
 */
package com.renbetix.stewardguide.notification.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.base.BaseActivity;
import com.renbetix.stewardguide.base.BaseObjectBean;
import com.renbetix.stewardguide.customer.activity.AllCustomerListActivity;
import com.renbetix.stewardguide.customer.activity.InviteCustomerSuccessActivity;
import com.renbetix.stewardguide.customer.entity.InviteCustomerHistoryEntity;
import com.renbetix.stewardguide.goods.activity.GoodsListActivity;
import com.renbetix.stewardguide.goods.entity.StartGoodsListEntity;
import com.renbetix.stewardguide.info.activity.InformationDetailActivity;
import com.renbetix.stewardguide.listener.CleanListListener;
import com.renbetix.stewardguide.listener.NetWorkListener;
import com.renbetix.stewardguide.login.entity.Event;
import com.renbetix.stewardguide.maintain.activity.BirthdayCustomerListActivity;
import com.renbetix.stewardguide.notification.adapter.NotificationListAdapter;
import com.renbetix.stewardguide.notification.entity.NotificationEntity;
import com.renbetix.stewardguide.order.activity.GiftPackageOrderDetailActivity;
import com.renbetix.stewardguide.order.activity.GoodsOrderDetailActivity;
import com.renbetix.stewardguide.order.activity.OfflineOrderDetailActivity;
import com.renbetix.stewardguide.order.activity.RefundOrderDetailActivity;
import com.renbetix.stewardguide.system.utils.Api;
import com.renbetix.stewardguide.system.utils.CloseRefreshingUtils;
import com.renbetix.stewardguide.system.utils.EventBusUtil;
import com.renbetix.stewardguide.system.utils.HttpUtils;
import com.renbetix.stewardguide.system.utils.JsonParse;
import com.renbetix.stewardguide.system.utils.JsonUtilComm;
import com.renbetix.stewardguide.system.utils.Urls;
import com.renbetix.stewardguide.system.utils.Utility;
import com.renbetix.stewardguide.ticket.activity.TicketDetailActivity;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 消息界面
 */

public class NotificationActivity extends BaseActivity implements View.OnClickListener,
        OnLoadMoreListener, OnRefreshListener, NetWorkListener, CleanListListener, AdapterView.OnItemClickListener {

    private int page = 1;
    private ListView listView;
    private TextView tv_title_left, tv_title, tv_all_read, tv_company_notification_number;
    private SwipeToLoadLayout swipeToLoadLayout;
    private NotificationListAdapter adapter;
    private RelativeLayout mRelativeLayout_company;
    private List<NotificationEntity> list = new ArrayList<>();
    /**
     * Set when an order row is tapped and read when the GET_ORDER_TYPE_ID reply arrives. Tapping
     * another order before that reply overwrites it.
     */
    private String orderId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification);
        init();
        // Must run before setListener, which uses the views it creates. It also adds the header
        // before the adapter is set.
        addHead();
        setListener();
        setAdapter();
        onRefresh();
    }

    /**
     * 查询是否有新的公司通知内容
     */
    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the badge is requested again after returning from the company
        // list.
        Api.notificationNumber(this, this);
    }

    /**
     * 初始化部件
     */
    private void init() {
        tv_title_left = findViewById(R.id.tv_title_left);
        tv_title = findViewById(R.id.tv_title);
        swipeToLoadLayout = findViewById(R.id.swipeToLoadLayout);
        listView = findViewById(R.id.swipe_target);
        tv_title.setText("消息");
    }

    /**
     * 设置监听
     */
    private void setListener() {
        tv_title_left.setOnClickListener(this);
        tv_all_read.setOnClickListener(this);
        mRelativeLayout_company.setOnClickListener(this);
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
        listView.setOnItemClickListener(this);
    }

    private void addHead() {
        View head = getLayoutInflater().inflate(R.layout.head_notification, null);
        mRelativeLayout_company = head.findViewById(R.id.mRelativeLayout_company);
        tv_company_notification_number = head.findViewById(R.id.tv_company_notification_number);
        tv_all_read = head.findViewById(R.id.tv_all_read);
        // The header takes position 0, so list entries sit at the click position minus one.
        listView.addHeaderView(head);
    }

    /**
     * 设置适配器
     */
    private void setAdapter() {
        adapter = new NotificationListAdapter(this, list);
        listView.setAdapter(adapter);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // Position 0 is the header. For example, a tap at position 3 opens list.get(2).
        if (i > 0) {
            NotificationEntity entity = list.get(i - 1);
            String id = entity.getId();
            Intent intent = null;
            // The read call is passed null as its listener. The row is also marked read locally
            // and redrawn straight away.
            Api.notificationRead(this, null, id);
            entity.setMsgStatus("6");
            adapter.notifyDataSetChanged();
            // Rows with an empty business type are only marked read.
            if (Utility.isNotEmpty(entity.getBizType())) {
                switch (entity.getBizType()) {
                    // Orders need their type from the server first, so the detail screen is opened
                    // in onSucceed.
                    case NotificationEntity.NOTIFICATION_TYPE_ORDER:
                        orderId = entity.getBizId();
                        Api.getOrderType(this, null, this, orderId);
                        break;
                    case NotificationEntity.NOTIFICATION_TYPE_TICKET:
                        intent = new Intent(this, TicketDetailActivity.class);
                        intent.putExtra("ticketId", entity.getBizId());
                        break;
                    case NotificationEntity.NOTIFICATION_TYPE_NEWS:
                        intent = new Intent(this, InformationDetailActivity.class);
                        intent.putExtra("nid", entity.getBizId());
                        break;
                    case NotificationEntity.NOTIFICATION_TYPE_CUSTOMER: // 跳到客户有效期
                        intent = new Intent(this, AllCustomerListActivity.class);
                        intent.putExtra("regimentStatus", "C");
                        break;
                    case NotificationEntity.NOTIFICATION_TYPE_JOB: // 跳转到 上架商品有效期
                        intent = new Intent(this, GoodsListActivity.class);
                        StartGoodsListEntity startGoodsListEntity = new StartGoodsListEntity();
                        startGoodsListEntity.setUrl(Urls.TYPE_TO_GOODS);
                        startGoodsListEntity.setGoodsModelCode("OFF_PUB");
                        startGoodsListEntity.setName("上架商品");
                        intent.putExtra("params", startGoodsListEntity);
                        break;
                    // Invites also go through a request. The progress shown here is closed at the
                    // start of onSucceed or in onFail.
                    case NotificationEntity.NOTIFICATION_TYPE_INVITE: // 客户邀请的通知
                        showProgress();
                        Api.getMemberAffirmStatus(this, null, this, entity.getBizId());
                        break;
                    case NotificationEntity.NOTIFICATION_TYPE_DAY_COUNT: // 日常 消息通知
                        showProgress();
                        intent = new Intent(this, BirthdayCustomerListActivity.class);
                        break;
                }
                // Only branches that built an Intent start a screen here. The order and invite
                // branches, and any unmatched type, open nothing at this point.
                if (intent != null) {
                    startActivity(intent, this);
                }
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_title_left:
                closeActivity();
                break;
            case R.id.tv_all_read: // 全部已读
                // Sends the all-read request only when at least one message is loaded.
                if (list.size() > 0) {
                    Api.notificationReadAll(this, this);
                }
                break;
            case R.id.mRelativeLayout_company: // 跳转到 公司通知
                startActivity(new Intent(this, CompanyNotificationListActivity.class), this);
                break;
        }
    }

    @Override
    public void onLoadMore() {
        // Increments before the request; onFail undoes this for a failed load-more.
        page++;
        Api.notificationList(this, this, "0", page + "");
    }

    @Override
    public void onRefresh() {
        page = 1;
        Api.notificationList(this, this, "0", page + "");
    }

    @Override
    public void onSucceed(JSONObject jsonObject, String code) {
        // mag carries the result status checked by the all-read and invite branches.
        String mag = jsonObject.optString("mag");
        // Progress is closed for every reply code, including the count and order-type requests.
        closeProgress();
        Intent intent;
        switch (code) {
            case Urls.NOTIFICATION_LIST_ID: // 获取 列表信息
                // Runs before parsing so the refresh indicators close for the current page.
                CloseRefreshingUtils.closeRefrAc(swipeToLoadLayout, listView, this, footer, this, page);
                JsonParse.getNotificationList(jsonObject, list, swipeToLoadLayout);
                adapter.notifyDataSetChanged();
                break;
            case Urls.NOTIFICATION_NUMBER_ID: // 获取 公司通知数量
                // A missing count defaults to 0, which hides the badge. Values above 99 are
                // capped, so 150 shows "99".
                int count = jsonObject.optInt("count", 0);
                if (count > 0) {
                    if (count > 99) {
                        tv_company_notification_number.setText("99");
                    } else {
                        tv_company_notification_number.setText(count + "");
                    }
                    tv_company_notification_number.setVisibility(View.VISIBLE);
                } else {
                    tv_company_notification_number.setVisibility(View.GONE);
                }
                break;
            case Urls.NOTIFICATION_READ_ALL_ID: // 全部已读
                // Only a reply whose mag equals MAG_SUCCESS marks messages read locally, and only
                // the pages already loaded into the list are changed.
                if (Utility.isNotEmpty(mag) && mag.equals(Urls.MAG_SUCCESS)) {
                    for (NotificationEntity entity : list) {
                        entity.setMsgStatus("6");
                    }
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                }
                break;
            case Urls.GET_ORDER_TYPE_ID: // 获取订单类型
                String obj = jsonObject.optString("obj");
                if (Utility.isNotEmpty(obj)) {
                    intent = null;
                    // Order type "1" and "2" pass orderId as an extra, "3" and "4" deliver it in a
                    // sticky event with code "047" instead, and "6" passes it as refundId. Any
                    // other value opens nothing.
                    switch (obj) {
                        case "1":
                            intent = new Intent(this, GoodsOrderDetailActivity.class);
                            intent.putExtra("orderId", orderId);
                            break;
                        case "2":
                            intent = new Intent(this, GiftPackageOrderDetailActivity.class);
                            intent.putExtra("orderId", orderId);
                            break;
                        case "3":
                        case "4":
                            intent = new Intent(this, OfflineOrderDetailActivity.class);
                            Map map = HttpUtils.getNewMap();
                            map.put("orderId", orderId);
                            // Posted as sticky so the event stays available to
                            // OfflineOrderDetailActivity, which starts after it is posted.
                            EventBusUtil.sendStickyEvent(new Event<>("047", map));
                            break;
                        case "6":
                            intent = new Intent(this, RefundOrderDetailActivity.class);
                            intent.putExtra("refundId", orderId);
                            break;
                    }
                    if (intent != null) {
                        startActivity(intent, this);
                    }
                }
                break;
            case Urls.MEMBER_AFFIRM_STATUS_ID: // 首营邀请
                if (Utility.isNotEmpty(mag) && mag.equals(Urls.MAG_SUCCESS)) {
                    // Parses the whole reply into a typed bean so that obj becomes an
                    // InviteCustomerHistoryEntity.
                    BaseObjectBean<InviteCustomerHistoryEntity> bean = JsonUtilComm.jsonToObject(jsonObject.toString(),
                            new TypeToken<BaseObjectBean<InviteCustomerHistoryEntity>>() {
                            }.getType());
                    if (bean != null && bean.getObj() != null) {
                        intent = new Intent(this, InviteCustomerSuccessActivity.class);
                        // The cast selects the Serializable overload of putExtra.
                        intent.putExtra("entity", (Serializable) bean.getObj());
                        startActivity(intent, this);
                    }
                }
                break;
        }
    }

    @Override
    public void onFail() {
        // Only a failed load-more rolls page back, and page never drops below 1.
        if (swipeToLoadLayout.isLoadingMore() && page > 1) page--;
        closeProgress();
        swipeToLoadLayout.setRefreshing(false);
        swipeToLoadLayout.setLoadingMore(false);
    }

    @Override
    public void onError(Exception e) {
        // Exceptions are handled the same way as a failed response.
        onFail();
    }

    @Override
    public void clientList() {
        // Empties the shared list in place so the adapter's reference stays valid.
        list.clear();
    }
}
