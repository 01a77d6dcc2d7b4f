/*
 * Caps the list's height. onMeasure passes listViewHeight as an AT_MOST limit, so the list grows
 * with its rows up to that height and scrolls beyond it; with no cap it is as tall as all its
 * rows.
 */
package com.renbetix.stewardguide.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * ListView no taller than the height set with setListViewHeight (pixels); beyond that it
 * scrolls. With no height set it shows all its rows.
 */
public class MaxListView extends ListView {

    /**
     * -1 means no cap; any other value is a height in pixels.
     */
    private int listViewHeight = -1;

    public MaxListView(Context context) {
        super(context);
    }

    public MaxListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MaxListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public int getListViewHeight() {
        return listViewHeight;
    }

    public void setListViewHeight(int listViewHeight) {
        this.listViewHeight = listViewHeight;
        // Requests a new measure so a changed cap takes effect at once.
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Example: a cap of 300 with rows totalling 500 gives 300 and scrolling; rows totalling
        // 200 give 200.
        int max = listViewHeight > -1 ? listViewHeight : Integer.MAX_VALUE >> 2;
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(max, MeasureSpec.AT_MOST));
    }
}
