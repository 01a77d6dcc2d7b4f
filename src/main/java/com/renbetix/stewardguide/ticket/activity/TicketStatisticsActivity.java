/*
 * Shows two tabs of coupon detail for one ticketId, both backed by TicketReceiveFragment, which
 * gets type "1" for the first tab and "2" for the second. onCreate builds the pager before it
 * links the TabLayout, so the tabs attach to a pager that already has its adapter and start page.
 * The start tab comes from the intent's "position" extra.
 */
package com.renbetix.stewardguide.ticket.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.base.BaseActivity;
import com.renbetix.stewardguide.customer.adapter.StoreFragmentPageAdapter;
import com.renbetix.stewardguide.ticket.fragment.TicketReceiveFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 优惠券领取和使用详情
 */
public class TicketStatisticsActivity extends BaseActivity implements View.OnClickListener, TabLayout.OnTabSelectedListener {
    private TextView tv_title, tv_title_left;
    private TabLayout tabLayout;
    private ViewPager mViewPager;
    private String ticketId;
    private int position;
    /**
     * Titles line up by index with the fragments in list: the first title goes with the type "1"
     * fragment, the second with type "2".
     */
    private String[] tabTitleArray = {"领取详情", "使用详情"};
    private List<Fragment> list = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ticket_statistics);
        init();
        setViewPager();
        setTabLayout();
        setListener();
    }

    private void init() {
        ticketId = getIntent().getStringExtra("ticketId");
        // Defaults to 0 (the first tab); a value of 1 opens on the second tab.
        position = getIntent().getIntExtra("position", 0);
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_title_left = (TextView) findViewById(R.id.tv_title_left);
        mViewPager = (ViewPager) findViewById(R.id.mViewPager);
        tabLayout = (TabLayout) findViewById(R.id.tabLayout);

        tv_title.setText("优惠券");
    }

    private void setViewPager() {
        TicketReceiveFragment mTicketReceiveFragment = new TicketReceiveFragment();
        Bundle bundle = new Bundle();
        bundle.putString("ticketId", ticketId);
        bundle.putString("type","1");
        mTicketReceiveFragment.setArguments(bundle);
        list.add(mTicketReceiveFragment);
        TicketReceiveFragment mTicketReceiveFragment1 = new TicketReceiveFragment();
        Bundle bundle1 = new Bundle();
        bundle1.putString("ticketId", ticketId);
        bundle1.putString("type","2");
        mTicketReceiveFragment1.setArguments(bundle1);
        list.add(mTicketReceiveFragment1);

        StoreFragmentPageAdapter adapter = new StoreFragmentPageAdapter(getSupportFragmentManager(), tabTitleArray, list);
        mViewPager.setAdapter(adapter);
        // The current item is set before setupWithViewPager runs, so the linked tabs start on the
        // same page.
        mViewPager.setCurrentItem(position);
    }

    /**
     * 设置TabLayout
     */
    private void setTabLayout() {
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        tabLayout.setupWithViewPager(mViewPager);
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Keeps the pager in step with the tab the user taps.
        mViewPager.setCurrentItem(tab.getPosition());
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    private void setListener() {
        tv_title_left.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_title_left:
                closeActivity();
                break;
        }
    }
}
