// Stand-in for Android-PullToRefresh (com.handmark.pulltorefresh.library), which no registry serves here.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

public class PullToRefreshHorizontalScrollView extends PullToRefreshBase<HorizontalScrollView> {

    public PullToRefreshHorizontalScrollView(Context context) {
        super(context);
    }

    public PullToRefreshHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected HorizontalScrollView createRefreshableView(Context context, AttributeSet attrs) {
        // The AttributeSet is ignored here, unlike the library, which passes it on to the scroll
        // view it creates.
        return new HorizontalScrollView(context);
    }

    @Override
    protected boolean isHorizontalScroller() {
        return true;
    }
}
