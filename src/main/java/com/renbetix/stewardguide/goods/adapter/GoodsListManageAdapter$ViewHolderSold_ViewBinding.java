/*
 * Wires the off-sale row holder of the goods list to its views. The holder's constructor calls
 * ButterKnife.bind, which finds this class by the holder's name and runs its constructor with the
 * inflated row. The constructor looks up each view by id in that row and stores it in the matching
 * holder field, and unbind later clears the same fields. Compared with the ordinary row's binding,
 * it also fills the forbid icon, the replenish container and the replenish-picture button that
 * onBindViewHolder toggles for goods that cannot be published.
 */
package com.renbetix.stewardguide.goods.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renbetix.stewardguide.R;

public class GoodsListManageAdapter$ViewHolderSold_ViewBinding implements Unbinder {
  /**
   * Holder being filled; unbind sets this to null so that a second unbind can be detected.
   */
  private GoodsListManageAdapter.ViewHolderSold target;

  public GoodsListManageAdapter$ViewHolderSold_ViewBinding(GoodsListManageAdapter.ViewHolderSold target,
      View source) {
    this.target = target;

    // Each lookup must find a view of the given type under the given id in source, or it throws
    // with the quoted field name in the message, so the sold layout has to define all fourteen
    // ids.
    target.commodity_name = Utils.findRequiredViewAsType(source, R.id.commodity_name, "field 'commodity_name'", TextView.class);
    target.commodity_price = Utils.findRequiredViewAsType(source, R.id.commodity_price, "field 'commodity_price'", TextView.class);
    target.tv_original_price = Utils.findRequiredViewAsType(source, R.id.tv_original_price, "field 'tv_original_price'", TextView.class);
    target.tv_stock = Utils.findRequiredViewAsType(source, R.id.tv_stock, "field 'tv_stock'", TextView.class);
    target.tv_goods_code = Utils.findRequiredViewAsType(source, R.id.tv_goods_code, "field 'tv_goods_code'", TextView.class);
    target.efficacy = Utils.findRequiredViewAsType(source, R.id.efficacy, "field 'efficacy'", TextView.class);
    target.tv_act = Utils.findRequiredViewAsType(source, R.id.tv_act, "field 'tv_act'", TextView.class);
    target.tv_discount = Utils.findRequiredViewAsType(source, R.id.tv_discount, "field 'tv_discount'", TextView.class);
    target.commodity_img = Utils.findRequiredViewAsType(source, R.id.commodity_img, "field 'commodity_img'", ImageView.class);
    target.iv_forbid = Utils.findRequiredViewAsType(source, R.id.iv_forbid, "field 'iv_forbid'", ImageView.class);
    target.iv_top_icon = Utils.findRequiredViewAsType(source, R.id.iv_top_icon, "field 'iv_top_icon'", ImageView.class);
    target.mCheckBox = Utils.findRequiredViewAsType(source, R.id.mCheckBox, "field 'mCheckBox'", CheckBox.class);
    target.mRelativeLayout_replenish = Utils.findRequiredViewAsType(source, R.id.mRelativeLayout_replenish, "field 'mRelativeLayout_replenish'", RelativeLayout.class);
    target.tv_replenish_pic = Utils.findRequiredViewAsType(source, R.id.tv_replenish_pic, "field 'tv_replenish_pic'", TextView.class);
  }

  @Override
  public void unbind() {
    // Copied to a local before the field is cleared so the holder's fields can still be nulled
    // below; a repeated unbind fails on the null check instead of silently doing nothing.
    GoodsListManageAdapter.ViewHolderSold target = this.target;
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
    target.iv_forbid = null;
    target.iv_top_icon = null;
    target.mCheckBox = null;
    target.mRelativeLayout_replenish = null;
    target.tv_replenish_pic = null;
  }
}
