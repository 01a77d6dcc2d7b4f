/*
 * Shows a paged list of brands with pull-to-refresh and pull-up loading. onCreate wires the views
 * and calls setRefreshing(true), which fires onRefresh and loads page 1. onLoadMore raises page
 * and calls the same queryBrand request. Each response either replaces the list (refresh) or
 * extends it (load more). Tapping a brand opens the brand introduction page when its flag is "Y",
 * and the brand's goods list otherwise; both screens get the brand's id and name.
 */
package com.renbetix.stewardguide.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.adapter.BrandListAdapter;
import com.renbetix.stewardguide.bean.BaseBrandVO;
import com.renbetix.stewardguide.utils.HttpUtils;
import com.renbetix.stewardguide.utils.JsonParse;
import com.renbetix.stewardguide.system.utils.MyApplication;
import com.renbetix.stewardguide.system.utils.Utility;
import com.renbetix.stewardguide.system.utils.JsonResponseHandler;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * 品牌列表
 *
 */
public class BrandListActivity extends BaseActivity implements View.OnClickListener, OnRefreshListener, OnLoadMoreListener {

    private ImageView         back;
    private SwipeToLoadLayout swipeToLoadLayout;
    private ListView          listView;
    private BrandListAdapter adapter;
    /**
     * Backing list shared with the adapter by reference, so it is cleared and refilled in place
     * rather than replaced.
     */
    private List<BaseBrandVO> list = new ArrayList<>();
    private TextView          title;
    /**
     * 1-based page number sent as curPage. It is raised before a load-more request and lowered
     * again if that request fails.
     */
    private int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_brand_list);
        MyApplication.activityTaskManager.putActivity("BrandListActivity",this);

        init();
        setListener();
        setAdapter();
        // Shows the refresh indicator, which fires onRefresh and starts the first request.
        swipeToLoadLayout.setRefreshing(true);
    }
    private void init(){
        back = (ImageView) findViewById(R.id.back);
        title = (TextView) findViewById(R.id.title);
        swipeToLoadLayout = (SwipeToLoadLayout) findViewById(R.id.swipeToLoadLayout);
        listView = (ListView) findViewById(R.id.swipe_target);

        title.setText("品牌");

    }
    private void setListener(){
        back.setOnClickListener(this);
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Taps are ignored while the list is empty.
                if(list!=null&&list.size()>0){
                    BaseBrandVO vo = list.get(position);
                    Intent intent;
                    // Only the exact value "Y" picks the introduction page; an empty or any other
                    // flag opens the goods list.
                    if(!Utility.isEmpty(vo.getFlag())&&vo.getFlag().equals("Y")){
                        intent = new Intent(BrandListActivity.this,BrandIntroduceActivity.class);
                    }else{
                        intent = new Intent(BrandListActivity.this,BrandCommodityListActivity.class);
                    }
                    intent.putExtra("brandId",vo.getBrandId());
                    intent.putExtra("brandName",vo.getBrandName());
                    startActivity(intent, BrandListActivity.this);
                }
            }
        });
    }

    private void setAdapter(){
        adapter = new BrandListAdapter(this,list);
        listView.setAdapter(adapter);
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.back:
                closeActivity();
                break;
        }
    }

    @Override
    public void onLoadMore() {
        page++;
        queryBrand();
    }
    @Override
    public void onRefresh() {
        page = 1;
        queryBrand();
    }

    /**
     * Requests one page of brands and merges it into list.
     */
    private void queryBrand(){
        RequestParams params = HttpUtils.getInstances(this);
        params.put("curPage", page);
        onPost("http://api.shop.example:8889/tGoodsController.do?getBrandList", params, new JsonResponseHandler(){
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                // Both indicators are stopped before the response is examined, so they stop even
                // when the body is rejected below.
                swipeToLoadLayout.setRefreshing(false);
                swipeToLoadLayout.setLoadingMore(false);
                if (statusCode == 200 && response != null) {
                    String loginStaus = response.optString("loginStaus");
                    // The dialog is shown when loginStaus equals "204", but parsing still
                    // continues afterwards.
                    if (!TextUtils.isEmpty(loginStaus) && loginStaus.equals("204")) {
                        showAccountRemovedDialog();
                    }
                    // Refresh branch: re-enables load-more, drops the old rows, and removes the
                    // inherited footer view before page 1 is added.
                    if (swipeToLoadLayout.isRefreshing()) {
                        swipeToLoadLayout.setLoadMoreEnabled(true);
                        list.clear();
                        if (footer != null) listView.removeFooterView(footer);
                    }
                    // JsonParse appends the parsed brands to list and is also handed the list view
                    // and the layout.
                    JsonParse.getBrandList(list, response,BrandListActivity.this, listView, swipeToLoadLayout);
                    if (list != null && list.size() > 0) {
                        adapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
                // Rolls back the page so the next pull retries it. For example, if page 2 fails,
                // page becomes 1 and the next load-more asks for 2 again. Page 1 is never lowered.
                if (page > 1) page--;
                swipeToLoadLayout.setRefreshing(false);
                swipeToLoadLayout.setLoadingMore(false);
                showToast(getResources().getString(R.string.network));
            }
        });
    }
}
