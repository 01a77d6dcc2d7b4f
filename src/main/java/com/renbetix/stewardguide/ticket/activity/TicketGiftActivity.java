/*
 * Builds a three-tab pager of gift-pack lists. The tab titles first get their counts from the
 * passed TicketCountVO. One UnusedTicketGiftFragment and two UseUpTicketGiftFragments, given types
 * "2" and "3", then fill the pages in tab order. setTabTitle must run before the pager adapter is
 * created, because the adapter receives tabTitleArray.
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
import com.renbetix.stewardguide.system.utils.Utility;
import com.renbetix.stewardguide.ticket.entity.TicketCountVO;
import com.renbetix.stewardguide.ticket.fragment.UnusedTicketGiftFragment;
import com.renbetix.stewardguide.ticket.fragment.UseUpTicketGiftFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 礼包: gift packs in three tabs, on sale (type "1"), sold out ("2") and taken off ("3"). The
 * extra "ticketGiftCount" (from 000260) gives the tab counts.
 */
public class TicketGiftActivity extends BaseActivity implements View.OnClickListener {

    private TextView tv_title, tv_title_left;
    private ViewPager mViewPager;
    private TabLayout tabLayout;
    /**
     * An instance field, so each launch starts from the plain titles and counts are appended only
     * once.
     */
    private String[] tabTitleArray = {"进行中", "已售罄", "已下架"};
    private List<Fragment> list = new ArrayList<>();
    private TicketCountVO ticketGiftCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ticket_gift);
        // May be null when the extra is missing; the tabs then keep their plain titles.
        ticketGiftCount = (TicketCountVO) getIntent().getSerializableExtra("ticketGiftCount");
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_title_left = (TextView) findViewById(R.id.tv_title_left);
        mViewPager = (ViewPager) findViewById(R.id.mViewPager);
        tabLayout = (TabLayout) findViewById(R.id.tabLayout);
        tv_title.setText("礼包");
        tv_title_left.setOnClickListener(this);
        setTabTitle();

        list.add(new UnusedTicketGiftFragment());
        // Pages 2 and 3 share one fragment class and differ only in their "type" argument.
        for (int i = 2; i <= 3; i++) {
            UseUpTicketGiftFragment fragment = new UseUpTicketGiftFragment();
            Bundle bundle = new Bundle();
            bundle.putString("type", "" + i);
            fragment.setArguments(bundle);
            list.add(fragment);
        }
        mViewPager.setAdapter(new StoreFragmentPageAdapter(getSupportFragmentManager(), tabTitleArray, list));
        // Fixed mode gives the three tabs equal width with no tab scrolling.
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        // Links the tabs to the pager, so tab selection and swiping stay in step.
        tabLayout.setupWithViewPager(mViewPager);
    }

    /** A count is shown only when present and not "0", as on the coupon tabs. */
    private void setTabTitle() {
        if (ticketGiftCount != null) {
            // The counts line up with the titles by index: valid, out, then off.
            String[] counts = {ticketGiftCount.getValidCount(), ticketGiftCount.getOutCount(), ticketGiftCount.getOffCount()};
            for (int i = 0; i < counts.length; i++) {
                // A valid count of "12" turns the first title into "进行中(12)"; a count that fails
                // Utility.isNotEmpty or equals "0" leaves the title unchanged.
                if (Utility.isNotEmpty(counts[i]) && !counts[i].equals("0")) {
                    tabTitleArray[i] = tabTitleArray[i] + "(" + counts[i] + ")";
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Only the left title button is handled; it closes the screen.
        switch (v.getId()) {
            case R.id.tv_title_left:
                closeActivity();
                break;
        }
    }
}
