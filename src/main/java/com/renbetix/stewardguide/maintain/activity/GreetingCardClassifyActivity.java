/*
 * Shows the greeting-card categories in a vertical list and lets the user open one of them or the
 * history screen. onCreate builds the views, attaches the adapter to greetingList, wires the
 * clicks and then requests the categories. onSucceed refills that same list and refreshes the
 * adapter. A tapped category is handed to GreetingCardActivity as a sticky event with code "004",
 * posted before that activity is started.
 */
package com.renbetix.stewardguide.maintain.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.base.BaseActivity;
import com.renbetix.stewardguide.base.BaseArrayBean;
import com.renbetix.stewardguide.listener.NetWorkListener;
import com.renbetix.stewardguide.login.entity.Event;
import com.renbetix.stewardguide.maintain.adapter.GreetingCardClassifyAdapter;
import com.renbetix.stewardguide.maintain.entity.GreetingCardClassifyEntity;
import com.renbetix.stewardguide.system.utils.Api;
import com.renbetix.stewardguide.system.utils.EventBusUtil;
import com.renbetix.stewardguide.system.utils.HttpUtils;
import com.renbetix.stewardguide.system.utils.JsonUtilComm;
import com.renbetix.stewardguide.system.utils.MeasureWidthUtils;
import com.renbetix.stewardguide.ticket.utils.SimpleDividerDecoration;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import com.renbetix.stewardguide.system.utils.Urls;

/*
 * 心意卡分类界面
 */
public class GreetingCardClassifyActivity extends BaseActivity implements NetWorkListener, View.OnClickListener {
    private TextView tv_title;
    private TextView tv_title_left;
    private TextView tv_title_right;

    private RecyclerView mRecyclerView;
    private GreetingCardClassifyAdapter adapter;
    /**
     * Shared with the adapter by reference, so it is changed in place (clear/addAll) and never
     * reassigned; a new list would leave the adapter showing the old one.
     */
    private List<GreetingCardClassifyEntity> greetingList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_greeting_card_classify);

        init();
        setAdapter();
        setListener();

        // Sent last, after setAdapter, because onSucceed calls adapter.notifyDataSetChanged and
        // needs the adapter to exist.
        Api.getGreetingCardClassify(this, this, null, false, "3");
    }

    /**
     * 功能描述： findViewById()
     */
    private void init() {
        tv_title = $(R.id.tv_title);
        tv_title_left = $(R.id.tv_title_left);
        tv_title_right = $(R.id.tv_title_right);

        mRecyclerView = $(R.id.mRecyclerView);

        tv_title.setText("心意卡");
        tv_title_right.setText("历史记录");
        tv_title_right.setTextColor(ContextCompat.getColor(this, R.color.color00));
    }

    /**
     * 功能描述： 初始化适配器
     */
    private void setAdapter() {
        int dp = 80;
        int size = MeasureWidthUtils.measure(this);
        // Subtracts 80dp from the measured value and splits the rest three ways, then passes it to
        // the adapter. For example, 1080 px minus dp2px(80) = 240 gives 840 / 3 = 280 px.
        size = (size - dp2px(dp)) / 3;

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new SimpleDividerDecoration(this, R.color.white, R.dimen.greeting_classify_divider));
        adapter = new GreetingCardClassifyAdapter(this, getLayoutInflater(), greetingList, size);
        mRecyclerView.setAdapter(adapter);
    }

    /**
     * 功能描述： 监听
     */
    private void setListener() {
        tv_title_left.setOnClickListener(this);
        tv_title_right.setOnClickListener(this);

        adapter.setOnItemClickListener(new GreetingCardClassifyAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int pos) {
                GreetingCardClassifyEntity item = greetingList.get(pos);
                Intent intent = new Intent(GreetingCardClassifyActivity.this, GreetingCardActivity.class);

                // pos indexes greetingList directly, so it is valid only while the adapter shows
                // that same list.
                Map<String, Object> map = HttpUtils.getNewMap();
                map.put("type", item.getType());
                map.put("titleText", item.getTypeName());
                // The category's type and name travel as a sticky event rather than as Intent
                // extras, and it is posted before startActivity. A subscriber registered later
                // still receives it.
                EventBusUtil.sendStickyEvent(new Event<>("004", map));

                startActivity(intent, GreetingCardClassifyActivity.this);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_title_left:
                closeActivity();
                break;

            case R.id.tv_title_right:
                Intent intent = new Intent(GreetingCardClassifyActivity.this, GreetingCardHistoryActivity.class);
                // No data is attached to this Intent; the history screen loads its own list when
                // it opens.
                startActivity(intent, GreetingCardClassifyActivity.this);
                break;
        }
    }


    /**
     * 功能描述： 网络成功回调
     * 参数说明： messCode 联络代码
     */
    @Override
    public void onSucceed(JSONObject json, String messCode) {
        closeProgress();
        switch (messCode) {
            case Urls.GREETING_CARD_CLASSIFY_ID:
                // The old entries are cleared even when parsing yields nothing, so a failed parse
                // shows an empty list rather than stale categories.
                greetingList.clear();
                BaseArrayBean<GreetingCardClassifyEntity> arrayBean = (BaseArrayBean<GreetingCardClassifyEntity>) JsonUtilComm
                        .jsonToObject(json.toString(), new TypeToken<BaseArrayBean<GreetingCardClassifyEntity>>() {}.getType());
                // jsonToObject may return null; in that case the list stays empty but the adapter
                // is still notified.
                if (arrayBean != null) {
                    greetingList.addAll(arrayBean.getList());
                }
                adapter.notifyDataSetChanged();
                break;
        }
    }

    /**
     * 功能描述： 网络失败回调
     */
    @Override
    public void onFail() {
        // Only the progress indicator is closed; the list keeps whatever it last held.
        closeProgress();
    }

    /**
     * 功能描述： 服务器异常回调
     */
    @Override
    public void onError(Exception e) {
        closeProgress();
    }
}
