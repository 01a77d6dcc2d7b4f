/*
 * Binds the six view fields of InviteCustomerHistoryAdapter.SearchViewHolder to child views of the
 * item view passed as source, and releases them again. The constructor looks up each field's view
 * by id with Utils.findRequiredViewAsType, which throws rather than leaving a field null when the
 * view is missing or of another type. unbind must follow the constructor and runs once: it clears
 * target first, so a second call throws IllegalStateException.
 */
package com.renbetix.stewardguide.customer.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renbetix.stewardguide.R;

public class InviteCustomerHistoryAdapter$SearchViewHolder_ViewBinding implements Unbinder {
  private InviteCustomerHistoryAdapter.SearchViewHolder target;

  public InviteCustomerHistoryAdapter$SearchViewHolder_ViewBinding(
      InviteCustomerHistoryAdapter.SearchViewHolder target, View source) {
    this.target = target;

    target.iv_customer_photo = Utils.findRequiredViewAsType(source, R.id.iv_customer_photo, "field 'iv_customer_photo'", ImageView.class);
    target.tv_customer_name = Utils.findRequiredViewAsType(source, R.id.tv_customer_name, "field 'tv_customer_name'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_customer_filling_success = Utils.findRequiredViewAsType(source, R.id.tv_customer_filling_success, "field 'tv_customer_filling_success'", TextView.class);
    target.tv_customer_filling = Utils.findRequiredViewAsType(source, R.id.tv_customer_filling, "field 'tv_customer_filling'", TextView.class);
    // tv_nick_name is the one field this holder binds beyond ViewHolder's set; the adapter writes
    // the matched phone, real name or nickname line into it.
    target.tv_nick_name = Utils.findRequiredViewAsType(source, R.id.tv_nick_name, "field 'tv_nick_name'", TextView.class);
  }

  @Override
  public void unbind() {
    InviteCustomerHistoryAdapter.SearchViewHolder target = this.target;
    // A null target is the only sign that unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_customer_photo = null;
    target.tv_customer_name = null;
    target.tv_time = null;
    target.tv_customer_filling_success = null;
    target.tv_customer_filling = null;
    target.tv_nick_name = null;
  }
}
