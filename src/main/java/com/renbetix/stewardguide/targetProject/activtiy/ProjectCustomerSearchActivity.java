/*
 * Searches one project's customers by name or phone and pages the matches. Tapping a row opens the
 * customer's details or, for an unfinished customer, the next schedule step. Project id, type,
 * status, tab and a filling-icon flag come from the launching Intent and are read before the
 * adapter is built, because its constructor and setCbVisFlag take them. A search action stores the
 * keyword and starts a refresh; onRefresh and onLoadMore send the keyword and curPage to
 * Api.getProjectCustomerList, and replies return through onSucceed, onFail or onError. For an
 * unfinished row, the schedule reply is passed on to ProjectPublicMethodUtils to open the next
 * screen.
 */
package com.renbetix.stewardguide.targetProject.activtiy;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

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
import com.renbetix.stewardguide.listener.CleanListListener;
import com.renbetix.stewardguide.listener.NetWorkListener;
import com.renbetix.stewardguide.login.entity.Event;
import com.renbetix.stewardguide.system.utils.Api;
import com.renbetix.stewardguide.system.utils.CloseRefreshingUtils;
import com.renbetix.stewardguide.system.utils.EventBusUtil;
import com.renbetix.stewardguide.system.utils.HttpUtils;
import com.renbetix.stewardguide.system.utils.JsonUtilComm;
import com.renbetix.stewardguide.targetProject.adapter.ProjectCustomerListAdapter;
import com.renbetix.stewardguide.targetProject.entity.ProjectCustomerListEntity;
import com.renbetix.stewardguide.targetProject.entity.ProjectCustomerProgressEntity;
import com.renbetix.stewardguide.targetProject.utils.ProjectPublicMethodUtils;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import com.renbetix.stewardguide.system.utils.Urls;

public class ProjectCustomerSearchActivity extends BaseActivity implements View.OnClickListener,
        OnLoadMoreListener, OnRefreshListener, NetWorkListener, CleanListListener, BaseRecyclerAdapter.OnItemClickListener {
    SwipeToLoadLayout swipeToLoadLayout;
    EditText et_search;
    TextView tv_cancel;
    RecyclerView mRecyclerView;
    private ProjectCustomerListAdapter adapter;
    private List<ProjectCustomerListEntity> list = new ArrayList<>();
    /**
     * The row last tapped, kept so that the schedule reply in onSucceed can still read its cid,
     * wxUserId and phone.
     */
    private ProjectCustomerListEntity clickEntity;
    private String projectId;//项目ID
    private String projectType;//项目类型
    private String projectStatus;//项目状态
    private String tabType;//当前的Tab所在位置
    /**
     * Never changed in this class; it is always passed to the adapter as true.
     */
    private boolean cbVisFlag = true;
    /**
     * Defaults to true when the launching Intent has no fillingVisFlag extra.
     */
    private boolean fillingVisFlag;//填写图标是否显示
    private int curPage = 1;
    /**
     * Null until the first search action, so a pull-to-refresh before any search sends a null
     * keyword.
     */
    private String searchText;//搜索关键字

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_project_customer_search);
        ButterKnife.bind(this);
        init();
        setAdapter();
        // No load starts in onCreate; the list stays empty until a search action or a pull gesture
        // turns on refreshing.
        setListener();
    }

    private void init() {
        projectId = getIntent().getStringExtra("projectId");
        projectType = getIntent().getStringExtra("projectType");
        projectStatus = getIntent().getStringExtra("projectStatus");
        tabType = getIntent().getStringExtra("tabType");
        fillingVisFlag = getIntent().getBooleanExtra("fillingVisFlag", true);
        et_search.setHint("顾客名称/顾客手机号");

    }

    private void setListener() {
        tv_cancel.setOnClickListener(this);
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only editor action id 3 stores the keyword. Returning false leaves the editor's
                // default handling in place.
                if (3 == actionId) {
                    searchText = et_search.getText().toString().trim();
                    // Turning on refreshing lets the layout call onRefresh, so each search
                    // restarts from page 1.
                    swipeToLoadLayout.setRefreshing(true);
                }
                return false;
            }
        });
        adapter.setOnItemClickListener(this);
    }

    private void setAdapter() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new SimpleDividerAndTopDividerDecoration(this, R.color.colorF5F5F9,
                R.dimen.divider_10, R.dimen.divider_10));
        adapter = new ProjectCustomerListAdapter(this, this, projectId, projectType, projectStatus, null);
        adapter.setList(list);
        adapter.setCbVisFlag(cbVisFlag, fillingVisFlag, true);
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    public void onItemClick(int position, Object object) {
        // Status "2" or "3" blocks every row with a toast before the row is even read.
        if (projectStatus.equals("2") || projectStatus.equals("3")) {
            showToast("项目已结束");
            return;
        }
        clickEntity = list.get(position);
        // A finished row ("1") opens the customer detail screen whatever the project status. An
        // unfinished row requests its schedule only when the project is in progress ("1"), or not
        // started ("0") with assignStatus "1"; any other unfinished row does nothing.
        if (clickEntity.getFinishStatus().equals("1")) {//点击顾客信息——进入顾客详情页面
            Intent intent = new Intent(this, NewCustomerInfoActivity.class);
            intent.putExtra("cid", clickEntity.getCid());
            startActivity(intent, this);
        } else if (projectStatus.equals("1") || (projectStatus.equals("0") && clickEntity.getAssignStatus().equals("1"))) {
            //项目状态（0：未开始，1：进行中，2：已结束）
            Api.getProjectCustomerSchedule(this, this, clickEntity.getCid(), clickEntity.getPhoneNo(), projectType, projectId);
        }
    }

    @Override
    public void onRefresh() {
        curPage = 1;
        // Requests page 1 with the current keyword. The list is not cleared here; clearing is left
        // to clientList.
        Api.getProjectCustomerList(this, this, projectId, projectType, projectStatus, tabType, curPage, HttpUtils.getMap(), searchText);
    }

    @Override
    public void onLoadMore() {
        curPage++;
        Api.getProjectCustomerList(this, this, projectId, projectType, projectStatus, tabType, curPage, HttpUtils.getMap(), searchText);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:
                closeActivity();
                break;
        }
    }

    @Override
    public void onSucceed(JSONObject result, String tag) {
        closeProgress();
        switch (tag) {
            case Urls.GET_PROJECT_CUSTOMER_LIST_ID:
                // This activity is passed to the helper as the list-clearing listener, together
                // with curPage.
                CloseRefreshingUtils.closeRefrAc(swipeToLoadLayout, null, this, null, this, curPage);
                BaseObjectBean<BaseArrayBeanTotalOrList<ProjectCustomerListEntity>> base = JsonUtilComm.jsonToObject(result.toString(),
                        new TypeToken<BaseObjectBean<BaseArrayBeanTotalOrList<ProjectCustomerListEntity>>>() {
                        }.getType());
                if (base != null && base.getObj() != null) {
                    list.addAll(base.getObj().getList());
                }
                if (adapter != null)
                    adapter.notifyDataSetChanged();
                break;
            case Urls.GET_PROJECT_CUSTOMER_SCHEDULE_ID:
                BaseArrayBean<ProjectCustomerProgressEntity> baseArrayBean = JsonUtilComm.jsonToObject(result.toString(),
                        new TypeToken<BaseArrayBean<ProjectCustomerProgressEntity>>() {
                        }.getType());
                if (baseArrayBean != null && baseArrayBean.getList() != null) {
                    // The full progress list is reduced to one current step, which is passed to
                    // startNextAct along with the tapped customer's details.
                    String currentSchedule = ProjectPublicMethodUtils.getCurrentSchedule(baseArrayBean.getList());
                    ProjectPublicMethodUtils.startNextAct(this, clickEntity.getCid(), clickEntity.getWxUserId(), clickEntity.getPhoneNo(), projectId,
                            projectType, currentSchedule);
                }
                break;
            // Neither the claim nor the back request is sent from this class. Whatever sends them
            // with this activity as listener gets a success shown through showHint; a failed
            // status gets no message here.
            case Urls.CUSTOMER_CLAIM_ID:
                if (HttpUtils.checkHttpRequestStatus(result)) {
                    showHint("认领成功");
                }
                break;
            case Urls.CUSTOMER_BACK_ID:
                if (HttpUtils.checkHttpRequestStatus(result)) {
                    showHint("回退成功");
                }
                break;
        }
    }

    @Override
    public void onFail() {
        onRequestFailed();
    }

    @Override
    public void onError(Exception e) {
        onRequestFailed();
    }

    /**
     * Closes the progress and the refresh or load-more spinner. A failed load-more steps the page
     * back, so the next load asks for the same page again.
     */
    private void onRequestFailed() {
        closeProgress();
        // Only a failed load-more steps the page back; a failed refresh keeps page 1. For example,
        // a failed load of page 3 leaves curPage at 2, so the next load-more retries page 3.
        if (swipeToLoadLayout.isLoadingMore() && curPage > 1) {
            curPage--;
        }
        setRefreshEnd(swipeToLoadLayout);
    }

    @Override
    public void clientList() {
        list.clear();
    }

    private void showHint(String content) {
        // After a successful claim or back, the list reloads from page 1, and Event "081" is
        // posted through EventBusUtil for other subscribers.
        showToast(content);
        onRefresh();
        EventBusUtil.sendEvent(new Event("081"));
    }

}
