/*
 * Adds a coloured divider line between RecyclerView items, an optional gap above the first item
 * and optional side insets for the line. The constructors turn resource ids into a colour and
 * pixel sizes. getItemOffsets reserves dividerHeight under every item except the adapter's last,
 * and onDraw paints lines into that reserved space.
 */
package com.renbetix.stewardguide.card.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 自定义分隔线和顶部间距
 */
public class SimpleDividerAndTopDividerDecoration extends RecyclerView.ItemDecoration {

    private Paint dividerPaint = new Paint();
    private int dividerHeight;
    private int paddingTop;
    private int paddingLeft;
    private int paddingRight;

    public SimpleDividerAndTopDividerDecoration(Context context, int dividerId, int dividerHeightId) {
        this.dividerPaint.setColor(context.getResources().getColor(dividerId));
        // An id of 0 or less skips the lookup and leaves the size at 0, giving neither space nor
        // line height.
        if (dividerHeightId > 0) {
            this.dividerHeight = context.getResources().getDimensionPixelSize(dividerHeightId);
        }
    }

    public SimpleDividerAndTopDividerDecoration(Context context, int dividerId, int dividerHeightId, int paddingTopId) {
        this.dividerPaint.setColor(context.getResources().getColor(dividerId));
        if (dividerHeightId > 0) {
            this.dividerHeight = context.getResources().getDimensionPixelSize(dividerHeightId);
        }
        if (paddingTopId > 0) {
            this.paddingTop = context.getResources().getDimensionPixelSize(paddingTopId);
        }
    }

    public SimpleDividerAndTopDividerDecoration(Context context, int dividerId, int dividerHeightId, int paddingTopId, int paddingLeftId) {
        this.dividerPaint.setColor(context.getResources().getColor(dividerId));
        // Unlike the shorter constructors, this one and the next read dividerHeightId without
        // checking it, so it must name a real dimension.
        this.dividerHeight = context.getResources().getDimensionPixelSize(dividerHeightId);
        if (paddingTopId > 0) {
            this.paddingTop = context.getResources().getDimensionPixelSize(paddingTopId);
        }
        if (paddingLeftId > 0) {
            this.paddingLeft = context.getResources().getDimensionPixelSize(paddingLeftId);
        }
    }

    public SimpleDividerAndTopDividerDecoration(Context context, int dividerId, int dividerHeightId, int paddingTopId, int paddingLeftId, int paddingRightId) {
        this.dividerPaint.setColor(context.getResources().getColor(dividerId));
        this.dividerHeight = context.getResources().getDimensionPixelSize(dividerHeightId);
        if (paddingTopId > 0) {
            this.paddingTop = context.getResources().getDimensionPixelSize(paddingTopId);
        }
        if (paddingLeftId > 0) {
            this.paddingLeft = context.getResources().getDimensionPixelSize(paddingLeftId);
        }
        if (paddingRightId > 0) {
            this.paddingRight = context.getResources().getDimensionPixelSize(paddingRightId);
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        int position = parent.getChildAdapterPosition(view);
        // Only the first adapter position gets the top gap, and only when a positive padding was
        // resolved.
        if (position == 0 && paddingTop > 0) {
            outRect.top = paddingTop;
        }
        // The last item reserves no divider space; every other item reserves dividerHeight below
        // it.
        if (position == parent.getAdapter().getItemCount() - 1) {
            outRect.bottom =0;
        } else {
            outRect.bottom = dividerHeight;
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int count = parent.getChildCount();
        // The line spans the RecyclerView's inner width, narrowed further by the extra left and
        // right insets.
        int left = parent.getPaddingLeft() + paddingLeft;
        int right = parent.getWidth() - parent.getPaddingRight() - paddingRight;
        // Paints under each attached child except the last attached one, filling the band from the
        // view's bottom edge down by dividerHeight.
        for (int i = 0; i < count - 1; i++) {
            View view = parent.getChildAt(i);
            int top = view.getBottom();
            int bottom = view.getBottom() + dividerHeight;
            c.drawRect(left, top, right, bottom, dividerPaint);
        }
    }
}
