/*
 * Shows one project's details, statistics and customer list, and lets the user select customers to
 * claim or return. A refresh first requests the project detail. Its reply normalises the status,
 * sets the checkbox and filling-button flags, rebuilds the adapter when the status changed, and
 * then requests page 1 of the customer list and the statistics. Every network reply arrives in
 * onSucceed, dispatched by interface code, and paging state lives in curPage. Tab, edit-mode and
 * filter changes recompute the flags and reload the list, while selections are kept in the
 * adapter's map keyed by phone number.
 */
package com.renbetix.stewardguide.targetProject.activtiy;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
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
import com.renbetix.stewardguide.base.BaseArrayBean;
import com.renbetix.stewardguide.base.BaseArrayBeanTotalOrList;
import com.renbetix.stewardguide.base.BaseObjectBean;
import com.renbetix.stewardguide.base.BaseRecyclerAdapter;
import com.renbetix.stewardguide.card.utils.SimpleDividerAndTopDividerDecoration;
import com.renbetix.stewardguide.customer.activity.NewCustomerInfoActivity;
import com.renbetix.stewardguide.customer.entity.CustomerInfoEntity;
import com.renbetix.stewardguide.listener.CleanListListener;
import com.renbetix.stewardguide.listener.NetWorkListener;
import com.renbetix.stewardguide.login.entity.Event;
import com.renbetix.stewardguide.system.utils.Api;
import com.renbetix.stewardguide.system.utils.CloseRefreshingUtils;
import com.renbetix.stewardguide.system.utils.HttpUtils;
import com.renbetix.stewardguide.system.utils.JsonUtilComm;
import com.renbetix.stewardguide.system.utils.MeasureWidthUtils;
import com.renbetix.stewardguide.system.utils.Utility;
import com.renbetix.stewardguide.targetProject.adapter.ProjectCustomerListAdapter;
import com.renbetix.stewardguide.targetProject.entity.ProjectCustomerListEntity;
import com.renbetix.stewardguide.targetProject.entity.ProjectCustomerProgressEntity;
import com.renbetix.stewardguide.targetProject.entity.ProjectCustomerStatisticEntity;
import com.renbetix.stewardguide.targetProject.entity.ProjectCustomerStatisticNameAndValue;
import com.renbetix.stewardguide.targetProject.entity.ProjectTargetEntity;
import com.renbetix.stewardguide.targetProject.listener.OnProjectCustomerChangeListener;
import com.renbetix.stewardguide.targetProject.listener.OnUpDataChooseNumListener;
import com.renbetix.stewardguide.targetProject.listener.ProjectCustomerScreenListener;
import com.renbetix.stewardguide.targetProject.utils.ProjectCustomerScreenUtils;
import com.renbetix.stewardguide.targetProject.utils.ProjectPublicMethodUtils;
import com.renbetix.stewardguide.targetProject.utils.ProjectUtils;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;
import com.renbetix.stewardguide.system.utils.Urls;

/**
 * 项目详细页面
 */

public class ProjectDetailActivity extends BaseActivity implements View.OnClickListener, OnProjectCustomerChangeListener, OnUpDataChooseNumListener, BaseRecyclerAdapter.OnItemClickListener, NetWorkListener, OnRefreshListener, OnLoadMoreListener, CleanListListener, ProjectCustomerScreenListener {
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_title_left)
    TextView tv_title_left;
    @BindView(R.id.tv_title_right)
    TextView tv_title_right;
    /**
     * projectStatus holds the status from the previous detail reply so getStatusChange can compare
     * against it; it stays null until the first reply arrives.
     */
    private String projectId, projectStatus;
    /**
     * Customer rows accumulated across pages; emptied on tab change and by clientList.
     */
    private List<ProjectCustomerListEntity> list = new ArrayList<>();
    private List<ProjectCustomerStatisticNameAndValue> statisticList = new ArrayList<>();
    private ProjectTargetEntity entity = new ProjectTargetEntity();
    private ProjectCustomerListAdapter adapter;
    @BindView(R.id.mRelativeLayout_title)
    RelativeLayout mRelativeLayout_title;
    @BindView(R.id.mRelativeLayout_head)
    RelativeLayout mRelativeLayout_head;
    private SimpleDividerAndTopDividerDecoration simpleDividerAndTopDividerDecoration;
    @BindView(R.id.tvRefresh)
    TextView tvRefresh;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @BindView(R.id.swipe_target)
    RecyclerView mRecyclerView;
    private ProjectCustomerScreenUtils screenUtils;
    /**
     * The page of the customer list last requested: reset to 1 for a new query, incremented by
     * onLoadMore, and stepped back when a load-more request fails.
     */
    private int curPage;
    private boolean cbVisFlag;//是否显示全选框标识
    private boolean fillingVisFlag;//填单按钮显隐标识
    private boolean isCompile;//是否是编辑状态
    /**
     * Kept because the schedule and customer-info replies arrive later and still need this row's
     * cid and phone number.
     */
    private ProjectCustomerListEntity clickEntity;//点击实体类
    @BindView(R.id.include_bottom)
    View include_bottom;
    @BindView(R.id.tv_affirm)
    TextView tv_affirm;//底部确认按钮
    private String affirmBtnTitle = "确定";//确定按钮文字显示
    private String tabType = "0"; //tab选项类型
    /**
     * Passed to the filter dialog and sent with every customer list request, so a filter stays in
     * effect across paging and refreshes.
     */
    private Map<String, String> screenParamsMap = new HashMap<>();//筛选参数集合
    private ProjectUtils projectUtils;//填充布局工具类
    /**
     * The next schedule node from the latest schedule reply, carried over to the customer-info
     * reply when it is 3.
     */
    private String node;//跳转节点
    private boolean isStatusChange;//项目状态是否改变，如果改变，需要重新加载adapter

    /**
     * Sticky delivery on the main thread means an event with this code still triggers a refresh
     * even if it was posted before the activity registered.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEventReceived(Event<Map<String, Object>> event) {
        // Ignores events that reach an activity which is already finishing.
        if (event == null || isFinishing())
            return;
        switch (event.getCode()) {
            case "081":
                swipeToLoadLayout.setRefreshing(true);
                break;
        }
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_project_detail);
        ButterKnife.bind(this);
        init();
        setRefreshHeadStyle();
        setListener();
        // Listeners are set before this call, so entering the refreshing state starts the first
        // load through onRefresh.
        swipeToLoadLayout.setRefreshing(true);
    }

    private void init() {
        projectId = getIntent().getStringExtra("projectId");
        projectUtils = new ProjectUtils(this, MeasureWidthUtils.measure(this), this);
        tv_affirm.setText("确认");
    }

    private void setRefreshHeadStyle() {
        mRelativeLayout_head.setBackgroundResource(R.drawable.main_bg);
        tvRefresh.setTextColor(ContextCompat.getColor(this, R.color.white));
    }

    /**
     * 填充布局
     */
    private void fillView() {
        // The title is left untouched until the detail reply supplies a project type; a type
        // outside 1 to 3 sets an empty title.
        if (Utility.isNotEmpty(entity.getProjectType())) {
            String title = "";
            switch (entity.getProjectType()) {
                case "1":
                    title = "存量激活项目";
                    break;
                case "2":
                    title = "生日复购项目";
                    break;
                case "3":
                    title = "复购项目";
                    break;
            }
            tv_title.setText(title);
        }

        // Runs here, before setAdapter, because the adapter is created with the flags this
        // computes.
        getCheckBoxVisStatus();//设置选择框是否可见
    }

    /**
     * 设置adapter
     */
    private void setAdapter() {
        mRecyclerView.removeAllViews();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The old decoration is removed before the new one is added; otherwise each rebuild would
        // stack another set of dividers.
        if (simpleDividerAndTopDividerDecoration != null)
            mRecyclerView.removeItemDecoration(simpleDividerAndTopDividerDecoration);
        simpleDividerAndTopDividerDecoration = new SimpleDividerAndTopDividerDecoration(this, R.color.colorF5F5F9, R.dimen.divider_10);
        mRecyclerView.addItemDecoration(simpleDividerAndTopDividerDecoration);
        // The new adapter takes the project's type and status as they are now, which is why it is
        // rebuilt when the status changes.
        adapter = new ProjectCustomerListAdapter(this, this, projectId, entity.getProjectType(), entity.getProjectStatus(), this);
        adapter.setList(list);
        adapter.setCbVisFlag(cbVisFlag, fillingVisFlag, false);
        // The header is built from the current entity, so it reflects the latest detail reply.
        adapter.setHeaderView(projectUtils.getProjectDetailHeadView(entity));
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
    }

    private void setListener() {
        tv_title_left.setOnClickListener(this);
        tv_title_right.setOnClickListener(this);
        /*swipe*/
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
        /*tv_affirm*/
        tv_affirm.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Passes the adapter, whose map holds the selected customers, together with the
            // current tab type.
            case R.id.tv_affirm:
                //认领或回退
                ProjectPublicMethodUtils.claimOrBack(this, this, adapter, tabType, projectId, entity.getProjectType());
                break;
            case R.id.tv_title_left:
                this.closeActivity();
                break;
            case R.id.tv_title_right:
                //跳转客户搜索页
                if (entity != null) {
                    Intent intent = new Intent(this, ProjectCustomerSearchActivity.class);
                    intent.putExtra("projectId", projectId);
                    intent.putExtra("projectType", entity.getProjectType());
                    intent.putExtra("projectStatus", entity.getProjectStatus());
                    intent.putExtra("tabType", tabType);//tab选项类型
                    intent.putExtra("fillingVisFlag", fillingVisFlag);
                    startActivity(intent, this);
                }
                break;
        }
    }

    @Override
    public void affirmScreen() {
        // Called when the filter is confirmed; it reloads from page 1 using screenParamsMap.
        getCustomerList();
    }

    @Override
    public void onItemClick(int position, Object obj) {
        if (entity != null) {
            //项目已结束，不可操作
            if (entity.getProjectStatus().equals("2") || entity.getProjectStatus().equals("3")) {
                showToast("项目已结束");
                return;
            }
            clickEntity = list.get(position);
            if (clickEntity.getFinishStatus().equals("1")) {
                //如果用户是已完成状态，只允许查看：跳转客户档案
                if (!cbVisFlag) {
                    Intent intent = new Intent(ProjectDetailActivity.this, NewCustomerInfoActivity.class);
                    intent.putExtra("cid", clickEntity.getCid());
                    startActivity(intent, this);
                } else
                    showToast("已完成状态不可回退");
                return;
            }
            // In view mode a click requests the customer's schedule, and the reply in onSucceed
            // picks the next step; unassigned customers of an in-progress project do nothing.
            if (!cbVisFlag) {
                //启动中项目，或进行中项目中已分配的客户，查询进度
                if (entity.getProjectStatus().equals("1") || (entity.getProjectStatus().equals("0") && clickEntity.getAssignStatus().equals("1")))
                    Api.getProjectCustomerSchedule(this, this, clickEntity.getCid(), clickEntity.getPhoneNo(), entity.getProjectType(), projectId);
            } else {
                //复选框可见时，可回退的客户切换选中状态
                if (Utility.isNotEmpty(clickEntity.getCanBackStatus()) && clickEntity.getCanBackStatus().equals("1")) {
                    // Toggles the selection keyed by phone number: with two selected, clicking a
                    // third shows 3 on the confirm button, and clicking it again brings the count
                    // back to 2.
                    if (adapter.map.get(clickEntity.getPhoneNo()) != null)
                        adapter.map.remove(clickEntity.getPhoneNo());
                    else
                        adapter.map.put(clickEntity.getPhoneNo(), clickEntity);
                    upDataChooseNum(adapter.map.size());
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }

    @Override
    public void onTabChange(String btnTitle, String tabType) {
        affirmBtnTitle = btnTitle;//确定按钮文字显示
        this.tabType = tabType;//tab选项类型
        //调取认领或回退接口时需要用到
        getCheckBoxVisStatus();
        setAdapterStyle();
        // The list is emptied and redrawn before the request so rows from the old tab do not show
        // while page 1 loads.
        list.clear();
        adapter.notifyDataSetChanged();
        getCustomerList();
    }

    @Override
    public void onCompileChange(boolean isCompile) {
        // Only visibility and selections change here; the list is not reloaded.
        this.isCompile = isCompile;
        getCheckBoxVisStatus();
        setAdapterStyle();
    }

    /**
     * 获取复选框的显隐状态
     */
    private void getCheckBoxVisStatus() {
        //进行中项目：tab不为1时显示选择框，tab为1时仅在编辑状态显示
        cbVisFlag = entity.getProjectStatus().equals("0") && (!tabType.equals("1") || isCompile);
        //进行中项目且tab为0时不显示填单按钮
        fillingVisFlag = !entity.getProjectStatus().equals("0") || !tabType.equals("0");
        // Example: with status 0, tab 1 and editing off, cbVisFlag is false and the bottom bar is
        // hidden; on tab 2 it is true. fillingVisFlag is false only for status 0 on tab 0.
        include_bottom.setVisibility(cbVisFlag ? View.VISIBLE : View.GONE);
        // Before the adapter exists the count shown is 0; otherwise the current selection count is
        // redrawn with the possibly new button title.
        upDataChooseNum(adapter != null ? adapter.map.size() : 0);
    }

    /**
     * 清空选中项并刷新adapter的显隐样式
     */
    private void setAdapterStyle() {
        // Skipped until an adapter exists and a project type is known; clearing the map drops
        // every selection.
        if (adapter != null && Utility.isNotEmpty(entity.getProjectType())) {
            adapter.map.clear();
            adapter.setCbVisFlag(cbVisFlag, fillingVisFlag, false);
        }
    }

    @Override
    public void screenClick() {
        // The filter dialog is built on first use and only shown again afterwards.
        if (screenUtils == null) {
            screenUtils = new ProjectCustomerScreenUtils(this, this, mRelativeLayout_title, entity, screenParamsMap);
            screenUtils.createScreenDialog(getLayoutInflater());
        } else
            screenUtils.showCustomerScreenDialog();
    }

    @Override
    public void upDataChooseNum(int number) {
        // For example, the title 确定 with 3 selected reads 确定(3); with 0 the count suffix is
        // dropped.
        tv_affirm.setText(affirmBtnTitle + (number > 0 ? "(" + number + ")" : ""));
    }

    /*获取客户列表*/
    private void getCustomerList() {
        // A new query always restarts at page 1.
        curPage = 1;
        Api.getProjectCustomerList(this, this, projectId, entity.getProjectType(), entity.getProjectStatus(), tabType, curPage, screenParamsMap, "");
    }

    /*SwipeToLoadLayout*/
    @Override
    public void onRefresh() {
        // This only resets the page; the list and statistics are requested again from the detail
        // reply, so they use the freshly loaded type and status.
        curPage = 1;
        /*先调用项目信息接口，成功后再调用客户列表和项目统计数据接口*/
        Api.getProjectDetail(this, this, projectId);
    }

    @Override
    public void onLoadMore() {
        // A load-more before any detail reply is ignored because the request needs the project
        // type; onFail or onError undo the increment if the request fails.
        if (Utility.isNotEmpty(entity.getProjectType())) {
            curPage++;
            Api.getProjectCustomerList(this, this, projectId, entity.getProjectType(), entity.getProjectStatus(), tabType, curPage, screenParamsMap, "");
        }
    }

    @Override
    public void onSucceed(JSONObject obj, String interfaceCode) {
        // The progress indicator is closed for every reply, whatever its interface code.
        closeProgress();
        switch (interfaceCode) {
            case Urls.GET_PROJECT_DETAIL_ID: {
                //查询项目详情--
                BaseObjectBean base = JsonUtilComm.jsonToObject(obj.toString(), new TypeToken<BaseObjectBean<ProjectTargetEntity>>() {
                }.getType());
                // 启动中（1）且有未分配名单时，按进行中（0）处理
                if (base != null && base.getObj() != null) {
                    entity = (ProjectTargetEntity) base.getObj();
                    if (entity != null) {
                        // For example, status 1 with 2 unassigned customers becomes 0, so the
                        // checkbox and button rules for in-progress projects apply to it.
                        entity.setProjectStatus(entity.getProjectStatus().equals("1") && entity.getUnassignedCount()>0 ? "0" : entity.getProjectStatus());
                    }
                }
                // Order matters here: fillView sets the flags that setAdapter reads, and
                // getStatusChange must compare against projectStatus before the next lines
                // overwrite it.
                fillView();
                getStatusChange();
                if (isStatusChange)
                    setAdapter();
                projectStatus = entity != null ? entity.getProjectStatus() : "";
                /*调用填充布局-projectUtils*/
                projectUtils.fillView(entity);
                // The list and statistics requests go out only after the detail reply, so they
                // carry the normalised status.
                getCustomerList();
                Api.getProjectStatisticData(this, this, projectId, entity.getProjectType(), entity.getProjectStatus());
            }
            break;
            case Urls.GET_PROJECT_CUSTOMER_LIST_ID: {
                //查询客户列表--
                CloseRefreshingUtils.closeRefrAc(swipeToLoadLayout, null, this, null, this, curPage);
                BaseObjectBean base = JsonUtilComm.jsonToObject(obj.toString(),
                        new TypeToken<BaseObjectBean<BaseArrayBeanTotalOrList<ProjectCustomerListEntity>>>() {
                        }.getType());
                if (base != null && base.getObj() != null)
                    list.addAll(((BaseArrayBeanTotalOrList) base.getObj()).getList());
                if (adapter != null)
                    adapter.notifyDataSetChanged();
            }
            break;
            case Urls.GET_PROJECT_STATISTIC_ID: {
                //查询项目数据统计
                statisticList.clear();
                // The list was cleared first so that a new reply replaces the earlier figures
                // instead of adding to them.
                BaseObjectBean base = JsonUtilComm.jsonToObject(obj.toString(), new TypeToken<BaseObjectBean<ProjectCustomerStatisticEntity>>() {
                }.getType());
                if (base != null) {
                    ProjectPublicMethodUtils.getProjectCustomerStatistic(statisticList, (ProjectCustomerStatisticEntity) base.getObj(), entity.getProjectType(), entity.getProjectStatus());
                    projectUtils.setAdapter(statisticList, isStatusChange);
                }
                // This runs even when the reply fails to parse, passing null statistics.
                projectUtils.updateCustomerTotalAndCurrentRate(entity, base != null ? (ProjectCustomerStatisticEntity) base.getObj() : null);
            }
            break;
            case Urls.CUSTOMER_CLAIM_ID:
                //认领或者回退项目
                setHint(obj, obj.optString("obj"));
                break;
            case Urls.CUSTOMER_BACK_ID:
                //回退项目客户
                setHint(obj, "回退成功");
                break;
            case Urls.GET_PROJECT_CUSTOMER_SCHEDULE_ID: {
                BaseArrayBean base = JsonUtilComm.jsonToObject(obj.toString(), new TypeToken<BaseArrayBean<ProjectCustomerProgressEntity>>() {
                }.getType());
                if (base != null && base.getList() != null) {
                    // node is stored in a field because, for node 3, it is needed again when the
                    // customer-info reply arrives.
                    node = ProjectPublicMethodUtils.getCurrentSchedule(base.getList());
                    //节点为3时先查询客户信息
                    if (node.equals("3"))
                        Api.getCustomerInfo(this, this, "", clickEntity.getCid());
                    else
                        ProjectPublicMethodUtils.startNextAct(this, clickEntity.getCid(), "", clickEntity.getPhoneNo(), projectId, entity.getProjectType(), node);
                }
            }
            break;
            case Urls.CUSTOMER_INFO_ID: {
                BaseObjectBean base = JsonUtilComm.jsonToObject(obj.toString(), new TypeToken<BaseObjectBean<CustomerInfoEntity>>() {
                }.getType());
                if (base != null && base.getObj() != null) {
                    CustomerInfoEntity info = ((CustomerInfoEntity) base.getObj());
                    // Only a customer with a bound WeChat id goes on to the next step, with the
                    // WeChat user id passed along; otherwise the user is asked to add the customer
                    // on WeChat first.
                    if (info != null && Utility.isNotEmpty(info.getWxUserBindId())) {
                        ProjectPublicMethodUtils.startNextAct(this, clickEntity.getCid(), info.getWxUserId(), clickEntity.getPhoneNo(), projectId, entity.getProjectType(), node);
                    } else {
                        showToast("请先添加顾客微信后才能建档");
                    }
                }
            }
            break;
        }
    }

    @Override
    public void onFail() {
        closeProgress();
        // Steps curPage back after a failed load-more, for example from 3 to 2, so the next
        // attempt asks for page 3 again; page 1 is never decremented.
        if (swipeToLoadLayout.isLoadingMore() && curPage > 1) curPage--;
        swipeToLoadLayout.setLoadingMore(false);
    }

    @Override
    public void onError(Exception e) {
        closeProgress();
        // Same recovery as onFail, for requests that end in an exception.
        if (swipeToLoadLayout.isLoadingMore() && curPage > 1) curPage--;
        swipeToLoadLayout.setLoadingMore(false);
    }

    @Override
    public void clientList() {
        // Empties the rows without notifying the adapter.
        list.clear();
    }


    /**
     * Example: on the first reply projectStatus is empty, so the result is true. Later, a previous
     * 0 that is now 1 gives true, while a previous 1 that is still 1, or any change to a status
     * other than 1, gives false.
     */
    private void getStatusChange() {
        //首次加载，或项目变为启动中（1）时，需要重新加载adapter
        if (Utility.isEmpty(projectStatus)) {
            isStatusChange = true;
        } else if (entity != null && entity.getProjectStatus().equals("1") && !projectStatus.equals(entity.getProjectStatus())) {
            isStatusChange = true;
        } else {
            isStatusChange = false;
        }
    }

    private void setHint(JSONObject obj, String hint) {
        // Only a reply that passes the status check shows the hint, drops all selections, resets
        // the count to 0 and reloads the project through onRefresh; otherwise nothing happens.
        if (HttpUtils.checkHttpRequestStatus(obj)) {
            showToast(hint);
            setAdapterStyle();
            upDataChooseNum(0);
            /*更新项目Data*/
            onRefresh();
        }
    }
}
