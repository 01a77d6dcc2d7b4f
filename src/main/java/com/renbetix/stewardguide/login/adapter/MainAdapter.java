/*
 * Serves fragments from the caller's list by position, with the page count equal to the list's
 * size. The list is kept by reference, so it must not be null and should hold its fragments before
 * the pager first asks for pages.
 */
package com.renbetix.stewardguide.login.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages of the home tabs (and of the tool box): one page per fragment of the list, in its order.
 */
public class MainAdapter extends FragmentPagerAdapter {

    private List<Fragment> fList;

    public MainAdapter(FragmentManager fm, List<Fragment> fList) {
        super(fm);
        this.fList = fList;
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls this only when it holds no fragment for the position, so
        // replacing an entry later does not replace an already created page.
        return fList.get(position);
    }

    @Override
    public int getCount() {
        return fList.size();
    }
}
