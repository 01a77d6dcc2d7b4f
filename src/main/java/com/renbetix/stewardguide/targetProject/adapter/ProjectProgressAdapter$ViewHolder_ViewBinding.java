/*
 * Resolves the seven views of a progress-step item into the holder's fields and clears them again
 * on unbind. The constructor runs once per holder, and unbind may run only once.
 */
package com.renbetix.stewardguide.targetProject.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renbetix.stewardguide.R;

public class ProjectProgressAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ProjectProgressAdapter.ViewHolder target;

  @UiThread
  public ProjectProgressAdapter$ViewHolder_ViewBinding(
      ProjectProgressAdapter.ViewHolder target, View source) {
    this.target = target;

    // The four connector lines are fetched as plain View with no type check, while the icon, title
    // and item layout are checked against their classes. Any missing id throws with the field
    // name.
    target.line_left = Utils.findRequiredView(source, R.id.line_left, "field 'line_left'");
    target.title_line_left = Utils.findRequiredView(source, R.id.title_line_left, "field 'title_line_left'");
    target.line_right = Utils.findRequiredView(source, R.id.line_right, "field 'line_right'");
    target.title_line_right = Utils.findRequiredView(source, R.id.title_line_right, "field 'title_line_right'");
    target.iv_icon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'iv_icon'", ImageView.class);
    target.tv_visit_title = Utils.findRequiredViewAsType(source, R.id.tv_visit_title, "field 'tv_visit_title'", TextView.class);
    target.mRelativeLayout_item = Utils.findRequiredViewAsType(source, R.id.mRelativeLayout_item, "field 'mRelativeLayout_item'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProjectProgressAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws, because the next line clears it before
    // the fields are nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.line_left = null;
    target.title_line_left = null;
    target.line_right = null;
    target.title_line_right = null;
    target.iv_icon = null;
    target.tv_visit_title = null;
    target.mRelativeLayout_item = null;
  }
}
