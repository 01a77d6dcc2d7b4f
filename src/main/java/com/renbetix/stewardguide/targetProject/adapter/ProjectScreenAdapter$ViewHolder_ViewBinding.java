/*
 * Fills the holder's title text and grid fields from the item view and nulls them on unbind. The
 * constructor must find both ids, and a second unbind throws.
 */
package com.renbetix.stewardguide.targetProject.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.views.NoScrollGridView;

public class ProjectScreenAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ProjectScreenAdapter.ViewHolder target;

  @UiThread
  public ProjectScreenAdapter$ViewHolder_ViewBinding(ProjectScreenAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    // The grid field is checked against NoScrollGridView, so the layout's mGridView must be that
    // class or a subclass of it.
    target.mGridView = Utils.findRequiredViewAsType(source, R.id.mGridView, "field 'mGridView'", NoScrollGridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProjectScreenAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.mGridView = null;
  }
}
