/*
 * Connects the tv_content view inside a sign-record row to ProjectSignAdapter.ViewHolder.
 * ButterKnife.bind in that holder's constructor finds this class by name and calls this
 * constructor to fill the field, and unbind clears it again.
 */
package com.renbetix.stewardguide.targetProject.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renbetix.stewardguide.R;

public class ProjectSignAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ProjectSignAdapter.ViewHolder target;

  public ProjectSignAdapter$ViewHolder_ViewBinding(ProjectSignAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
  }

  @Override
  public void unbind() {
    ProjectSignAdapter.ViewHolder target = this.target;
    // A second unbind call fails here instead of passing silently, because the first call already
    // nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_content = null;
  }
}
