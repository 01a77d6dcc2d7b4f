/*
 * Connects tv_value and tv_name in a statistic cell to ProjectStatisticAdapter.ViewHolder.
 * ButterKnife.bind in that holder's constructor locates this class by name and calls this
 * constructor.
 */
package com.renbetix.stewardguide.targetProject.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renbetix.stewardguide.R;

public class ProjectStatisticAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ProjectStatisticAdapter.ViewHolder target;

  public ProjectStatisticAdapter$ViewHolder_ViewBinding(ProjectStatisticAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the layout lacks the id, and the quoted field name goes into that
    // error message.
    target.tv_value = Utils.findRequiredViewAsType(source, R.id.tv_value, "field 'tv_value'", TextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
  }

  @Override
  public void unbind() {
    ProjectStatisticAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_value = null;
    target.tv_name = null;
  }
}
