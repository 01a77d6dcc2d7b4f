/*
 * ViewPager with one flag, isCanScroll, which setScanScroll and its alias setScrollble set. While
 * the flag is false the pager neither intercepts nor handles touches, so drags pass to the pages,
 * and setCurrentItem(int) jumps without animation.
 */
package com.renbetix.stewardguide.views;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * ViewPager whose swiping can be turned off (the pages are then changed only by code).
 */
public class MyViewPager extends ViewPager {

    private boolean isCanScroll = true;

    public MyViewPager(Context context) {
        super(context);
    }

    public MyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 设置是否可以左右滑动
     */
    public void setScanScroll(boolean isCanScroll) {
        this.isCanScroll = isCanScroll;
    }

    public void setScrollble(boolean scrollble) {
        setScanScroll(scrollble);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning false while disabled lets child views receive the whole gesture.
        return isCanScroll && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return isCanScroll && super.onTouchEvent(ev);
    }

    /**
     * The two-argument setCurrentItem is not overridden, so a caller that passes smoothScroll
     * still decides.
     */
    @Override
    public void setCurrentItem(int item) {
        // 不能滑动时切换页面不带动画
        super.setCurrentItem(item, isCanScroll);
    }
}
