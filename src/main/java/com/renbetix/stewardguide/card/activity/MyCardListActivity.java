/*
 * Shows the store cards handed over through a sticky event bus message, either for viewing one
 * customer's cards or for choosing a card to top up. The "053" event fills cardList, cid and
 * isCustomer, and onCreate then builds the title, the empty hint and the list from them, so the
 * event must have arrived by then for anything to show. Tapping a card either opens the customer
 * card detail with cid and cardId, or, when the login permission check passes, requests that
 * card's amount options. That reply is forwarded as a sticky "054" event before
 * ChooseCardMoneyActivity opens.
 */
package com.renbetix.stewardguide.card.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.base.BaseActivity;
import com.renbetix.stewardguide.base.BaseArrayBean;
import com.renbetix.stewardguide.card.adapter.MyCardTypeAdapter;
import com.renbetix.stewardguide.card.utils.SimpleDividerAndTopDividerDecoration;
import com.renbetix.stewardguide.customer.entity.MyCardListEntity;
import com.renbetix.stewardguide.customer.entity.MyCardMoneyListEntity;
import com.renbetix.stewardguide.listener.NetWorkListener;
import com.renbetix.stewardguide.login.Utils.LoginInfoSaveUtils;
import com.renbetix.stewardguide.login.entity.Event;
import com.renbetix.stewardguide.system.utils.Api;
import com.renbetix.stewardguide.system.utils.AppPermission;
import com.renbetix.stewardguide.system.utils.EventBusUtil;
import com.renbetix.stewardguide.system.utils.HttpUtils;
import com.renbetix.stewardguide.system.utils.JsonUtilComm;
import com.renbetix.stewardguide.system.utils.MeasureWidthUtils;
import com.renbetix.stewardguide.system.utils.Utility;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;
import com.renbetix.stewardguide.system.utils.Urls;

/**
 * 选择我的储值卡
 */

public class MyCardListActivity extends BaseActivity implements View.OnClickListener, MyCardTypeAdapter.OnItemClickListener, NetWorkListener {

    private TextView tv_title, tv_title_left, tv_title_right, tv_hint;
    private RecyclerView mRecyclerView;
    /**
     * Filled only by the "053" event and shared by reference with the adapter built in setAdapter,
     * so click positions from the adapter index straight into this list.
     */
    private List<MyCardListEntity> cardList = new ArrayList<>();
    private MyCardTypeAdapter typeAdapter;

    /**
     * Card last tapped; onSucceed reads its cardId when the amount list reply comes back, so it
     * must be set before that request is sent.
     */
    private MyCardListEntity clickEntity;
    private String cid;
    /**
     * Held as text: "Y" selects the customer view mode, and anything else, including the text
     * "null", selects the top-up choice mode.
     */
    private String isCustomer;

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    // 接收事件
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEventReceived(Event<Map<String, Object>> event) {
        if (event != null && !isFinishing()) {
            switch (event.getCode()) {
                case "053": //选择储值卡类型相应
                    Map<String, Object> map = event.getData();
                    if (map != null) {
                        // addAll appends, so a second "053" delivery adds its cards after those
                        // already held; the cast expects the sender to have put a list of
                        // MyCardListEntity under "list".
                        cardList.addAll((List<MyCardListEntity>) map.get("list"));
                        // Concatenating with "" turns any value into text, e.g. a String "Y" stays
                        // "Y" while a missing key becomes "null" and so falls into choice mode.
                        isCustomer = map.get("isCustomer") + "";
                        cid = map.get("cid") + "";
                    }
                    break;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_card_list);
        // Views must be bound by init before fillView, setAdapter and setListener use them, and
        // typeAdapter must exist before setListener attaches the item listener, hence this order.
        init();

        fillView();
        setAdapter();
        setListener();
    }

    private void init() {
        tv_title = (TextView) $(R.id.tv_title);
        tv_title_left = (TextView) $(R.id.tv_title_left);
        tv_title_right = (TextView) $(R.id.tv_title_right);
        mRecyclerView = (RecyclerView) $(R.id.mRecyclerView);
        tv_hint = (TextView) $(R.id.tv_hint);
    }

    private void fillView() {
        //判断入口
        if (Utility.isNotEmpty(isCustomer) && isCustomer.equals("Y")) {
            tv_title.setText("储值卡");
            tv_title_right.setVisibility(View.GONE);
        } else {
            tv_title.setText("选择储值卡");
            tv_title_right.setText("充值记录");
            tv_title_right.setTextColor(ContextCompat.getColor(this, R.color.color00));
        }
        //无数据提示
        if (cardList.size() > 0) {
            tv_hint.setVisibility(View.GONE);
        } else {
            tv_hint.setVisibility(View.VISIBLE);
        }
    }

    private void setListener() {
        tv_title_left.setOnClickListener(this);
        tv_title_right.setOnClickListener(this);
        typeAdapter.setOnItemClickListener(this);
    }

    private void setAdapter() {
        // Item width passed to the adapter: the value from MeasureWidthUtils.measure less 38dp
        // converted to pixels.
        int w = MeasureWidthUtils.measure(this) - dp2px(38);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new SimpleDividerAndTopDividerDecoration(this,
                R.color.white, R.dimen.divider_15, R.dimen.divider_19));
        typeAdapter = new MyCardTypeAdapter(this, cardList, w, isCustomer);
        mRecyclerView.setAdapter(typeAdapter);
    }

    // 条目点击事件
    @Override
    public void onItemClick(int postion, MyCardListEntity entity) {
        // The card is looked up by position in cardList rather than taken from the entity
        // argument.
        clickEntity = cardList.get(postion);
        //判断是查看储值卡还是添加充值卡
        if (isCustomer.equals("Y")) {
            Intent intent = new Intent(this, CustomerCardDetailActivity.class);
            intent.putExtra("cid", cid);
            intent.putExtra("cardId", clickEntity.getCardId());
            startActivity(intent, this);
        } else if (LoginInfoSaveUtils.checkMakePermission(this, AppPermission.CJCZM.toString())) {
            // The reply arrives in onSucceed under GET_MY_CARD_MONEY_LIST_ID, where clickEntity
            // supplies the cardId.
            Api.getMyCodeMoneyList(this, this, null, clickEntity.getCardId());
        }
    }

    @Override
    public void onClick(View v) {
        Intent intent = null;
        // Only the right title action builds an intent; the back action closes the screen directly
        // and starts nothing.
        switch (v.getId()) {
            case R.id.tv_title_left:
                closeActivity();
                break;
            case R.id.tv_title_right:
                intent = new Intent(this, MyCardRecordActivity.class);
                break;
        }
        if (intent != null) {
            startActivity(intent, this);
        }
    }

    // 请求成功
    @Override
    public void onSucceed(JSONObject jsonObj, String code_msg) {
        // Success, failure and error all call closeProgress, so every outcome ends the loading
        // state.
        closeProgress();
        switch (code_msg) {
            case Urls.GET_MY_CARD_MONEY_LIST_ID:
                BaseArrayBean<MyCardMoneyListEntity> moneyListBean = (BaseArrayBean<MyCardMoneyListEntity>) JsonUtilComm.jsonToObject(
                        jsonObj.toString(), new TypeToken<BaseArrayBean<MyCardMoneyListEntity>>() {
                        }.getType());
                // Nothing is forwarded and no screen opens when parsing yields null or the list is
                // absent.
                if (moneyListBean != null && moneyListBean.getList() != null) {
                    Map<String, Object> map = HttpUtils.getNewMap();
                    map.put("list", moneyListBean.getList());
                    map.put("cardId", clickEntity.getCardId());

                    // Posted as sticky so ChooseCardMoneyActivity can still receive the list and
                    // cardId after it starts, even though it subscribes later than this post.
                    EventBusUtil.sendStickyEvent(new Event<Map<String, Object>>(
                            "054", map));//发送相应

                    Intent intent = new Intent(this, ChooseCardMoneyActivity.class);
                    startActivity(intent, this);
                }
                break;
        }
    }

    @Override
    public void onFail() {
        closeProgress();
    }

    @Override
    public void onError(Exception ex) {
        closeProgress();
    }
}
