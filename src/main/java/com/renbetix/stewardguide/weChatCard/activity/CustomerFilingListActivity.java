/*
 * Shows a paged list of filing customers, fetched through WeChatRelevanceRecordPresenter into the
 * list field that the adapter draws. Every query uses the one queryEntity. Sort picks, the screen
 * dialog and the my-filing and invite toggles change its fields and then call onRefresh, which
 * resets the page to 1; onLoadMore advances the page instead. success appends rows, shows the
 * total in the title and turns load-more off once the list holds that total, and fail rolls the
 * page back. Views must be bound before init, and the adapter must exist before setListener.
 */
package com.renbetix.stewardguide.weChatCard.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.base.BaseArrayBeanTotalOrList;
import com.renbetix.stewardguide.base.BaseMvpActivity;
import com.renbetix.stewardguide.base.BaseObjectBean;
import com.renbetix.stewardguide.base.BaseRecyclerAdapter;
import com.renbetix.stewardguide.card.utils.SimpleDividerAndTopDividerDecoration;
import com.renbetix.stewardguide.customer.activity.CustomerSearchActivity;
import com.renbetix.stewardguide.customer.activity.NewCustomerInfoActivity;
import com.renbetix.stewardguide.customer.entity.CenturieCustomerEntity;
import com.renbetix.stewardguide.customer.entity.CustomerScreenVO;
import com.renbetix.stewardguide.customer.entity.QueryCustomerFilingListEntity;
import com.renbetix.stewardguide.customer.listener.CustomerFilingScreenListener;
import com.renbetix.stewardguide.customer.utils.CustomerFilingScreenUtils;
import com.renbetix.stewardguide.customer.utils.CustomerFilingTimeSortUtils;
import com.renbetix.stewardguide.customer.utils.InitScreenData;
import com.renbetix.stewardguide.listener.CleanListListener;
import com.renbetix.stewardguide.login.entity.Event;
import com.renbetix.stewardguide.system.utils.CloseRefreshingUtils;
import com.renbetix.stewardguide.system.utils.TimeUtil;
import com.renbetix.stewardguide.weChatCard.adapter.CustomerFilingListAdapter;
import com.renbetix.stewardguide.weChatCard.listener.WeChatRelevanceRecordContract;
import com.renbetix.stewardguide.weChatCard.presenter.WeChatRelevanceRecordPresenter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import com.renbetix.stewardguide.system.utils.Urls;

/**
 * 建档列表，调用的都是客户相关的接口
 */
public class CustomerFilingListActivity extends BaseMvpActivity<WeChatRelevanceRecordPresenter> implements WeChatRelevanceRecordContract.View, OnRefreshListener, OnLoadMoreListener, CleanListListener, CustomerFilingScreenListener {
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.swipe_target)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_title_left)
    TextView tv_title_left;
    @BindView(R.id.tv_title_right)
    TextView tv_title_right;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;

    @BindView(R.id.rl_sort)
    RelativeLayout rl_sort;//时间排序布局
    @BindView(R.id.cb_time_sort)
    CheckedTextView cb_time_sort;//时间排序
    @BindView(R.id.rl_screen)
    RelativeLayout rl_screen;//筛选布局
    @BindView(R.id.tv_screen)
    TextView tv_screen;//筛选
    @BindView(R.id.tv_my_filing)
    TextView tv_my_filing;//我的建档
    @BindView(R.id.tv_my_invite)
    TextView tv_my_invite;//邀请建档

    /**
     * Created and attached to this view in initPresenter, which onCreate runs before the first
     * onRefresh needs it.
     */
    private WeChatRelevanceRecordPresenter presenter;
    private CustomerFilingListAdapter adapter;

    /**
     * Built in init from screenAllList; onStop and the screen click use it, so it must not be null
     * after onCreate.
     */
    private CustomerFilingScreenUtils filingScreenUtils;
    /**
     * Stays null until the first sort click creates it.
     */
    private CustomerFilingTimeSortUtils filingTimeSortUtils;//时间排序
    /**
     * Filled by InitScreenData in init before it is handed to filingScreenUtils, so the order of
     * those two steps matters.
     */
    private List<CustomerScreenVO> screenAllList = new ArrayList<>();//建档的筛选列表
    /**
     * Rows from all loaded pages, appended in success; in the code here only clientList empties
     * it.
     */
    private List<CenturieCustomerEntity> list = new ArrayList<>();
    /**
     * Index 0 is the label shown at start; the whole array is passed to the time sort helper.
     */
    private String[] keyStr = new String[]{"获客时间由近到远", "获客时间由远到近", "建档时间由近到远", "建档时间由远到近"};
    /**
     * Holds page, sort and filter fields that every list request sends.
     */
    private QueryCustomerFilingListEntity queryEntity = new QueryCustomerFilingListEntity();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer_filing_list);
        // Binding comes before init and setAdapter, because both read the bound view fields.
        ButterKnife.bind(this); //绑定当前Activity
        initPresenter();
        init();
        // setAdapter must run before setListener, which registers the item click on adapter.
        setAdapter();
        setListener();
        // The first page is loaded as soon as the page is set up.
        onRefresh();
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    /**
     * 订阅事件，在主线程回调；页面正在关闭时不处理
     *
     * @param event 收到的事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventReceived(Event<Map<String, Object>> event) {
        if (event != null && !isFinishing()) {
            switch (event.getCode()) {
                // Only this event code is handled; any other code is ignored.
                case "030"://收到刷新事件后重新请求列表
                    onRefresh();
                    break;
            }
        }
    }

    private void initPresenter() {
        presenter = new WeChatRelevanceRecordPresenter();
        presenter.attachView(CustomerFilingListActivity.this);
    }

    private void init() {
        tv_title.setText("建档顾客");
        tv_title_right.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.title_search_2_5_0, 0);
        //设置初始化查询的排序方式
        queryEntity.setSortType("CREATE_CUSTOMER_CREATE_DATE_DESC");//初始化的默认
        //获取筛选项列表
        new InitScreenData(this).getScreenList(screenAllList, "screenParamsFile.json", "customerFilingArray");
        // Shows the first sort label as the current choice.
        cb_time_sort.setText(keyStr[0]);//默认选中获客时间最新列表
        cb_time_sort.setChecked(true);
        cb_time_sort.setSelected(true);
        //设置筛选工具类
        filingScreenUtils = new CustomerFilingScreenUtils(this, rl_screen, screenAllList, tv_screen);
    }

    private void setListener() {
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, Object data) {
                // position indexes the list field, not the data argument, so it relies on the
                // adapter showing that same list in order.
                CenturieCustomerEntity item = list.get(position);
                Intent intent = new Intent(CustomerFilingListActivity.this, NewCustomerInfoActivity.class);
                intent.putExtra("customerId", item.getCustomerId());
                startActivity(intent, CustomerFilingListActivity.this);
            }
        });
    }

    private void setAdapter() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        SimpleDividerAndTopDividerDecoration simpleDividerAndTopDividerDecoration = new SimpleDividerAndTopDividerDecoration(this, R.color.colorF5F5F9, R.dimen.divider_8, R.dimen.divider_8);
        mRecyclerView.addItemDecoration(simpleDividerAndTopDividerDecoration);
        adapter = new CustomerFilingListAdapter();
        // The adapter is handed the list field; success appends to that field and then calls
        // notifyDataSetChanged.
        adapter.setList(list);
        mRecyclerView.setAdapter(adapter);
    }

    @OnClick({R.id.tv_title_left, R.id.tv_title_right, R.id.rl_sort, R.id.cb_time_sort, R.id.rl_screen, R.id.tv_my_filing, R.id.tv_my_invite})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_title_left:
                closeActivity();
                break;
            case R.id.tv_title_right:
                Intent intent = new Intent(this, CustomerSearchActivity.class);
                intent.putExtra("type", "3");
                startActivity(intent, this);
                break;
            case R.id.rl_screen://筛选
                tv_screen.setSelected(true);
                filingScreenUtils.showBrandScreenDialog();
                break;
            case R.id.rl_sort:
            // The first click here only builds the helper with the labels and this listener; later
            // clicks call showTimeSortDialog on the same instance.
            case R.id.cb_time_sort: {
                cb_time_sort.setChecked(true);
                if (filingTimeSortUtils == null) {
                    filingTimeSortUtils = new CustomerFilingTimeSortUtils(cb_time_sort, keyStr, this, rl_sort);
                } else {
                    filingTimeSortUtils.showTimeSortDialog();
                }
                cb_time_sort.setSelected(true);
                break;
            }
            case R.id.tv_my_filing:
                initMyFilingParams(true);
                break;
            case R.id.tv_my_invite:
                initMyFilingParams(false);
                break;
        }
    }

    /**
     * 初始化查询我的建档筛选条件，再次点击已选中的按钮时清空条件
     *
     * @param isMy true：我的建档，false：邀请建档
     */
    private void initMyFilingParams(boolean isMy) {
        // Pressing the button that is already selected clears the four filter fields and unselects
        // it. For example, with tv_my_filing selected and isMy true, the guide type, method type
        // and both times become empty.
        if ((isMy && tv_my_filing.isSelected()) || (!isMy && tv_my_invite.isSelected())) {
            queryEntity.setFileGuideType("");
            queryEntity.setFileMethodType("");
            queryEntity.setStartTime("");
            queryEntity.setEndTime("");
            if (isMy && tv_my_filing.isSelected()) tv_my_filing.setSelected(false);
            if (!isMy && tv_my_invite.isSelected()) tv_my_invite.setSelected(false);
            tv_screen.setSelected(false);
        } else {
            // Otherwise the pressed button is selected and the other unselected. Both choices set
            // guide type "1" and today's start and end time; my filing leaves method type empty,
            // while invite sets it to "2".
            tv_my_filing.setSelected(isMy);
            tv_my_invite.setSelected(!isMy);
            queryEntity.setFileGuideType("1");
            queryEntity.setFileMethodType(isMy ? "" : "2");
            queryEntity.setStartTime(TimeUtil.getSystemTime());
            queryEntity.setEndTime(TimeUtil.getSystemTime());
            tv_screen.setSelected(true);
        }
        //同步筛选布局的查询条件
        filingScreenUtils.upDataScreenParams(queryEntity);
        onRefresh();
    }

    /**
     * 更新我的建档按钮状态
     *
     * @param status 1：我的建档，2：邀请建档
     */
    @Override
    public void upDataBtnSelectStatus(String status) {
        // status must not be null, since equals is called on it; "1" selects my filing, "2"
        // selects invite, and any other value unselects both.
        tv_my_filing.setSelected(status.equals("1"));
        tv_my_invite.setSelected(status.equals("2"));
    }

    @Override
    public void sortSuccess(String sortType) {
        // A new sort always reloads from page 1 through onRefresh.
        queryEntity.setSortType(sortType);
        onRefresh();
    }

    @Override
    public void screenSuccess(String fileType, String type, String startTime, String endTime) {
        queryEntity.setFileGuideType(fileType);
        queryEntity.setFileMethodType(type);
        queryEntity.setStartTime(startTime);
        queryEntity.setEndTime(endTime);
        onRefresh();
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
    public void success(Object obj, String flag) {
        setRefreshEnd(swipeToLoadLayout);
        switch (flag) {
            //建档顾客
            case Urls.WE_CHAT_RELEVABCE_RECORD_ID:
                // Given the layout, this activity and the current page of the reply.
                CloseRefreshingUtils.closeRefrAc(swipeToLoadLayout, null, this, null, this, queryEntity.getCurPage());
                //设置列表数据
                BaseObjectBean<BaseArrayBeanTotalOrList<CenturieCustomerEntity>> recordListBean = (BaseObjectBean<BaseArrayBeanTotalOrList<CenturieCustomerEntity>>) obj;
                if (recordListBean != null && recordListBean.getObj() != null) {
                    // Rows are appended, not replaced, so page 2 follows page 1.
                    list.addAll(recordListBean.getObj().getList());
                    tv_title.setText("建档顾客(" + recordListBean.getObj().getTotal() + ")");
                    // Load-more turns off once the list size equals the total. For example, with a
                    // total of 25 and pages of 10, the third page brings the size to 25 and stops
                    // further loads.
                    if (list.size() == recordListBean.getObj().getTotal())
                        swipeToLoadLayout.setLoadMoreEnabled(false);
                    else swipeToLoadLayout.setLoadMoreEnabled(true);
                }
                adapter.notifyDataSetChanged();
                break;
        }
    }

    @Override
    public void fail() {
        // A failed load-more gives back its page, so from page 3 the count drops to 2 and the next
        // onLoadMore asks for page 3 again; page 1 is never lowered.
        if (queryEntity.getCurPage() > 1) queryEntity.setCurPage(queryEntity.getCurPage() - 1);
        setRefreshEnd(swipeToLoadLayout);
    }

    @Override
    public void onRefresh() {
        // The page resets to 1, but rows already in list stay until clientList clears them.
        queryEntity.setCurPage(1);
        presenter.queryRelevanceRecordList(queryEntity);
    }

    @Override
    public void onLoadMore() {
        // The page is raised before the request; fail lowers it again if the request does not
        // succeed.
        queryEntity.setCurPage(queryEntity.getCurPage() + 1);
        presenter.queryRelevanceRecordList(queryEntity);
    }

    @Override
    public void clientList() {
        // The CleanListListener callback, and the only place in this code where the accumulated
        // rows are removed.
        list.clear();
    }

    /**
     * 页面不可见时关闭时间选择弹框
     */
    @Override
    protected void onStop() {
        super.onStop();
        // Null check guards onStop running before init has built the helper.
        if (filingScreenUtils != null) filingScreenUtils.dismissStartTime();
    }
}
