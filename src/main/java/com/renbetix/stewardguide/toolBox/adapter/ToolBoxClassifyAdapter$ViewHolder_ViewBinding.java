/*
 * Butter Knife binding for ToolBoxClassifyAdapter's item holder. The constructor finds the icon,
 * the title and the QMUILinearLayout container in the inflated item and stores them in the holder.
 * unbind nulls all three and throws if it is called a second time.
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
import com.qmuiteam.qmui.layout.QMUILinearLayout;

public class ToolBoxClassifyAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ToolBoxClassifyAdapter.ViewHolder target;

  @UiThread
  public ToolBoxClassifyAdapter$ViewHolder_ViewBinding(ToolBoxClassifyAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.iv_icon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'iv_icon'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    // The container must be a QMUILinearLayout, because the adapter calls setRadiusAndShadow on
    // it. Any other type makes this lookup throw.
    target.mLinearLayout = Utils.findRequiredViewAsType(source, R.id.mLinearLayout, "field 'mLinearLayout'", QMUILinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ToolBoxClassifyAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target first makes a repeated unbind fail at once instead of clearing fields
    // again.
    this.target = null;

    target.iv_icon = null;
    target.tv_title = null;
    target.mLinearLayout = null;
  }
}
