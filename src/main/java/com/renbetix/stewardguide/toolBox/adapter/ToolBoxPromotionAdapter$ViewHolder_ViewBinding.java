/*
 * Connects the five view fields of a promotion list item holder to their views in the item layout,
 * and later clears them. The constructor looks up each view by id in the source view and casts it
 * to the field's type. unbind may run only once after construction: it nulls the stored target
 * before clearing the fields, so a second call throws IllegalStateException.
 */
package com.renbetix.stewardguide.toolBox.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renbetix.stewardguide.R;

public class ToolBoxPromotionAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Stays non-null from construction until the first unbind. A null value marks the bindings as
   * cleared.
   */
  private ToolBoxPromotionAdapter.ViewHolder target;

  @UiThread
  public ToolBoxPromotionAdapter$ViewHolder_ViewBinding(ToolBoxPromotionAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Utils.findRequiredViewAsType throws if the id is not found in source or the view has a
    // different type. The quoted field name appears in that error message.
    target.iv_promotion_pic = Utils.findRequiredViewAsType(source, R.id.iv_promotion_pic, "field 'iv_promotion_pic'", ImageView.class);
    target.tv_promotion_title = Utils.findRequiredViewAsType(source, R.id.tv_promotion_title, "field 'tv_promotion_title'", TextView.class);
    target.tv_promotion_status = Utils.findRequiredViewAsType(source, R.id.tv_promotion_status, "field 'tv_promotion_status'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_share = Utils.findRequiredViewAsType(source, R.id.tv_share, "field 'tv_share'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ToolBoxPromotionAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before its fields, so a repeated unbind stops at the check above
    // instead of running twice.
    this.target = null;

    target.iv_promotion_pic = null;
    target.tv_promotion_title = null;
    target.tv_promotion_status = null;
    target.tv_time = null;
    target.tv_share = null;
  }
}
