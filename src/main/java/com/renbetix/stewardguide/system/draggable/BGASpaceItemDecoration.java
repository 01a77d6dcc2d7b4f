package com.renbetix.stewardguide.system.draggable;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class BGASpaceItemDecoration extends RecyclerView.ItemDecoration{

    private int mSpace;

    /**
     * @param space 分割线的宽度
     */
    public BGASpaceItemDecoration(int space) {
        mSpace = space;
    }

    /**
     * @param outRect 用于指定分割线的宽高等
     * @param view    需要绘制的View
     * @param parent  RecyclerView
     * @param state   RecycleView的状态
     */
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Every side gets mSpace, so neighbouring items end up 2 × mSpace apart while outer edges
        // get mSpace; for example, space 8 gives 16 between items.
        outRect.top = mSpace;
        outRect.left = mSpace;
        outRect.right = mSpace;
        outRect.bottom = mSpace;
    }

}
