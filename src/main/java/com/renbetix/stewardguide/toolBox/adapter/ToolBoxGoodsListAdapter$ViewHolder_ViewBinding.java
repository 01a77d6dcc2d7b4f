/*
 * Butter Knife binding for ToolBoxGoodsListAdapter's goods row holder. The constructor resolves
 * fourteen views from the inflated item: ten text views, three image views and one check box. Each
 * one is stored in the matching holder field. Every lookup must find a view of the right type, or
 * the constructor throws and names the field. unbind drops all fourteen references and may run
 * only once.
 */
package com.renbetix.stewardguide.toolBox.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renbetix.stewardguide.R;

public class ToolBoxGoodsListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ToolBoxGoodsListAdapter.ViewHolder target;

  @UiThread
  public ToolBoxGoodsListAdapter$ViewHolder_ViewBinding(ToolBoxGoodsListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // These ten text views hold the discount, name, price, style code, original price, own and
    // total sales, stock, activity label and status label.
    target.tv_discount = Utils.findRequiredViewAsType(source, R.id.tv_discount, "field 'tv_discount'", TextView.class);
    target.commodity_name = Utils.findRequiredViewAsType(source, R.id.commodity_name, "field 'commodity_name'", TextView.class);
    target.commodity_price = Utils.findRequiredViewAsType(source, R.id.commodity_price, "field 'commodity_price'", TextView.class);
    target.tv_goods_code = Utils.findRequiredViewAsType(source, R.id.tv_goods_code, "field 'tv_goods_code'", TextView.class);
    target.tv_original_price = Utils.findRequiredViewAsType(source, R.id.tv_original_price, "field 'tv_original_price'", TextView.class);
    target.my_saled_num = Utils.findRequiredViewAsType(source, R.id.my_saled_num, "field 'my_saled_num'", TextView.class);
    target.all_saled_num = Utils.findRequiredViewAsType(source, R.id.all_saled_num, "field 'all_saled_num'", TextView.class);
    target.tv_stock = Utils.findRequiredViewAsType(source, R.id.tv_stock, "field 'tv_stock'", TextView.class);
    target.tv_act = Utils.findRequiredViewAsType(source, R.id.tv_act, "field 'tv_act'", TextView.class);
    target.efficacy = Utils.findRequiredViewAsType(source, R.id.efficacy, "field 'efficacy'", TextView.class);
    // The class argument checks the type of each view. The two image views and the forbid icon
    // must be ImageViews, and mCheckBox must be a CheckBox.
    target.commodity_img = Utils.findRequiredViewAsType(source, R.id.commodity_img, "field 'commodity_img'", ImageView.class);
    target.iv_top_icon = Utils.findRequiredViewAsType(source, R.id.iv_top_icon, "field 'iv_top_icon'", ImageView.class);
    // The adapter sets the checked state and a change listener on this view, so it must really be
    // a CheckBox.
    target.mCheckBox = Utils.findRequiredViewAsType(source, R.id.mCheckBox, "field 'mCheckBox'", CheckBox.class);
    target.iv_forbid = Utils.findRequiredViewAsType(source, R.id.iv_forbid, "field 'iv_forbid'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ToolBoxGoodsListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target before the fields makes a second unbind throw above instead of running
    // twice.
    this.target = null;

    // From here on, the holder no longer refers to any of the item's views.
    target.tv_discount = null;
    target.commodity_name = null;
    target.commodity_price = null;
    target.tv_goods_code = null;
    target.tv_original_price = null;
    target.my_saled_num = null;
    target.all_saled_num = null;
    target.tv_stock = null;
    target.tv_act = null;
    target.efficacy = null;
    target.commodity_img = null;
    target.iv_top_icon = null;
    target.mCheckBox = null;
    target.iv_forbid = null;
  }
}
