/*
 * Adds gaps between cells of a grid RecyclerView by setting per-item offsets. Gaps sit only
 * between neighbouring items, not at the outer edges. The direction is read from the
 * RecyclerView's layout manager on each call. While isDrag is true no offsets are set.
 */
package com.renbetix.stewardguide.goods.utils;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

/**
 * 功能：网格间隙装饰器
 */
public class GridLayoutItemDecoration extends RecyclerView.ItemDecoration {

    private int mOrientation;
    private int mHorizonSpan;    // 水平分隔距离
    private int mVerticalSpan;   // 垂直分隔距离
    private int mSpanCount;
    /**
     * While true, getItemOffsets leaves outRect unchanged, so items get no gaps during a drag.
     */
    private boolean isDrag = false;

    /**
     * @param spanCount 列数
     */
    public GridLayoutItemDecoration(int spanCount) {
        mSpanCount = spanCount;
        // Offsets are pixels, so the default gap is 20 px each way.
        setDivideParams(20, 20);// 默认20
        mOrientation = LinearLayoutManager.VERTICAL;//纵向
    }

    /**
     *
     * @param spanCount  列数
     * @param orientation 方向
     */
    public GridLayoutItemDecoration(int spanCount, int orientation) {
        mSpanCount = spanCount;
        setDivideParams(20, 20);// 默认20
        setOrientation(orientation);
    }

    public void setIsDrag(boolean isDrag){
        this.isDrag = isDrag;
    }

    /**
     * @param spanCount      列数
     * @param orientation    方向
     * @param horizonSpan    每个条目之间的水平距离
     * @param verticalSpan   每个条目之间的垂直距离
     */
    public GridLayoutItemDecoration(int spanCount, int orientation, int horizonSpan, int verticalSpan) {
        // Delegates for spanCount and defaults, then overwrites the gaps and the orientation.
        this(spanCount);
        setDivideParams(horizonSpan, verticalSpan);
        setOrientation(orientation);
    }

    /**
     *
     * @param orientation 方向，水平或垂直
     */

    public void setOrientation(int orientation) {
        // Only the two LinearLayoutManager constants are accepted; any other value throws.
        if (orientation != LinearLayoutManager.HORIZONTAL && orientation != LinearLayoutManager.VERTICAL) {
            throw new IllegalArgumentException("invalid orientation");
        }
        mOrientation = orientation;
    }

    /**
     * 生成条目偏移量
     * @param outRect 偏移量
     * @param view 条目
     * @param parent recyclerView
     * @param state 状态
     */
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
       if(!isDrag){

           int position = parent.getChildAdapterPosition(view);
           // Needs an adapter set on the RecyclerView before layout, since its item count is read
           // here.
           int itemCount = parent.getAdapter().getItemCount();
           int left = 0;   // 左边的偏移量
           int right = 0;  // 右边的偏移量
           int bottom = 0; // 底部的偏移量
           int top = 0;    // 顶部的偏移量
           if (isVertical(parent)) {
               // With 3 columns, positions 0, 3 and 6 get no left gap and the rest get
               // mHorizonSpan, so gaps appear only between columns.
               left = position % mSpanCount == 0 ? 0 : mHorizonSpan;
               // With 7 items in 3 columns, position 3 gives 3-0+3=6, below 7, so it gets a bottom
               // gap; position 6 gives 9, so it is in the last row and gets none.
               if(!isLastRaw(parent, position, mSpanCount, itemCount)){// 如果不是最后一行，则会有间隔
                   outRect.set(left, top, right, mVerticalSpan);
               }else{
                   outRect.set(left, top, right,0);
               }
           } else {
               // In horizontal grids each column holds spanCount rows, so with 3 rows positions 2,
               // 5 and 8 are the bottom row and get no bottom gap.
               bottom = (position + 1) % mSpanCount == 0 ? 0 : mVerticalSpan;
               // With 7 items and 3 rows the count rounds down to 6, so position 6 alone is the
               // last column and gets no right gap.
               if(!isLastColumn(parent, position, mSpanCount, itemCount)){// 如果不是最后一列，则会有间隔
                   outRect.set(left, top, mHorizonSpan, bottom);
               }else{
                   outRect.set(left, top, 0, bottom);
               }
           }
       }
    }

    // 判断RecyclerView的布局是否是垂直方向
    private boolean isVertical(RecyclerView parent) {
        // Layout managers other than the two grid types count as not vertical and take the
        // horizontal branch.
        boolean isVertical = false;
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            int orientation = ((GridLayoutManager) layoutManager).getOrientation();
            if (orientation == GridLayoutManager.VERTICAL) {
                isVertical = true;
            }
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            int orientation = ((StaggeredGridLayoutManager) layoutManager).getOrientation();
            if (orientation == StaggeredGridLayoutManager.VERTICAL) {
                isVertical = true;
            }
        }
        return isVertical;
    }

    /**
     * 用于设置每个条目之间的水平和垂直间隔
     * @param horizonSpan 水平间隔
     * @param verticalSpan 垂直间隔
     */
    public void setDivideParams(int horizonSpan, int verticalSpan) {
        mHorizonSpan = horizonSpan;
        mVerticalSpan = verticalSpan;
    }

    private boolean isLastRaw(RecyclerView parent, int pos, int spanCount, int childCount) {
        if (isVertical(parent)) {
            // Rounds pos down to the start of its row, adds one row, and checks whether that
            // passes the item count.
            if (pos - pos % spanCount + spanCount >= childCount) // 最后一行
            {
                return true;
            }
        } else {
            if ((pos + 1) % spanCount == 0)// 如果是最后一列
            {
                return true;
            }
        }
        return false;
    }

    private boolean isLastColumn(RecyclerView parent, int pos, int spanCount,
                                 int childCount) {
        if (isVertical(parent)) {
            if ((pos + 1) % spanCount == 0)// 如果是最后一列
            {
                return true;
            }
        } else {
            // Rounds the count down to a multiple of spanCount; positions at or past it fall in
            // the last column.
            childCount = childCount - childCount % spanCount;
            if (pos >= childCount)// 如果是最后一行
                return true;
        }
        return false;
    }
}
