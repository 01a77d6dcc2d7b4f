/*
 * Shows the gold-coin detail list for one of the three most recent months, with that month's total
 * above it. onCreate wires the views, fills timeStr with three month labels and starts a first
 * refresh. onRefresh and onLoadMore send paged detail requests, and a refresh also asks for the
 * total; onSucceed routes each reply by its type string. The fields position (the chosen month
 * index) and curPage are shared by the request, selection and failure paths, so a month change
 * always restarts from page 1.
 */
package com.renbetix.stewardguide.my.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.base.BaseActivity;
import com.renbetix.stewardguide.listener.CleanListListener;
import com.renbetix.stewardguide.listener.NetWorkListener;
import com.renbetix.stewardguide.login.Utils.MainPopupWindow;
import com.renbetix.stewardguide.my.adapter.GoldDetailAdapter;
import com.renbetix.stewardguide.my.entity.GoldDetail;
import com.renbetix.stewardguide.my.listener.OnChooseMonthListener;
import com.renbetix.stewardguide.system.utils.Api;
import com.renbetix.stewardguide.system.utils.CloseRefreshingUtils;
import com.renbetix.stewardguide.system.utils.DialogUtils;
import com.renbetix.stewardguide.system.utils.JsonParse;
import com.renbetix.stewardguide.system.utils.TimeUtil;
import com.renbetix.stewardguide.system.utils.Utility;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import com.renbetix.stewardguide.system.utils.Urls;

public class MyGoldActivity extends BaseActivity  implements View.OnClickListener,NetWorkListener, OnRefreshListener, OnLoadMoreListener, CleanListListener, OnChooseMonthListener {
    private TextView tv_title;
    private TextView tv_title_left;
    private TextView tv_title_right;
    private MainPopupWindow timePop;
    private SwipeToLoadLayout swipeToLoadLayout;
    private ListView mListView;
    private GoldDetailAdapter adapter;
    /**
     * Filled by TimeUtil.getLatelyThreeMonth in getMonth. Index 0 is the label shown on start, and
     * position indexes into this array, so position must stay within 0 to 2.
     */
    private String[] timeStr = new String[3];
    private TextView tv_time;
    private List<GoldDetail> list = new ArrayList<>();
    /**
     * Page number sent with each detail request. It is reset to 1 on refresh, raised on load-more
     * and stepped back in onFail when a load-more fails.
     */
    private int curPage = 1;
    private int position = 0;
    private TextView tv_gold_total;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_gold);
        // The order matters. The views must be found before getMonth writes tv_time, and the
        // adapter must exist before replies call notifyDataSetChanged. timeStr must also be filled
        // before onRefresh reads it through getDate.
        init();
        getMonth();
        setAdapter();
        setListener();
        onRefresh();
    }

    private void init() {
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_title_left = (TextView) findViewById(R.id.tv_title_left);
        tv_title_right = (TextView) findViewById(R.id.tv_title_right);
        swipeToLoadLayout = (SwipeToLoadLayout) findViewById(R.id.swipeToLoadLayout);
        mListView = (ListView) findViewById(R.id.swipe_target);
        tv_time = (TextView) findViewById(R.id.tv_time);
        tv_gold_total = findViewById(R.id.tv_gold_total);
        tv_title.setText("金币详情");
        tv_title_right.setText("兑换详情");
        tv_title_right.setTextColor(ContextCompat.getColor(this,R.color.color00));
    }
    // 获取前三个月
    private void getMonth() {
        TimeUtil.getLatelyThreeMonth(timeStr);
        tv_time.setText(timeStr[0]);
    }
    private void setListener() {
        tv_title_left.setOnClickListener(this);
        tv_title_right.setOnClickListener(this);
        tv_time.setOnClickListener(this);
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
    }
    private void setAdapter() {
        adapter = new GoldDetailAdapter(getLayoutInflater(),list);
        mListView.setAdapter(adapter);
    }
    // 下拉刷新
    @Override
    public void onRefresh() {
        curPage = 1;
        // Detail and total are separate requests for the same month; each reply reaches onSucceed
        // under its own type.
        Api.getGoldDetail(this,this,getDate(position),curPage);
        Api.getGoldTotal(this,this,getDate(position));
    }
    // 上拉加载更多
    @Override
    public void onLoadMore() {
        // The page is raised before the request, so the reply belongs to the new page; onFail
        // undoes the step if the request fails.
        curPage = curPage+1;
        Api.getGoldDetail(this,this,getDate(position),curPage);
    }
    /**
     * Turns a label of the form "YYYY年MM月" into "YYYY-MM" by replacing 年 with a dash and dropping
     * 月, which is the month format both Api calls receive.
     */
    private String getDate(int positon) {
        return  timeStr[positon].replace("年", "-") .replace("月", "");
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_title_left:
                closeActivity();
                break;
            case R.id.tv_time:  // 显示账期pop框
                showPop();
                break;
            case R.id.tv_title_right:
                startActivity(new Intent(this,GoldExchangeDetailActivity.class),this);
                break;
        }
    }
    // 显示账期的pop框
    private void showPop() {
        // The popup is built once from timeStr and reused, so later taps only show it again.
        if (timePop == null) {
            timePop = DialogUtils.goldTime(this, getLayoutInflater(), timeStr);
            timePop.setDarkStyle(-1); // 调整透明度
            timePop.setDarkColor(Color.parseColor("#2F000000")); // 改变背景颜色
            timePop.resetDarkPosition();
        }
        // Offsets of 10 dp and 118 dp from the window's top-left corner place the popup below the
        // header.
        timePop.showAtLocation(tv_time, Gravity.TOP | Gravity.LEFT,dp2px(10),dp2px(118));
    }

    // 时间
    @Override
    public void chooseMonth(int position) {
        // Receives the index chosen in the popup, which was given this activity as its listener.
        // It shows that label and reloads from page 1 for that month.
        this.position = position;
        tv_time.setText(timeStr[position]);
        onRefresh();
    }

    @Override
    public void onSucceed(JSONObject response, String type) {
        closeProgress();
        switch (type) {
            case Urls.GOLD_DETAILS_LIST_ID:
                // The activity is passed as the CleanListListener, whose clientList empties the
                // shared list, together with curPage so the helper can tell a first page from a
                // later one.
                CloseRefreshingUtils.closeRefrAc(swipeToLoadLayout,mListView,this,footer,this,curPage);
                JsonParse.getGoldDetail(this,response,list,swipeToLoadLayout, mListView);
                adapter.notifyDataSetChanged();
                break;
            case Urls.GOLD_COUNT_ID:
                String num = response.optString("num");
                if (Utility.isNotEmpty(num)) {
                    // An empty num leaves the earlier text in place.
                    tv_gold_total.setText("+"+num);
                }
                break;
        }
    }

    @Override
    public void onFail() {
        closeProgress();
        // Only a failed load-more beyond page 1 is rolled back. At page 3 it returns to 2, so the
        // next pull-up asks for page 3 again. Both spinners are stopped in every case.
        if (swipeToLoadLayout.isLoadingMore() && curPage > 1) {
            curPage = curPage - 1;
        }
        swipeToLoadLayout.setRefreshing(false);
        swipeToLoadLayout.setLoadingMore(false);
    }


    @Override
    public void onError(Exception e) {
        onFail();
    }

    @Override
    public void clientList() {
        if(list != null) {
            list.clear();
        }
    }
}
