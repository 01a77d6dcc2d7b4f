/*
 * Assigns the greeting-card fragment's tab strip and pager from views found by id in the inflated
 * layout, and fails if either is missing or has another type. Unbinding nulls both fields and
 * drops the fragment reference.
 */
package com.renbetix.stewardguide.toolBox.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renbetix.stewardguide.R;

public class ToolBoxGreetingCardFragment_ViewBinding implements Unbinder {
  private ToolBoxGreetingCardFragment target;

  @UiThread
  public ToolBoxGreetingCardFragment_ViewBinding(ToolBoxGreetingCardFragment target, View source) {
    this.target = target;

    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.mTabLayout, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ToolBoxGreetingCardFragment target = this.target;
    // The reference is cleared right after this check, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.mViewPager = null;
  }
}
