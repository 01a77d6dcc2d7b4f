/*
 * Wires the search-company customer row holder to its views. The constructor looks up each of the
 * fourteen views by id inside the row and stores it in the matching holder field, and unbind later
 * clears them. ButterKnife.bind(this, view) in the holder's constructor pairs with this class, so
 * the fields are filled before the adapter's onBind reads them.
 */
package com.renbetix.stewardguide.customer.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renbetix.stewardguide.R;

public class SearchCompanyCustomerListAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled. unbind sets it to null so that a repeated unbind can be detected.
   */
  private SearchCompanyCustomerListAdapter.ViewHolder target;

  public SearchCompanyCustomerListAdapter$ViewHolder_ViewBinding(
      SearchCompanyCustomerListAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup is required: findRequiredViewAsType fails with an exception naming the field
    // when the id is absent from the row layout or the view is not of the given type. The row
    // layout and the holder's field types must stay in step.
    target.iv_we_chat_photo = Utils.findRequiredViewAsType(source, R.id.iv_we_chat_photo, "field 'iv_we_chat_photo'", ImageView.class);
    target.tv_customer_name = Utils.findRequiredViewAsType(source, R.id.tv_customer_name, "field 'tv_customer_name'", TextView.class);
    target.tv_exclusive_guide_name = Utils.findRequiredViewAsType(source, R.id.tv_exclusive_guide_name, "field 'tv_exclusive_guide_name'", TextView.class);
    target.tv_customer_status = Utils.findRequiredViewAsType(source, R.id.tv_customer_status, "field 'tv_customer_status'", TextView.class);
    target.tv_customer_vip = Utils.findRequiredViewAsType(source, R.id.tv_customer_vip, "field 'tv_customer_vip'", TextView.class);
    target.tv_receive_status = Utils.findRequiredViewAsType(source, R.id.tv_receive_status, "field 'tv_receive_status'", TextView.class);
    target.tv_we_chat_name = Utils.findRequiredViewAsType(source, R.id.tv_we_chat_name, "field 'tv_we_chat_name'", TextView.class);
    target.tv_phone_no = Utils.findRequiredViewAsType(source, R.id.tv_phone_no, "field 'tv_phone_no'", TextView.class);
    target.tv_make = Utils.findRequiredViewAsType(source, R.id.tv_make, "field 'tv_make'", TextView.class);
    target.tv_consume = Utils.findRequiredViewAsType(source, R.id.tv_consume, "field 'tv_consume'", TextView.class);
    target.tv_filing_time = Utils.findRequiredViewAsType(source, R.id.tv_filing_time, "field 'tv_filing_time'", TextView.class);
    target.tv_default_ticket = Utils.findRequiredViewAsType(source, R.id.tv_default_ticket, "field 'tv_default_ticket'", TextView.class);
    target.tv_red_packet_ticket = Utils.findRequiredViewAsType(source, R.id.tv_red_packet_ticket, "field 'tv_red_packet_ticket'", TextView.class);
    target.tv_full_packet_ticket = Utils.findRequiredViewAsType(source, R.id.tv_full_packet_ticket, "field 'tv_full_packet_ticket'", TextView.class);
  }

  @Override
  public void unbind() {
    SearchCompanyCustomerListAdapter.ViewHolder target = this.target;
    // A null target means unbind has already run, so a second call throws instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping every view reference lets the row's views be collected even while the holder object
    // itself is still referenced.
    target.iv_we_chat_photo = null;
    target.tv_customer_name = null;
    target.tv_exclusive_guide_name = null;
    target.tv_customer_status = null;
    target.tv_customer_vip = null;
    target.tv_receive_status = null;
    target.tv_we_chat_name = null;
    target.tv_phone_no = null;
    target.tv_make = null;
    target.tv_consume = null;
    target.tv_filing_time = null;
    target.tv_default_ticket = null;
    target.tv_red_packet_ticket = null;
    target.tv_full_packet_ticket = null;
  }
}
