/*
 * Binds the four views of a customer search row to SearchCustomerAdapter.ViewHolder by id, and
 * clears those references again on unbind.
 */
package com.renbetix.stewardguide.customer.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renbetix.stewardguide.R;

public class SearchCustomerAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SearchCustomerAdapter.ViewHolder target;

  public SearchCustomerAdapter$ViewHolder_ViewBinding(SearchCustomerAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws when its id is missing from the row layout or the view is not of the
    // expected type.
    target.iv_photo = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'iv_photo'", ImageView.class);
    target.tv_customer_status = Utils.findRequiredViewAsType(source, R.id.tv_customer_status, "field 'tv_customer_status'", TextView.class);
    target.tv_customer_name = Utils.findRequiredViewAsType(source, R.id.tv_customer_name, "field 'tv_customer_name'", TextView.class);
    target.tv_mobile_or_nick_name = Utils.findRequiredViewAsType(source, R.id.tv_mobile_or_nick_name, "field 'tv_mobile_or_nick_name'", TextView.class);
  }

  @Override
  public void unbind() {
    SearchCustomerAdapter.ViewHolder target = this.target;
    // A second unbind throws because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields releases the row's views while the holder object may still be
    // referenced.
    target.iv_photo = null;
    target.tv_customer_status = null;
    target.tv_customer_name = null;
    target.tv_mobile_or_nick_name = null;
  }
}
