/*
 * Binds the popup layout's views to ProjectCustomerScreenUtils fields and clears them again.
 * ButterKnife.bind(this, view) in createScreenDialog constructs this class, which looks up six
 * views by id and fails if one is missing or of another type. unbind nulls the same fields and may
 * run only once.
 */
package com.renbetix.stewardguide.targetProject.utils;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.views.BirthdayRangeSelectionView;

public class ProjectCustomerScreenUtils_ViewBinding implements Unbinder {
  private ProjectCustomerScreenUtils target;

  public ProjectCustomerScreenUtils_ViewBinding(ProjectCustomerScreenUtils target, View source) {
    this.target = target;

    // Each lookup names its field in the error message, so a layout lacking one of these ids fails
    // at bind time rather than later on a null field.
    target.mLinearLayout_birthday_date = Utils.findRequiredViewAsType(source, R.id.mLinearLayout_birthday_date, "field 'mLinearLayout_birthday_date'", LinearLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.tv_reset = Utils.findRequiredViewAsType(source, R.id.tv_reset, "field 'tv_reset'", TextView.class);
    target.tv_affirm = Utils.findRequiredViewAsType(source, R.id.tv_affirm, "field 'tv_affirm'", TextView.class);
    target.tv_birthday_date = Utils.findRequiredViewAsType(source, R.id.tv_birthday_date, "field 'tv_birthday_date'", TextView.class);
    target.birthday_range = Utils.findRequiredViewAsType(source, R.id.birthday_range, "field 'birthday_range'", BirthdayRangeSelectionView.class);
  }

  @Override
  public void unbind() {
    ProjectCustomerScreenUtils target = this.target;
    // A second unbind throws, because target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLinearLayout_birthday_date = null;
    target.mRecyclerView = null;
    target.tv_reset = null;
    target.tv_affirm = null;
    target.tv_birthday_date = null;
    target.birthday_range = null;
  }
}
