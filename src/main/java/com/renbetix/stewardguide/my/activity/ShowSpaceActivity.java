/*
 * Shows one space's page: it reads a space id from the launching intent, binds an empty product
 * list to a horizontal RecyclerView and an empty news list to a ListViewForScrollView, then
 * requests the space from the server. When the response arrives, onSucceed appends the parsed
 * products and news into those same two list objects and notifies the adapters. For that reason
 * the adapters are created before the request is sent. Tapping a product with a goods type passes
 * its goods id to startNewAloneAct, and tapping a news row opens InformationDetailActivity for
 * that news id.
 */
package com.renbetix.stewardguide.my.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.base.BaseActivity;
import com.renbetix.stewardguide.info.activity.InformationDetailActivity;
import com.renbetix.stewardguide.listener.NetWorkListener;
import com.renbetix.stewardguide.my.adapter.ShowSpaceAdapter;
import com.renbetix.stewardguide.my.adapter.ShowSpaceAdapter1;
import com.renbetix.stewardguide.my.entity.TPersonSpaceNewsEntity;
import com.renbetix.stewardguide.my.entity.TPersonSpaceProductEntity;
import com.renbetix.stewardguide.system.utils.Api;
import com.renbetix.stewardguide.system.utils.JsonParse;
import com.renbetix.stewardguide.system.utils.Utility;
import com.renbetix.stewardguide.views.ListViewForScrollView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class ShowSpaceActivity extends BaseActivity implements View.OnClickListener, NetWorkListener {

    private TextView tv_title_left, tv_title, space_title;
    private RecyclerView recyclerView;
    private ShowSpaceAdapter adapter;
    private ListViewForScrollView listview;
    /**
     * Filled in place by onSucceed, which appends to this list rather than assigning a new one;
     * the product adapter is built on this list and click positions index into it.
     */
    private List<TPersonSpaceProductEntity> list = new ArrayList<>();
    /**
     * News rows for the list view, filled and indexed the same way as the product list.
     */
    private List<TPersonSpaceNewsEntity> list1 = new ArrayList<>();
    private ShowSpaceAdapter1 adapter1;
    private String spaceId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_space);
        init();
        setAdapater();
        setCommodityAdapetr();
        // Passes this activity twice along with the space id from the intent. The activity
        // implements NetWorkListener, and each of its three callbacks closes the progress
        // indicator.
        Api.space(this, this, spaceId);
        setListener();
    }

    private void init() {
        spaceId = getIntent().getStringExtra("spaceId");
        tv_title_left = (TextView) findViewById(R.id.tv_title_left);
        tv_title = (TextView) findViewById(R.id.tv_title);
        space_title = (TextView) findViewById(R.id.space_title);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        listview = (ListViewForScrollView) findViewById(R.id.listview);
        // Replaces the RecyclerView's layout params with WRAP_CONTENT in both directions, using
        // LinearLayout params.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        recyclerView.setLayoutParams(layoutParams);

    }

    private void setAdapater() {
        adapter1 = new ShowSpaceAdapter1(this, list1, R.layout.item_space02_gridview);
        listview.setAdapter(adapter1);
    }

    private void setCommodityAdapetr() {
        // A span count of 1 with HORIZONTAL orientation gives a single row of products that
        // scrolls sideways.
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(
                1,
                StaggeredGridLayoutManager.HORIZONTAL));
        adapter = new ShowSpaceAdapter(this, list);
        recyclerView.setAdapter(adapter);
    }

    private void setListener() {
        tv_title_left.setOnClickListener(this);
        // Needs adapter to be non-null, which is why onCreate calls setCommodityAdapetr before
        // setListener.
        adapter.setOnItemClickLitener(new ShowSpaceAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                TPersonSpaceProductEntity entity = list.get(position);
                // A product with an empty goods type does nothing when tapped.
                if (!Utility.isEmpty(entity.getGoodsType())) {
                    startNewAloneAct(ShowSpaceActivity.this, entity.getGoodsId());
                }
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent in = new Intent(ShowSpaceActivity.this, InformationDetailActivity.class);
                // The adapter position maps straight to list1, and the news id is sent as the
                // "nid" extra.
                in.putExtra("nid", list1.get(position).getNewsId());
                startActivity(in, ShowSpaceActivity.this);
            }
        });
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
    public void onSucceed(JSONObject j, String what) {
        closeProgress();
        // Both parse calls read the same response object, and the results are appended to the
        // existing lists.
        list.addAll(JsonParse.lineSpaceCommodity(j));
        list1.addAll(JsonParse.lineSpaceInfo(j));
        String spaceTitle = j.optString("spaceTitle");
        // Each adapter is notified only when its list has at least one entry after the append.
        if (list != null && list.size() > 0) {//空间产品
            adapter.notifyDataSetChanged();
        }
        if (list1 != null && list1.size() > 0) {//空间资讯
            adapter1.notifyDataSetChanged();
        }
        // optString returns an empty string for a missing key. In that case, or when no spaceId
        // came in, both title views keep their layout text.
        if (!Utility.isEmpty(spaceId) && !Utility.isEmpty(spaceTitle)) {//空间标题
            space_title.setText(spaceTitle);
            tv_title.setText(spaceTitle);
        }
    }

    @Override
    public void onFail() {
        closeProgress();
    }

    @Override
    public void onError(Exception e) {
        closeProgress();
    }
}
