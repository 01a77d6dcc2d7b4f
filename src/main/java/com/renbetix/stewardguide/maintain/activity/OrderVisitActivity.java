/*
 * Shows a paged list of after-sales visit records filtered by two tab rows: the top row picks the
 * visit stage sent as visitStatus, and the second row picks a deal-flag filter sent as dealFlag.
 * Every filter change or pull-to-refresh resets to page 1 and asks OrderVisitPresenter for the
 * list, while load-more asks for the next page with the same filters. Results arrive in onSuccess,
 * which appends them to the list the adapter displays, and clientList empties that list. Item taps
 * open a detail screen or show a toast depending on the record's deal flag. EventBus events can
 * trigger a reload or supply per-status counts for the tab titles.
 */
package com.renbetix.stewardguide.maintain.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.base.BaseArrayBean;
import com.renbetix.stewardguide.base.BaseMvpActivity;
import com.renbetix.stewardguide.base.BaseRecyclerAdapter;
import com.renbetix.stewardguide.card.utils.SimpleDividerAndTopDividerDecoration;
import com.renbetix.stewardguide.listener.CleanListListener;
import com.renbetix.stewardguide.login.entity.Event;
import com.renbetix.stewardguide.maintain.adapter.OrderVisitListAdapter;
import com.renbetix.stewardguide.maintain.listener.OrderVisitContract;
import com.renbetix.stewardguide.maintain.listener.OrderVisitStartToolBoxListener;
import com.renbetix.stewardguide.maintain.presenter.OrderVisitPresenter;
import com.renbetix.stewardguide.maintain.utils.VisitUtils;
import com.renbetix.stewardguide.order.entity.OrderVisitVO;
import com.renbetix.stewardguide.order.entity.VisitCountEntity;
import com.renbetix.stewardguide.system.utils.CloseRefreshingUtils;
import com.renbetix.stewardguide.system.utils.Urls;
import com.renbetix.stewardguide.system.utils.Utility;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @fileName OrderVisitActivity.java
 * @description 售后回访
 */
public class OrderVisitActivity extends BaseMvpActivity<OrderVisitPresenter> implements
        OrderVisitContract.View, View.OnClickListener, OnLoadMoreListener, OnRefreshListener,
        TabLayout.OnTabSelectedListener, CleanListListener, BaseRecyclerAdapter.OnItemClickListener,
        OrderVisitStartToolBoxListener {

    private TextView tv_title_left, tv_title, tv_hint;
    /**
     * Titles for the deal-flag tab row. setTabTitle overwrites indexes 1 to 4 to append counts, so
     * this array must stay aligned with dealFlagStatus.
     */
    private String[] dealFlagTitleArray = new String[]{"全部", "进行中", "已延期", "尚未开始", "已失效"};
    /**
     * Deal-flag value sent to the presenter for each deal-flag tab, by the same index: position 0
     * sends an empty filter and position 2 sends "0". The order differs from the numeric order, so
     * both arrays must be changed together.
     */
    private String[] dealFlagStatus = new String[]{"", "1", "0", "2", "4"};
    /**
     * Titles of the visit-stage tabs; a tab's position plus one becomes visitStatus.
     */
    private String[] tabTitle = new String[]{"当日致谢", "收货关怀", "注意事项", "售后关怀", "再次邀约"};
    private TabLayout mTabLayout, mTabLayout_deal_flag;
    private SwipeToLoadLayout swipeToLoadLayout;
    private RecyclerView mRecyclerView;
    private OrderVisitListAdapter visitAdapter;
    private List<OrderVisitVO> list = new ArrayList<>();
    /**
     * Page requested last: 1 after a refresh, raised by load-more and lowered again if that load
     * fails.
     */
    private int curPage = 1;
    private RelativeLayout mRelativeLayout;
    /**
     * Per-status counts taken from a "079" event; only setTabTitle reads them, and only during
     * onCreate.
     */
    private VisitCountEntity countEntity;
    /**
     * Starts at "1", matching the first visit-stage tab, which is selected before any tab change.
     */
    private String visitStatus = "1";
    /**
     * Empty means no deal-flag filter, matching the first deal-flag tab.
     */
    private String dealFlag = "";

    /**
     * The order matters: setTabTitle must edit the titles before setTabLayout builds tabs from
     * them, and setAdapter must create visitAdapter before setListener registers its click
     * listener. The final onRefresh loads page 1 with the default filters.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_visit);
        initPresenter();
        init();
        setTabTitle();
        setStyle();
        setTabLayout();
        setAdapter();
        setListener();
        onRefresh();
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    /**
     * Sticky, so an event posted before registration can still be received. Codes "024" and "070"
     * reload page 1, code "079" stores the VisitCountEntity under key "bean", and other codes are
     * ignored. Nothing happens once the activity is finishing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEventReceived(Event<Map<String, Object>> event) {
        if (event != null && !isFinishing()) {
            String code = event.getCode();
            Map<String, Object> map;
            switch (code) {
                case "024":
                case "070":
                    onRefresh();
                    break;
                case "079":
                    map = event.getData();
                    if (map != null) {
                        // The counts only reach the tab titles if this arrives before setTabTitle
                        // runs in onCreate; later arrivals are stored but the titles are not
                        // rebuilt.
                        countEntity = (VisitCountEntity) map.get("bean");
                    }
                    break;
                default:
                    break;
            }
        }
    }


    /**
     * @description 赋值TAB标题
     */
    private void setTabTitle() {
        // Appends each non-null, non-zero count in parentheses; for example, a JXZ count of 3
        // turns index 1 into "进行中(3)". A missing or zero count leaves the plain title, and index 0
        // never gets a count.
        if (countEntity != null) {
            if (Utility.isNotEmpty(countEntity.getJXZ()) && countEntity.getJXZ() != 0) {
                dealFlagTitleArray[1] = "进行中" + "(" + countEntity.getJXZ() + ")";
            }
            if (Utility.isNotEmpty(countEntity.getYYQ()) && countEntity.getYYQ() != 0) {
                dealFlagTitleArray[2] = "已延期" + "(" + countEntity.getYYQ() + ")";
            }
            if (Utility.isNotEmpty(countEntity.getDKS()) && countEntity.getDKS() != 0) {
                dealFlagTitleArray[3] = "尚未开始" + "(" + countEntity.getDKS() + ")";
            }
            if (Utility.isNotEmpty(countEntity.getYSX()) && countEntity.getYSX() != 0) {
                dealFlagTitleArray[4] = "已失效" + "(" + countEntity.getYSX() + ")";
            }
        }
    }

    private void initPresenter() {
        mPresenter = new OrderVisitPresenter();
        mPresenter.attachView(this);
    }

    private void init() {
        tv_title_left = $(R.id.tv_title_left);
        tv_title = $(R.id.tv_title);
        tv_hint = $(R.id.tv_hint);
        mTabLayout_deal_flag = $(R.id.mTabLayout_deal_flag);
        mTabLayout = $(R.id.mTabLayout);
        swipeToLoadLayout = $(R.id.swipeToLoadLayout);
        mRecyclerView = $(R.id.swipe_target);
        mRelativeLayout = $(R.id.mRelativeLayout_refresh);
        tv_title.setText("售后回访");
    }

    private void setStyle() {

    }

    /**
     * @description 设置tabLayout
     */
    private void setTabLayout() {
        // Plain text tabs in array order, so a tab's position equals its index into
        // dealFlagStatus.
        for (int i = 0; i < dealFlagTitleArray.length; i++) {
            mTabLayout_deal_flag.addTab(mTabLayout_deal_flag.newTab().setText(dealFlagTitleArray[i]));
        }
        mTabLayout_deal_flag.setTabMode(TabLayout.MODE_SCROLLABLE);
        // Visit-stage tabs use the item_tab_visit custom layout, and its tab_text view receives
        // the title.
        for (int i = 0; i < tabTitle.length; i++) {
            mTabLayout.addTab(mTabLayout.newTab());
            TabLayout.Tab tab = mTabLayout.getTabAt(i);
            if (tab != null) {
                tab.setCustomView(R.layout.item_tab_visit);
                View view = tab.getCustomView();
                if (view != null) {
                    TextView tv = (TextView) view.findViewById(R.id.tab_text);
                    tv.setText(tabTitle[i]);
                }
            }
        }
        mTabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
    }

    private void setAdapter() {
        mRecyclerView.addItemDecoration(new SimpleDividerAndTopDividerDecoration(this,
                R.color.colorF5F5F9, R.dimen.divider_10, R.dimen.divider_10));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter gets the same list instance this activity appends to, so
        // notifyDataSetChanged is enough to show new rows.
        visitAdapter = new OrderVisitListAdapter(this, null, list, "2", this);
        visitAdapter.setList(list);
        mRecyclerView.setAdapter(visitAdapter);
    }

    private void setListener() {
        tv_title_left.setOnClickListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
        swipeToLoadLayout.setOnRefreshListener(this);
        mTabLayout.setOnTabSelectedListener(this);
        visitAdapter.setOnItemClickListener(this);
        mTabLayout_deal_flag.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Maps the tab position to its filter value, then reloads from page 1.
                dealFlag = dealFlagStatus[tab.getPosition()];
                onRefresh();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

    }

    /**
     * @description 页面跳转
     */
    @Override
    public void startToolBox(OrderVisitVO entity, String content) {
        VisitUtils.startToolBox(entity, content, getSupportFragmentManager());
    }


    @Override
    public void onItemClick(int position, Object type) {
        // Chooses the action from the record's deal flag: "0" and "1" open the detail screen, "2"
        // and "4" only show a toast, and any other value does nothing.
        OrderVisitVO entity = list.get(position);
        int viewType;
        switch (entity.getDealFlag()) {
            case "0":
                viewType = 0;
                break;
            case "1":
                viewType = 1;
                break;
            case "2":
                viewType = 2;
                break;
            case "4":
                viewType = 3;
                break;
            default:
                viewType = -1;
                break;
        }
        if (viewType == 0 || viewType == 1) {
            VisitUtils.startOrderVisitDetailAct(this, null, entity);
        } else if (viewType == 2) {
            showToast("还没有到售后回访到时间");
        } else if (viewType == 3) {
            showToast("售后回访已失效");
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_title_left://返回
                closeActivity();
                break;
            default:
                break;
        }
    }

    @Override
    public void onRefresh() {
        //刷新
        curPage = 1;
        // Requests page 1 with the current stage and deal-flag filters; the second argument is
        // always sent empty.
        mPresenter.orderVisitList(visitStatus, "", dealFlag, curPage);
    }

    @Override
    public void onLoadMore() {
        //加载更多
        curPage++;
        // Same filters as the last refresh; onFail undoes the increment if this request fails.
        mPresenter.orderVisitList(visitStatus, "", dealFlag, curPage);
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Position plus one as a string: the first tab sends "1" and the fifth sends "5".
        visitStatus = tab.getPosition() + 1 + "";
        onRefresh();
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    @Override
    public void showLoading() {
        showProgress();
    }

    @Override
    public void hideLoading() {
        closeProgress();
    }

    @Override
    public void onSuccess(Object value, String code) {
        switch (code) {
            case Urls.ORDER_VISIT_LIST_ID:
                // Called before the append, with this activity as the clean-list listener and the
                // current page, so any clearing it triggers through clientList happens before the
                // new rows are added.
                CloseRefreshingUtils.closeRefrAc(swipeToLoadLayout, null, this, null, this, curPage);
                BaseArrayBean<OrderVisitVO> entity = (BaseArrayBean) value;
                if (entity != null) {
                    // Rows are appended here, never replaced. A null response appends nothing but
                    // still refreshes the adapter and the hint.
                    list.addAll(entity.getList());
                }
                visitAdapter.notifyDataSetChanged();
                // The empty-state hint shows only when no rows are held across all loaded pages.
                if (list.size() == 0) {
                    tv_hint.setVisibility(View.VISIBLE);
                } else {
                    tv_hint.setVisibility(View.GONE);
                }
                break;
            default:
        }
    }

    @Override
    public void onFail() {
        // Only a failed load-more is rolled back, so the next load-more asks for the same page
        // again; page 1 stays at 1.
        if (curPage > 1) curPage--;
        setRefreshEnd(swipeToLoadLayout);
    }

    @Override
    public void clientList() {
        // Empties the list the adapter shows. It is reached through the CleanListListener
        // interface and is not called from this class.
        list.clear();
    }
}
