/*
 * Lists the user's collected topics with pull-to-refresh and paging, in one of two modes chosen by
 * intent extras. With no "collect" type, tapping a row opens its detail screen. With a type, rows
 * are picked or sent instead, and the right title button, shown for types other than "1", returns
 * the adapter's picked items through setResult. A swipe delete menu is attached only when no
 * userid was passed. Page loads and deletions both answer through onSucceed keyed by method id,
 * and a successful delete starts a fresh refresh.
 */
package com.renbetix.stewardguide.my.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.base.BaseActivity;
import com.renbetix.stewardguide.info.activity.InformationDetailActivity;
import com.renbetix.stewardguide.listener.CleanListListener;
import com.renbetix.stewardguide.listener.NetWorkListener;
import com.renbetix.stewardguide.my.adapter.CollectInformationAdapter;
import com.renbetix.stewardguide.my.entity.CollectInfoVO;
import com.renbetix.stewardguide.system.swipeMenuListView.SwipeMenu;
import com.renbetix.stewardguide.system.swipeMenuListView.SwipeMenuCreator;
import com.renbetix.stewardguide.system.swipeMenuListView.SwipeMenuItem;
import com.renbetix.stewardguide.system.swipeMenuListView.SwipeMenuListView;
import com.renbetix.stewardguide.system.utils.Api;
import com.renbetix.stewardguide.system.utils.CloseRefreshingUtils;
import com.renbetix.stewardguide.system.utils.JsonParse;
import com.renbetix.stewardguide.system.utils.Urls;
import com.renbetix.stewardguide.system.utils.Utility;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class MyCollectActivity extends BaseActivity implements View.OnClickListener,
        OnRefreshListener, OnLoadMoreListener,
        AdapterView.OnItemClickListener, NetWorkListener, CleanListListener {

    private TextView tv_title_left, tv_title, tv_title_right;
    private SwipeMenuListView listview;
    private SwipeToLoadLayout swipeToLoadLayout;
    private RelativeLayout addRelativeLayout; // 空
    private List<CollectInfoVO> list = new ArrayList<>();
    public CollectInformationAdapter adapter;
    /**
     * 1-based page. onLoadMore raises it, and onFail lowers it again when that load fails.
     */
    int page = 1;
    public String userid, type, chatType;// type 1：我的收藏2:空间收藏 3:new空间收藏

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_collect);
        init();
        setAdapter();
        setSkip();
        setListener();
        // Starts the first load through the layout's refresh state, which calls the onRefresh
        // registered in setListener; that is why setListener runs before this line.
        swipeToLoadLayout.setRefreshing(true);
    }

    //初始化控件
    private void init() {
        type = getIntent().getStringExtra("collect");
        userid = getIntent().getStringExtra("userid");
        chatType = getIntent().getStringExtra("chatType");
        tv_title_right = (TextView) findViewById(R.id.tv_title_right);
        tv_title_left = (TextView) findViewById(R.id.tv_title_left);
        tv_title = (TextView) findViewById(R.id.tv_title);
        listview = (SwipeMenuListView) findViewById(R.id.swipe_target);
        swipeToLoadLayout = (SwipeToLoadLayout) findViewById(R.id.swipeToLoadLayout);
        addRelativeLayout = (RelativeLayout) findViewById(R.id.addRelativeLayout);
        tv_title.setText("话题收藏");
        tv_title_right.setText("确认");
    }

    private void setSkip() {
        // For example, type "2" or "3" shows the button, while "1", null or empty hides it. A
        // hidden button cannot be tapped, so onClick is not reached with a null type.
        if (!Utility.isEmpty(type)) {
            if (!type.equals("1")) {
                tv_title_right.setVisibility(View.VISIBLE);
            } else {
                tv_title_right.setVisibility(View.GONE);
            }
        } else {
            tv_title_right.setVisibility(View.GONE);
        }
    }

    private void setListener() {
        tv_title_left.setOnClickListener(this);
        tv_title_right.setOnClickListener(this);
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
        listview.setOnItemClickListener(this);

        // step 1. create a MenuCreator
        SwipeMenuCreator creator = new SwipeMenuCreator() {

            @Override
            public void create(SwipeMenu menu) {
                // create "删除" item
                SwipeMenuItem deleteItem = new SwipeMenuItem(MyCollectActivity.this);
                // set item background
                deleteItem.setBackground(new ColorDrawable(Color.rgb(218, 75, 76)));
                // set item width
                deleteItem.setWidth(dp2px(38));
                // set item title
                deleteItem.setTitle("删除");
                // set item title fontsize
                deleteItem.setTitleSize(13);
                // set item title font color
                deleteItem.setTitleColor(Color.WHITE);
                // add to menu
                menu.addMenuItem(deleteItem);
            }
        };
        // The delete menu is attached only when no userid extra was passed, so a list loaded for a
        // given userid cannot be swiped to delete.
        if (Utility.isEmpty(userid)) {
            // set creator
            listview.setMenuCreator(creator);
            listview.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
                @Override
                public void onMenuItemClick(int position, SwipeMenu menu, int index) {
                    // Index 0 is the only item the creator above adds.
                    switch (index) {
                        case 0:
                            //删除
                            Api.deleteMyCollectInfo(MyCollectActivity.this, MyCollectActivity.this, list.get(position).getId());
                            if (list.size() > 0) {
                                list.remove(position);
                            }
                            adapter.notifyDataSetChanged();
                            break;
                    }
                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_title_left:
                closeActivity();
                break;
            case R.id.tv_title_right:
                // The adapter fills choose_map; only its values are returned, in the map's
                // iteration order.
                if (adapter != null && adapter.choose_map.size() > 0) {
                    List<CollectInfoVO> infoList = new ArrayList<>(adapter.choose_map.values());
                    Intent intent = new Intent();
                    intent.putExtra("infoList", (Serializable) infoList);
                    // For any type other than "2" or "3", no result code is set, but the screen
                    // still closes.
                    if (type.equals("2")) {
                        setResult(Urls.SPACE_COLLECT_INFO_RESULT, intent);
                    } else if (type.equals("3")) {
                        setResult(Urls.NEWSPACE_COLLECT_INFO_RESULT, intent);
                    }
                    closeActivity();
                } else {
                    showToast("选择的话题不能为空喔");
                }
                break;
        }
    }

    @Override
    public void onLoadMore() {
        page++;
        // The page number is sent as a string. userid is passed as it came from the intent and may
        // be null when the extra is missing.
        Api.myCollectInfo(this, this, userid, page + "");
    }

    @Override
    public void onRefresh() {
        page = 1;
        Api.myCollectInfo(this, this, userid, page + "");
    }

    private void setAdapter() {
        adapter = new CollectInformationAdapter(this, list, R.layout.item_collect_information_listview);
        listview.setAdapter(adapter);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Ignores positions beyond the last row of the list.
        if (position <= list.size() - 1) {
            CollectInfoVO vo = list.get(position);

            // A non-empty type means this screen is picking topics. A tap then only sends the
            // topic, and only when chatType is also set.
            if (!Utility.isEmpty(type)) {
                //从聊天跳转过来的
                if (!Utility.isEmpty(chatType)) {
                    boolean isSend = false;
                    // Wrapping the value in commas makes contains match whole comma-separated
                    // values. For example, "12,3" becomes ",12,3,", which matches ",3," but not
                    // ",2,".
                    String newsType=","+vo.getNewsType()+",";
                    if(newsType.contains(",2,") || newsType.contains(",3,")){
                        //资讯圈、专家搭配
                        isSend=true;
                    }
                    // chatType "1" to "3" sends any topic, "4" refuses topics whose newsType holds
                    // 2 or 3, and any other value does nothing.
                    switch (chatType) {
                        case "1":
                        case "2":
                        case "3":
                            sendInfo(vo);//发送分享
                            break;
                        case "4":
                            if (isSend) {
                                showToast("资讯圈与专家搭配不能发送给顾客");
                            } else {
                                sendInfo(vo);
                            }
                            break;
                    }
                }
            } else {
                //跳到资讯详情
                Intent intent = new Intent(MyCollectActivity.this, InformationDetailActivity.class);
                intent.putExtra("nid", vo.getNewsId());
                startActivity(intent, MyCollectActivity.this);
            }
        }
    }

    @Override
    public void onSucceed(JSONObject json, String method) {
        closeProgress();
        switch (method) {
            case Urls.COLLECTION_COMMODITY_INFO_ID:
                CloseRefreshingUtils.closeRefrAc(swipeToLoadLayout, listview, this, footer, this, page);
                // Parses the response into the shared list; the adapter is notified only if the
                // list has rows afterwards.
                JsonParse.collectInfo1(list, json, this, listview, swipeToLoadLayout);
                if (list != null && list.size() > 0) {
                    adapter.notifyDataSetChanged();
                }
                break;
            case Urls.DELETE_COLLECTION_ID: {
                String result = json.optString("result");
                // Only a result of "1" counts as success. setRefreshing(true) then reloads from
                // page 1 through onRefresh.
                if (!Utility.isEmpty(result) && result.equals("1")) {
                    showToast("删除成功");
                    swipeToLoadLayout.setRefreshing(true);
                }
            }
            break;
        }
    }

    @Override
    public void onFail() {
        // Follows the same rollback rule as load-more: only a failed load-more above page 1 lowers
        // page, so the same page is requested again next time.
        if (swipeToLoadLayout.isLoadingMore() && page > 1) page--;
        closeProgress();
        swipeToLoadLayout.setRefreshing(false);
        swipeToLoadLayout.setLoadingMore(false);
    }

    @Override
    public void onError(Exception e) {
        onFail();
    }

    //清空集合
    @Override
    public void clientList() {
        // CleanListListener callback that empties the list shared with the adapter without
        // notifying it.
        list.clear();
    }

    private void sendInfo(CollectInfoVO vo) {
    }
}
