/*
 * Shows a paged, pull-to-refresh list of customers with upcoming birthdays and anniversaries, with
 * a filter button in the title bar. onCreate binds the views, then calls onRefresh, which asks for
 * page 1 using the shared filter params. Each response goes to onSucceed, which parses rows into
 * the shared list and notifies the adapter. Load-more raises curPage, and a failed load-more
 * lowers it again. The filter helper, event code "070" and quickScreen all reload page 1, and a
 * row tap hands that row's ids to the detail screen by event.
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
import com.renbetix.stewardguide.customer.activity.PortDetailActivity;
import com.renbetix.stewardguide.listener.CleanListListener;
import com.renbetix.stewardguide.listener.NetWorkListener;
import com.renbetix.stewardguide.login.entity.Event;
import com.renbetix.stewardguide.maintain.adapter.BirthdayCustomerListAdapter;
import com.renbetix.stewardguide.maintain.entity.BirthdayCustomerEntity;
import com.renbetix.stewardguide.maintain.entity.QueryPortListScreenParams;
import com.renbetix.stewardguide.maintain.listener.PortScreenListener;
import com.renbetix.stewardguide.maintain.utils.PortScreenUtils;
import com.renbetix.stewardguide.system.utils.Api;
import com.renbetix.stewardguide.system.utils.CloseRefreshingUtils;
import com.renbetix.stewardguide.system.utils.EventBusUtil;
import com.renbetix.stewardguide.system.utils.HttpUtils;
import com.renbetix.stewardguide.system.utils.JsonParse;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;
import com.renbetix.stewardguide.system.utils.Urls;

public class BirthdayCustomerListActivity extends BaseActivity implements View.OnClickListener, OnRefreshListener,
        NetWorkListener, PortScreenListener, OnLoadMoreListener, CleanListListener {
    private ListView mListView;
    private SwipeToLoadLayout swipeToLoadLayout;
    /**
     * Shared by reference with the adapter and filled in place, never reassigned, so
     * notifyDataSetChanged is enough to show new rows.
     */
    private List<BirthdayCustomerEntity> list = new ArrayList<>();
    private TextView tv_title, tv_title_left, tv_title_right, tv_hint;
    private BirthdayCustomerListAdapter adapter;
    private View include;
    private PortScreenUtils portScreenUtils;
    /**
     * One instance serves every request and is also handed to PortScreenUtils, so filter choices
     * carry over to refreshes and to later pages.
     */
    private QueryPortListScreenParams portListScreenParams = new QueryPortListScreenParams();
    /**
     * 1-based page number: reset to 1 on refresh, incremented on load-more, and rolled back in
     * onFail.
     */
    private int curPage = 1;
    /**
     * Created once in init and passed to the parser with every response.
     */
    private Calendar calendar;

    @SuppressWarnings("rawtypes")
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_birthday_customer_list);
        init();
        setListener();
        setAdapter();
        // Runs last, after the adapter is bound, so the first response always has a list and
        // adapter to update.
        onRefresh();
    }

    /**
     * Receives events because isRegisterEventBus returns true. Only code "070" reloads from page
     * 1; other codes are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventReceived(Event<Map<String, String>> event) {
        if (event != null) {
            String code = event.getCode();
            switch (code) {
                case "070":
                    /* 刷新列表 */
                    onRefresh();
                    break;
                default:
                    break;
            }
        }
    }

    private void init() {
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_title_left = (TextView) findViewById(R.id.tv_title_left);
        tv_title_right = (TextView) findViewById(R.id.tv_title_right);
        include = findViewById(R.id.include);
        swipeToLoadLayout = (SwipeToLoadLayout) findViewById(R.id.swipeToLoadLayout);
        mListView = (ListView) findViewById(R.id.swipe_target);
        tv_hint = (TextView) findViewById(R.id.tv_hint);

        tv_title.setText("近期生日和纪念日");
        tv_title_right.setText("筛选");
        tv_title_right.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.screen_check_btn_selector, 0);
        tv_title_right.setTextColor(getResources().getColorStateList(R.color.port_screen_list_text_color));
        tv_title_right.setCompoundDrawablePadding(dp2px(5));

        calendar = Calendar.getInstance();
    }

    private void setListener() {
        tv_title_left.setOnClickListener(this);
        tv_title_right.setOnClickListener(this);
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @SuppressWarnings("unchecked")
			@Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The click position indexes list directly, so rows and list entries must stay
                // aligned, with no header views added to mListView.
                BirthdayCustomerEntity entity = list.get(position);
                Intent intent = new Intent(BirthdayCustomerListActivity.this, PortDetailActivity.class);
                Map<String, String> map = HttpUtils.getMap();
                map.put("id", entity.getId());
                map.put("customerId", entity.getCustomerId());
                map.put("cid", entity.getCid());
                // The three ids travel in an event with code "067", not as intent extras; the
                // intent itself carries no data.
                EventBusUtil.sendStickyEvent(new Event<Map<String, String>>("067", map));
                startActivity(intent, BirthdayCustomerListActivity.this);
            }
        });
    }

    private void setAdapter() {
        adapter = new BirthdayCustomerListAdapter(this, list);
        mListView.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_title_left:
                closeActivity();
                break;
            case R.id.tv_title_right:
                // Marks the button selected so its selector drawable and color state list change
                // look.
                tv_title_right.setSelected(true);
                // The first tap only constructs the helper. Later taps reuse it and call
                // showScreenDialog, so one helper and one params object last for the screen's
                // life.
                if (portScreenUtils == null) {
                    portScreenUtils = new PortScreenUtils(tv_title_right, this, getLayoutInflater(), include,
                            portListScreenParams, this);
                } else {
                    portScreenUtils.showScreenDialog();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void quickScreen() {
        onRefresh();
    }

    @Override
    public void onRefresh() {
        // The reset comes before the request, so a refresh after several load-mores asks for page
        // 1 again.
        curPage = 1;
        Api.getBirthdayCustomerList(this, this, null, curPage, portListScreenParams);
    }

    @Override
    public void onSucceed(JSONObject allData, String requestCode) {
        closeProgress();
        switch (requestCode) {
            case Urls.BIRTHDAY_CUSTOMER_LIST_ID:
                /* 生日和纪念日客户列表 */

                /* 关闭刷新、加载 */
                CloseRefreshingUtils.closeRefrAc(swipeToLoadLayout, mListView, BirthdayCustomerListActivity.this, null,
                        this, curPage);
                JsonParse.getBirthdayCustomerList(list, allData, calendar);

                adapter.notifyDataSetChanged();
                setRefreshEnd(swipeToLoadLayout);
                // The empty hint depends on the list after parsing. For example, an empty first
                // page shows tv_hint, and any rows hide it.
                if (list.size() == 0) {
                    tv_hint.setVisibility(View.VISIBLE);
                } else {
                    tv_hint.setVisibility(View.GONE);
                }
                break;
            default:
                break;
        }
    }


    @Override
    public void onFail() {
        // Undoes the load-more increment so the next pull asks for the same page again. For
        // example, a failed page 3 sets curPage back to 2, and the next load-more requests 3. The
        // curPage > 1 check keeps the page at 1 or more.
        if (swipeToLoadLayout.isLoadingMore() && curPage > 1) curPage--;
        closeProgress();
        setRefreshEnd(swipeToLoadLayout);
    }

    @Override
    public void onError(Exception e) {
        // Exceptions follow the failure path, including the page rollback.
        onFail();
    }

    @Override
    public void onLoadMore() {
        curPage++;
        Api.getBirthdayCustomerList(this, this, null, curPage, portListScreenParams);
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    public void clientList() {
        // Empties the shared list without notifying the adapter. The notifyDataSetChanged call in
        // onSucceed redraws the list after the new data is parsed.
        list.clear();
    }
}
