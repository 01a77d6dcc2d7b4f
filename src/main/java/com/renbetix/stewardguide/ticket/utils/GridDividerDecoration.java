/*
 * Computes item offsets for a RecyclerView that uses a GridLayoutManager. Gaps between cells come
 * out at mSpace, and the outer edges get mEdgeSpace. getItemOffsets reads the span count and
 * orientation and passes them to setGridOffset. setGridOffset divides a row's total spacing evenly
 * across its cells so that every cell keeps the same width. Any other layout manager gets zero
 * offsets.
 */
package com.renbetix.stewardguide.ticket.utils;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Grid嵌套Recycler容器的分割线设置
 */
public class GridDividerDecoration extends RecyclerView.ItemDecoration {

    private final int mSpace;
    private final int mEdgeSpace;

    public GridDividerDecoration(int mSpace, int mEdgeSpace) {
        this.mSpace = mSpace;
        this.mEdgeSpace = mEdgeSpace;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        int position = parent.getChildAdapterPosition(view);
        // totalNum and the row index decide which row has its trailing spacing changed.
        int totalNum = parent.getAdapter().getItemCount();
        if (layoutManager != null && layoutManager instanceof GridLayoutManager) {
            GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
            int spanCount = gridLayoutManager.getSpanCount();
            int orientation = gridLayoutManager.getOrientation();
            setGridOffset(orientation, spanCount, outRect, position, totalNum);
        }
    }

    private void setGridOffset(int orientation, int spanCount, Rect outRect, int position, int totalNum) {
        int mTop = 0;
        int mBottom = 0;
        int mLeft = 0;
        int mRight = 0;
        float itemLen = 0;
        // For example, position 7 with 3 spans gives row 2.
        int row = position / spanCount;
        // Along the scroll direction, a vertical grid puts mSpace below each item and a horizontal
        // grid puts it to the right.
        if (orientation == OrientationHelper.VERTICAL) {
            mBottom = mSpace;
        } else {
            mRight = mSpace;
        }
        if (orientation == OrientationHelper.VERTICAL) {
            // itemLen is each cell's equal share of the spacing across the row. With 3 spans,
            // mSpace 10 and mEdgeSpace 20, it is (40 + 20) / 3 = 20.
            itemLen = ((float) (2 * mEdgeSpace + (spanCount - 1) * mSpace) / (float) spanCount);
            //为0，表示无边距，每个Item按比例，均衡分配
            if (mEdgeSpace == 0) {
                // The columns split the gaps between them, for example with 3 spans and mSpace 12:
                // itemLen is 8, so columns 0, 1 and 2 get left/right of 0/8, 4/4 and 8/0, and each
                // gap sums to 12.
                float left = position % spanCount * itemLen / (spanCount - 1);
                mLeft = (int) left;
                mRight = (int) (itemLen - left);
                // When row equals totalNum / spanCount, for example row 2 with 7 items in 3 spans,
                // the bottom spacing is dropped.
                if (totalNum / spanCount == row) {
                    mBottom = 0;
                }
            } else {
                // The first row gets the edge spacing above it, and the row matched by totalNum /
                // spanCount gets it below.
                if (position < spanCount) {
                    mTop = mEdgeSpace;
                } else if (totalNum / spanCount == row) {
                    mBottom = mEdgeSpace;
                }
                // Continuing the 3-span example with itemLen 20, the left offsets are 20, 10 and 0
                // and the right offsets are 0, 10 and 20. That gives 20 at each outer edge and 10
                // between neighbours.
                float left = (position % spanCount) * (itemLen - mEdgeSpace - mEdgeSpace) / (spanCount - 1) + mEdgeSpace;
                mLeft = (int) left;
                mRight = (int) (itemLen - left);
            }
        } else {
            // The horizontal case mirrors the vertical one, with top/bottom taking the place of
            // left/right and right taking the place of bottom.
            itemLen = ((float) (2 * mEdgeSpace + (spanCount - 1) * mSpace) / (float) spanCount);
            if (mEdgeSpace == 0) {
                float top = position % spanCount * itemLen / (spanCount - 1);
                mTop = (int) top;
                mBottom = (int) (itemLen - top);
                if (totalNum / spanCount == row) {
                    mRight = 0;
                }
            } else {
                if (position < spanCount) {
                    mLeft = mEdgeSpace;
                } else if (totalNum / spanCount == row) {
                    mRight = mEdgeSpace;
                }
                float top = (position % spanCount) * (itemLen - mEdgeSpace - mEdgeSpace) / (spanCount - 1) + mEdgeSpace;
                mTop = (int) top;
                mBottom = (int) (itemLen - top);
            }
        }
        // Every offset is truncated to whole pixels by the int casts above.
        outRect.set(mLeft, mTop, mRight, mBottom);
    }
}
