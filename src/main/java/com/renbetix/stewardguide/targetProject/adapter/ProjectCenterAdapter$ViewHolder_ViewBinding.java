/*
 * Binds the twelve view fields of a project-list row holder to their views by id within the row
 * view, and later clears them. The constructor looks each view up once and casts it to the field's
 * declared type. unbind then releases the holder and nulls every field, and it may run only once
 * per binding.
 */
package com.renbetix.stewardguide.targetProject.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.views.CustomQMUIProgressBar;

public class ProjectCenterAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled; nulled by unbind, which doubles as the marker that bindings
   * were cleared.
   */
  private ProjectCenterAdapter.ViewHolder target;

  @UiThread
  public ProjectCenterAdapter$ViewHolder_ViewBinding(ProjectCenterAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of the wrong class makes the lookup fail,
    // and the quoted field name identifies which field caused it.
    target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.mRadioGroup, "field 'mRadioGroup'", RadioGroup.class);
    target.rb_target_type = Utils.findRequiredViewAsType(source, R.id.rb_target_type, "field 'rb_target_type'", RadioButton.class);
    target.rb_target_type_filling = Utils.findRequiredViewAsType(source, R.id.rb_target_type_filling, "field 'rb_target_type_filling'", RadioButton.class);
    target.tv_status = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tv_status'", TextView.class);
    target.tv_project_type = Utils.findRequiredViewAsType(source, R.id.tv_project_type, "field 'tv_project_type'", TextView.class);
    target.tv_project_name = Utils.findRequiredViewAsType(source, R.id.tv_project_name, "field 'tv_project_name'", TextView.class);
    target.tv_project_progress_name = Utils.findRequiredViewAsType(source, R.id.tv_project_progress_name, "field 'tv_project_progress_name'", TextView.class);
    target.tv_project_total = Utils.findRequiredViewAsType(source, R.id.tv_project_total, "field 'tv_project_total'", TextView.class);
    target.tv_project_total_des = Utils.findRequiredViewAsType(source, R.id.tv_project_total_des, "field 'tv_project_total_des'", TextView.class);
    target.tv_project_time = Utils.findRequiredViewAsType(source, R.id.tv_project_time, "field 'tv_project_time'", TextView.class);
    target.tv_project_target = Utils.findRequiredViewAsType(source, R.id.tv_project_target, "field 'tv_project_target'", TextView.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", CustomQMUIProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local so the field can be nulled first while the old holder's fields are still
    // cleared below.
    ProjectCenterAdapter.ViewHolder target = this.target;
    // A second unbind on the same binding finds target already null and throws instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the holder's references to the row's views after unbinding.
    target.mRadioGroup = null;
    target.rb_target_type = null;
    target.rb_target_type_filling = null;
    target.tv_status = null;
    target.tv_project_type = null;
    target.tv_project_name = null;
    target.tv_project_progress_name = null;
    target.tv_project_total = null;
    target.tv_project_total_des = null;
    target.tv_project_time = null;
    target.tv_project_target = null;
    target.progress = null;
  }
}
