/*
 * Connects the fields of VisitProgressAdapter.ViewHolder to views found by id in an item view, and
 * clears them again on unbind. The constructor fills all six fields at once, and unbind may run
 * only once per binding.
 */
package com.renbetix.stewardguide.maintain.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renbetix.stewardguide.R;

public class VisitProgressAdapter$ViewHolder_ViewBinding implements Unbinder {
  private VisitProgressAdapter.ViewHolder target;

  @UiThread
  public VisitProgressAdapter$ViewHolder_ViewBinding(VisitProgressAdapter.ViewHolder target,
                                                     View source) {
    this.target = target;

    // The required lookups throw if an id is missing from the source view, naming the field in the
    // message, so a layout lacking any of these ids fails when the holder is created.
    target.line_left = Utils.findRequiredView(source, R.id.line_left, "field 'line_left'");
    target.line_right = Utils.findRequiredView(source, R.id.line_right, "field 'line_right'");
    target.iv_icon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'iv_icon'", ImageView.class);
    target.tv_visit_title = Utils.findRequiredViewAsType(source, R.id.tv_visit_title, "field 'tv_visit_title'", TextView.class);
    target.tv_visit_status = Utils.findRequiredViewAsType(source, R.id.tv_visit_status, "field 'tv_visit_status'", TextView.class);
    target.mRelativeLayout_item = Utils.findRequiredViewAsType(source, R.id.mRelativeLayout_item, "field 'mRelativeLayout_item'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VisitProgressAdapter.ViewHolder target = this.target;
    // A second unbind throws, because the target reference is nulled before the fields are
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.line_left = null;
    target.line_right = null;
    target.iv_icon = null;
    target.tv_visit_title = null;
    target.tv_visit_status = null;
    target.mRelativeLayout_item = null;
  }
}
