/*
 * Binds ProjectDetailActivity's title bar, refresh header, swipe layout, list, confirm button and
 * bottom bar to its fields by view ID, and nulls them on unbind so the views are no longer held.
 */
package com.renbetix.stewardguide.targetProject.activtiy;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.renbetix.stewardguide.R;

public class ProjectDetailActivity_ViewBinding implements Unbinder {
  private ProjectDetailActivity target;

  /**
   * Uses the window's decor view as the search root when no view is given.
   */
  public ProjectDetailActivity_ViewBinding(ProjectDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ProjectDetailActivity_ViewBinding(ProjectDetailActivity target, View source) {
    this.target = target;

    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_title_left = Utils.findRequiredViewAsType(source, R.id.tv_title_left, "field 'tv_title_left'", TextView.class);
    target.tv_title_right = Utils.findRequiredViewAsType(source, R.id.tv_title_right, "field 'tv_title_right'", TextView.class);
    target.mRelativeLayout_title = Utils.findRequiredViewAsType(source, R.id.mRelativeLayout_title, "field 'mRelativeLayout_title'", RelativeLayout.class);
    target.mRelativeLayout_head = Utils.findRequiredViewAsType(source, R.id.mRelativeLayout_head, "field 'mRelativeLayout_head'", RelativeLayout.class);
    target.tvRefresh = Utils.findRequiredViewAsType(source, R.id.tvRefresh, "field 'tvRefresh'", TextView.class);
    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
    // The list field is found under the swipe_target ID rather than an ID that matches its name.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'mRecyclerView'", RecyclerView.class);
    target.tv_affirm = Utils.findRequiredViewAsType(source, R.id.tv_affirm, "field 'tv_affirm'", TextView.class);
    // include_bottom is bound as a plain View, so no type is checked, but a missing ID still
    // throws.
    target.include_bottom = Utils.findRequiredView(source, R.id.include_bottom, "field 'include_bottom'");
  }

  @Override
  public void unbind() {
    ProjectDetailActivity target = this.target;
    // Clearing target first marks the binding as spent; calling unbind again throws instead of
    // nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the same ten fields the constructor set, so none of the views outlives the binding.
    target.tv_title = null;
    target.tv_title_left = null;
    target.tv_title_right = null;
    target.mRelativeLayout_title = null;
    target.mRelativeLayout_head = null;
    target.tvRefresh = null;
    target.swipeToLoadLayout = null;
    target.mRecyclerView = null;
    target.tv_affirm = null;
    target.include_bottom = null;
  }
}
