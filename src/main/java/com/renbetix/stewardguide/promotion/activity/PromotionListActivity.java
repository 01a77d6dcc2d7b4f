/*
 * Shows a paged list of promotion activities, filtered by a status code, for the item named in the
 * launching intent. Every load goes through Api.promotionList with the current page and actStatus,
 * and its outcome comes back through onSucceed, onFail or onError, which all work on the shared
 * page counter. Tab changes, pull-to-refresh and the screening callback set actStatus and start
 * again at page 1, while load-more moves to the next page. Tapping a row opens
 * PromotionDetailActivity with that entity and the forwarded goodsModelCode. Calendar callbacks
 * keep the picked start and end dates in fields of their own.
 */
package com.renbetix.stewardguide.promotion.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.codbking.calendar.CalendarBean;
import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.base.BaseActivity;
import com.renbetix.stewardguide.listener.CleanListListener;
import com.renbetix.stewardguide.listener.NetWorkListener;
import com.renbetix.stewardguide.listener.OnCalendarAffirmListener;
import com.renbetix.stewardguide.listener.OnCalendarShowListener;
import com.renbetix.stewardguide.listener.OnPromotionActScreenListener;
import com.renbetix.stewardguide.promotion.adapter.PromotionAdapter;
import com.renbetix.stewardguide.promotion.adapter.PromotionScreenAdapter;
import com.renbetix.stewardguide.promotion.entity.PromotionEntity;
import com.renbetix.stewardguide.system.utils.Api;
import com.renbetix.stewardguide.system.utils.CloseRefreshingUtils;
import com.renbetix.stewardguide.system.utils.DialogUtils;
import com.renbetix.stewardguide.system.utils.JsonParse;
import com.renbetix.stewardguide.system.utils.MeasureWidthUtils;
import com.renbetix.stewardguide.system.utils.Utility;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONObject;
import com.renbetix.stewardguide.system.utils.Urls;

public class PromotionListActivity extends BaseActivity implements View.OnClickListener,
        AdapterView.OnItemClickListener, DialogInterface.OnDismissListener, OnRefreshListener,
        OnLoadMoreListener, NetWorkListener, CleanListListener, OnCalendarShowListener,
        OnCalendarAffirmListener, OnPromotionActScreenListener, TabLayout.OnTabSelectedListener {
    // 基础控件
    private TextView tv_title_left, tv_title;
    private SwipeToLoadLayout swipeToLoadLayout;
    private ListView mListView;
    private TabLayout mTabLayout;
    private RelativeLayout addRelativeLayout;
    // 传递过来的参数
    private String name, goodsModelCode;
    // 适配器
    private PromotionAdapter adapter;
    // 数据集合
    private String actStatus = "0"; // 0 全部 1 进行中 2 待开始 3 已结束
    /**
     * Backing list handed to the adapter, so it must stay the same instance; it is cleared through
     * clientList and refilled by the parser.
     */
    private List<PromotionEntity> list = new ArrayList<>();
    // 日历
    private TextView tv_time;
    /**
     * Server time from the latest successful response, passed on to the adapter before each
     * redraw.
     */
    private String serverTime;
    /**
     * type is "1" when the calendar was opened for the start date and "2" for the end date;
     * affirmTime uses it to pick which field gets the chosen date.
     */
    private String startTime, endTime, type;
    private Dialog calendarDialog;
    /**
     * Keeps the last picked date, so a confirm that arrives with a null calendar still uses the
     * earlier choice.
     */
    private CalendarBean calendarBean;
    /**
     * Tab order matches the actStatus codes: tab index 0 to 3 becomes status "0" to "3".
     */
    private String[] tabTitleArray = {"全部", "进行中", "待开始", "已结束"};

    /**
     * Page number sent with each request; it never drops below 1.
     */
    private int page = 1; //  加载的页面

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_promotion_list);
        init();
        // Tabs are added before any listener is set, so selecting the first added tab does not
        // call onTabSelected, and the request below is the only first load.
        setTabLayout();
        setListener();
        setAdapter();

        // First load asks for page 1 with status "0", the full list.
        Api.promotionList(this, this, null, page + "", actStatus);
    }

    /**
     * 控件初始化
     */
    private void init() {
        name = getIntent().getStringExtra("name");
        goodsModelCode = getIntent().getStringExtra("goodsModelCode");
        tv_title_left = (TextView) findViewById(R.id.tv_title_left);
        tv_title = (TextView) findViewById(R.id.tv_title);
        swipeToLoadLayout = (SwipeToLoadLayout) findViewById(R.id.swipeToLoadLayout);
        mListView = (ListView) findViewById(R.id.swipe_target);
        mTabLayout = (TabLayout) findViewById(R.id.mTabLayout);
        addRelativeLayout = (RelativeLayout) findViewById(R.id.addRelativeLayout);
        tv_title.setText(name);
    }

    /**
     * 设置控件的监听
     */
    private void setListener() {
        tv_title_left.setOnClickListener(this);
        mListView.setOnItemClickListener(this);
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
        mTabLayout.setOnTabSelectedListener(this);
    }

    /**
     * 设置tab
     */
    private void setTabLayout(){
        if (tabTitleArray != null) {
            for (int i = 0; i < tabTitleArray.length; i++) {
                mTabLayout.addTab(mTabLayout.newTab().setText(tabTitleArray[i]));
            }
        }
        mTabLayout.setTabMode(TabLayout.MODE_FIXED);
    }

    /**
     * 设置listView的适配器
     */
    private void setAdapter() {
        adapter = new PromotionAdapter(this, list, MeasureWidthUtils.measure(this));
        mListView.setAdapter(adapter);
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // The tab index turns straight into the status code, e.g. picking the third tab (index 2)
        // sends status "2".
        actStatus = tab.getPosition() + "";
        onRefresh();
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) { // 返回
            case R.id.tv_title_left: // 返回
                closeActivity();
                break;
        }
    }

    @Override
    public void onRefresh() {
        // Each new filter or pull-to-refresh starts from the first page again.
        page = 1;
        Api.promotionList(this, this, null, page + "", actStatus);
    }

    @Override
    public void onLoadMore() { // 加载更多
        // The page is raised before the request and lowered again when the request fails.
        page++;
        Api.promotionList(this, this, null, page + "", actStatus);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The click position indexes the backing list directly, so rows and list entries must stay
        // in the same order.
        PromotionEntity entity = list.get(position);
        Intent detailIntent = new Intent(this, PromotionDetailActivity.class);
        detailIntent.putExtra("entity", entity);
        detailIntent.putExtra("goodsModelCode", goodsModelCode);
        startActivity(detailIntent, this);
    }

    @Override
    public void onSucceed(JSONObject response, String mark) {
        closeProgress();
        String mag = response.optString("mag");
        switch (mark) {
            case Urls.PROMOTION_ACT_LIST_ID: // 获取促销单列表
                if (!Utility.isEmpty(mag) && mag.equals(Urls.MAG_SUCCESS)) { // 数据获取成功
                    // Stops the refresh or load-more indicator, given the current page, before the
                    // rows are parsed.
                    CloseRefreshingUtils.closeRefrAc(swipeToLoadLayout, mListView, this, footer, this, page);
                    // 解析数据
                    JsonParse.promotionList(list, response, swipeToLoadLayout, this);
                    serverTime = response.optString("serverTime");
                    // The server time is set before notifyDataSetChanged so that redrawn rows
                    // already have it.
                    adapter.setServerTime(serverTime);
                    adapter.notifyDataSetChanged();
                    // Checked after parsing, so the placeholder shows the state of the list as it
                    // now is.
                    if (list != null && list.size() > 0) { // 该数据为有数据提示
                        addRelativeLayout.setVisibility(View.GONE);
                    } else { // 该数据没有数据提示
                        // The empty message depends on the active status; a code outside "0" to
                        // "3" leaves the placeholder layout as it was.
                        switch (actStatus){
                            case "0":
                                addDefaultLayout(addRelativeLayout, "暂无相关活动");
                                break;
                            case "1":
                                addDefaultLayout(addRelativeLayout, "暂无进行中的活动");
                                break;
                            case "2":
                                addDefaultLayout(addRelativeLayout, "暂无待开始的活动");
                                break;
                            case "3":
                                addDefaultLayout(addRelativeLayout, "暂无已结束的活动");
                                break;
                        }
                    }
                } else { // 数据获取失败
                    // A reply without the success mark is handled like a failed request, then the
                    // server's msg text is shown.
                    onFail();
                    String message = response.optString("msg");
                    showToast(message);
                }
                break;
        }
    }

    @Override
    public void onFail() {
        closeProgress();
        // Only a failed load-more rolls back, and only above page 1: if loading page 3 fails, page
        // goes back to 2, so the next load-more asks for page 3 again.
        if (swipeToLoadLayout.isLoadingMore() && page > 1) {
            page--;
        }
        // Both indicators are stopped, since the failed request could have been a refresh or a
        // load-more.
        swipeToLoadLayout.setRefreshing(false);
        swipeToLoadLayout.setLoadingMore(false);
    }

    @Override
    public void onError(Exception ex) {
        onFail();
    }

    @Override
    public void clientList() {
        if (list != null) {
            list.clear();
        }
    }

    @Override
    public void resetTime(TextView tv_start_time, TextView tv_end_time, RelativeLayout layout) {
        // Both dates are reset to empty strings, and the text views are updated only when both
        // were passed in.
        startTime = "";
        endTime = "";
        if (tv_start_time != null && tv_end_time != null) {
            tv_start_time.setText(startTime);
            tv_end_time.setText(endTime);
        }
    }


    @Override
    public void showCalendar(String type, TextView tv_time) {
        this.tv_time = tv_time;
        this.type = type;
        // The first call builds the dialog through DialogUtils; later calls show the same cached
        // dialog again.
        if (calendarDialog == null) {
            calendarDialog = DialogUtils.calendarDialog(this, getLayoutInflater(), Calendar.getInstance(), this);
        } else {
            calendarDialog.show();
        }
    }

    @Override
    public void affirmTime(CalendarBean calendar, boolean is) {
        // A null calendar keeps the date picked before.
        if (calendar != null) {
            calendarBean = calendar;
        }
        // The date is written only on confirm; the month and day get a leading zero, so moth 3 and
        // day 7 become year-03-07. This needs showCalendar to have stored tv_time and type first.
        if (is && calendarBean != null) {
            tv_time.setText(calendarBean.year + "-" + (calendarBean.moth > 9 ? calendarBean.moth : ("0" + calendarBean.moth)) + "-" +
                    (calendarBean.day > 9 ? calendarBean.day : ("0" + calendarBean.day)));

            switch (type) {
                case "1":
                    // The stored date is read back from the view, so it matches the text shown.
                    startTime = tv_time.getText().toString();
                    break;
                case "2":
                    endTime = tv_time.getText().toString();
                    break;
            }
        }
    }

    @Override
    public void errorToast() {
        showToast("选择的时间不能超过当前系统时间");
    }

    @Override
    public void onDismiss(DialogInterface dialog) {

    }

    @Override
    public void screenSuccess(PromotionScreenAdapter mAdapter) {
        // Takes the status chosen in the screening adapter and reloads from page 1; the selected
        // tab is left as it was.
        actStatus = mAdapter.actStatus;
        onRefresh();
    }
}
