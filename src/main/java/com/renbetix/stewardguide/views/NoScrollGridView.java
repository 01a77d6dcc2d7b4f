/*
 * A GridView meant to sit inside a scrolling parent: it measures tall enough to show every item
 * and swallows drag moves so it never scrolls by itself.
 */
package com.renbetix.stewardguide.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;

public class NoScrollGridView extends GridView {

    public NoScrollGridView(Context context) {
        super(context);
    }

    public NoScrollGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 以 Integer.MAX_VALUE >> 2 作为最大高度测量，使 GridView 展开显示全部 item。
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The size is shifted right by two because MeasureSpec keeps the mode in the top two bits,
        // so the size has to fit in the bits below them.
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * 拦截滑动事件，禁止GridView滚动
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Move events return true without reaching the grid, so drags can't scroll it, while down
        // and up events still pass through and item taps keep working.
        return ev.getAction() == MotionEvent.ACTION_MOVE || super.dispatchTouchEvent(ev);
    }

}
