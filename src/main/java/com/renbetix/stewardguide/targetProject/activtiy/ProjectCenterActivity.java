/*
 * Shows a paged list of projects with four status tabs, pull-to-refresh, load-more, and a tap that
 * opens a project's detail screen. The selected tab sets projectStatus. onRefresh and onLoadMore
 * both send that status and curPage through Api.getProjectCenterList with this activity as
 * listener, so replies arrive in onSucceed, onFail or onError. Successful replies append to the
 * one list the adapter shows, and clientList empties it. onFail and onError step curPage back so
 * that a failed page is requested again.
 */
package com.renbetix.stewardguide.targetProject.activtiy;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.base.BaseActivity;
import com.renbetix.stewardguide.base.BaseArrayBeanTotalOrList;
import com.renbetix.stewardguide.base.BaseObjectBean;
import com.renbetix.stewardguide.base.BaseRecyclerAdapter;
import com.renbetix.stewardguide.card.utils.SimpleDividerAndTopDividerDecoration;
import com.renbetix.stewardguide.listener.CleanListListener;
import com.renbetix.stewardguide.listener.NetWorkListener;
import com.renbetix.stewardguide.system.utils.Api;
import com.renbetix.stewardguide.system.utils.CloseRefreshingUtils;
import com.renbetix.stewardguide.system.utils.JsonUtilComm;
import com.renbetix.stewardguide.targetProject.adapter.ProjectCenterAdapter;
import com.renbetix.stewardguide.targetProject.entity.ProjectCenterEntity;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import com.renbetix.stewardguide.system.utils.Urls;

public class ProjectCenterActivity extends BaseActivity implements View.OnClickListener, OnRefreshListener, OnLoadMoreListener, NetWorkListener, CleanListListener, TabLayout.OnTabSelectedListener, BaseRecyclerAdapter.OnItemClickListener {
    TextView tv_title;
    TextView tv_title_left;
    TabLayout mTabLayout;
    SwipeToLoadLayout swipeToLoadLayout;
    RecyclerView mRecyclerView;
    /**
     * Tab titles in position order; onTabSelected maps each position to a status code.
     */
    private String[] tabTitleArray = {"全部", "未开始", "进行中", "已结束"};
    private ProjectCenterAdapter adapter;
    private List<ProjectCenterEntity> list = new ArrayList<>();
    /**
     * 1-based page of the latest request. onRefresh resets it to 1, and onLoadMore raises it
     * before sending.
     */
    private int curPage = 1;
    /**
     * An empty string means no status filter, which is what the first tab sets.
     */
    private String projectStatus = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_project_center);
        ButterKnife.bind(this);
        fillView();
        // Tabs are added before setListener attaches the tab listener, so the automatic selection
        // of the first added tab does not start a load of its own.
        setTabLayout();
        setAdapter();
        setListener();
        // Turning on the refreshing state is what requests the first page, through the
        // OnRefreshListener set just above; onCreate never calls onRefresh directly.
        swipeToLoadLayout.setRefreshing(true);
    }

    private void fillView() {
        tv_title.setText("项目中心");
    }

    private void setTabLayout() {
        if (tabTitleArray != null) {
            for (int i = 0; i < tabTitleArray.length; i++) {
                mTabLayout.addTab(mTabLayout.newTab().setText(tabTitleArray[i]));
            }
        }
        mTabLayout.setTabMode(TabLayout.MODE_FIXED);
    }

    private void setAdapter() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new SimpleDividerAndTopDividerDecoration(this, R.color.colorF5F5F9,
                R.dimen.divider_10, R.dimen.divider_10));
        adapter = new ProjectCenterAdapter();
        // The adapter is given this same list, so appending to list and calling
        // notifyDataSetChanged is how rows update, and onItemClick positions index the same list.
        adapter.setList(list);
        mRecyclerView.setAdapter(adapter);
    }

    private void setListener() {
        tv_title_left.setOnClickListener(this);
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
        mTabLayout.addOnTabSelectedListener(this);
        // The adapter must already exist here, which is why setAdapter runs before setListener.
        adapter.setOnItemClickListener(this);
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Position 0 clears the filter, and positions 1, 2 and 3 send "0", "1" and "2". Selecting
        // the third tab, for example, sets "1" and reloads page 1.
        switch (tab.getPosition()) {
            case 0:
                projectStatus = "";
                break;
            case 1:
                projectStatus = "0";
                break;
            case 2:
                projectStatus = "1";
                break;
            case 3:
                projectStatus = "2";
                break;
        }
        // Reloads directly, without turning on the refresh spinner.
        onRefresh();
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    @Override
    public void onItemClick(int position, Object object) {
        ProjectCenterEntity entity = list.get(position);
        Intent intent = new Intent(this, ProjectDetailActivity.class);
        intent.putExtra("projectId", entity.getId());
        startActivity(intent, this);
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
    public void onRefresh() {
        curPage = 1;
        Api.getProjectCenterList(this, this, projectStatus, curPage);
    }

    @Override
    public void onLoadMore() {
        // Raised before the request; if the request fails, the handlers below lower it again. So
        // when a load-more for page 3 fails, curPage returns to 2 and the next load-more asks for
        // page 3 again.
        curPage++;
        Api.getProjectCenterList(this, this, projectStatus, curPage);
    }

    @Override
    public void onSucceed(JSONObject result, String tag) {
        closeProgress();
        switch (tag) {
            case Urls.GET_PROJECT_CENTER_LIST_ID:
                // Gives the layout, curPage and this activity, as the list-clearing listener, to
                // the helper that ends the refresh or load-more state.
                CloseRefreshingUtils.closeRefrAc(swipeToLoadLayout, null, this, null, this, curPage);
                BaseObjectBean<BaseArrayBeanTotalOrList<ProjectCenterEntity>> base = JsonUtilComm.jsonToObject(result.toString(),
                        new TypeToken<BaseObjectBean<BaseArrayBeanTotalOrList<ProjectCenterEntity>>>() {
                        }.getType());
                if (base != null && base.getObj() != null) {
                    // Results are appended, never replaced, so page 1 shows without old rows only
                    // once clientList has emptied the list.
                    list.addAll(base.getObj().getList());
                }
                adapter.notifyDataSetChanged();
                break;
        }
    }

    @Override
    public void onFail() {
        closeProgress();
        // Page 1 is never lowered, so curPage stays at 1 or above.
        if (curPage > 1) curPage--;
        swipeToLoadLayout.setLoadingMore(false);
    }

    @Override
    public void onError(Exception e) {
        closeProgress();
        if (curPage > 1) curPage--;
        swipeToLoadLayout.setLoadingMore(false);
    }

    @Override
    public void clientList() {
        list.clear();
    }

}
