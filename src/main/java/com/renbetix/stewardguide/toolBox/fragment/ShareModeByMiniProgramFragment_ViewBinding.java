/*
 * Connects ShareModeByMiniProgramFragment's two text-view fields to views in its inflated layout
 * and clears them again. The constructor, reached through ButterKnife.bind, looks each view up by
 * id and casts it to TextView; unbind, reached through the Unbinder the fragment keeps, nulls
 * them.
 */
package com.renbetix.stewardguide.toolBox.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renbetix.stewardguide.R;

public class ShareModeByMiniProgramFragment_ViewBinding implements Unbinder {
  private ShareModeByMiniProgramFragment target;

  public ShareModeByMiniProgramFragment_ViewBinding(ShareModeByMiniProgramFragment target,
      View source) {
    this.target = target;

    target.tv_share_we_chat = Utils.findRequiredViewAsType(source, R.id.tv_share_we_chat, "field 'tv_share_we_chat'", TextView.class);
    target.tv_share_code = Utils.findRequiredViewAsType(source, R.id.tv_share_code, "field 'tv_share_code'", TextView.class);
  }

  @Override
  public void unbind() {
    ShareModeByMiniProgramFragment target = this.target;
    // A second unbind throws, because the first one has cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_share_we_chat = null;
    target.tv_share_code = null;
  }
}
