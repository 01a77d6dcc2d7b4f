/*
 * Binds the four view fields of a WeChatAllListAdapter.ChooseWeChatCardViewHolder to the views
 * with matching ids in the given row, and unbind sets them back to null.
 */
package com.renbetix.stewardguide.weChatCard.adapter;

import android.support.annotation.CallSuper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renbetix.stewardguide.R;

public class WeChatAllListAdapter$ChooseWeChatCardViewHolder_ViewBinding implements Unbinder {
  private WeChatAllListAdapter.ChooseWeChatCardViewHolder target;

  public WeChatAllListAdapter$ChooseWeChatCardViewHolder_ViewBinding(
      WeChatAllListAdapter.ChooseWeChatCardViewHolder target, View source) {
    this.target = target;

    // Unlike the browse row, this row has no active icon or build-file button, so its layout needs
    // only these four ids.
    target.iv_we_chat_photo = Utils.findRequiredViewAsType(source, R.id.iv_we_chat_photo, "field 'iv_we_chat_photo'", ImageView.class);
    target.tv_we_chat_name = Utils.findRequiredViewAsType(source, R.id.tv_we_chat_name, "field 'tv_we_chat_name'", TextView.class);
    target.tv_relevance_status = Utils.findRequiredViewAsType(source, R.id.tv_relevance_status, "field 'tv_relevance_status'", TextView.class);
    target.tv_browse_record = Utils.findRequiredViewAsType(source, R.id.tv_browse_record, "field 'tv_browse_record'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WeChatAllListAdapter.ChooseWeChatCardViewHolder target = this.target;
    // A second unbind call finds target already null and throws instead of clearing the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_we_chat_photo = null;
    target.tv_we_chat_name = null;
    target.tv_relevance_status = null;
    target.tv_browse_record = null;
  }
}
