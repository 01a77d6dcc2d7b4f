/*
 * Connects six TextView fields of ShareModeByImageFragment to views found by id in a given root
 * view, and later releases them. The constructor fills the fields at once, and unbind reverses it
 * by clearing each field and its own target reference, so a second unbind fails fast.
 */
package com.renbetix.stewardguide.toolBox.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renbetix.stewardguide.R;

public class ShareModeByImageFragment_ViewBinding implements Unbinder {
  private ShareModeByImageFragment target;

  public ShareModeByImageFragment_ViewBinding(ShareModeByImageFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not a TextView, and the
    // quoted field name appears in that error message.
    target.tv_share_we_chat = Utils.findRequiredViewAsType(source, R.id.tv_share_we_chat, "field 'tv_share_we_chat'", TextView.class);
    target.tv_share_we_chat_moments = Utils.findRequiredViewAsType(source, R.id.tv_share_we_chat_moments, "field 'tv_share_we_chat_moments'", TextView.class);
    target.tv_share_qy = Utils.findRequiredViewAsType(source, R.id.tv_share_qy, "field 'tv_share_qy'", TextView.class);
    target.tv_share_save_image = Utils.findRequiredViewAsType(source, R.id.tv_share_save_image, "field 'tv_share_save_image'", TextView.class);
    target.tv_share_image = Utils.findRequiredViewAsType(source, R.id.tv_share_image, "field 'tv_share_image'", TextView.class);
    target.tv_share_video = Utils.findRequiredViewAsType(source, R.id.tv_share_video, "field 'tv_share_video'", TextView.class);
  }

  @Override
  public void unbind() {
    ShareModeByImageFragment target = this.target;
    // The target reference doubles as the bound flag, so null here means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_share_we_chat = null;
    target.tv_share_we_chat_moments = null;
    target.tv_share_qy = null;
    target.tv_share_save_image = null;
    target.tv_share_image = null;
    target.tv_share_video = null;
  }
}
