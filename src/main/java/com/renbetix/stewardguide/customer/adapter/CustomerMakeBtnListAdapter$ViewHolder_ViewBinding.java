/*
 * Connects CustomerMakeBtnListAdapter.ViewHolder to its layout. The constructor finds the required
 * tv_btn view in source and stores it on the holder. unbind clears that field and the target, so a
 * second unbind throws IllegalStateException.
 */
package com.renbetix.stewardguide.customer.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renbetix.stewardguide.R;

public class CustomerMakeBtnListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CustomerMakeBtnListAdapter.ViewHolder target;

  public CustomerMakeBtnListAdapter$ViewHolder_ViewBinding(CustomerMakeBtnListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tv_btn = Utils.findRequiredViewAsType(source, R.id.tv_btn, "field 'tv_btn'", TextView.class);
  }

  @Override
  public void unbind() {
    CustomerMakeBtnListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_btn = null;
  }
}
