/*
 * Fills the view fields of a TicketGiftAdapter.ViewHolder from a row view by resource id, and
 * clears them again through ButterKnife's Unbinder contract. The constructor finds each view in
 * the source and casts it to the field's type. unbind drops the target and sets every field to
 * null so the holder no longer holds the views, and it may run only once.
 */
package com.renbetix.stewardguide.ticket.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.views.Rotate45TextView;

public class TicketGiftAdapter$ViewHolder_ViewBinding implements Unbinder {
  private TicketGiftAdapter.ViewHolder target;

  @UiThread
  public TicketGiftAdapter$ViewHolder_ViewBinding(TicketGiftAdapter.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is missing or the view has another type; the quoted
    // field name is used in that error.
    target.tv_ticket_money = Utils.findRequiredViewAsType(source, R.id.tv_ticket_money, "field 'tv_ticket_money'", TextView.class);
    target.tv_ticket_full_cut = Utils.findRequiredViewAsType(source, R.id.tv_ticket_full_cut, "field 'tv_ticket_full_cut'", TextView.class);
    target.tv_ticket_name = Utils.findRequiredViewAsType(source, R.id.tv_ticket_name, "field 'tv_ticket_name'", TextView.class);
    target.tv_ticket_time = Utils.findRequiredViewAsType(source, R.id.tv_ticket_time, "field 'tv_ticket_time'", TextView.class);
    target.tv_affirm = Utils.findRequiredViewAsType(source, R.id.tv_affirm, "field 'tv_affirm'", TextView.class);
    target.tv_ticket_worth = Utils.findRequiredViewAsType(source, R.id.tv_ticket_worth, "field 'tv_ticket_worth'", TextView.class);
    target.tv_ticket_sheet = Utils.findRequiredViewAsType(source, R.id.tv_ticket_sheet, "field 'tv_ticket_sheet'", TextView.class);
    target.tv_ticket_number = Utils.findRequiredViewAsType(source, R.id.tv_ticket_number, "field 'tv_ticket_number'", TextView.class);
    target.tv_rmb = Utils.findRequiredViewAsType(source, R.id.tv_rmb, "field 'tv_rmb'", TextView.class);
    // tv_status is found as a Rotate45TextView rather than a plain TextView, matching the holder's
    // field type.
    target.tv_status = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tv_status'", Rotate45TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TicketGiftAdapter.ViewHolder target = this.target;
    // A second call finds target already null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so any later call fails at the check above.
    this.target = null;

    target.tv_ticket_money = null;
    target.tv_ticket_full_cut = null;
    target.tv_ticket_name = null;
    target.tv_ticket_time = null;
    target.tv_affirm = null;
    target.tv_ticket_worth = null;
    target.tv_ticket_sheet = null;
    target.tv_ticket_number = null;
    target.tv_rmb = null;
    target.tv_status = null;
  }
}
