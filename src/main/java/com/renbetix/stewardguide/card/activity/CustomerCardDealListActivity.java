/*
 * Lists the transaction records of one customer's stored-value card, page by page, with an
 * optional filter by transaction type. onCreate reads the customer and card ids, builds the views,
 * adapter and listeners, then calls onRefresh to request page 1. Api reports back through
 * onSucceed, which appends the parsed records to the shared list that backs the adapter. The
 * filter popup calls cardDealScreen, which stores the chosen type codes and reloads from page 1.
 * curPage is shared by refresh, load-more and failure handling, and tapping a record opens the
 * detail screen that matches its type.
 */
package com.renbetix.stewardguide.card.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.base.BaseActivity;
import com.renbetix.stewardguide.base.BaseArrayBeanTotalOrList;
import com.renbetix.stewardguide.base.BaseObjectBean;
import com.renbetix.stewardguide.base.BaseRecyclerAdapter;
import com.renbetix.stewardguide.card.adapter.CustomerCardDealListAdapter;
import com.renbetix.stewardguide.card.entity.CustomerCardDealEntity;
import com.renbetix.stewardguide.card.listener.OnCustomerCardDealScreenListener;
import com.renbetix.stewardguide.customer.utils.CustomerFileDividerDecoration;
import com.renbetix.stewardguide.listener.CleanListListener;
import com.renbetix.stewardguide.listener.NetWorkListener;
import com.renbetix.stewardguide.login.Utils.MainPopupWindow;
import com.renbetix.stewardguide.login.entity.Event;
import com.renbetix.stewardguide.order.activity.GoodsOrderDetailActivity;
import com.renbetix.stewardguide.order.activity.OfflineOrderDetailActivity;
import com.renbetix.stewardguide.order.activity.RefundOrderDetailActivity;
import com.renbetix.stewardguide.system.utils.Api;
import com.renbetix.stewardguide.system.utils.CloseRefreshingUtils;
import com.renbetix.stewardguide.system.utils.DialogUtils;
import com.renbetix.stewardguide.system.utils.EventBusUtil;
import com.renbetix.stewardguide.system.utils.HttpUtils;
import com.renbetix.stewardguide.system.utils.JsonUtilComm;
import com.renbetix.stewardguide.system.utils.MeasureWidthUtils;
import com.renbetix.stewardguide.system.utils.Utility;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import com.renbetix.stewardguide.system.utils.Urls;

/**
 * 客户某储值卡的交易记录
 */

public class CustomerCardDealListActivity extends BaseActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener,
        OnRefreshListener, OnLoadMoreListener, PopupWindow.OnDismissListener, OnCustomerCardDealScreenListener, NetWorkListener, CleanListListener, BaseRecyclerAdapter.OnItemClickListener {

    /**
     * Title bar views; tv_title_left acts as the back button.
     */
    private TextView tv_title, tv_title_left;
    /**
     * Shows the current filter label and opens the filter popup when it is checked.
     */
    private CheckBox cb_screen;
    private SwipeToLoadLayout swipeToLoadLayout;
    private RecyclerView mRecyclerView;

    private CustomerCardDealListAdapter adapter;
    /**
     * The only list of records; the adapter holds this same instance, so any change needs
     * notifyDataSetChanged to show.
     */
    private List<CustomerCardDealEntity> list = new ArrayList<>();

    /**
     * Built lazily on the first toggle of cb_screen and reused after that.
     */
    private MainPopupWindow cardDealScreen;
    /**
     * Parallel to orderTypes: the label at index i goes with the code at index i, and "消费" maps to
     * the two codes "C0,C1" joined by a comma.
     */
    private String[] screenNames = new String[]{"全部", "充值", "充值赠送", "消费", "退款", "扣除"};
    private String[] orderTypes = new String[]{"", "R1", "R2", "C0,C1", "T", "D"};

    private String cid;
    private String cardId;

    /**
     * 1-based page number: onRefresh resets it to 1, onLoadMore adds one, and onFail takes the
     * increment back.
     */
    private int curPage = 1;
    /**
     * Starts equal to orderTypes[0], the code paired with "全部", and is sent with every page
     * request.
     */
    private String orderType = "";
    /**
     * Width of one filter option, passed to the popup so three options fit across one row.
     */
    private int itemWidth;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer_card_deal_list);
        init();
        setAdapter();
        setListener();

        // Loads page 1 right away instead of waiting for a pull gesture.
        onRefresh();
    }

    private void init() {

        cid = getIntent().getStringExtra("cid");
        cardId = getIntent().getStringExtra("cardId");

        tv_title = (TextView) $(R.id.tv_title);
        tv_title_left = (TextView) $(R.id.tv_title_left);
        cb_screen = (CheckBox) $(R.id.cb_screen);
        swipeToLoadLayout = (SwipeToLoadLayout) $(R.id.swipeToLoadLayout);
        mRecyclerView = (RecyclerView) $(R.id.swipe_target);

        tv_title.setText("交易记录");

        // Example: with a 1080 px screen, and dp2px(44) giving 132 px, each option is (1080 - 132)
        // / 3 = 316 px after integer division.
        int screenWidth = MeasureWidthUtils.measure(this);
        int itemSpace = dp2px(44);
        itemWidth = (screenWidth - itemSpace) / 3;
    }

    private void setAdapter() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.addItemDecoration(new CustomerFileDividerDecoration(this, null, R.color.colorE8, R.dimen.divider_0_3, R.dimen.divider_15));
        adapter = new CustomerCardDealListAdapter();
        // The adapter gets the same list object, so records added in onSucceed show up without
        // handing the list over again.
        adapter.setList(list);
        mRecyclerView.setAdapter(adapter);
    }

    private void setListener() {
        tv_title_left.setOnClickListener(this);
        cb_screen.setOnCheckedChangeListener(this);
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);

        adapter.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(int position, Object t) {
        // position is an index into list, the adapter's backing data.
        CustomerCardDealEntity entity = list.get(position);
        if (Utility.isNotEmpty(entity.getOrderType())) {
            Intent intent = null;
            // Each record carries one type code, which picks the target screen; unknown codes
            // leave intent null, so nothing opens.
            switch (entity.getOrderType()) {
                case "R1":
                case "R2":
                case "D":
                    // Top-ups, bonus top-ups and deductions share one card-order detail screen,
                    // keyed by the type code and the order id.
                    intent = new Intent(this, CustomerCardDealDetailActivity.class);
                    intent.putExtra("orderType", entity.getOrderType());
                    intent.putExtra("cardOrderId", entity.getOrderId());
                    break;
                case "C0":
                    intent = new Intent(this, OfflineOrderDetailActivity.class);

                    // The order id for this screen goes out as sticky event "047", not as an
                    // Intent extra. It is sent before startActivity, so the event is already
                    // posted when the screen starts.
                    Map<String, Object> map = HttpUtils.getNewMap();
                    map.put("orderId", entity.getOrderId());
                    EventBusUtil.sendStickyEvent(new Event<>("047", map));
                    break;
                case "C1":
                    intent = new Intent(this, GoodsOrderDetailActivity.class);
                    intent.putExtra("orderId", entity.getOrderId());
                    break;
                case "T":
                    intent = new Intent(this, RefundOrderDetailActivity.class);
                    intent.putExtra("refundId", entity.getOrderId());
                    break;
            }
            if (intent != null) {
                startActivity(intent, this);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_title_left:
                closeActivity();
                break;
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The popup is configured only once: it gets a dark overlay below cb_screen and this
        // activity as its dismiss listener.
        if (cardDealScreen == null) {
            cardDealScreen = DialogUtils.cardDealScreenPop(this, getLayoutInflater(), screenNames, orderTypes, itemWidth, this);
            cardDealScreen.setDarkStyle(-1);
            cardDealScreen.setDarkColor(Color.parseColor("#2F000000"));
            cardDealScreen.resetDarkPosition();
            cardDealScreen.darkBelow(cb_screen);
            cardDealScreen.setOnDismissListener(this);
        }
        // Unchecking does not close the popup here; closing happens in onDismiss, which unchecks
        // the box and lands back here with false.
        if (isChecked) {
            cardDealScreen.showAsDropDown(cb_screen);
        }
    }

    @Override
    public void onDismiss() {
        // Keeps the checkbox state in step with the popup, so the next tap reopens it.
        cb_screen.setChecked(false);
    }

    @Override
    public void onRefresh() {
        curPage = 1;
        Api.getCustomerCardDealList(this, this, cid, this.cardId, orderType, curPage);
    }

    @Override
    public void onLoadMore() {
        curPage++;
        Api.getCustomerCardDealList(this, this, cid, this.cardId, orderType, curPage);
    }

    @Override
    public void cardDealScreen(String orderType, int position) {

        // Stores the chosen codes, for example "C0,C1" for position 3, for use by all later page
        // requests.
        this.orderType = orderType;

        // Position 0 shows a longer label than screenNames[0]; any other position shows its own
        // name.
        cb_screen.setText(position == 0 ? "全部交易类型" : screenNames[position]);

        // A new filter always reloads from page 1.
        onRefresh();
    }

    @Override
    public void onSucceed(JSONObject object, String codeApi) {
        closeProgress();
        switch (codeApi) {
            case Urls.CUSTOMER_CARD_DEAL_LIST_ID:
                // Ends the refresh or load-more animation and gets curPage, along with this
                // activity as the list-clearing listener. onSucceed itself only appends, so
                // clearing for page 1 depends on this call.
                CloseRefreshingUtils.closeRefrAc(swipeToLoadLayout, null, this, null, this, curPage);
                BaseObjectBean<BaseArrayBeanTotalOrList<CustomerCardDealEntity>> entity = (BaseObjectBean<BaseArrayBeanTotalOrList<CustomerCardDealEntity>>) JsonUtilComm.jsonToObject(object.toString(), new TypeToken<BaseObjectBean<BaseArrayBeanTotalOrList<CustomerCardDealEntity>>>() {
                }.getType());
                // If the response does not parse, nothing is added, but the adapter is still
                // notified.
                if (entity != null) {
                    list.addAll(entity.getObj().getList());
                }
                adapter.notifyDataSetChanged();
                break;
        }
    }

    @Override
    public void onFail() {
        closeProgress();
        setRefreshEnd(swipeToLoadLayout);
        // Takes back the page number that failed, so the next load-more asks for the same page
        // again; page 1 is never lowered.
        if (curPage > 1) {
            curPage--;
        }
    }

    @Override
    public void onError(Exception e) {
        // Exceptions get exactly the same handling as a failed request.
        onFail();
    }

    @Override
    public void clientList() {
        // Only empties the backing list; redrawing is left to the adapter refresh in onSucceed.
        list.clear();
    }
}
