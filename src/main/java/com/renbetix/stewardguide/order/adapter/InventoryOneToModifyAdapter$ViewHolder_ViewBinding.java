/*
 * Generated ButterKnife binding for the quantity-editor row holder. The constructor looks up five
 * views in the row by id and stores each, cast to its widget type, in the matching holder field.
 * unbind clears those fields again, and the binding keeps its own reference to the holder so it
 * can tell whether unbinding already happened.
 */
package com.renbetix.stewardguide.order.adapter;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renbetix.stewardguide.R;

public class InventoryOneToModifyAdapter$ViewHolder_ViewBinding implements Unbinder {
  private InventoryOneToModifyAdapter.ViewHolder target;

  /**
   * findRequiredViewAsType throws IllegalStateException, quoting the field name text, when an id
   * is absent from the inflated layout, so the layout must contain all five ids.
   */
  public InventoryOneToModifyAdapter$ViewHolder_ViewBinding(InventoryOneToModifyAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tv_spec = Utils.findRequiredViewAsType(source, R.id.tv_spec, "field 'tv_spec'", TextView.class);
    target.tv_inventory = Utils.findRequiredViewAsType(source, R.id.tv_inventory, "field 'tv_inventory'", TextView.class);
    target.et_number = Utils.findRequiredViewAsType(source, R.id.et_number, "field 'et_number'", EditText.class);
    target.mRelativeLayout_minus = Utils.findRequiredViewAsType(source, R.id.mRelativeLayout_minus, "field 'mRelativeLayout_minus'", RelativeLayout.class);
    target.mRelativeLayout_add = Utils.findRequiredViewAsType(source, R.id.mRelativeLayout_add, "field 'mRelativeLayout_add'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    InventoryOneToModifyAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_spec = null;
    target.tv_inventory = null;
    target.et_number = null;
    target.mRelativeLayout_minus = null;
    target.mRelativeLayout_add = null;
  }
}
