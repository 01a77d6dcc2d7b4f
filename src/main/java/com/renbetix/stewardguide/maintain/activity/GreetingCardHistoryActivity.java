/*
 * Shows a paged, pull-to-refresh list of previously made greeting cards and reopens one for
 * editing. onRefresh resets curPage to 1 and onLoadMore advances it, and both call
 * Api.greetingCardList with the current type. The responses arrive in onSucceed, where
 * CloseRefreshingUtils and JsonParse update the refresh state and fill list. A category type may
 * arrive as a sticky event with code "007" before loading. A tapped entry is converted to a
 * GreetingCardEntity and posted as sticky event "005", which MakeGreetingCardActivity reads.
 */
package com.renbetix.stewardguide.maintain.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.base.BaseActivity;
import com.renbetix.stewardguide.listener.CleanListListener;
import com.renbetix.stewardguide.listener.NetWorkListener;
import com.renbetix.stewardguide.login.entity.Event;
import com.renbetix.stewardguide.maintain.adapter.GreetingCardHistoryAdapter;
import com.renbetix.stewardguide.maintain.entity.GreetingCardEntity;
import com.renbetix.stewardguide.maintain.entity.GreetingCardHistoryEntity;
import com.renbetix.stewardguide.system.utils.Api;
import com.renbetix.stewardguide.system.utils.CloseRefreshingUtils;
import com.renbetix.stewardguide.system.utils.EventBusUtil;
import com.renbetix.stewardguide.system.utils.HttpUtils;
import com.renbetix.stewardguide.system.utils.JsonParse;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;
import com.renbetix.stewardguide.system.utils.Urls;

/*
 * 心意卡历史记录
 */
public class GreetingCardHistoryActivity extends BaseActivity implements OnRefreshListener, OnLoadMoreListener,
        View.OnClickListener, NetWorkListener, CleanListListener {
    private TextView tv_title;
    private TextView tv_title_left;

    private SwipeToLoadLayout swipeToLoadLayout;//下拉刷新、上拉加载
    private ListView mListView;
    private GreetingCardHistoryAdapter adapter;
    /**
     * Shared with the adapter by reference, so it must be mutated in place; clientList clears it,
     * and JsonParse.greetingCardHistory fills it.
     */
    private List<GreetingCardHistoryEntity> list = new ArrayList<>();

    /**
     * One-based page number; every request sends it, and onFail rolls it back when a load-more
     * request fails.
     */
    private int curPage = 1;
    /**
     * An empty string until a "007" event supplies a type, so the first requests go out with an
     * empty type.
     */
    private String type = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_greeting_card_history);

        init();
        setListener();
        setAdapter();
        // Called directly to load page 1 as soon as the views and adapter exist.
        onRefresh();
    }

    @Override
    protected boolean isRegisterEventBus() {
        // Opting in here lets onEventReceived receive the sticky "007" event.
        return true;
    }

    /**
     * 功能描述： 接收事件
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEventReceived(Event<Map<String, Object>> event) {
        // Only code "007" is handled here; any other sticky event of this type is ignored.
        if (event == null || !event.getCode().equals("007")) {
            return;
        }
        if (isFinishing()) {
            return;
        }
        Map<String, Object> map = event.getData();
        if (map != null) {
            // Assumes that the map, when present, has a non-null "type" entry; toString would
            // throw on a missing key.
            type = map.get("type").toString();
        }
    }

    /**
     * 功能描述： findViewById()
     */
    private void init() {
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_title_left = (TextView) findViewById(R.id.tv_title_left);
        swipeToLoadLayout = (SwipeToLoadLayout) findViewById(R.id.swipeToLoadLayout);
        mListView = (ListView) findViewById(R.id.swipe_target);
        // The top padding and the divider both use 19dp, so the first card sits as far below the
        // title as the cards sit from each other.
        mListView.setPadding(0, dp2px(19), 0, 0);
        mListView.setDividerHeight(dp2px(19));

        tv_title.setText("历史记录");
    }

    /**
     * 功能描述：设置监听 刷新、加载
     */
    private void setListener() {
        tv_title_left.setOnClickListener(this);
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                GreetingCardHistoryEntity item = list.get(position);
                GreetingCardEntity entity = new GreetingCardEntity();
                // The history entry's fields are copied into a new GreetingCardEntity, because
                // MakeGreetingCardActivity reads the "entity" key as that type.
                JsonParse.GreetingCardEntityChange(entity, item);

                Intent intent = new Intent(GreetingCardHistoryActivity.this, MakeGreetingCardActivity.class);

                Map<String, Object> map = HttpUtils.getNewMap();
                map.put("entity", entity);
                // The code "005" and key "entity" must match the "005" case in
                // MakeGreetingCardActivity.onEventReceived; it is posted before startActivity so
                // it is there when that activity subscribes.
                EventBusUtil.sendStickyEvent(new Event<>("005", map));

                startActivity(intent, GreetingCardHistoryActivity.this);
            }
        });
    }

    /**
     * 功能描述： 设置适配器
     */
    private void setAdapter() {
        adapter = new GreetingCardHistoryAdapter(this, list);
        mListView.setAdapter(adapter);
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
        // Requests use the type held at call time, so a "007" event that arrives later affects
        // only the next refresh or load.
        Api.greetingCardList(this, this, type, curPage);
    }

    @Override
    public void onLoadMore() {
        // curPage is advanced before the request is sent. onFail and onError take it back.
        curPage = curPage + 1;
        Api.greetingCardList(this, this, type, curPage);
    }


    /**
     * 功能描述： 网络成功回调
     * 参数说明： messCode 联络代码
     */
    @Override
    public void onSucceed(JSONObject json, String messCode) {
        closeProgress();
        switch (messCode) {
            case Urls.GREETING_CARD_HISTORY_ID:
                // curPage and this activity, as a CleanListListener, are passed so the utility can
                // stop the refresh state and call clientList when needed.
                CloseRefreshingUtils.closeRefrAc(swipeToLoadLayout, mListView, GreetingCardHistoryActivity.this, footer, this, curPage);
                JsonParse.greetingCardHistory(list, json, swipeToLoadLayout, GreetingCardHistoryActivity.this);
                adapter.notifyDataSetChanged();
                break;
        }
    }

    /**
     * 功能描述： 网络失败回调
     */
    @Override
    public void onFail() {
        // Only a failed load-more is undone, and never below page 1. For example, a failure while
        // loading page 3 sets curPage back to 2, so the next pull retries page 3.
        if (swipeToLoadLayout.isLoadingMore() && curPage > 1) curPage--;
        closeProgress();
        setRefreshEnd(swipeToLoadLayout);
    }

    /**
     * 功能描述： 服务器异常回调
     */
    @Override
    public void onError(Exception e) {
        // Delegating to onFail gives server errors the same page rollback and end of refresh as
        // network failures.
        onFail();
    }

    /**
     * 功能描述： 清空列表
     */
    @Override
    public void clientList() {
        // Clears the shared list in place so the adapter keeps its reference.
        list.clear();
    }
}
