/*
 * Binds the five view fields of InviteCustomerHistoryAdapter.ViewHolder to views found by id
 * inside the item view passed as source, and nulls them again in unbind. These are the same five
 * views the search-row binding fills, without tv_nick_name, so the adapter's fillView can serve
 * both holders. The target field doubles as a used flag: unbind clears it first, and a repeat call
 * throws IllegalStateException.
 */
package com.renbetix.stewardguide.customer.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renbetix.stewardguide.R;

public class InviteCustomerHistoryAdapter$ViewHolder_ViewBinding implements Unbinder {
  private InviteCustomerHistoryAdapter.ViewHolder target;

  public InviteCustomerHistoryAdapter$ViewHolder_ViewBinding(InviteCustomerHistoryAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws when the id is absent from the inflated layout or its view is not of the
    // given class, so a layout mismatch surfaces when the holder is created.
    target.iv_customer_photo = Utils.findRequiredViewAsType(source, R.id.iv_customer_photo, "field 'iv_customer_photo'", ImageView.class);
    target.tv_customer_name = Utils.findRequiredViewAsType(source, R.id.tv_customer_name, "field 'tv_customer_name'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_customer_filling_success = Utils.findRequiredViewAsType(source, R.id.tv_customer_filling_success, "field 'tv_customer_filling_success'", TextView.class);
    target.tv_customer_filling = Utils.findRequiredViewAsType(source, R.id.tv_customer_filling, "field 'tv_customer_filling'", TextView.class);
  }

  @Override
  public void unbind() {
    InviteCustomerHistoryAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_customer_photo = null;
    target.tv_customer_name = null;
    target.tv_time = null;
    target.tv_customer_filling_success = null;
    target.tv_customer_filling = null;
  }
}
