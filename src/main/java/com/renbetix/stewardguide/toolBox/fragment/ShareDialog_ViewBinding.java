/*
 * Connects ShareDialog's five required views (background layout, hint image, close text, tab
 * segment and pager) from the inflated layout, and clears them again on unbind.
 */
package com.renbetix.stewardguide.toolBox.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.views.MyViewPager;
import com.qmuiteam.qmui.widget.QMUITabSegment;

public class ShareDialog_ViewBinding implements Unbinder {
  private ShareDialog target;

  public ShareDialog_ViewBinding(ShareDialog target, View source) {
    this.target = target;

    target.mRelativeLayout = Utils.findRequiredViewAsType(source, R.id.mRelativeLayout, "field 'mRelativeLayout'", RelativeLayout.class);
    target.iv_share_hint = Utils.findRequiredViewAsType(source, R.id.iv_share_hint, "field 'iv_share_hint'", ImageView.class);
    target.tv_close = Utils.findRequiredViewAsType(source, R.id.tv_close, "field 'tv_close'", TextView.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'mTabLayout'", QMUITabSegment.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'mViewPager'", MyViewPager.class);
  }

  @Override
  public void unbind() {
    ShareDialog target = this.target;
    // Throws on a repeated unbind, since the first call drops target. Each field is nulled
    // afterwards so the dialog no longer holds its old views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRelativeLayout = null;
    target.iv_share_hint = null;
    target.tv_close = null;
    target.mTabLayout = null;
    target.mViewPager = null;
  }
}
