/*
 * Shows the detail of one space. It reads a spaceId from the launching intent, posts it to the
 * listDetailSpace endpoint and fills two lists from the reply: a horizontal strip of products or
 * combinations in a RecyclerView, and a full list of news items. Both adapters are built over the
 * same list instances that the response later appends to, so a notify is all the screen needs to
 * redraw. Tapping a product opens the single-goods page or the combination page, chosen by
 * goodsType. Tapping a news item opens the news page, and both the title bar and the inner title
 * take the returned spaceTitle.
 */
package com.renbetix.stewardguide.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.views.ListViewForScrollView;
import com.renbetix.stewardguide.adapter.ShowSpaceAdapter;
import com.renbetix.stewardguide.adapter.ShowSpaceAdapter1;
import com.renbetix.stewardguide.bean.TPersonSpaceNewsEntity;
import com.renbetix.stewardguide.bean.TPersonSpaceProductEntity;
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

public class ShowSpaceActivity extends BaseActivity implements View.OnClickListener {

    private ImageView back;
    private TextView title;
    private TextView space_title;// 内页中间的标题
    private RecyclerView recyclerView;
    private ListViewForScrollView listview;
    private ShowSpaceAdapter adapter;
    private ShowSpaceAdapter1 adapter1;
    /**
     * Read once in init and sent as the request's spaceId; the returned title is also shown only
     * when this value is non-empty.
     */
    private String spaceId;// 上一个界面传过来的

    /**
     * Backs ShowSpaceAdapter, and the product click listener indexes into this same instance, so
     * it is only ever appended to and never reassigned.
     */
    private List<TPersonSpaceProductEntity> list = new ArrayList<TPersonSpaceProductEntity>();
    /**
     * Backs ShowSpaceAdapter1 for news items; a list-view position maps directly to an index here.
     */
    private List<TPersonSpaceNewsEntity> list1 = new ArrayList<TPersonSpaceNewsEntity>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_space);
        MyApplication.activityTaskManager.putActivity("ShowSpaceActivity", this);
        init();
        // Both adapters must exist before space() posts, because its callback notifies them;
        // setListener must follow setCommodityAdapetr, since it registers on adapter, which is
        // null until then.
        setAdapater();
        setCommodityAdapetr();
        space();
        setListener();
    }

    private void init() {

        spaceId = getIntent().getStringExtra("spaceId");

        back = (ImageView) findViewById(R.id.back);
        title = (TextView) findViewById(R.id.title);

        space_title = (TextView) findViewById(R.id.space_title);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        listview = (ListViewForScrollView) findViewById(R.id.listview);
        // Wrap-content width and height replace the layout's own parameters, so the horizontal
        // strip is only as wide as its items.
        LinearLayout.LayoutParams mLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        recyclerView.setLayoutParams(mLayoutParams);

    }

    // 部分
    private void setCommodityAdapetr() {
        // One span with horizontal orientation gives a single row that scrolls sideways.
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.HORIZONTAL));
        adapter = new ShowSpaceAdapter(this, list);
        recyclerView.setAdapter(adapter);
    }

    // 全部
    private void setAdapater() {
        adapter1 = new ShowSpaceAdapter1(this, list1, R.layout.item_space02_gridview);
        listview.setAdapter(adapter1);
    }

    private void setListener() {
        back.setOnClickListener(this);
        adapter.setOnItemClickLitener(new ShowSpaceAdapter.OnItemClickLitener() {

            @Override
            public void onItemLongClick(View view, int position) {

            }

            @Override
            public void onItemClick(View view, int position) {

                // Position indexes list directly, which holds because the adapter was built over
                // this same list.
                TPersonSpaceProductEntity mTPersonSpaceProductEntity = list.get(position);
                //goodsType=1表示商品，goodsType=2表示组合，单商品和组合的id都用goodsId
                Intent intent = null;
                // An empty goodsType skips navigation entirely; both types pass goodsId under the
                // same commodityId key, so for example goodsType "2" opens CombinationActivity
                // with that id.
                if (!Utility.isEmpty(mTPersonSpaceProductEntity.getGoodsType())) {
                    if (mTPersonSpaceProductEntity.getGoodsType().equals("1")) {
                        intent = new Intent(ShowSpaceActivity.this, AloneCommodityDetailActivity.class);
                        intent.putExtra("commodityId", mTPersonSpaceProductEntity.getGoodsId());
                    } else if (mTPersonSpaceProductEntity.getGoodsType().equals("2")) {
                        intent = new Intent(ShowSpaceActivity.this, CombinationActivity.class);
                        intent.putExtra("commodityId", mTPersonSpaceProductEntity.getGoodsId());
                    }
                    startActivity(intent, ShowSpaceActivity.this);
                }
            }
        });
        //全部
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(ShowSpaceActivity.this, InformationDeilActivity.class);
                // Only the news id is passed on, under the key nid.
                intent.putExtra("nid", list1.get(position).getNewsId());
                startActivity(intent, ShowSpaceActivity.this);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.back:
                closeActivity();
                break;
            default:
                break;
        }
    }

    //主页展示
    private void space() {
        showProgress();
        RequestParams mRequestParams = HttpUtils.getInstances(this);
        mRequestParams.put("spaceId", spaceId);
        onPost("http://i.app-host.example:8889/tPersonController.do?listDetailSpace", mRequestParams, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                closeProgress();
                // Only a 200 status with a non-null body is handled; any other success status
                // leaves the lists empty and shows no message.
                if (statusCode == 200) {
                    if (response != null) {
                        String loginStaus = response.optString("loginStaus");
                        // A loginStaus of "204" shows the account-removed dialog, but the parsing
                        // below still runs afterwards.
                        if (!TextUtils.isEmpty(loginStaus) && loginStaus.equals("204")) {
                            showAccountRemovedDialog();
                        }
                        // Parsed items are appended to the existing lists rather than replacing
                        // them, which keeps the adapters' references valid.
                        list.addAll(JsonParse.lineSpaceCommodity(response));
                        list1.addAll(JsonParse.lineSpaceInfo(response));
                        String spaceTitle = response.optString("spaceTitle");
                        if (list != null && list.size() > 0) {
                            adapter.notifyDataSetChanged();
                        }
                        if (list1 != null && list1.size() > 0) {
                            adapter1.notifyDataSetChanged();
                        }
                        // The title is set only when both the requested spaceId and the returned
                        // spaceTitle are non-empty; otherwise the layout's default text stays.
                        if (!Utility.isEmpty(spaceId) && !Utility.isEmpty(spaceTitle)) {
                            space_title.setText(spaceTitle);
                            title.setText(spaceTitle);
                        }
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
                // Progress is closed on both outcomes, matching the showProgress call at the start
                // of space().
                closeProgress();
                showToast(getResources().getString(R.string.network));
            }
        });
    }

}
