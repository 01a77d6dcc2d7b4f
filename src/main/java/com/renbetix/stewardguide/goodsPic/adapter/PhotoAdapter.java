/*
 * Supplies a ViewPager with an already built list of views, one page per view, and uses each view
 * as its own page key. Because every page reports POSITION_NONE, a data-set change rebuilds all
 * pages from the current list.
 */
package com.renbetix.stewardguide.goodsPic.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.renbetix.stewardguide.base.BaseActivity;

import java.util.List;

/**
 * 范例图片显示主页面
 */
public class PhotoAdapter extends PagerAdapter {
    private List<View> mViews;
    private BaseActivity activity;

    /**
     * The list is kept by reference, so getCount reflects later changes made by the caller.
     */
    public PhotoAdapter(List<View> views,BaseActivity activity) {
        this.mViews=views;
        this.activity=activity;
    }

    @Override
    public int getCount() {
        return mViews.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The view is both added to the container and returned as the page key, which is what the
        // identity check in isViewFromObject relies on.
        container.addView(mViews.get(position));
        return mViews.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The page object itself is removed, since the position may be stale after the list
        // changes.
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(Object object) {
        // Forces the pager to drop and recreate every page on notifyDataSetChanged, so a changed
        // list is shown rather than cached pages.
        return POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
