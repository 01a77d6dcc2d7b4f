/*
 * Shows one order's after-sales visit: onCreate asks the presenter for the visit detail by
 * orderId, and a successful reply fills the header and triggers a paged query for talk-word
 * templates that fill the list. Tapping a template, or the talk button, opens one reusable edit
 * dialog; sending from it hands the text to the presenter, and the text is kept in pushTalkWords
 * for later recording. With READ_SMS granted, an SmsObserver calls smsSend, which saves share data
 * and posts a maintenance record. The title-right button opens the matching order detail screen,
 * picked from the order type and, for type 1, from a server lookup answered in onSucceed.
 */
package com.renbetix.stewardguide.maintain.activity;

import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.base.BaseActivity;
import com.renbetix.stewardguide.base.BaseArrayBean;
import com.renbetix.stewardguide.base.BaseMvpActivity;
import com.renbetix.stewardguide.base.BaseObjectBean;
import com.renbetix.stewardguide.listener.CleanListListener;
import com.renbetix.stewardguide.listener.NetWorkListener;
import com.renbetix.stewardguide.listener.OnSmsSendListener;
import com.renbetix.stewardguide.login.entity.Event;
import com.renbetix.stewardguide.maintain.adapter.OrderVisitDetailAdapter;
import com.renbetix.stewardguide.maintain.listener.NewOrderVisitDetailContract;
import com.renbetix.stewardguide.maintain.presenter.NewOrderVisitDetailPresenter;
import com.renbetix.stewardguide.order.activity.GiftPackageOrderDetailActivity;
import com.renbetix.stewardguide.order.activity.GoodsOrderDetailActivity;
import com.renbetix.stewardguide.order.activity.OfflineOrderDetailActivity;
import com.renbetix.stewardguide.order.entity.OrderVisitVO;
import com.renbetix.stewardguide.order.listener.OnOrderVisitListener;
import com.renbetix.stewardguide.system.reciver.SmsObserver;
import com.renbetix.stewardguide.system.utils.Api;
import com.renbetix.stewardguide.system.utils.CloseRefreshingUtils;
import com.renbetix.stewardguide.system.utils.DialogUtils;
import com.renbetix.stewardguide.system.utils.EventBusUtil;
import com.renbetix.stewardguide.system.utils.HttpUtils;
import com.renbetix.stewardguide.system.utils.ImageUtils;
import com.renbetix.stewardguide.system.utils.OrderUtils;
import com.renbetix.stewardguide.system.utils.PreferenceUtils;
import com.renbetix.stewardguide.system.utils.Urls;
import com.renbetix.stewardguide.system.utils.Utility;
import com.renbetix.stewardguide.talk.entity.TalkWordsVO;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class NewOrderVisitDetailActivity extends BaseMvpActivity<NewOrderVisitDetailPresenter> implements NewOrderVisitDetailContract.View, OnRefreshListener, OnLoadMoreListener, View.OnClickListener, OnOrderVisitListener, CleanListListener, AdapterView.OnItemClickListener, OnSmsSendListener, NetWorkListener {

    private TextView tv_title_left;

    private TextView tv_title;

    private TextView tv_title_right;

    private NewOrderVisitDetailPresenter presenter;

    /**
     * Indexed by visit status minus one in fillView, so statuses 1 to 5 map to these five entries
     * and any other status gets an empty title.
     */
    private String[] titleStr = new String[]{"当日致谢", "收货关怀", "注意事项", "售后关怀", "再次邀约"};

    /**
     * Only assigned by onEventReceived from sticky event 022; every query and order screen launch
     * here reads it.
     */
    private String orderId;

    private SwipeToLoadLayout swipeToLoadLayout;

    private ListView mListView;

    private OrderVisitDetailAdapter adapter;

    /**
     * Shared by reference with the adapter, so changes are shown only after notifyDataSetChanged;
     * pages are appended and the list is emptied only through clientList.
     */
    private List<TalkWordsVO> list = new ArrayList<>();

    private OrderVisitVO bean;

    private Dialog editTextDialog;

    private ImageView iv_goods_pic;

    private TextView tv_order_visit_status, tv_goods_name, tv_order_pay_amount;

    /**
     * One-based page of the talk query, reset by onRefresh, advanced by onLoadMore and stepped
     * back by fail.
     */
    private int curPage = 1;

    private EditText talkEditText;

    private TextView talkCount;

    private String visitTitle;

    private SmsObserver smsObserver;

    private ContentResolver contentResolver;

    /**
     * Last text passed to talkPush, reused by smsSend when the SMS observer reports a send.
     */
    private String pushTalkWords;

    /**
     * Set back to true on each resume and to false once an SMS send has been recorded; exposed
     * through getFlag.
     */
    private boolean flag = true;

    private TextView tv_talk;

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_order_visit_detail);
        initPresenter();
        init();
        setListener();
        setAdapter();
        // queryOrderVisitDetail reads orderId, which stays null unless the sticky event 022 was
        // delivered before this line runs.
        presenter.queryOrderVisitDetail(orderId);
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEventReceived(Event<Map<String, Object>> event) {
        if (event != null) {
            if (isFinishing()) {
                return;
            }
            switch (event.getCode()) {
                case "022":
                    Map<String, Object> map = event.getData();
                    if (map != null) {
                        orderId = "" + map.get("orderId");
                    }
                    break;
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        flag = true;
        // Urls.pushType is a static value shared across screens, cleared every time this screen
        // resumes.
        Urls.pushType = "";
    }

    private void initPresenter() {
        presenter = new NewOrderVisitDetailPresenter();
        presenter.attachView(this);

        contentResolver = getContentResolver();
        // The SMS observer is only registered inside the grant callback, so without READ_SMS
        // smsSend is never triggered.
        applyPermission();

    }

    private void init() {
        tv_title = (TextView) $(R.id.tv_title);
        tv_title_left = (TextView) $(R.id.tv_title_left);
        tv_title_right = (TextView) $(R.id.tv_title_right);
        iv_goods_pic = (ImageView) $(R.id.iv_goods_pic);
        tv_order_visit_status = (TextView) $(R.id.tv_order_visit_status);
        tv_goods_name = (TextView) $(R.id.tv_goods_name);
        tv_order_pay_amount = (TextView) $(R.id.tv_order_pay_amount);
        swipeToLoadLayout = (SwipeToLoadLayout) $(R.id.swipeToLoadLayout);
        mListView = (ListView) $(R.id.swipe_target);

        tv_talk = (TextView) $(R.id.tv_talk);

        mListView.setDivider(ContextCompat.getDrawable(this, R.color.colorF5F5F9));
        mListView.setDividerHeight(dp2px(16));
    }

    private void fillView() {
        tv_title.setText("售后回访");
        tv_title_right.setText("查看订单");
        tv_title_right.setTextColor(ContextCompat.getColor(this, R.color.color00));

        if (bean != null) {
            // Example: status 3 selects titleStr[2]; status 0 or 6 fails the range check and
            // leaves visitTitle empty.
            if (bean.getVisitStatus() <= titleStr.length && bean.getVisitStatus() > 0)
                visitTitle = titleStr[bean.getVisitStatus() - 1];
            else
                visitTitle = "";
            ImageUtils.setImageUrl(bean.getPicUrl(), iv_goods_pic, 0);
            tv_order_visit_status.setText(visitTitle + (Utility.isNotEmpty(bean.getCustName()) ? ": " + bean.getCustName() : ""));
            tv_goods_name.setText(Utility.isNotEmpty(bean.getGoodsName()) ? "购买商品:" + bean.getGoodsName() : "无商品信息");
            // Example: quantity 2 and pay amount 99 give the quantity part "共2件 " followed by
            // "99元"; an empty quantity drops that part.
            tv_order_pay_amount.setText("消费金额:" + (Utility.isNotEmpty(bean.getQuantityAmount()) ? ("共" + bean.getQuantityAmount() + "件 ") : "") + bean.getPayAmount() + "元");
        }
    }

    private void setListener() {
        tv_title_left.setOnClickListener(this);
        tv_title_right.setOnClickListener(this);
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
        tv_talk.setOnClickListener(this);
        mListView.setOnItemClickListener(this);
    }

    private void setAdapter() {
        adapter = new OrderVisitDetailAdapter(this, list);
        mListView.setAdapter(adapter);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The tapped template's content preloads the edit dialog.
        createDialog(list.get(position).getContent());
    }

    @Override
    public void onClick(View v) {
        Intent intent = null;
        switch (v.getId()) {
            case R.id.tv_title_left:
                closeActivity();
                break;
            case R.id.tv_title_right:
                if (bean != null) {
                    // Type 1 needs a server lookup, answered in onSucceed under GET_ORDER_TYPE_ID,
                    // before a screen can be chosen; type 2 goes straight to the offline order
                    // screen, with orderId delivered as sticky event 047, not as an extra. Other
                    // types do nothing.
                    switch (bean.getOrderType()) {
                        case "1":
                            Api.getOrderType(this, null, this, orderId);
                            break;
                        case "2":
                            intent = new Intent(this, OfflineOrderDetailActivity.class);
                            Map<String, Object> params = HttpUtils.getNewMap();
                            params.put("orderId", orderId);
                            EventBusUtil.sendStickyEvent(new Event<>("047", params));
                            break;
                    }
                }
                break;
            case R.id.tv_talk:
                createDialog("");
                break;
        }
        if (intent != null)
            startActivity(intent, this);
    }

    private void createDialog(String content) {
        // The dialog is built once and reused; later calls only reshow it and reset its text
        // through setDialogTalk.
        if (editTextDialog == null)
            editTextDialog = DialogUtils.visitTalkEditDialog(this, content, this);
        else {
            editTextDialog.show();
            setDialogTalk(content);
        }
    }

    @Override
    public void onRefresh() {
        curPage = 1;
        // With no detail loaded yet, the status argument is an empty string.
        presenter.queryOrderVisitTalk(bean != null ? ("" + bean.getVisitStatus()) : "", curPage);
    }

    @Override
    public void onLoadMore() {
        curPage++;
        presenter.queryOrderVisitTalk(bean != null ? ("" + bean.getVisitStatus()) : "", curPage);
    }

    @Override
    public void showLoading() {
        showProgress();
    }

    @Override
    public void hideLoading() {
        closeProgress();
        // Ends any pull-to-refresh or load-more animation whenever loading finishes.
        setRefreshEnd(swipeToLoadLayout);
    }

    @Override
    public void fail() {
        // Undoes the page advance of a failed load-more, for example curPage 3 goes back to 2 so
        // the next attempt requests page 3 again.
        if (swipeToLoadLayout.isLoadingMore() && curPage > 1) curPage--;
    }

    @Override
    public void success(Object object, String functionCode) {
        switch (functionCode) {
            case Urls.ORDER_VISIT_DETAIL_ID:
                bean = (OrderVisitVO) ((BaseObjectBean) object).getObj();
                if (bean != null) {
                    fillView();
                    // The talk query depends on the visit status, so it starts only after the
                    // detail has arrived.
                    onRefresh();
                }
                break;
            case Urls.ORDER_VISIT_TALK_ID:
                CloseRefreshingUtils.closeRefrAc(swipeToLoadLayout, mListView, this, null, this, curPage);
                BaseArrayBean baseArrayBean = (BaseArrayBean) object;
                // Results are appended, so clearing for page 1 has to happen through clientList
                // before this line.
                list.addAll(baseArrayBean.getList());
                adapter.notifyDataSetChanged();
                break;

        }
    }

    @Override
    public void applyPermission() {
        requestPermission(new String[]{"android.permission.READ_SMS"}, new BaseActivity.PermissionHandler() {

            @Override
            public void onGranted() {

                if (smsObserver == null) {
                    // The null check keeps a repeated grant from registering a second observer;
                    // onDestroy unregisters the one stored here.
                    smsObserver = new SmsObserver(NewOrderVisitDetailActivity.this, NewOrderVisitDetailActivity.this, null, new Handler(), NewOrderVisitDetailActivity.this);
                    // The true argument also reports changes to descendant URIs under the SMS
                    // provider.
                    contentResolver.registerContentObserver(Uri.parse("content://sms"), true, smsObserver);
                }
            }

            @Override
            public void onDenied() {
                super.onDenied();
                Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                // Opens this app's system settings page so the user can grant the permission by
                // hand.
                intent.setData(Uri.fromParts("package", getPackageName(), null));
                startActivity(intent);
                showToast("开启该权限才能获取手机通讯录");
            }
        });
    }

    @Override
    public void updateDialogView(EditText editText, TextView textView, String content) {
        // The dialog's views are kept so later setDialogTalk calls can rewrite its text and
        // counter.
        talkEditText = editText;
        talkCount = textView;
        setDialogTalk(content);
    }

    @Override
    public void talkPush(String content) {
        pushTalkWords = content;
        // Without a loaded detail nothing is sent, though the text is still kept for smsSend.
        if (bean != null)
            presenter.pushVisitTalk(bean, visitTitle, content);
    }

    private void setDialogTalk(String content) {
        if (talkEditText != null) {
            talkEditText.setText(content);
            // Places the cursor at the end of the inserted text.
            talkEditText.setSelection(content.length());
            // Example: 20 characters show "20/140"; 150 characters show "0/140".
            if (content.length() <= 140)
                talkCount.setText(content.length() + "/140");
            else
                talkCount.setText("0/140");
        }
    }

    @Override
    public void onError(Exception e) {

    }

    @Override
    public void onFail() {

    }

    @Override
    public void onSucceed(JSONObject jsonObject, String functionCode) {
        switch (functionCode) {
            case Urls.RECOMDER_RETURN_ID:
                String type1 = jsonObject.optString("mag");
                if (!Utility.isEmpty(type1)) {
                    // The screen closes only when the reply message matches MAG_SUCCESS and
                    // visitSend is "Y", after posting event 024.
                    if (type1.equals(Urls.MAG_SUCCESS)) {
                        String state = jsonObject.optString("visitSend");
                        if (!Utility.isEmpty(state)) {
                            if (state.equals("Y")) {
                                EventBusUtil.sendEvent(new Event<>("024"));
                                closeActivity();
                            }
                        }
                    }
                }
                break;
            case Urls.GET_ORDER_TYPE_ID:
                Intent intent = null;
                // The "obj" value chooses the screen: "1" for goods orders, "2" for gift package
                // orders; any other value opens nothing.
                String type = jsonObject.optString("obj");
                if (Utility.isNotEmpty(type)) {
                    switch (type) {
                        case "1":
                            intent = new Intent(this, GoodsOrderDetailActivity.class);
                            intent.putExtra("orderId", orderId);
                            break;
                        case "2":
                            intent = new Intent(this, GiftPackageOrderDetailActivity.class);
                            intent.putExtra("orderId", orderId);
                            break;
                    }
                    if (intent != null)
                        startActivity(intent, this);
                }
                break;
        }
    }

    @Override
    public void clientList() {
        list.clear();
    }

    public boolean getFlag() {
        return flag;
    }

    @Override
    public void smsSend(int type) {
        // Only a type of -1 is acted on; the share data is saved to preferences first, then read
        // back under "temporary_share_data" for the maintenance record call.
        if (type == -1) {
            if (bean != null) {
                flag = false;
                OrderUtils.saveMaintainsShareData(bean.getUserPhone(), null, pushTalkWords, "1", "售后回访", visitTitle,
                        bean != null ? bean.getOrderId() : "", "" + (bean.getVisitStatus())
                        , "msg", "" + bean.getCustomerId(), "1", "2");
                Api.maintainRecord(this, PreferenceUtils.getPrefString(this, "temporary_share_data", ""), this, this);
            }
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Runs on every stop, not only when the screen is closing.
        OrderUtils.shareRecordToMaintain(this, this, this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Guards the case where READ_SMS was never granted and no observer was registered.
        if (smsObserver != null)
            contentResolver.unregisterContentObserver(smsObserver);
    }

}
