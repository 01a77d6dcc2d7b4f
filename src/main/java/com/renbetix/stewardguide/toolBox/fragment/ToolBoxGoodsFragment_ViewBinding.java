/*
 * Binds ToolBoxGoodsFragment's five view fields by id from a given root view and clears them again
 * on unbind.
 */
package com.renbetix.stewardguide.toolBox.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.renbetix.stewardguide.R;

public class ToolBoxGoodsFragment_ViewBinding implements Unbinder {
  private ToolBoxGoodsFragment target;

  public ToolBoxGoodsFragment_ViewBinding(ToolBoxGoodsFragment target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is missing or holds the wrong view type. The
    // list is looked up under R.id.swipe_target.
    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'mRecyclerView'", RecyclerView.class);
    target.tv_next = Utils.findRequiredViewAsType(source, R.id.tv_next, "field 'tv_next'", TextView.class);
    target.tv_goods_number = Utils.findRequiredViewAsType(source, R.id.tv_goods_number, "field 'tv_goods_number'", TextView.class);
    target.tv_share = Utils.findRequiredViewAsType(source, R.id.tv_share, "field 'tv_share'", TextView.class);
  }

  @Override
  public void unbind() {
    ToolBoxGoodsFragment target = this.target;
    // The target is nulled before the fields are cleared, so a second unbind throws instead of
    // running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeToLoadLayout = null;
    target.mRecyclerView = null;
    target.tv_next = null;
    target.tv_goods_number = null;
    target.tv_share = null;
  }
}
