/*
 * Binds the three view fields of PortChooseTypeAdapter.MyHolder, the icon, the title and the
 * selection mark, to views found by id in the item view, and nulls them in unbind. A missing or
 * mistyped view makes the constructor throw, and a second unbind throws because the first clears
 * target.
 */
package com.renbetix.stewardguide.customer.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renbetix.stewardguide.R;

public class PortChooseTypeAdapter$MyHolder_ViewBinding implements Unbinder {
  private PortChooseTypeAdapter.MyHolder target;

  public PortChooseTypeAdapter$MyHolder_ViewBinding(PortChooseTypeAdapter.MyHolder target, View source) {
    this.target = target;

    target.iv_icon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'iv_icon'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.tv_select = Utils.findRequiredViewAsType(source, R.id.tv_select, "field 'tv_select'", TextView.class);
  }

  @Override
  public void unbind() {
    PortChooseTypeAdapter.MyHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_icon = null;
    target.title = null;
    target.tv_select = null;
  }
}
