/*
 * Shows coupon campaigns in four tabs by state. The first page is a DiscountCouponFragment, and
 * the other three are TicketUseUpFragment instances that get their state from a string type
 * argument. onCreate runs init, setTabTitle, setViewPager, setTabLayout and setListener in that
 * order, so counts from the intent are written into tabTitleArray before the pager adapter
 * receives it. onResume clears the shared Urls.pushType value each time the screen comes back to
 * the foreground. onStop calls OrderUtils.shareRecord whenever the screen leaves view.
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
import com.renbetix.stewardguide.system.utils.OrderUtils;
import com.renbetix.stewardguide.system.utils.Urls;
import com.renbetix.stewardguide.system.utils.Utility;
import com.renbetix.stewardguide.ticket.entity.TicketCountVO;
import com.renbetix.stewardguide.ticket.fragment.DiscountCouponFragment;
import com.renbetix.stewardguide.ticket.fragment.TicketUseUpFragment;

import java.util.ArrayList;
import java.util.List;

public class DiscountCouponActivity extends BaseActivity
        implements View.OnClickListener, TabLayout.OnTabSelectedListener
{

    private TextView tv_title, tv_title_left;
    private ViewPager mViewPager;
    private TabLayout tabLayout;
    /**
     * Four default labels, one per page. Their indexes line up with the fragment list built in
     * setViewPager.
     */
    private String[] tabTitleArray = {"可使用", "已领完", "已过期", "已作废"};
    private List<Fragment> list = new ArrayList<>();
    /**
     * The counts arrive as strings, so setTabTitle compares them against the text "0" rather than
     * a number.
     */
    private TicketCountVO ticketCount;


    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_discount_coupon);
        init();
        setTabTitle();
        setViewPager();
        setTabLayout();
        setListener();
    }

    private void init()
    {
        ticketCount = (TicketCountVO) getIntent().getSerializableExtra("ticketCount");
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_title_left = (TextView) findViewById(R.id.tv_title_left);
        mViewPager = (ViewPager) findViewById(R.id.mViewPager);
        tabLayout = (TabLayout) findViewById(R.id.tabLayout);

        tv_title.setText("优惠券");
    }

    private void setTabTitle()
    {
        if (ticketCount != null)
        {
            // A count is appended only when it is present and not the string "0". For example,
            // usable "5" gives the first label followed by "(5)", while "0" or an empty value
            // leaves the bare label. Each of the four counts is checked independently.
            if (Utility.isNotEmpty(ticketCount.getUsable())
                    && !ticketCount.getUsable().equals("0"))
            {
                tabTitleArray[0] = "可使用(" + ticketCount.getUsable() + ")";
            }
            if (Utility.isNotEmpty(ticketCount.getFinished())
                    && !ticketCount.getFinished().equals("0"))
            {
                tabTitleArray[1] = "已领完(" + ticketCount.getFinished() + ")";
            }
            if (Utility.isNotEmpty(ticketCount.getTimeout())
                    && !ticketCount.getTimeout().equals("0"))
            {
                tabTitleArray[2] = "已过期(" + ticketCount.getTimeout() + ")";
            }
            if (Utility.isNotEmpty(ticketCount.getInvalid())
                    && !ticketCount.getInvalid().equals("0"))
            {
                tabTitleArray[3] = "已作废(" + ticketCount.getInvalid() + ")";
            }
        }

    }

    private void setViewPager()
    {
        // Page 0 uses a different fragment class and gets no arguments.
        DiscountCouponFragment discount = new DiscountCouponFragment();
        list.add(discount);
        for (int i = 0; i < 3; i++)
        {
            TicketUseUpFragment fragment = new TicketUseUpFragment();
            Bundle bundle = new Bundle();
            // Types are strings starting at 2. Loop index 0 gives "2" for page 1 and index 2 gives
            // "4" for page 3, so the type equals the page position plus one.
            bundle.putString("type", "" + (i + 2));
            fragment.setArguments(bundle);
            list.add(fragment);
        }


        StoreFragmentPageAdapter pageAdapter
                = new StoreFragmentPageAdapter(getSupportFragmentManager(), tabTitleArray, list);
        mViewPager.setAdapter(pageAdapter);
        // The pager starts on the first page, the one without a type argument.
        mViewPager.setCurrentItem(0);

    }

    private void setTabLayout()
    {
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        tabLayout.setupWithViewPager(mViewPager);
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab)
    {
        // Keeps the pager on the page that matches the tapped tab's index.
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
        }
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // Runs on every resume, including the first one after onCreate.
        Urls.pushType = "";
    }

    @Override
    public void onStop()
    {
        super.onStop();
        // Runs on each stop, whether the activity is finishing or only hidden.
        OrderUtils.shareRecord();
    }
}
