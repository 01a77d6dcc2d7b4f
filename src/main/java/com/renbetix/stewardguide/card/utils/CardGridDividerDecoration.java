/*
 * Computes per-item spacing for a vertical GridLayoutManager so that every column gets the same
 * total horizontal inset (before truncation to int) and each gap between neighbours equals
 * itemSpace. getItemOffsets gathers the item's position, the item count and the span count and
 * hands them to setGridOffset. setGridOffset derives left and right from the item's column, and
 * top and bottom from its row. Other layout managers leave outRect untouched, and horizontal grids
 * get zero on all sides.
 */
package com.renbetix.stewardguide.card.utils;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Grid布局的间距
 */

public class CardGridDividerDecoration extends RecyclerView.ItemDecoration {

    private final int topSpace;
    private final int bottomSpace;
    private final int mSpace;
    private final int mEdgeSpace;

    /**
     * @param itemSpace     item的水平间距 中间的间距，则第一个和最后一个item只有一半间距 <br>
     * @param edgeSpace     左右边缘间距 例如:15   0:每列边距左右都一致<br>
     * @param topSpace
     * @param bottomSpace
     */
    public CardGridDividerDecoration(int itemSpace, int edgeSpace, int topSpace, int bottomSpace) {
        this.mSpace = itemSpace;
        this.mEdgeSpace = edgeSpace;
        this.topSpace = topSpace;
        this.bottomSpace = bottomSpace;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        int position = parent.getChildAdapterPosition(view);// item position
        int count = parent.getAdapter().getItemCount(); // item count
        if (layoutManager != null && layoutManager instanceof GridLayoutManager) {
            GridLayoutManager manager = (GridLayoutManager) layoutManager;
            int orientation = manager.getOrientation();// 布局方式 横向or纵向
            int spanCount = manager.getSpanCount();// 列数
            setGridOffset(orientation, spanCount, outRect, position, count);// grid布局
        }

    }

    private void setGridOffset(int orientation, int spanCount, Rect outRect, int itemPosition, int count) {
        // Total horizontal inset each column receives: all inner gaps plus both edges, shared
        // evenly. For example, itemSpace 10, edgeSpace 15 and 3 spans give (20+30)/3 = 16.67.
        float itemWidth = (float) (mSpace * (spanCount - 1) + mEdgeSpace * 2) / spanCount;// item的宽度：所有间距和除以列数（ps:间距:原本左右各一个item的宽度两个减去列间距，和除以列数）
        int column = itemPosition % spanCount;// 每行第几个item
        int row = itemPosition / spanCount;// 第几行
        float left;
        float right;
        float top = 0;
        float bottom = mSpace;
        if (orientation == GridLayoutManager.VERTICAL) {

            //当左右边距为0时
            if (mEdgeSpace == 0) {
                // With no edge space, left grows evenly from 0 at the first column to itemWidth at
                // the last. For example, itemSpace 12 and 3 spans give itemWidth 8, lefts 0, 4 and
                // 8, and rights 8, 4 and 0, so each inner gap is 8+4 = 12.
                left = column * itemWidth / (spanCount - 1);// 算法:公式
                /**
                 * ps：
                 * mSpace值给的是item的间距中间的间距的一般，例如：itemWidth*3 间距值mSpace= 15dp /2 = 7.5dp,
                 *     左右两边布局各给了7.5dp间距，中间item则有2个7.5dp的左右间距
                 * 间距公式推导过程：
                 * 公式：左右间距 = 每列间距的一半 = 每列间距 - 右间距（ps:一半等于总间距-另一半）
                 * 1.左间距left = 总间距 * 占比
                 *                   = 总间距 * 第几列/总列数
                 * 2.右间距right = 每列间距 - 左间距
                 *                  = 每列间距 - （总间距 * 第几列/总列数）
                 * 3. 总间距 = 每个item的间距之和（mSpace*（spanCount-1） + mEdgeSpace*2) = mSpace*（spanCount-1）
                 * 4. 每列间距 = 总间距/spanCount = mSpace*（spanCount-1）/spanCount
                 */
                right = (itemWidth - left);


                // Integer division picks the row containing position (count/spanCount)*spanCount:
                // 7 items in 3 spans match row 2, which holds position 6.
                if (count / spanCount == row) {
                    bottom = 0;// 最后一行无底部间距
                }
            } else {
                if (itemPosition < spanCount) {
                    top = topSpace;// 第一行有头部间距
                    if (count <= spanCount) {
                        bottom = bottomSpace;// 如果只有一行数据，也有底部间距
                    }
                } else if (count / spanCount == row) {
                    bottom = bottomSpace;// 最后一行有底部间距
                }

                /**
                 * ps:上面是处理item在第一行和最后一行情况；
                 *    下面：我们在处理item的一般情况，即中间item的间距
                 */

                /**
                 * 如果考虑最左侧和最右侧的间距就是第N个的因子，算出之后要给最左侧多offset一些，最右侧少
                 * mEdgeSpace 为每个最左侧和右侧的
                 * 使得Item可以公平平分每行最可用的宽度
                 * 根据（mEdgeSpace：代表左右两边和相当于各自item的间距total）
                 * L1= 单个x
                 * 所有间距值：L1+L2+L3...........+Ln+2*mEdgeSpace
                 * 所有间距和：L1+L2+L3...........+Ln=（n-1）x
                 * 把上面的n-1当作base进行计算
                 */
                left = mEdgeSpace + column * (itemWidth - 2 * mEdgeSpace) / (spanCount - 1);// 算法好公式：左间距等于 左边距mEdgeSpace+ base际遇的间距（Base* （mSpace+2mEdgeSpace)/base-1）
                // Continuing the 10/15/3 example, left is 15, 8.33 and 1.67 across the columns and
                // right is 1.67, 8.33 and 15. Outer edges therefore get 15, and each inner gap
                // gets 1.67+8.33 = 10.
                right = itemWidth - left;

            }
        } else {// 横向暂未做处理
            top = 0;
            bottom = 0;
            left = 0;
            right = 0;
        }
        // item间距 外部设置间距，一般都设置成0
        outRect.set((int) left, (int) top, (int) right, (int) bottom);
    }
}
