/*
 * Shows a customer's coupons in three swipeable tabs, one for each coupon state. onCreate runs its
 * steps in a fixed order. First init reads the intent extras and finds the views. Then setTabTitle
 * appends counts to the tab labels, and setViewPager builds one CustomerTicketListFragment per tab
 * and passes the labels and fragments to a shared pager adapter. Last, setTabLayout ties the tabs
 * to the pager and setListener wires the clicks. The order matters because the adapter receives
 * tabTitleArray during setViewPager, so the counts must already be written into it.
 */
package com.renbetix.stewardguide.ticket.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.base.BaseActivity;
import com.renbetix.stewardguide.customer.adapter.StoreFragmentPageAdapter;
import com.renbetix.stewardguide.login.Utils.LoginInfoSaveUtils;
import com.renbetix.stewardguide.system.utils.AppPermission;
import com.renbetix.stewardguide.ticket.entity.CustomerTicketCount;
import com.renbetix.stewardguide.ticket.fragment.CustomerTicketListFragment;

import java.util.ArrayList;
import java.util.List;

public class CustomerTicketListActivity extends BaseActivity
        implements View.OnClickListener, TabLayout.OnTabSelectedListener
{

    private TextView tv_title, tv_title_left;
    private ViewPager mViewPager;
    private TabLayout tabLayout;
    /**
     * Default labels, used unchanged when no count object arrives. setTabTitle overwrites entries
     * in place, and this same array is the title source for the pager adapter.
     */
    private String[] tabTitleArray = {"未使用", "已使用", "已过期"};
    private List<Fragment> list = new ArrayList<>();
    /**
     * Optional extra. When it is absent, the tabs keep their bare labels.
     */
    private CustomerTicketCount ticketCount;
    /**
     * Customer id, copied into every fragment's arguments.
     */
    private String cid;


    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer_ticket_list);
        init();
        setTabTitle();
        setViewPager();
        setTabLayout();
        setListener();

    }

    private void init()
    {
        ticketCount = (CustomerTicketCount) getIntent().getSerializableExtra("ticketCount");
        cid = getIntent().getStringExtra("cid");
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_title_left = (TextView) findViewById(R.id.tv_title_left);
        mViewPager = (ViewPager) findViewById(R.id.mViewPager);
        tabLayout = (TabLayout) findViewById(R.id.tabLayout);
        tv_title.setText("优惠券");
    }

    private void setTabTitle()
    {
        // A missing extra leaves the default labels, so the screen still opens without counts.
        // When the extra is present, each label gets its count in parentheses.
        if (ticketCount != null)
        {
            tabTitleArray[0] = "未使用(" + ticketCount.getAvailable() + ")";
            tabTitleArray[1] = "已使用(" + ticketCount.getUsed() + ")";
            tabTitleArray[2] = "已过期(" + ticketCount.getExpired() + ")";
        }

    }

    private void setViewPager()
    {
        // The type argument is 1-based. Tab position 0 gets type 1 and position 2 gets type 3,
        // matching the index order of tabTitleArray.
        for (int i = 0; i < 3; i++)
        {
            CustomerTicketListFragment fragment = new CustomerTicketListFragment();
            Bundle bundle = new Bundle();
            bundle.putString("cid", cid);
            bundle.putInt("type", i + 1);
            fragment.setArguments(bundle);
            list.add(fragment);
        }
        StoreFragmentPageAdapter pageAdapter
                = new StoreFragmentPageAdapter(getSupportFragmentManager(), tabTitleArray, list);
        mViewPager.setAdapter(pageAdapter);
        mViewPager.setCurrentItem(0);

    }

    private void setTabLayout()
    {
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        // setupWithViewPager takes the tab labels from the adapter titles and keeps tabs and pages
        // in step while the user swipes.
        tabLayout.setupWithViewPager(mViewPager);
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab)
    {
        // Tapping a tab moves the pager to the page at the same index.
        mViewPager.setCurrentItem(tab.getPosition());
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab)
    {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab)
    {

    }

    private void setListener()
    {
        tv_title_left.setOnClickListener(this);
        // Tab taps are routed to onTabSelected above.
        tabLayout.setOnTabSelectedListener(this);

    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.tv_title_left:
                closeActivity();
                break;
            case R.id.tv_title_right:
                // The template screen opens only when the permission check returns true. Otherwise
                // the click does nothing.
                if (LoginInfoSaveUtils.checkMakePermission(CustomerTicketListActivity.this, AppPermission.ZJYHQ.toString()))
                {
                    startActivity(new Intent(CustomerTicketListActivity.this, TicketTemplateActivity.class), this);
                }
                break;
        }
    }
}
