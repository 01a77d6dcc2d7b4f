/*
 * Supplies a ViewPager's pages from a fixed list of fragments, with optional titles matched to
 * them by index. The page count is the size of the fragment list.
 */
package com.renbetix.stewardguide.customer.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages of a tab bar: one page per fragment of the list, titled by the same index of titles
 * (titles may be null where the tabs are drawn by other means).
 */
public class StoreFragmentPageAdapter extends FragmentPagerAdapter {

    private String[] titles;
    private List<Fragment> fList;

    public StoreFragmentPageAdapter(FragmentManager fm, String[] titles, List<Fragment> fList) {
        super(fm);
        this.titles = titles;
        this.fList = fList;
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls this only for pages it has not created yet, so replacing a
        // list entry later may not change a page that is already shown.
        return fList.get(position);
    }

    @Override
    public int getCount() {
        return fList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // With null titles, or an index past the end of titles, the page has no title. For
        // example, three fragments with two titles give page 2 a null title.
        return titles != null && position < titles.length ? titles[position] : null;
    }
}
