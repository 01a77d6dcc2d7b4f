/*
 * An adapter base that also listens for DragGridView reorders; getReorderArray returns null unless
 * a subclass overrides it.
 */
package com.renbetix.stewardguide.views;

import android.widget.BaseAdapter;

import com.renbetix.stewardguide.utils.ReorderArray;

public abstract class DragGridBaseAdapter extends BaseAdapter implements
         DragGridView.OnReorderContentListener {
    //获取新的排序
    public ReorderArray getReorderArray() {
        return null;
    }
}
