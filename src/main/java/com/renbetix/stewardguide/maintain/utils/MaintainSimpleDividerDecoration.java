/*
 * Draws vertical divider strips between the items of a horizontal RecyclerView list in one colour.
 * getItemOffsets reserves a gap of dividerHeight pixels to the right of every item, plus an
 * optional left inset before the first item, and onDraw fills those gaps.
 */
package com.renbetix.stewardguide.maintain.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.annotation.ColorRes;
import android.support.annotation.DimenRes;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 关系维护的线性列表分割线
 * 两种：1，有首项左边边距的 2，没有首项左边边距的
 */
public class MaintainSimpleDividerDecoration extends RecyclerView.ItemDecoration {

    /**
     * Thickness in pixels of each gap; it is used as a width, added to every item's right edge.
     */
    private int dividerHeight;
    private int leftPadding;
    private Paint dividerPaint = new Paint();

    public MaintainSimpleDividerDecoration(Context context, @ColorRes int dividerColorId, @DimenRes int dividerHeightId) {
        dividerPaint.setColor(context.getResources().getColor(dividerColorId));
        this.dividerHeight = context.getResources().getDimensionPixelSize(dividerHeightId);
    }

    public MaintainSimpleDividerDecoration(Context context, @ColorRes int dividerColorId, @DimenRes int dividerHeightId, @DimenRes int leftPaddingId) {
        dividerPaint.setColor(context.getResources().getColor(dividerColorId));
        this.dividerHeight = context.getResources().getDimensionPixelSize(dividerHeightId);
        // A resource id of 0 or less skips the lookup, leaving leftPadding at 0 so the first item
        // gets no inset.
        if (leftPaddingId > 0) {
            leftPadding = context.getResources().getDimensionPixelSize(leftPaddingId);
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // Only adapter position 0 gets the left inset; a view with no adapter position reports a
        // negative value and is skipped.
        if (parent.getChildAdapterPosition(view) == 0) {
            if (leftPadding > 0) {
                outRect.left = leftPadding;
            }
        }
        outRect.right = dividerHeight;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int childSize = parent.getChildCount();
        int top = parent.getPaddingTop();
        int bottom = parent.getHeight() - parent.getPaddingBottom();
        // Stops one short of the child count so no strip follows the last visible child; with 3
        // children, strips are drawn after children 0 and 1 only.
        for (int i = 0; i < childSize - 1; i++) {
            View child = parent.getChildAt(i);
            // The rectangle runs from the child's left edge through the gap and from the top
            // padding to the bottom padding. onDraw paints beneath the items, so the part behind
            // the child stays hidden only where the child draws over it.
            c.drawRect(child.getLeft(), top, child.getRight() + dividerHeight, bottom, dividerPaint);
        }
    }
}
