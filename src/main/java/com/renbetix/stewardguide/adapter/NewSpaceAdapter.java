/*
 * Reuses LineSpaceAdapter's binding, add cell and click handling, but always hides the close mark.
 */
package com.renbetix.stewardguide.adapter;

import android.content.Context;

import com.renbetix.stewardguide.bean.TPersonSpaceProductEntity;

import java.util.List;

/** 好物库 of a new space: as LineSpaceAdapter, but goods are removed by a long press (the fragment's). */
public class NewSpaceAdapter extends LineSpaceAdapter {

    /**
     * Extends the base listener with nothing added, so an instance can be passed to
     * setOnItemClickLitener.
     */
    public interface OnItemClickLitener extends LineSpaceAdapter.OnItemClickLitener {
    }

    public NewSpaceAdapter(Context context, List<TPersonSpaceProductEntity> list) {
        super(context, list);
    }

    @Override
    protected boolean canRemove() {
        // With false the close mark never shows, so removal never runs through this adapter.
        return false;
    }
}
