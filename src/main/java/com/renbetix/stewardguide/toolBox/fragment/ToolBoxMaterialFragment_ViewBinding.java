/*
 * Looks up the material fragment's swipe layout, the list inside it and the more-text view by id
 * in the inflated layout, and fails at bind time if any is missing or has another type. Unbinding
 * nulls all three fields and the stored fragment. A second unbind throws IllegalStateException
 * because the stored fragment is already gone.
 */
package com.renbetix.stewardguide.toolBox.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.renbetix.stewardguide.R;

public class ToolBoxMaterialFragment_ViewBinding implements Unbinder {
  private ToolBoxMaterialFragment target;

  @UiThread
  public ToolBoxMaterialFragment_ViewBinding(ToolBoxMaterialFragment target, View source) {
    this.target = target;

    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
    // The list is found under the swipe_target id, not under its own name.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'mRecyclerView'", RecyclerView.class);
    target.tv_next = Utils.findRequiredViewAsType(source, R.id.tv_next, "field 'tv_next'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ToolBoxMaterialFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeToLoadLayout = null;
    target.mRecyclerView = null;
    target.tv_next = null;
  }
}
