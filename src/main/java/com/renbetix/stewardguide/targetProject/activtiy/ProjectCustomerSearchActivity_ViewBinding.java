/*
 * Binds the search screen's input field, cancel text, swipe layout and list to the fields of
 * ProjectCustomerSearchActivity by view ID, and clears them again on unbind.
 */
package com.renbetix.stewardguide.targetProject.activtiy;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.renbetix.stewardguide.R;

public class ProjectCustomerSearchActivity_ViewBinding implements Unbinder {
  private ProjectCustomerSearchActivity target;

  /**
   * Uses the window's decor view as the root, so the views are looked up across the whole window.
   */
  public ProjectCustomerSearchActivity_ViewBinding(ProjectCustomerSearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ProjectCustomerSearchActivity_ViewBinding(ProjectCustomerSearchActivity target,
      View source) {
    this.target = target;

    // Each lookup throws with the field name if the ID is absent or the view has another type, so
    // the layout must contain all four views.
    target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
    target.tv_cancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tv_cancel'", TextView.class);
    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ProjectCustomerSearchActivity target = this.target;
    // The target reference doubles as the bound flag, so a second unbind finds it null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_search = null;
    target.tv_cancel = null;
    target.swipeToLoadLayout = null;
    target.mRecyclerView = null;
  }
}
