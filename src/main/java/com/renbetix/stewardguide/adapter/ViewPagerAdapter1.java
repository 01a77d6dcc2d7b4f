/*
 * Adds nothing to ViewPagerAdapter; it passes the views straight to it.
 */
package com.renbetix.stewardguide.adapter;

import android.view.View;

import java.util.List;

/** A pager over a fixed list of views (InformationActivity's). */
public class ViewPagerAdapter1 extends ViewPagerAdapter {

    public ViewPagerAdapter1(List<View> views) {
        super(views);
    }
}
