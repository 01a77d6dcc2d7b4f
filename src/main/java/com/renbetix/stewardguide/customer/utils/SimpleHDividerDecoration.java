/*
 * Decorates a horizontally laid out RecyclerView: it reserves a gap to the right of every item and
 * paints a solid bar into each gap between visible children. The colour and width are resolved
 * from resource ids once, in the constructor.
 */
package com.renbetix.stewardguide.customer.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class SimpleHDividerDecoration extends RecyclerView.ItemDecoration {

    private int dividerHeight;//分割线高度
    private Paint dividerPaint;

    /**
     * @param colorId     分割线颜色
     * @param dividerSize 分割线高度
     */
    public SimpleHDividerDecoration(Context context, int colorId, int dividerSize) {
        dividerPaint = new Paint();
        // colorId and dividerSize are resource ids, not raw colour or pixel values.
        dividerPaint.setColor(context.getResources().getColor(colorId));
        dividerHeight = context.getResources().getDimensionPixelSize(dividerSize);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        //这里高度就是分割线高度
        outRect.right = dividerHeight;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int childCount = parent.getChildCount();
        // Bars run the parent's height minus its top and bottom padding.
        int top = parent.getPaddingTop();
        int bottom = parent.getHeight() - parent.getPaddingBottom();
        // Stops before the last visible child, so 4 visible children get 3 bars.
        for (int i = 0; i < childCount - 1; i++) {
            View view = parent.getChildAt(i);
            int right = view.getRight();
            // The bar runs from the child's right edge to dividerHeight pixels past it, filling
            // the offset reserved in getItemOffsets.
            int left = right + dividerHeight;
            c.drawRect(right, top, left, bottom, dividerPaint);
        }
    }
}
