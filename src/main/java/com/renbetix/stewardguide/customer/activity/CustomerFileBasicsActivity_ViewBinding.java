/*
 * Binds the four @BindView fields of CustomerFileBasicsActivity by looking up their view ids under
 * a root view, with each view required to exist and have the given type. unbind clears the fields
 * again and can run only once per binding.
 */
package com.renbetix.stewardguide.customer.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renbetix.stewardguide.R;

public class CustomerFileBasicsActivity_ViewBinding implements Unbinder {
  private CustomerFileBasicsActivity target;

  @UiThread
  public CustomerFileBasicsActivity_ViewBinding(CustomerFileBasicsActivity target) {
    // When no root is given, the activity window's decor view is used, so lookups cover the whole
    // content layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CustomerFileBasicsActivity_ViewBinding(CustomerFileBasicsActivity target, View source) {
    this.target = target;

    // The field-name text is used in the error thrown when a view is missing or has the wrong
    // type.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.tv_title_left = Utils.findRequiredViewAsType(source, R.id.tv_title_left, "field 'tv_title_left'", TextView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_title_right = Utils.findRequiredViewAsType(source, R.id.tv_title_right, "field 'tv_title_right'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomerFileBasicsActivity target = this.target;
    // A second unbind finds target already cleared and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.tv_title_left = null;
    target.tv_title = null;
    target.tv_title_right = null;
  }
}
