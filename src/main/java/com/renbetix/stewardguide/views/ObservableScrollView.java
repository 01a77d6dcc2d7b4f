/*
 * HorizontalScrollView that forwards every onScrollChanged call, after its own handling, to the
 * single ScrollViewListener if one is set.
 */
package com.renbetix.stewardguide.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

import com.renbetix.stewardguide.maintain.listener.ScrollViewListener;

/**
 * HorizontalScrollView that tells a ScrollViewListener each time it scrolls.
 */
public class ObservableScrollView extends HorizontalScrollView {

    /**
     * Only one listener is kept; a later setScrollViewListener call replaces it, and null stops
     * the reports.
     */
    private ScrollViewListener scrollViewListener = null;

    public ObservableScrollView(Context context) {
        super(context);
    }

    public ObservableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ObservableScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setScrollViewListener(ScrollViewListener scrollViewListener) {
        this.scrollViewListener = scrollViewListener;
    }

    @Override
    protected void onScrollChanged(int x, int y, int oldx, int oldy) {
        super.onScrollChanged(x, y, oldx, oldy);
        if (scrollViewListener != null) {
            // Passes this view along with the new and old offsets, so one listener can serve
            // several views and tell them apart.
            scrollViewListener.onScrollChanged(this, x, y, oldx, oldy);
        }
    }
}
