/*
 * Connects the four share TextViews of ShareModeByLinkFragment to views found by id in the
 * inflated layout, and clears them again on unbind. The fragment's onCreateView obtains it through
 * ButterKnife.bind, and onDestroyView releases it.
 */
package com.renbetix.stewardguide.toolBox.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renbetix.stewardguide.R;

public class ShareModeByLinkFragment_ViewBinding implements Unbinder {
  private ShareModeByLinkFragment target;

  public ShareModeByLinkFragment_ViewBinding(ShareModeByLinkFragment target, View source) {
    this.target = target;

    // A missing id or a view that is not a TextView makes findRequiredViewAsType throw, so the
    // layout must contain all four.
    target.tv_share_we_chat = Utils.findRequiredViewAsType(source, R.id.tv_share_we_chat, "field 'tv_share_we_chat'", TextView.class);
    target.tv_share_we_chat_moments = Utils.findRequiredViewAsType(source, R.id.tv_share_we_chat_moments, "field 'tv_share_we_chat_moments'", TextView.class);
    target.tv_share_qy = Utils.findRequiredViewAsType(source, R.id.tv_share_qy, "field 'tv_share_qy'", TextView.class);
    target.tv_share_copy_link = Utils.findRequiredViewAsType(source, R.id.tv_share_copy_link, "field 'tv_share_copy_link'", TextView.class);
  }

  @Override
  public void unbind() {
    ShareModeByLinkFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any second unbind throw at the check above.
    this.target = null;

    target.tv_share_we_chat = null;
    target.tv_share_we_chat_moments = null;
    target.tv_share_qy = null;
    target.tv_share_copy_link = null;
  }
}
