/*
 * Connects the view fields of a WeChatAllListAdapter.BrowseViewHolder to the views with matching
 * ids inside a row, and later releases them. The constructor fills all six fields at once, while
 * unbind sets them back to null and can succeed only once for each binding.
 */
package com.renbetix.stewardguide.weChatCard.adapter;

import android.support.annotation.CallSuper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renbetix.stewardguide.R;

public class WeChatAllListAdapter$BrowseViewHolder_ViewBinding implements Unbinder {
  private WeChatAllListAdapter.BrowseViewHolder target;

  public WeChatAllListAdapter$BrowseViewHolder_ViewBinding(WeChatAllListAdapter.BrowseViewHolder target,
      View source) {
    this.target = target;

    // Each lookup requires a view with that id and type inside source. The quoted field name is
    // the description used when a lookup fails.
    target.iv_we_chat_photo = Utils.findRequiredViewAsType(source, R.id.iv_we_chat_photo, "field 'iv_we_chat_photo'", ImageView.class);
    target.iv_customer_active = Utils.findRequiredViewAsType(source, R.id.iv_customer_active, "field 'iv_customer_active'", ImageView.class);
    target.tv_we_chat_name = Utils.findRequiredViewAsType(source, R.id.tv_we_chat_name, "field 'tv_we_chat_name'", TextView.class);
    target.tv_relevance_status = Utils.findRequiredViewAsType(source, R.id.tv_relevance_status, "field 'tv_relevance_status'", TextView.class);
    target.tv_browse_record = Utils.findRequiredViewAsType(source, R.id.tv_browse_record, "field 'tv_browse_record'", TextView.class);
    target.tv_build_file = Utils.findRequiredViewAsType(source, R.id.tv_build_file, "field 'tv_build_file'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WeChatAllListAdapter.BrowseViewHolder target = this.target;
    // Because target is cleared before the fields, a second unbind call throws
    // IllegalStateException instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_we_chat_photo = null;
    target.iv_customer_active = null;
    target.tv_we_chat_name = null;
    target.tv_relevance_status = null;
    target.tv_browse_record = null;
    target.tv_build_file = null;
  }
}
