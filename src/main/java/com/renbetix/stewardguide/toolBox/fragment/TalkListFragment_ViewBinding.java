/*
 * Connects TalkListFragment's four layout fields to views in its inflated layout and clears them
 * again. The constructor, reached through ButterKnife.bind in onCreateView, finds each view by id
 * and casts it to the field's type. unbind, reached from onDestroyView, nulls the fields so the
 * destroyed view is no longer referenced, and may run only once.
 */
package com.renbetix.stewardguide.toolBox.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.renbetix.stewardguide.R;

public class TalkListFragment_ViewBinding implements Unbinder {
  private TalkListFragment target;

  public TalkListFragment_ViewBinding(TalkListFragment target, View source) {
    this.target = target;

    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
    // The RecyclerView is looked up under swipe_target, the id SwipeToLoadLayout uses for its
    // content view, not under its field name.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'mRecyclerView'", RecyclerView.class);
    target.mLinearLayout_head = Utils.findRequiredViewAsType(source, R.id.mLinearLayout_head, "field 'mLinearLayout_head'", LinearLayout.class);
    target.mRelativeLayout_bottom = Utils.findRequiredViewAsType(source, R.id.mRelativeLayout_bottom, "field 'mRelativeLayout_bottom'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    TalkListFragment target = this.target;
    // A second unbind throws, because the first one has cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeToLoadLayout = null;
    target.mRecyclerView = null;
    target.mLinearLayout_head = null;
    target.mRelativeLayout_bottom = null;
  }
}
