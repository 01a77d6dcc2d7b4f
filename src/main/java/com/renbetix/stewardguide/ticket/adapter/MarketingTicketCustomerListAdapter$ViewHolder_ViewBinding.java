/*
 * Binds the three views of a MarketingTicketCustomerListAdapter.ViewHolder to their layout ids and
 * clears them on unbind. The constructor looks each id up in source and casts it to the field's
 * type, failing with a message that names the field when the view is missing or of another type.
 * unbind nulls the fields and the stored target.
 */
package com.renbetix.stewardguide.ticket.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renbetix.stewardguide.R;

public class MarketingTicketCustomerListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MarketingTicketCustomerListAdapter.ViewHolder target;

  public MarketingTicketCustomerListAdapter$ViewHolder_ViewBinding(
      MarketingTicketCustomerListAdapter.ViewHolder target, View source) {
    this.target = target;

    target.iv_customer_photo = Utils.findRequiredViewAsType(source, R.id.iv_customer_photo, "field 'iv_customer_photo'", ImageView.class);
    target.tv_customer_name = Utils.findRequiredViewAsType(source, R.id.tv_customer_name, "field 'tv_customer_name'", TextView.class);
    target.tv_receive_status = Utils.findRequiredViewAsType(source, R.id.tv_receive_status, "field 'tv_receive_status'", TextView.class);
  }

  @Override
  public void unbind() {
    MarketingTicketCustomerListAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_customer_photo = null;
    target.tv_customer_name = null;
    target.tv_receive_status = null;
  }
}
