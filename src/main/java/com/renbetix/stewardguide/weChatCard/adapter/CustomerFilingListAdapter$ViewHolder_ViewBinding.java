/*
 * Binds the views of one CustomerFilingListAdapter row to its ViewHolder fields and clears them
 * again. The constructor looks up eleven views by id in the row and stores them in the holder.
 * unbind sets every one of those fields back to null, and it can be called only once per binding.
 */
package com.renbetix.stewardguide.weChatCard.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renbetix.stewardguide.R;

/**
 * ButterKnife creates one of these for each ViewHolder.bind call; the instance keeps a reference
 * to its holder until unbind runs.
 */
public class CustomerFilingListAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * This is null once unbind has run, and unbind uses that to detect a second call.
   */
  private CustomerFilingListAdapter.ViewHolder target;

  /**
   * source is the inflated row view; each lookup searches only inside it.
   */
  public CustomerFilingListAdapter$ViewHolder_ViewBinding(CustomerFilingListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails on a missing id or a wrong view type. The quoted field name
    // appears in that error message.
    target.iv_we_chat_photo = Utils.findRequiredViewAsType(source, R.id.iv_we_chat_photo, "field 'iv_we_chat_photo'", ImageView.class);
    target.tv_customer_name = Utils.findRequiredViewAsType(source, R.id.tv_customer_name, "field 'tv_customer_name'", TextView.class);
    target.tv_exclusive_guide_name = Utils.findRequiredViewAsType(source, R.id.tv_exclusive_guide_name, "field 'tv_exclusive_guide_name'", TextView.class);
    target.tv_customer_status = Utils.findRequiredViewAsType(source, R.id.tv_customer_status, "field 'tv_customer_status'", TextView.class);
    target.tv_customer_vip = Utils.findRequiredViewAsType(source, R.id.tv_customer_vip, "field 'tv_customer_vip'", TextView.class);
    target.tv_receive_status = Utils.findRequiredViewAsType(source, R.id.tv_receive_status, "field 'tv_receive_status'", TextView.class);
    target.tv_we_chat_name = Utils.findRequiredViewAsType(source, R.id.tv_we_chat_name, "field 'tv_we_chat_name'", TextView.class);
    target.tv_phone_no = Utils.findRequiredViewAsType(source, R.id.tv_phone_no, "field 'tv_phone_no'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_filing_time = Utils.findRequiredViewAsType(source, R.id.tv_filing_time, "field 'tv_filing_time'", TextView.class);
    target.tv_filing_guide = Utils.findRequiredViewAsType(source, R.id.tv_filing_guide, "field 'tv_filing_guide'", TextView.class);
  }

  @Override
  public void unbind() {
    CustomerFilingListAdapter.ViewHolder target = this.target;
    // A second unbind call throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so a failure partway through still counts as
    // unbound.
    this.target = null;

    target.iv_we_chat_photo = null;
    target.tv_customer_name = null;
    target.tv_exclusive_guide_name = null;
    target.tv_customer_status = null;
    target.tv_customer_vip = null;
    target.tv_receive_status = null;
    target.tv_we_chat_name = null;
    target.tv_phone_no = null;
    target.tv_time = null;
    target.tv_filing_time = null;
    target.tv_filing_guide = null;
  }
}
