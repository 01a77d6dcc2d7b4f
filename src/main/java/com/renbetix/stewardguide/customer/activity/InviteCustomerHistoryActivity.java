/*
 * Lists invitation records page by page in a pull-to-refresh list with load-more, filtered by
 * values from a screen dialog. queryEntity holds the filters and the current page used by every
 * request. onRefresh resets it to page 1, onLoadMore advances it, and onFail steps it back.
 * Responses are appended to list, which backs the adapter, and the title shows the server total.
 * Tapping a record opens either the filing screen or the customer info screen, depending on its
 * regiment status. Event "021" reloads from the first page.
 */
package com.renbetix.stewardguide.customer.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.base.BaseActivity;
import com.renbetix.stewardguide.base.BaseArrayBeanTotalOrList;
import com.renbetix.stewardguide.base.BaseObjectBean;
import com.renbetix.stewardguide.card.utils.SimpleDividerAndTopDividerDecoration;
import com.renbetix.stewardguide.customer.adapter.InviteCustomerHistoryAdapter;
import com.renbetix.stewardguide.customer.entity.CustomerScreenVO;
import com.renbetix.stewardguide.customer.entity.InviteCustomerHistoryEntity;
import com.renbetix.stewardguide.customer.entity.QueryInviteHistoryListEntity;
import com.renbetix.stewardguide.customer.listener.CustomerFilingScreenListener;
import com.renbetix.stewardguide.customer.utils.InitScreenData;
import com.renbetix.stewardguide.customer.utils.InviteHistoryScreenUtils;
import com.renbetix.stewardguide.listener.CleanListListener;
import com.renbetix.stewardguide.listener.NetWorkListener;
import com.renbetix.stewardguide.login.entity.Event;
import com.renbetix.stewardguide.system.utils.Api;
import com.renbetix.stewardguide.system.utils.CloseRefreshingUtils;
import com.renbetix.stewardguide.system.utils.JsonUtilComm;
import com.renbetix.stewardguide.system.utils.Utility;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;
import com.renbetix.stewardguide.system.utils.Urls;

public class InviteCustomerHistoryActivity extends BaseActivity implements View.OnClickListener, OnRefreshListener, OnLoadMoreListener,
        NetWorkListener, CleanListListener, CustomerFilingScreenListener {

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.rl_screen)
    RelativeLayout rl_screen;
    @BindView(R.id.tv_screen)
    TextView tv_screen;
    @BindView(R.id.tv_title_left)
    TextView tv_title_left;
    @BindView(R.id.tv_title_right)
    TextView tv_title_right;
    @BindView(R.id.tv_hint)
    TextView tv_hint;
    @BindView(R.id.swipe_target)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;

    private InviteHistoryScreenUtils inviteHistoryScreenUtils;
    /**
     * Backs the adapter by reference, so it is changed in place with addAll or clear, followed by
     * notifyDataSetChanged, and never replaced.
     */
    private List<InviteCustomerHistoryEntity> list = new ArrayList<>();
    /**
     * Filter options, handed to InitScreenData in init and later to InviteHistoryScreenUtils.
     */
    private List<CustomerScreenVO> screenAllList = new ArrayList<>();
    private InviteCustomerHistoryAdapter adapter;
    /**
     * Filters set in screenSuccess stay here for every later refresh and load-more.
     */
    private QueryInviteHistoryListEntity queryEntity = new QueryInviteHistoryListEntity();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invite_customer_history);
        // Binding must follow setContentView and precede init, which uses tv_title; it also wires
        // clicks on rl_screen and both title views to onClick.
        ButterKnife.bind(this);
        init();
        setAdapter();
        setListener();
        // Loads the first page immediately.
        onRefresh();
    }

    /**
     * Not sticky, so a "021" event posted while this screen is not registered is not replayed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventReceived(Event<Map<String, Object>> event) {
        if (event == null || isFinishing()) {
            return;
        }
        switch (event.getCode()) {
            case "021":
                onRefresh();
                break;
        }
    }

    private void init() {
        tv_title.setText("邀请记录");
        tv_title_right.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.title_search_2_5_0, 0);
        // File name and array key passed to InitScreenData along with the options list.
        new InitScreenData(InviteCustomerHistoryActivity.this).getScreenList(screenAllList, "screenParamsFile.json", "inviteHistoryArray");
    }

    private void setAdapter() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new SimpleDividerAndTopDividerDecoration(this, R.color.colorE8, R.dimen.divider_0_3,
                R.dimen.divider_10, R.dimen.divider_15));
        adapter = new InviteCustomerHistoryAdapter(this, list,1);
        mRecyclerView.setAdapter(adapter);
    }

    private void setListener() {
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
        adapter.setOnItemClickListener(new InviteCustomerHistoryAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // position indexes the same list the adapter displays.
                InviteCustomerHistoryEntity historyEntity = list.get(position);
                Intent intent;
                // Status "0" opens filing with wxUserBindId, wxUserId and customerId; a null,
                // empty or any other status opens NewCustomerInfoActivity with customerId only.
                if (Utility.isNotEmpty(historyEntity.getRegimentStatus()) && historyEntity.getRegimentStatus().equals("0")) {
                    intent = new Intent(InviteCustomerHistoryActivity.this, CustomerFilingActivity.class);
                    intent.putExtra("wxUserBindId", historyEntity.getWxUserBindId());
                    intent.putExtra("wxUserId", historyEntity.getWxUserId());
                    intent.putExtra("customerId", historyEntity.getCustomerId());
                } else {
                    intent = new Intent(InviteCustomerHistoryActivity.this, NewCustomerInfoActivity.class);
                    intent.putExtra("customerId", historyEntity.getCustomerId());
                }
                startActivity(intent, InviteCustomerHistoryActivity.this);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_title_left:
                closeActivity();
                break;
            case R.id.tv_title_right:
                startActivity(new Intent(InviteCustomerHistoryActivity.this, SearchInviteHistoryActivity.class), InviteCustomerHistoryActivity.this);
                break;
            case R.id.rl_screen:
                tv_screen.setSelected(true);
                // Created on the first tap and reused afterwards, so later taps reopen the same
                // dialog helper.
                if (inviteHistoryScreenUtils == null) {
                    inviteHistoryScreenUtils = new InviteHistoryScreenUtils(InviteCustomerHistoryActivity.this, rl_screen, screenAllList, tv_screen);
                }
                inviteHistoryScreenUtils.showBrandScreenDialog();
                break;
        }
    }

    //列表筛选
    @Override
    public void screenSuccess(String receiveStatus, String fileStatus, String startTime, String endTime) {
        // Values are stored as received, null or blank included, and onRefresh then reloads page 1
        // with them.
        queryEntity.setReceiveStatus(receiveStatus);
        queryEntity.setFileStatus(fileStatus);
        queryEntity.setStartTime(startTime);
        queryEntity.setEndTime(endTime);
        onRefresh();
    }

    @Override
    public void onRefresh() {
        // Restarts from page 1; the rows themselves are emptied only through clientList.
        queryEntity.setCurPage(1);
        Api.getInviteCustomerHistory(this, this, queryEntity);
    }

    @Override
    public void onLoadMore() {
        // The page advances before the request, and onFail undoes it on failure; e.g. 3 becomes 2,
        // so the next load-more asks for 3 again.
        queryEntity.setCurPage(queryEntity.getCurPage() + 1);
        Api.getInviteCustomerHistory(this, this, queryEntity);
    }

    @Override
    public void onSucceed(JSONObject jsonObject, String type) {
        closeProgress();

        switch (type) {
            case Urls.VIP_INVITE_HISTORY_ID:
                /**关闭刷新*/
                CloseRefreshingUtils.closeRefrAc(swipeToLoadLayout, null, this, null, this,
                        queryEntity.getCurPage());
                BaseObjectBean baseObjectBean = (BaseObjectBean) JsonUtilComm.jsonToObject(jsonObject.toString(), new TypeToken<BaseObjectBean<BaseArrayBeanTotalOrList<InviteCustomerHistoryEntity>>>() {
                }.getType());
                if (Utility.isNotNull(baseObjectBean) && Utility.isNotNull(baseObjectBean.getObj())) {
                    // Rows are appended to whatever list already holds.
                    list.addAll(((BaseArrayBeanTotalOrList) baseObjectBean.getObj()).getList());
                    // The title shows the server total, e.g. "邀请记录(25)", not the number of loaded
                    // rows.
                    tv_title.setText("邀请记录" + "(" + ((BaseArrayBeanTotalOrList) baseObjectBean.getObj()).getTotal() + ")");
                }

                // An empty list swaps the refresh layout for the hint; a parse that yields nothing
                // leaves list as it was and is checked as is.
                if (list.size() == 0) {
                    swipeToLoadLayout.setVisibility(View.GONE);
                    tv_hint.setVisibility(View.VISIBLE);
                } else {
                    swipeToLoadLayout.setVisibility(View.VISIBLE);
                    tv_hint.setVisibility(View.GONE);
                }
                adapter.notifyDataSetChanged();
                break;

        }
    }

    @Override
    public void onFail() {
        closeProgress();
        // Page 1 is never rolled back below 1.
        if (queryEntity.getCurPage() > 1) {
            queryEntity.setCurPage(queryEntity.getCurPage() - 1);
        }
        // Ends the refresh indicator even on failure so the user can pull again.
        setRefreshEnd(swipeToLoadLayout);
    }

    @Override
    public void onError(Exception e) {
        // Exceptions take the same page rollback as failures.
        onFail();
    }

    @Override
    public void clientList() {
        // CleanListListener callback; the cleared rows reach the screen at the next
        // notifyDataSetChanged.
        list.clear();
    }

    @Override
    public void upDataBtnSelectStatus(String cleanText) {

    }

    @Override
    public void sortSuccess(String sortId) {

    }

    @Override
    protected void onStop() {
        super.onStop();
        // Null until the filter has been opened once.
        if(inviteHistoryScreenUtils!=null){
            inviteHistoryScreenUtils.dismissStartTime();
        }
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }
}
