/*
 * Leaves dividerHeight pixels below every item and paints a bar of the chosen colour across that
 * gap, inside the parent's horizontal padding. The colour and height are resolved from resource
 * ids at construction.
 */
package com.renbetix.stewardguide.ticket.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class SimpleDividerDecoration extends RecyclerView.ItemDecoration {

    private int dividerHeight;
    private Paint dividerPaint = new Paint();

    public SimpleDividerDecoration(Context context, int color, int dimenId) {
        // color is a colour resource id that is resolved here, not a raw colour value.
        dividerPaint.setColor(context.getResources().getColor(color));
        dividerHeight = context.getResources().getDimensionPixelSize(dimenId);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // Every item, the last one included, gets this bottom gap, so the last item keeps a blank
        // strip with no bar painted in it.
        outRect.set(0, 0, 0, dividerHeight);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int childCount = parent.getChildCount();
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();

        // Stopping at childCount - 1 skips the last attached child, so nothing is drawn when zero
        // or one child is attached.
        for (int i = 0; i < childCount - 1; i++) {
            View view = parent.getChildAt(i);
            int top = view.getBottom();
            int bottom = view.getBottom() + dividerHeight;
            c.drawRect(left, top, right, bottom, dividerPaint);
        }
    }

}
