/*
 * Shows a paged list of materials with pull-to-refresh and load-more. curPage is the shared page
 * counter: onCreate asks for page 1, refresh resets it to 1, load-more increments it before
 * asking, and onFail undoes a failed increment. JsonParse.getMaterialList merges each response
 * into list, which the adapter also holds, and clientList empties it. Tapping an item opens
 * MaterialDetailActivity with that item's id.
 */
package com.renbetix.stewardguide.info.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.base.BaseActivity;
import com.renbetix.stewardguide.card.utils.SimpleDividerAndTopDividerDecoration;
import com.renbetix.stewardguide.info.adapter.MaterialListAdapter;
import com.renbetix.stewardguide.info.entity.MaterialEntity;
import com.renbetix.stewardguide.listener.CleanListListener;
import com.renbetix.stewardguide.listener.NetWorkListener;
import com.renbetix.stewardguide.system.utils.Api;
import com.renbetix.stewardguide.system.utils.CloseRefreshingUtils;
import com.renbetix.stewardguide.system.utils.JsonParse;
import com.renbetix.stewardguide.system.utils.MeasureWidthUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import com.renbetix.stewardguide.system.utils.Urls;

/**
 * 素材列表
 */
public class MaterialListActivity extends BaseActivity implements View.OnClickListener, OnRefreshListener, OnLoadMoreListener, NetWorkListener, CleanListListener {
    private TextView tv_title_left;
    private TextView tv_title;
    private RecyclerView mRecyclerView; // recyclerView
    private SwipeToLoadLayout swipeToLoadLayout;
    private List<MaterialEntity> list = new ArrayList<>();
    /**
     * 1-based page number of the most recently requested page.
     */
    private int curPage = 1;
    private MaterialListAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_material_list);
        init();
        // Must come before setListener, which attaches a click listener to the adapter; the other
        // order would dereference a null adapter.
        setAdapter();
        setListener();
        Api.queryMaterialList(this, null, this, curPage);
    }

    private void init() {
        tv_title_left = (TextView) findViewById(R.id.tv_title_left);
        tv_title = (TextView) findViewById(R.id.tv_title);
        mRecyclerView = (RecyclerView) findViewById(R.id.swipe_target);
        swipeToLoadLayout = (SwipeToLoadLayout) findViewById(R.id.swipeToLoadLayout);
        tv_title.setText("素材中心");
    }

    private void setListener() {
        tv_title_left.setOnClickListener(this);
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
        adapter.setOnItemClickListener(new MaterialListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // position indexes the same list the adapter displays.
                MaterialEntity entity = list.get(position);
                Intent intent = new Intent(MaterialListActivity.this, MaterialDetailActivity.class);
                intent.putExtra("id", entity.getId());
                startActivity(intent, MaterialListActivity.this);
            }
        });
    }

    @Override
    public void onLoadMore() {
        // Incremented before the request so the next page is asked for; onFail takes it back if
        // that request fails.
        curPage++;
        Api.queryMaterialList(this, null, this, curPage);
    }

    @Override
    public void onRefresh() {
        curPage = 1;
        Api.queryMaterialList(this, null, this, curPage);
    }

    private void setAdapter() {
        // Screen width minus 56dp, split into three. At 1080px and density 3 that is (1080 − 168)
        // / 3 = 304px.
        int width = (MeasureWidthUtils.measure(this) - dp2px(56)) / 3;
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new SimpleDividerAndTopDividerDecoration(this, R.color.colorF5F5F9,
                R.dimen.divider_12, 0));
        adapter = new MaterialListAdapter(this, list, width, R.layout.item_main_materia_list);
        mRecyclerView.setAdapter(adapter);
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
    public void onSucceed(JSONObject jsonObject, String code) {
        closeProgress();
        switch (code) {
            case Urls.MATERIAL_LIST_ID:
                // Runs before JsonParse fills the list. It gets curPage and this activity, which
                // as CleanListListener can empty the list through clientList.
                CloseRefreshingUtils.closeRefrAc(swipeToLoadLayout, null, this, footer, this, curPage);
                JsonParse.getMaterialList(jsonObject, list, swipeToLoadLayout);
                // Redraws once after parsing, which also covers any clearing done through
                // clientList.
                adapter.notifyDataSetChanged();
                break;
        }
    }

    @Override
    public void onFail() {
        // The page is only rolled back when a load-more failed. A failed request for page 3 leaves
        // curPage at 2, and a failed refresh keeps it at 1.
        if (swipeToLoadLayout.isLoadingMore() && curPage > 1) curPage--;
        closeProgress();
        setRefreshEnd(swipeToLoadLayout);
    }

    @Override
    public void onError(Exception e) {
        // Errors take the same path as failures, including the page rollback.
        onFail();
    }

    @Override
    public void clientList() {
        // The adapter sees this change at the notifyDataSetChanged call in onSucceed.
        list.clear();
    }
}
