/*
 * Connects GreetingCardListFragment's grid and refresh layout to views found in its inflated
 * layout, and clears them again on unbind.
 */
package com.renbetix.stewardguide.toolBox.fragment;

import android.view.View;
import android.widget.GridView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.renbetix.stewardguide.R;

public class GreetingCardListFragment_ViewBinding implements Unbinder {
  private GreetingCardListFragment target;

  public GreetingCardListFragment_ViewBinding(GreetingCardListFragment target, View source) {
    this.target = target;

    target.mGridView = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'mGridView'", GridView.class);
    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
  }

  @Override
  public void unbind() {
    GreetingCardListFragment target = this.target;
    // A second unbind fails fast, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mGridView = null;
    target.swipeToLoadLayout = null;
  }
}
