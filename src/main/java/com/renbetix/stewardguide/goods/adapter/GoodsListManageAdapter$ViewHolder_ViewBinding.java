/*
 * Binds the ordinary goods row holder: ButterKnife.bind in the holder's constructor reaches this
 * constructor, which resolves eleven views from the inflated row by id and stores them in the
 * holder fields that fillView uses. It covers the same ids as the off-sale binding, minus the
 * forbid icon and the replenish controls, so the ordinary row layout needs none of those. unbind
 * reverses the work once.
 */
package com.renbetix.stewardguide.goods.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renbetix.stewardguide.R;

public class GoodsListManageAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; the null state marks the binding as released.
   */
  private GoodsListManageAdapter.ViewHolder target;

  public GoodsListManageAdapter$ViewHolder_ViewBinding(GoodsListManageAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // A missing id or a view of another type throws at bind time, and the message names the field.
    target.commodity_name = Utils.findRequiredViewAsType(source, R.id.commodity_name, "field 'commodity_name'", TextView.class);
    target.commodity_price = Utils.findRequiredViewAsType(source, R.id.commodity_price, "field 'commodity_price'", TextView.class);
    target.tv_original_price = Utils.findRequiredViewAsType(source, R.id.tv_original_price, "field 'tv_original_price'", TextView.class);
    target.tv_stock = Utils.findRequiredViewAsType(source, R.id.tv_stock, "field 'tv_stock'", TextView.class);
    target.tv_goods_code = Utils.findRequiredViewAsType(source, R.id.tv_goods_code, "field 'tv_goods_code'", TextView.class);
    target.efficacy = Utils.findRequiredViewAsType(source, R.id.efficacy, "field 'efficacy'", TextView.class);
    target.tv_act = Utils.findRequiredViewAsType(source, R.id.tv_act, "field 'tv_act'", TextView.class);
    target.tv_discount = Utils.findRequiredViewAsType(source, R.id.tv_discount, "field 'tv_discount'", TextView.class);
    target.commodity_img = Utils.findRequiredViewAsType(source, R.id.commodity_img, "field 'commodity_img'", ImageView.class);
    target.iv_top_icon = Utils.findRequiredViewAsType(source, R.id.iv_top_icon, "field 'iv_top_icon'", ImageView.class);
    target.mCheckBox = Utils.findRequiredViewAsType(source, R.id.mCheckBox, "field 'mCheckBox'", CheckBox.class);
  }

  @Override
  public void unbind() {
    // Read and cleared before the holder's views are nulled, so a second unbind throws
    // IllegalStateException rather than repeating the work.
    GoodsListManageAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commodity_name = null;
    target.commodity_price = null;
    target.tv_original_price = null;
    target.tv_stock = null;
    target.tv_goods_code = null;
    target.efficacy = null;
    target.tv_act = null;
    target.tv_discount = null;
    target.commodity_img = null;
    target.iv_top_icon = null;
    target.mCheckBox = null;
  }
}
