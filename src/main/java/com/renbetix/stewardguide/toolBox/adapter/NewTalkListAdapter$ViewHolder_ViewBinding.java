/*
 * Butter Knife binding for NewTalkListAdapter's item holder. The constructor finds the content and
 * share text views in the inflated item and stores them in the holder. unbind clears them and may
 * run only once.
 */
package com.renbetix.stewardguide.toolBox.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renbetix.stewardguide.R;

public class NewTalkListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private NewTalkListAdapter.ViewHolder target;

  @UiThread
  public NewTalkListAdapter$ViewHolder_ViewBinding(NewTalkListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is not a TextView, and the
    // quoted field name goes into the message.
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    target.tv_share = Utils.findRequiredViewAsType(source, R.id.tv_share, "field 'tv_share'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewTalkListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so a second unbind hits the exception above.
    this.target = null;

    target.tv_content = null;
    target.tv_share = null;
  }
}
