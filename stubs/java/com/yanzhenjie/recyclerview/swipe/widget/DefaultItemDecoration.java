// Stand-in for SwipeRecyclerView (com.yanzhenjie:recyclerview-swipe 1.x, package com.yanzhenjie.recyclerview.swipe),
// which no registry serves here.
package com.yanzhenjie.recyclerview.swipe.widget;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/** Draws a line of the given colour and size between items (after each item, and between grid columns). */
public class DefaultItemDecoration extends RecyclerView.ItemDecoration {

    private final int width;
    private final int height;
    private final int[] excludeViewTypes;
    private final Paint paint = new Paint();

    /**
     * @param width  space on the right of each item in a multi-column grid
     * @param height space below each item
     * @param excludeViewType item view types that get no line
     */
    public DefaultItemDecoration(int color, int width, int height, int... excludeViewType) {
        paint.setColor(color);
        this.width = width;
        this.height = height;
        this.excludeViewTypes = excludeViewType == null ? new int[0] : excludeViewType;
    }

    private boolean excluded(RecyclerView parent, View child) {
        RecyclerView.ViewHolder holder = parent.getChildViewHolder(child);
        if (holder == null) return true;
        for (int type : excludeViewTypes) if (holder.getItemViewType() == type) return true;
        return false;
    }

    private static boolean multiColumn(RecyclerView parent) {
        RecyclerView.LayoutManager lm = parent.getLayoutManager();
        return lm instanceof android.support.v7.widget.GridLayoutManager
                && ((android.support.v7.widget.GridLayoutManager) lm).getSpanCount() > 1;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (excluded(parent, view)) {
            outRect.set(0, 0, 0, 0);
            return;
        }
        outRect.set(0, 0, multiColumn(parent) ? width : 0, height);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        boolean grid = multiColumn(parent);
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (excluded(parent, child)) continue;
            c.drawRect(child.getLeft(), child.getBottom(), child.getRight() + (grid ? width : 0),
                    child.getBottom() + height, paint);
            if (grid) c.drawRect(child.getRight(), child.getTop(), child.getRight() + width, child.getBottom(), paint);
        }
    }
}
