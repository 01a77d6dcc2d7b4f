/*
 * Draws flat divider bars under RecyclerView rows and reserves room for them, using a list of
 * entities to decide which rows get a gap. getItemOffsets gives each row a bottom offset of
 * dividerHeight or zero. onDraw paints a bar of that height under each visible child except the
 * last one on screen, without reading the list, so a bar only shows where the offset left space.
 * The constructors turn colour and dimension resources into pixels once, and drawHeadDivider and
 * isHead adjust both passes for a header row at adapter position 0.
 */
package com.renbetix.stewardguide.customer.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.renbetix.stewardguide.customer.entity.CustomerFileNameOrValueEntity;

import java.util.List;

public class CustomerFileDividerDecoration extends RecyclerView.ItemDecoration {

    /**
     * Pixel height taken from a dimension resource; it is both the reserved bottom offset and the
     * height of the painted bar.
     */
    private int dividerHeight;
    private Paint dividerPaint;
    /**
     * Insets in pixels that apply only to the painted bar, not to the reserved offset.
     */
    private int paddingLeft;
    /**
     * Stays 0 unless the third constructor receives a positive resource id.
     */
    private int paddingRight;
    /**
     * When false, adapter position 0 gets neither an offset nor a bar.
     */
    private boolean drawHeadDivider = true;
    /**
     * Entities read by adapter position, shifted by one when isHead is set; a row whose entity
     * reports isDivider() false gets no gap.
     */
    private List<CustomerFileNameOrValueEntity> list;
    /**
     * When true, one extra row sits at position 0 ahead of the list, so positions are lowered by
     * one before indexing list.
     */
    private boolean isHead = false;

    /**
     * Keeps the defaults: drawHeadDivider true, isHead false and paddingRight 0. The left padding
     * resource is always looked up here, so it must be a real id.
     */
    public CustomerFileDividerDecoration(Context context, List<CustomerFileNameOrValueEntity> list, int dividerColor, int dividerHeight, int paddingLeft) {
        dividerPaint = new Paint();
        dividerPaint.setColor(context.getResources().getColor(dividerColor));
        this.dividerHeight = context.getResources().getDimensionPixelSize(dividerHeight);
        this.paddingLeft = context.getResources().getDimensionPixelSize(paddingLeft);
        this.list = list;
    }

    public CustomerFileDividerDecoration(Context context, List<CustomerFileNameOrValueEntity> list, int dividerColor, int dividerHeight, int paddingLeftRes, boolean drawHeadDivider, boolean isHead) {
        dividerPaint = new Paint();
        dividerPaint.setColor(context.getResources().getColor(dividerColor));
        this.dividerHeight = context.getResources().getDimensionPixelSize(dividerHeight);
        // A resource id of 0 means no indent, and it is not looked up.
        if (paddingLeftRes == 0) {
            //无缩进
            paddingLeft = 0;
        } else {
            //有缩进
            this.paddingLeft = context.getResources().getDimensionPixelSize(paddingLeftRes);
        }
        this.list = list;
        this.drawHeadDivider = drawHeadDivider;
        this.isHead = isHead;
    }

    public CustomerFileDividerDecoration(Context context, List<CustomerFileNameOrValueEntity> list, int dividerColor, int dividerHeight, int paddingLeftRes, int paddingRightRes, boolean drawHeadDivider, boolean isHead) {
        dividerPaint = new Paint();
        dividerPaint.setColor(context.getResources().getColor(dividerColor));
        this.dividerHeight = context.getResources().getDimensionPixelSize(dividerHeight);
        if (paddingLeftRes == 0) {
            //无缩进
            paddingLeft = 0;
        } else {
            //有缩进
            this.paddingLeft = context.getResources().getDimensionPixelSize(paddingLeftRes);
        }
        // Only a positive id is looked up; otherwise paddingRight keeps its default of 0.
        if (paddingRightRes > 0) {
            this.paddingRight = context.getResources().getDimensionPixelSize(paddingRightRes);
        }
        this.list = list;
        this.drawHeadDivider = drawHeadDivider;
        this.isHead = isHead;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // A view that has no adapter position yields -1, which fails the range check below and so
        // still gets the full dividerHeight.
        int itemPosition = parent.getChildAdapterPosition(view);
        if (!drawHeadDivider && itemPosition == 0) {
            outRect.bottom = 0;
            return;
        }
        // Example: with isHead, adapter position 3 reads list.get(2), while the header at position
        // 0 becomes -1 and falls through to dividerHeight.
        if (isHead) {
            itemPosition = itemPosition - 1;
        }

        // Positions outside the list, such as a header or footer, skip this check and keep the
        // default gap.
        if (list != null && list.size() > itemPosition && itemPosition >= 0) {
            if (!list.get(itemPosition).isDivider()) {
                outRect.bottom = 0;
                return;
            }
        }
        outRect.bottom = dividerHeight;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int itemCount = parent.getChildCount();
        // The bar spans from the parent's left padding plus paddingLeft to the parent's width
        // minus paddingRight.
        int left = parent.getPaddingLeft() + paddingLeft;
        int right = parent.getWidth() - paddingRight;
        // The loop stops one short of the child count, so the last visible child never gets a bar
        // even when space was reserved for it.
        for (int i = 0; i < itemCount - 1; i++) {
            View childView = parent.getChildAt(i);
            int itemPosition = parent.getChildAdapterPosition(childView);
            if (!drawHeadDivider && itemPosition == 0) {
                continue;
            }
            // The bar starts at the child's bottom edge and fills the gap that getItemOffsets
            // reserved below it.
            int offset = childView.getBottom();
            c.drawRect(left, offset, right, offset + dividerHeight, dividerPaint);
        }
    }
}
