/*
 * Shows customer statistics as two pages, week and month, in a ViewPager whose page is kept in
 * step with a two-button radio group. Checking a button moves the pager, and swiping the pager
 * checks the matching button.
 */
package com.renbetix.stewardguide.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.fragment.ClienMonthStatisticsFragment;
import com.renbetix.stewardguide.fragment.ClienWeekStatisticsFragment;

/** 客户统计: how the customers used the app, by week and by month, one tab each. */
public class ClienStatisticsActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clien_statistics);
        ((TextView) findViewById(R.id.title)).setText("客户统计");
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeActivity();
            }
        });
        // Both fragments are created once and the adapter always returns these same instances.
        final Fragment[] pages = {new ClienWeekStatisticsFragment(), new ClienMonthStatisticsFragment()};
        final ViewPager viewpager = (ViewPager) findViewById(R.id.viewpager);
        viewpager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return pages[position];
            }

            @Override
            public int getCount() {
                return pages.length;
            }
        });
        final RadioGroup tabs = (RadioGroup) findViewById(R.id.radioGroup);
        tabs.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Any checked id other than week selects page 1, the month page.
                viewpager.setCurrentItem(checkedId == R.id.week ? 0 : 1);
            }
        });
        viewpager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // This feedback does not loop. Checking the id that is already checked returns
                // early in RadioGroup, and moving ViewPager to its current page dispatches no
                // selection.
                tabs.check(position == 0 ? R.id.week : R.id.month);
            }
        });
    }
}
