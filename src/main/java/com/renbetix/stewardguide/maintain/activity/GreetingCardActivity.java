/*
 * Lists greeting card templates of one type in a three-column grid with pull-to-refresh. type and
 * titleText come from a sticky "004" event and are read by fillView, mobClick and each refresh
 * request. The list reply clears list, parses into it and refreshes the adapter. Tapping a card
 * hands it to MakeGreetingCardActivity through sticky event "005". The right title button opens
 * the history screen with the type through sticky event "007".
 */
package com.renbetix.stewardguide.maintain.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.base.BaseActivity;
import com.renbetix.stewardguide.listener.NetWorkListener;
import com.renbetix.stewardguide.login.entity.Event;
import com.renbetix.stewardguide.maintain.adapter.GreetingCardAdapter;
import com.renbetix.stewardguide.maintain.entity.GreetingCardEntity;
import com.renbetix.stewardguide.system.utils.Api;
import com.renbetix.stewardguide.system.utils.EventBusUtil;
import com.renbetix.stewardguide.system.utils.HttpUtils;
import com.renbetix.stewardguide.system.utils.JsonParse;
import com.renbetix.stewardguide.system.utils.MeasureWidthUtils;
import com.renbetix.stewardguide.system.utils.PreferenceUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;
import com.renbetix.stewardguide.system.utils.Urls;

/**
 * 贺卡列表
 */
public class GreetingCardActivity extends BaseActivity implements View.OnClickListener, OnRefreshListener,
        AdapterView.OnItemClickListener, NetWorkListener {

    /**
     * Both are set from the "004" event. type scopes the list and history requests, and titleText
     * is the screen title and the analytics location.
     */
    private String type, titleText;
    private SwipeToLoadLayout swipeToLoadLayout;
    private TextView tv_title_left, tv_title, tv_title_right;
    private GridView mGridView;
    /**
     * Column width in pixels. It is computed in fillView and passed to the adapter, so fillView
     * must run before setAdapter, as onCreate orders them.
     */
    private int width;
    private List<GreetingCardEntity> list = new ArrayList<>();
    private GreetingCardAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_greeting_card);
        init();
        fillView();
        setListener();
        setAdapter();
        // Called directly to make the first load, not only from the pull gesture.
        onRefresh();
        mobClick();
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEventReceived(Event<Map<String, Object>> event) {
        if (event != null && !isFinishing()) {
            switch (event.getCode()) {
                // Only code "004" is handled; its map must hold both keys, since toString is
                // called on each value.
                case "004":
                    Map<String, Object> map = event.getData();
                    if (map != null) {
                        type = map.get("type").toString();
                        titleText = map.get("titleText").toString();
                    }
                    break;
            }
        }
    }

    private void mobClick() {
        Map<String, String> map = HttpUtils.getMap();
        // Sends the stored user name, the title as location and the current time in milliseconds
        // with the greetingCard analytics event.
        map.put("name", PreferenceUtils.getPrefString(this, "name1", ""));
        map.put("location", titleText);
        map.put("time", System.currentTimeMillis() + "");
        MobclickAgent.onEvent(this, "greetingCard", map);
    }

    private void init() {
        tv_title_left = (TextView) findViewById(R.id.tv_title_left);
        tv_title_right = (TextView) findViewById(R.id.tv_title_right);
        tv_title = (TextView) findViewById(R.id.tv_title);
        swipeToLoadLayout = (SwipeToLoadLayout) findViewById(R.id.swipeToLoadLayout);
        mGridView = (GridView) findViewById(R.id.swipe_target);
    }

    private void fillView() {
        tv_title.setText(titleText);
        tv_title_right.setText("历史记录");
        tv_title_right.setTextColor(ContextCompat.getColor(this, R.color.color33));

        // 19dp padding on the left, top and right, none at the bottom.
        mGridView.setPadding(dp2px(19), dp2px(19), dp2px(19), 0);
        mGridView.setNumColumns(3);
        mGridView.setHorizontalSpacing(dp2px(19));
        mGridView.setVerticalSpacing(dp2px(27));

        // 76dp is the 19dp left and right padding plus two 19dp gaps between three columns; e.g.
        // 1080px at a density of 3 gives (1080 - 228) / 3 = 284px.
        width = (MeasureWidthUtils.measure(this) - dp2px(76)) / 3;
        mGridView.setColumnWidth(width);
    }

    private void setListener() {
        tv_title_left.setOnClickListener(this);
        tv_title_right.setOnClickListener(this);
        swipeToLoadLayout.setOnRefreshListener(this);
        // Only pull-to-refresh is offered; each refresh fetches the list in one request.
        swipeToLoadLayout.setLoadMoreEnabled(false);
        mGridView.setOnItemClickListener(this);
    }

    private void setAdapter() {
        adapter = new GreetingCardAdapter(this, list, width);
        mGridView.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_title_left:
                closeActivity();
                break;
            case R.id.tv_title_right:
                Intent intent = new Intent(this, GreetingCardHistoryActivity.class);
                Map<String, Object> map = HttpUtils.getNewMap();
                map.put("type", type);
                // The history screen gets the type through sticky event "007", posted just before
                // it is started.
                EventBusUtil.sendStickyEvent(new Event<Object>("007", map));
                startActivity(intent, this);
                break;
        }
    }

    @Override
    public void onRefresh() {
        Api.getGreetingCardList(this, this, null, type);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes list, the same list given to the adapter.
        GreetingCardEntity entity = list.get(position);
        Intent intent = new Intent(this, MakeGreetingCardActivity.class);
        Map<String, Object> map = HttpUtils.getNewMap();
        map.put("entity", entity);
        // The chosen card reaches MakeGreetingCardActivity as sticky event "005" rather than as an
        // intent extra.
        EventBusUtil.sendStickyEvent(new Event<Object>("005", map));
        startActivity(intent, this);
    }

    @Override
    public void onSucceed(JSONObject response, String link) {
        closeProgress();
        switch (link) {
            case Urls.GGREETING_CARD_LIST_ID:
                // Cleared before parsing so a refresh replaces the cards instead of appending to
                // them.
                list.clear();
                JsonParse.getGreetingCardList(list, response, true);
                adapter.notifyDataSetChanged();
                setRefreshEnd(swipeToLoadLayout);
                break;
        }
    }

    @Override
    public void onFail() {
        closeProgress();
        // Ends the refresh state on failure and error too, so the pull indicator does not stay
        // active.
        setRefreshEnd(swipeToLoadLayout);
    }

    @Override
    public void onError(Exception error) {
        closeProgress();
        setRefreshEnd(swipeToLoadLayout);
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }
}
