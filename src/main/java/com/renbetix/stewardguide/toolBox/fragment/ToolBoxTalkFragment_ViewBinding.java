/*
 * Binds the fragment's tab layout and view pager by id on construction and sets both fields back
 * to null on unbind.
 */
package com.renbetix.stewardguide.toolBox.fragment;

import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renbetix.stewardguide.R;

public class ToolBoxTalkFragment_ViewBinding implements Unbinder {
  private ToolBoxTalkFragment target;

  @UiThread
  public ToolBoxTalkFragment_ViewBinding(ToolBoxTalkFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type.
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.mTabLayout, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    ToolBoxTalkFragment target = this.target;
    // target is cleared after the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.mViewPager = null;
  }
}
