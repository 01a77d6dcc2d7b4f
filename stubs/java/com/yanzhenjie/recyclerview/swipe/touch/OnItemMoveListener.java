// Stand-in for SwipeRecyclerView (com.yanzhenjie:recyclerview-swipe 1.x, package com.yanzhenjie.recyclerview.swipe),
// which no registry serves here.
package com.yanzhenjie.recyclerview.swipe.touch;

import android.support.v7.widget.RecyclerView;

public interface OnItemMoveListener {
    /** An item was dragged over another; return true if the move was taken. */
    boolean onItemMove(RecyclerView.ViewHolder srcHolder, RecyclerView.ViewHolder targetHolder);

    /** An item was swiped away. */
    void onItemDismiss(RecyclerView.ViewHolder srcHolder);
}
