/*
 * Binds the promotion fragment's list and swipe layout by id from the inflated layout, and fails
 * if either is missing or has another type. Unbinding nulls both fields and the fragment
 * reference, so a second call throws IllegalStateException.
 */
package com.renbetix.stewardguide.toolBox.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.renbetix.stewardguide.R;

public class ToolBoxPromotionFragment_ViewBinding implements Unbinder {
  private ToolBoxPromotionFragment target;

  @UiThread
  public ToolBoxPromotionFragment_ViewBinding(ToolBoxPromotionFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'recyclerView'", RecyclerView.class);
    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ToolBoxPromotionFragment target = this.target;
    // Checked before anything is cleared, so the fields are left untouched when it throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.swipeToLoadLayout = null;
  }
}
