/*
 * Looks up the thirteen row views of a customer-list item by resource id and writes them into the
 * holder's fields, then nulls those same fields on unbind. The constructor must run once with the
 * inflated item view as source. unbind may run only once afterward, since a second call finds the
 * target already cleared and throws.
 */
package com.renbetix.stewardguide.targetProject.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renbetix.stewardguide.R;

public class ProjectCustomerListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ProjectCustomerListAdapter.ViewHolder target;

  @UiThread
  public ProjectCustomerListAdapter$ViewHolder_ViewBinding(
      ProjectCustomerListAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is absent from source or the view
    // is not of the given class, so the layout must contain every one of these ids.
    target.iv_customer_photo = Utils.findRequiredViewAsType(source, R.id.iv_customer_photo, "field 'iv_customer_photo'", ImageView.class);
    target.tv_customer_name = Utils.findRequiredViewAsType(source, R.id.tv_customer_name, "field 'tv_customer_name'", TextView.class);
    target.iv_sex = Utils.findRequiredViewAsType(source, R.id.iv_sex, "field 'iv_sex'", ImageView.class);
    target.iv_forbid = Utils.findRequiredViewAsType(source, R.id.iv_forbid, "field 'iv_forbid'", ImageView.class);
    target.tv_complete_status = Utils.findRequiredViewAsType(source, R.id.tv_complete_status, "field 'tv_complete_status'", TextView.class);
    target.tv_age = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'tv_age'", TextView.class);
    target.tv_mobile = Utils.findRequiredViewAsType(source, R.id.tv_mobile, "field 'tv_mobile'", TextView.class);
    target.tv_sign_info = Utils.findRequiredViewAsType(source, R.id.tv_sign_info, "field 'tv_sign_info'", TextView.class);
    target.tv_filling_status = Utils.findRequiredViewAsType(source, R.id.tv_filling_status, "field 'tv_filling_status'", TextView.class);
    target.tv_repurchase_status = Utils.findRequiredViewAsType(source, R.id.tv_repurchase_status, "field 'tv_repurchase_status'", TextView.class);
    target.tv_remark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tv_remark'", TextView.class);
    target.tv_customer_receiver_change = Utils.findRequiredViewAsType(source, R.id.tv_customer_receiver_change, "field 'tv_customer_receiver_change'", TextView.class);
    target.mCheckBox = Utils.findRequiredViewAsType(source, R.id.mCheckBox, "field 'mCheckBox'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProjectCustomerListAdapter.ViewHolder target = this.target;
    // Clearing this.target on the next line makes the binding single-use: any later unbind call
    // reaches this check and throws instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the holder's references to the item's views. It mirrors the
    // constructor's assignments one for one, so a field added there must be cleared here too.
    target.iv_customer_photo = null;
    target.tv_customer_name = null;
    target.iv_sex = null;
    target.iv_forbid = null;
    target.tv_complete_status = null;
    target.tv_age = null;
    target.tv_mobile = null;
    target.tv_sign_info = null;
    target.tv_filling_status = null;
    target.tv_repurchase_status = null;
    target.tv_remark = null;
    target.tv_customer_receiver_change = null;
    target.mCheckBox = null;
  }
}
