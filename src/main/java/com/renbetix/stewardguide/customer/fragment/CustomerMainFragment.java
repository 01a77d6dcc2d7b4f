/*
 * Runs the customer home screen. It shows a summary header (four progress metrics, a
 * frequent-customer count and a row of customer avatars) above a paged, pull-to-refresh list of
 * WeChat trace records. onCreateView builds the views, adapters and listeners in a fixed order.
 * Data requests go through Api with this fragment as the listener, and results come back through
 * the two onSucceed overloads, which are keyed by type id. The shared page counter ties load-more,
 * refresh, failure rollback and stale-response filtering together, and EventBus event "021" or a
 * visible resume triggers a full refresh.
 */
package com.renbetix.stewardguide.customer.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.base.BaseObjectBean;
import com.renbetix.stewardguide.base.LazyLoadFragment;
import com.renbetix.stewardguide.customer.activity.AllCustomerListActivity;
import com.renbetix.stewardguide.customer.activity.CustomerFilingActivity;
import com.renbetix.stewardguide.customer.activity.CustomerListActivity;
import com.renbetix.stewardguide.customer.activity.CustomerSearchActivity;
import com.renbetix.stewardguide.customer.activity.SearchCompanyCustomerActivity;
import com.renbetix.stewardguide.customer.adapter.CustomerHeadImgAdapter;
import com.renbetix.stewardguide.customer.entity.CenturieCustomerEntity;
import com.renbetix.stewardguide.customer.entity.CenturieVO;
import com.renbetix.stewardguide.listener.CleanListListener;
import com.renbetix.stewardguide.listener.HttpCallBackListener;
import com.renbetix.stewardguide.listener.NetWorkListener;
import com.renbetix.stewardguide.login.entity.Event;
import com.renbetix.stewardguide.maintain.activity.MaintainActivity;
import com.renbetix.stewardguide.system.utils.Api;
import com.renbetix.stewardguide.system.utils.CloseRefreshingUtils;
import com.renbetix.stewardguide.system.utils.DialogUtils;
import com.renbetix.stewardguide.system.utils.EventBusUtil;
import com.renbetix.stewardguide.system.utils.JsonParse;
import com.renbetix.stewardguide.system.utils.Urls;
import com.renbetix.stewardguide.system.utils.Utility;
import com.renbetix.stewardguide.ticket.utils.SimpleDividerDecoration;
import com.renbetix.stewardguide.views.HalfProgressBar;
import com.renbetix.stewardguide.weChatCard.activity.CustomerFilingListActivity;
import com.renbetix.stewardguide.weChatCard.activity.NewWeChatCardActivity;
import com.renbetix.stewardguide.weChatCard.activity.WeChatBrowseRecordActivity;
import com.renbetix.stewardguide.weChatCard.adapter.WeChatAllListAdapter;
import com.renbetix.stewardguide.weChatCard.entity.TWeixinTraceEntity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * Acts as its own network, refresh, load-more, list-clearing and click listener, so one instance
 * handles every callback for the views it owns.
 */
public class CustomerMainFragment extends LazyLoadFragment implements NetWorkListener, HttpCallBackListener,
        OnRefreshListener, OnLoadMoreListener, CleanListListener, View.OnClickListener {
    private Unbinder unBinder;
    private View view;
    private RecyclerView mRecyclerView;
    private TextView tv_search;
    /**
     * 页面刷新组件
     */
    private SwipeToLoadLayout swipeToLoadLayout;
    /**
     * The adapter holds this same list instance, so rows are changed in place and then followed by
     * notifyDataSetChanged rather than replacing the list.
     */
    private List<TWeixinTraceEntity> list = new ArrayList<>();
    private WeChatAllListAdapter adapter;
    /**
     * 微信卡上tab
     */
    private RelativeLayout mRelativeLayout_send_sms, mRelativeLayout_all_customer, mRelativeLayout_maintain_customer, mRelativeLayout_company_customer, mRelativeLayout_wx, mRelativeLayout_filing,
            mRelativeLayout_deal, mRelativeLayout_again, mRelativeLayout_hint;


    private HalfProgressBar mProgressBar_wx_card, mProgressBar_customer_info, mProgressBar_first_customer, mProgressBar_again_customer;

    /**
     * 顾客头像
     */
    private GridView mGridView;
    private CustomerHeadImgAdapter headImgAdapter;
    /**
     * Shared with headImgAdapter by reference. It is cleared and refilled on each summary
     * response, and its size drives the GridView width and column count in fillView.
     */
    private List<String> customerHeadImg=new ArrayList<>();

    private TextView tv_centurie_info, tv_target, tv_centurie_number;

    /**
     * Built on the first info click and reused afterwards.
     */
    private Dialog dialog;

    /**
     * The page currently requested. Load-more increments it, refresh and successful deletion reset
     * it to 1, and a failed load-more rolls it back.
     */
    private int page = 1;

    /**
     * 当前页面是否可见
     */
    private boolean isVisible=false;
    /**
     * The call order matters: init finds mRecyclerView, setAdapter needs it to create adapter,
     * addHead needs adapter for setHeaderView, and setListener needs both the header views and
     * adapter to exist.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_customer_main, container, false);
        unBinder = ButterKnife.bind(this, view);
        init();
        setAdapter();
        addHead();
        setListener();
        return view;
    }

    /**
     * Only code "021" is handled; it reloads the summary and the first list page. Other codes are
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventReceived(Event<String> event) {
        switch (event.getCode()) {
            case "021":
                onRefresh();
                break;
        }
    }

    /**
     * The first list fetch is posted on the root view with a delay of Urls.delayedMillis, so it
     * runs later on the main thread instead of inside the visibility callback.
     */
    @Override
    protected void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
        view.postDelayed(new Runnable() {
            @Override
            public void run() {
                Api.getWeChatAllList(CustomerMainFragment.this, null, CustomerMainFragment.this, page, "");
            }
        }, Urls.delayedMillis);
    }

    /**
     * Records visibility for onResume. The summary header is re-fetched each time the fragment
     * becomes visible, while the list is only fetched on first visibility or refresh.
     */
    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
        this.isVisible=isVisible;
        if (isVisible) {
            Api.getCenturie(this, null, this);
        }

    }

    /**
     * Returning to this screen while it is the visible page reloads everything. If another page is
     * showing, onResume does nothing.
     */
    @Override
    public void onResume() {
        super.onResume();
        if(isVisible){
            onRefresh();
        }
    }

    private void init() {
        tv_search = view.findViewById(R.id.tv_search);
        mRecyclerView = view.findViewById(R.id.swipe_target);
        swipeToLoadLayout = view.findViewById(R.id.swipeToLoadLayout);
    }

    /**
     * Inflates the header against mRecyclerView for layout params without attaching it. The
     * adapter then owns it as its header row, so this must run after setAdapter.
     */
    private void addHead() {
        View header = getActivity().getLayoutInflater().inflate(R.layout.head_customer, mRecyclerView, false);
        tv_centurie_info = header.findViewById(R.id.tv_centurie_info);
        tv_centurie_number = header.findViewById(R.id.tv_centurie_number);
        tv_target = header.findViewById(R.id.tv_target);
        /**
         * 顾客头像
         */
        mGridView = header.findViewById(R.id.mGridView);
        mRelativeLayout_send_sms = header.findViewById(R.id.mRelativeLayout_send_sms);
        mRelativeLayout_all_customer = header.findViewById(R.id.mRelativeLayout_all_customer);
        mRelativeLayout_maintain_customer = header.findViewById(R.id.mRelativeLayout_maintain_customer);
        mRelativeLayout_company_customer = header.findViewById(R.id.mRelativeLayout_company_customer);
        mRelativeLayout_hint = header.findViewById(R.id.mRelativeLayout_hint);

        mProgressBar_wx_card = header.findViewById(R.id.mProgressBar_wx_card);
        mProgressBar_customer_info = header.findViewById(R.id.mProgressBar_customer_info);
        mProgressBar_first_customer = header.findViewById(R.id.mProgressBar_first_customer);
        mProgressBar_again_customer = header.findViewById(R.id.mProgressBar_again_customer);
        mRelativeLayout_wx = header.findViewById(R.id.mRelativeLayout_wx);
        mRelativeLayout_filing = header.findViewById(R.id.mRelativeLayout_filing);
        mRelativeLayout_deal = header.findViewById(R.id.mRelativeLayout_deal);
        mRelativeLayout_again = header.findViewById(R.id.mRelativeLayout_again);
        // The avatar adapter is bound before the header is handed to the list adapter, so fillView
        // can later call notifyDataSetChanged on it.
        setHeadImgAdapter();
        adapter.setHeaderView(header);
    }

    private void setListener() {
        tv_search.setOnClickListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
        swipeToLoadLayout.setOnRefreshListener(this);

        /*微信卡上tab*/
        mRelativeLayout_send_sms.setOnClickListener(this);
        mRelativeLayout_all_customer.setOnClickListener(this);
        mRelativeLayout_company_customer.setOnClickListener(this);
        mRelativeLayout_maintain_customer.setOnClickListener(this);
        tv_centurie_info.setOnClickListener(this);
        tv_target.setOnClickListener(this);

        mRelativeLayout_wx.setOnClickListener(this);
        mRelativeLayout_deal.setOnClickListener(this);
        mRelativeLayout_filing.setOnClickListener(this);
        mRelativeLayout_again.setOnClickListener(this);
        // Every avatar opens the same customer list with status "F", whatever the position.
        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), CustomerListActivity.class);
                intent.putExtra("regimentStatus", "F");
                intent.putExtra("titleText", "高复购顾客");
                startActivity(intent, getActivity());
            }
        });
        adapter.setOnItemClickListener(new WeChatAllListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, TWeixinTraceEntity traceEntity) {
                // The row is looked up in list by position, and the traceEntity argument goes
                // unused.
                TWeixinTraceEntity Entity = list.get(position);
                Intent intent = new Intent(getActivity(), WeChatBrowseRecordActivity.class);
                intent.putExtra("wxUserId", Entity.getWxUserId());
                intent.putExtra("pageStatus", Urls.NO_CUSTOMER_INFO_BROWSE);
                startActivity(intent, getActivity());
            }
        });
    }

    private void setAdapter() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.addItemDecoration(new SimpleDividerDecoration(getActivity(), R.color.colorE8, R.dimen.divider_0_3));
        // The adapter receives the fragment as well as the shared list. The "Y" and 1 arguments
        // are passed through unchanged.
        adapter = new WeChatAllListAdapter(getActivity(), this, list, "Y", 1);
        mRecyclerView.setAdapter(adapter);
    }

    /**
     * 设置头像adapter（初始化）
     */
    private void setHeadImgAdapter() {
        headImgAdapter = new CustomerHeadImgAdapter(getActivity(), customerHeadImg);
        mGridView.setAdapter(headImgAdapter);
    }

    /**
     * Fills the header from one summary response. Each progress bar gets the server count with
     * true when it is present and not "0", and the fixed text "1" with false otherwise.
     */
    private void fillView(CenturieVO vo) {

        // Callers pass only non-null vo, but every metric still checks it. A value of "0" takes
        // the same branch as missing data.
        if (Utility.isNotEmpty(vo) && !vo.getWeixinCardNum().equals("0")) {
            mProgressBar_wx_card.setText(vo.getWeixinCardNum(), true);
        } else {
            mProgressBar_wx_card.setText("1", false);
        }
        /**
         * 客户信息完善度
         */
        if (Utility.isNotEmpty(vo) && !vo.getFileNum().equals("0")) {
            mProgressBar_customer_info.setText(vo.getFileNum(), true);
        } else {
            mProgressBar_customer_info.setText("1", false);

        }
        /**
         * 首次购买顾客率
         */
        if (Utility.isNotEmpty(vo) && !vo.getTradeCustomerNum().equals("0")) {
            mProgressBar_first_customer.setText(vo.getTradeCustomerNum(), true);
        } else {
            mProgressBar_first_customer.setText("1", false);

        }
        /**
         * 复购顾客率
         */
        if (Utility.isNotEmpty(vo) && !vo.getRepeatCustomerNum().equals("0")) {
            mProgressBar_again_customer.setText(vo.getRepeatCustomerNum(), true);
        } else {
            mProgressBar_again_customer.setText("1", false);
        }

        // With a non-zero frequent-customer count, the target hint is blanked and the count is
        // shown. Otherwise the hint text is restored and the count reads "0".
        if (Utility.isNotEmpty(vo.getFrequentCustomerNum()) && !vo.getFrequentCustomerNum().equals("0")) {
            tv_target.setText("");
            tv_centurie_number.setText(vo.getFrequentCustomerNum());
        } else {
            tv_target.setText("目标100人");
            tv_centurie_number.setText("0");
        }
        /**
         * 按头像数量设置宽度
         */
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(dp2px(customerHeadImg.size() * 24), dp2px(24));
        layoutParams.addRule(RelativeLayout.LEFT_OF, R.id.tv_target);
        layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        //设置Gridview控件摆放的位置
        mGridView.setLayoutParams(layoutParams);

        mGridView.setColumnWidth(dp2px(24));//设置列表项宽
        // One column per avatar keeps them in a single row. With 3 avatars, there are 3 columns of
        // dp2px(24).
        mGridView.setNumColumns(customerHeadImg.size());//设置列数量
        headImgAdapter.notifyDataSetChanged();
    }


    @Override
    public void onClick(View view) {
        // Stays null for the info-dialog case, and for any id not listed, so the check below
        // starts no activity for them.
        Intent intent = null;
        switch (view.getId()) {
            case R.id.tv_search:
                intent = new Intent(getActivity(), CustomerSearchActivity.class);
                intent.putExtra("regimentStatus", "");
                intent.putExtra("type", "1");
                break;
            case R.id.mRelativeLayout_send_sms:
                intent = new Intent(getActivity(), AllCustomerListActivity.class);
                // The sticky event is posted before the activity starts, so a subscriber that
                // registers there later can still receive it.
                EventBusUtil.sendStickyEvent(new Event("060"));
                break;
            case R.id.tv_target:
                intent = new Intent(getActivity(), CustomerListActivity.class);
                intent.putExtra("titleText", "高复购顾客");
                intent.putExtra("regimentStatus", "F");

                break;
            case R.id.mRelativeLayout_all_customer:
                intent = new Intent(getActivity(), AllCustomerListActivity.class);
                break;
            case R.id.mRelativeLayout_maintain_customer:
                intent = new Intent(getActivity(), MaintainActivity.class);
                break;
            case R.id.tv_centurie_info:
                // The first click only builds the dialog through DialogUtils. Later clicks re-show
                // the cached instance.
                if (dialog == null) {
                    dialog = DialogUtils.centurieInfoDialog(getActivity(), "1");
                } else {
                    dialog.show();
                }
                break;
            case R.id.mRelativeLayout_wx:
                intent = new Intent(getActivity(), NewWeChatCardActivity.class);
                break;
            case R.id.mRelativeLayout_deal:
                intent = new Intent(getActivity(), CustomerListActivity.class);
                intent.putExtra("titleText", "交易顾客");
                intent.putExtra("regimentStatus", "N,R,F");
                break;
            case R.id.mRelativeLayout_company_customer:
                intent = new Intent(getActivity(), SearchCompanyCustomerActivity.class);
                break;
            case R.id.mRelativeLayout_filing:
                intent = new Intent(getActivity(), CustomerFilingListActivity.class);
                break;
            case R.id.mRelativeLayout_again:
                intent = new Intent(getActivity(), CustomerListActivity.class);
                intent.putExtra("titleText", "复购顾客");
                intent.putExtra("regimentStatus", "R,F");
                break;

        }
        if (intent != null) {
            startActivity(intent, getActivity());
        }
    }


    /**
     * Requests the next page. If that request fails, onFail undoes this increment.
     */
    @Override
    public void onLoadMore() {
        page++;
        Api.getWeChatAllList(this, null, this, page, "");
    }

    /**
     * Resets paging, then reloads the summary and page 1. The page must be set first so the list
     * response passes the page check in onSucceed.
     */
    @Override
    public void onRefresh() {
        page = 1;
        Api.getCenturie(this, null, this);
        Api.getWeChatAllList(this, null, this, page, "");
    }

    /**
     * Stores the row that a later bind-customer response will open. That response reads
     * clickEntity, and with null it opens nothing.
     */
    public void setClickEntity(TWeixinTraceEntity clickEntity) {
        this.clickEntity = clickEntity;
    }

    TWeixinTraceEntity clickEntity;

    /**
     * Handles the responses that carry no page number, dispatching on the request type id.
     */
    @Override
    public void onSucceed(JSONObject response, String type) {
        String mag = response.optString("mag");
        switch (type) {
            case Urls.CENTURIE_INFO_ID:
                // Avatars are cleared before parsing so a refresh replaces them instead of
                // appending. The header is only redrawn when a summary object was parsed.
                customerHeadImg.clear();
                CenturieVO centurieVO = JsonParse.getCenturie(response);
                JsonParse.getCenturieCutomerHeadImg(customerHeadImg, response);
                if (centurieVO != null) {
                    fillView(centurieVO);
                }
                break;
            case Urls.WE_CHAT_BIND_CUSTOMER_ID:
                closeProgress();
                // If the response has no customer object, the filing screen still opens with an
                // empty customerId.
                String customerId = "";
                BaseObjectBean<CenturieCustomerEntity> result = JsonParse.getWeChatBindCustomer(response);
                /*成功后单击item进入客户详情*/
                if (clickEntity != null) {
                    CenturieCustomerEntity customer = result.getObj();
                    if (customer != null) {
                        customerId = customer.getCustomerId();
                    }
                    Intent intent = new Intent(getActivity(), CustomerFilingActivity.class);
                    intent.putExtra("customerId", customerId);
                    intent.putExtra("wxUserBindId", clickEntity.getWxUserBindId());
                    intent.putExtra("wxUserId", clickEntity.getWxUserId());
                    startActivity(intent, getActivity());
                }
                break;
            case Urls.DELETE_WE_CHAT_CARD_ID:
                closeProgress();
                // On success, the list reloads from page 1. On failure, the server's "msg" text is
                // shown instead.
                if (!Utility.isEmpty(mag) && mag.equals(Urls.MAG_SUCCESS)) {//删除成功
                    showToast("删除成功");
                    page = 1;
                    Api.getWeChatList(this, null, this, "" + page, "");
                } else {
                    showToast(response.optString("msg"));
                }
                break;
        }
    }

    @Override
    public void onError(Exception ex) {
        onFail();
    }

    /**
     * Reached directly or through onError. The page is rolled back only for a failed load-more.
     * For example, page 3 failing goes back to 2, while a failed refresh at page 1 stays at 1. The
     * refresh indicator is always ended.
     */
    @Override
    public void onFail() {
        closeProgress();
        if (swipeToLoadLayout.isLoadingMore() && page > 1) {
            page--;
        }
        setRefreshEnd(swipeToLoadLayout);
    }

    /**
     * Handles paged responses, with pageR being the page the request was made for.
     */
    @Override
    public void onSucceed(JSONObject response, String type, int pageR) {
        closeProgress();
        String mag = response.optString("mag");
        switch (type) {
            case Urls.WE_CHAT_ALL_LIST_ID:
                // Drops late answers for a page that is no longer current. For example, a page-2
                // response arriving after refresh has reset page to 1 is ignored before it touches
                // the list or the indicators.
                if (page != pageR) {
                    return;
                }
                // The refresh and load-more indicators are closed even when the response reports
                // failure.
                CloseRefreshingUtils.closeRefr(swipeToLoadLayout, null, this, footer, this, page);
                if (!Utility.isEmpty(mag) && mag.equals(Urls.MAG_SUCCESS)) {
                    // The parser fills the shared list and gets this fragment as its
                    // CleanListListener, whose clientList empties the list.
                    JsonParse.weChatAllList(list, response, swipeToLoadLayout, null, this);
                    if (list != null) {
                        adapter.notifyDataSetChanged();
                        // The empty-state hint is shown only when the list ends up with no rows.
                        if (list.size() > 0) {
                            mRelativeLayout_hint.setVisibility(View.GONE);
                        } else {
                            mRelativeLayout_hint.setVisibility(View.VISIBLE);
                        }
                    }
                }
                break;
        }
    }

    /**
     * Empties the shared list in place, so the adapter's reference stays valid.
     */
    @Override
    public void clientList() {
        if (list != null) {
            list.clear();
        }
    }


    /**
     * Releases the ButterKnife binding made in onCreateView once the view hierarchy is gone.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unBinder.unbind();
    }

    /**
     * Returning true opts this fragment into EventBus registration, which onEventReceived depends
     * on.
     */
    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }
}
