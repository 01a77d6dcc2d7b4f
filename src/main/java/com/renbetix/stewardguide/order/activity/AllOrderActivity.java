/*
 * Shows orders in six swipeable tabs, each an OrderListFragment given a status code. A banner
 * counts orders that need more information. onCreate looks up views, builds the pager and tabs,
 * attaches click handlers and then requests the pending count. The reply reaches onSucceed and
 * drives upDateCount. Each fragment calls onRefresh, which requests the count again so the banner
 * follows changes in the lists.
 */
package com.renbetix.stewardguide.order.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.base.BaseActivity;
import com.renbetix.stewardguide.customer.adapter.StoreFragmentPageAdapter;
import com.renbetix.stewardguide.listener.NetWorkListener;
import com.renbetix.stewardguide.order.fragment.OrderListFragment;
import com.renbetix.stewardguide.system.utils.Api;
import com.renbetix.stewardguide.system.utils.Utility;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import com.renbetix.stewardguide.system.utils.Urls;

public class AllOrderActivity extends BaseActivity implements View.OnClickListener, NetWorkListener, OrderListFragment.OnRefreshListener {

    private TextView tv_title_right;
    private TextView tv_title_left;
    private TextView tv_title;
    private TabLayout mTabLayout;
    private ViewPager mViewPager;
    /**
     * Starting tab, read from the launching Intent's "position" extra with a default of 0. It is
     * handed to setCurrentItem so a caller can open a chosen tab.
     */
    private int position;

    private String[] strings = {"全部", "待付款", "待发货", "待收货", "已完成", "已取消",};
    /**
     * Paired with strings by index: tab i is titled strings[i] and its fragment receives
     * orderStatus[i]. Both arrays hold six entries to match the loop bound in setViewPager.
     */
    private String[] orderStatus = {"", "1", "2", "3", "4", "9",};
    private List<Fragment> fList = new ArrayList<>();
    private RelativeLayout mRl_replenish_order_info;
    private TextView tv_replenish_order_info;
    private ImageView iv_close;
    /**
     * Raw text of the obj field from the count reply. It stays null until the first reply arrives.
     */
    private String quickOrderCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_order);
        // init must run before setListener because the listeners are attached to the views it
        // looks up. setViewPager runs before setTabLayout so the tabs are built from an adapter
        // already in place.
        init();
        setViewPager();
        setTabLayout();
        setListener();

        Api.quickOrderCount(this, null, this);


    }

    private void init() {
        position = getIntent().getIntExtra("position", 0);
        tv_title_right = (TextView) findViewById(R.id.tv_title_right);
        tv_title_left = (TextView) findViewById(R.id.tv_title_left);
        tv_title = (TextView) findViewById(R.id.tv_title);
        mTabLayout = (TabLayout) findViewById(R.id.mTabLayout);
        mRl_replenish_order_info = $(R.id.mRl_replenish_order_info);
        iv_close = $(R.id.iv_close);
        tv_replenish_order_info = $(R.id.tv_replenish_order_info);

        mViewPager = (ViewPager) findViewById(R.id.mViewPager);

        tv_title_right.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.title_search_2_5_0, 0);
        tv_title.setText("订单");
    }

    private void upDateCount(){
        // For example, a count of "3" shows the banner with 3 placed in its message, while "0" or
        // an empty count hides it.
        if (Utility.isNotEmpty(quickOrderCount) && !quickOrderCount.equals("0")) {
            mRl_replenish_order_info.setVisibility(View.VISIBLE);
            tv_replenish_order_info.setText("你有" + quickOrderCount + "笔订单待补充信息");

        } else {
            mRl_replenish_order_info.setVisibility(View.GONE);
        }
    }

    private void setViewPager() {

        // The bound 6 is fixed. Adding a tab means extending both arrays and this number together;
        // otherwise entries are read out of range or left unused.
        for (int i = 0; i < 6; i++) {
            OrderListFragment fragment = new OrderListFragment();
            Bundle bundle = new Bundle();
            bundle.putString("orderStatus", orderStatus[i]);
            fragment.setArguments(bundle);
            // Every fragment reports back through onRefresh, so a refresh in any tab also
            // refreshes the banner count.
            fragment.setOnRefreshListener(this);
            fList.add(fragment);
        }

        StoreFragmentPageAdapter adapter = new StoreFragmentPageAdapter(getSupportFragmentManager(), strings, fList);
        mViewPager.setAdapter(adapter);
        mViewPager.setCurrentItem(position);
    }

    private void setTabLayout() {
        mTabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        mTabLayout.setupWithViewPager(mViewPager);


    }

    private void setListener() {
        tv_title_left.setOnClickListener(this);
        tv_title_right.setOnClickListener(this);
        iv_close.setOnClickListener(this);
        mRl_replenish_order_info.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.tv_title_left:
                closeActivity();
                break;
            case R.id.tv_title_right:
                intent = new Intent(this, OrderSearchActivity.class);
                startActivity(intent, this);
                break;
            case R.id.iv_close:
                // Hides the banner only until the next count reply. A later onRefresh that returns
                // a nonzero count shows it again.
                mRl_replenish_order_info.setVisibility(View.GONE);
                break;
            case R.id.mRl_replenish_order_info:
                Intent orderIntent = new Intent(this, ReplenishOrderListActivity.class);
                orderIntent.putExtra("completeFlag", "0");
                startActivity(orderIntent, this);
                break;
        }
    }

    @Override
    public void onSucceed(JSONObject json, String method) {

        switch (method) {
            case Urls.QUICK_ORDER_COUNT_ID:
                // optString returns text even when obj is a number, so upDateCount compares the
                // count as a string.
                quickOrderCount = json.optString("obj");
                upDateCount();
                break;
        }
    }

    /**
     * Failures and errors leave quickOrderCount and the banner as they were.
     */
    @Override
    public void onFail() {

    }

    @Override
    public void onError(Exception e) {

    }

    @Override
    public void onRefresh() {
        // Same request as in onCreate. The new count is applied when onSucceed receives the reply.
        Api.quickOrderCount(this, null, this);

    }
}
