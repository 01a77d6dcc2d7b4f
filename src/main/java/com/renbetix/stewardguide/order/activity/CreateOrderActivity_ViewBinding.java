/*
 * Binds five views of CreateOrderActivity's layout into its fields and clears them again on
 * unbind, in ButterKnife's generated-binding form. The one-argument constructor looks the views up
 * in the activity window's decor view.
 */
package com.renbetix.stewardguide.order.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renbetix.stewardguide.R;

public class CreateOrderActivity_ViewBinding implements Unbinder {
  private CreateOrderActivity target;

  public CreateOrderActivity_ViewBinding(CreateOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CreateOrderActivity_ViewBinding(CreateOrderActivity target, View source) {
    this.target = target;

    // Each lookup fails when the view with that id is missing or has another type, and the quoted
    // text names the field in that error.
    target.tv_input_name = Utils.findRequiredViewAsType(source, R.id.tv_input_name, "field 'tv_input_name'", TextView.class);
    target.tv_customer_phone = Utils.findRequiredViewAsType(source, R.id.tv_customer_phone, "field 'tv_customer_phone'", TextView.class);
    target.iv_customer_photo = Utils.findRequiredViewAsType(source, R.id.iv_customer_photo, "field 'iv_customer_photo'", ImageView.class);
    target.mRelativeLayout_customer_info = Utils.findRequiredViewAsType(source, R.id.mRelativeLayout_customer_info, "field 'mRelativeLayout_customer_info'", RelativeLayout.class);
    target.mRelativeLayout_name = Utils.findRequiredViewAsType(source, R.id.mRelativeLayout_name, "field 'mRelativeLayout_name'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    CreateOrderActivity target = this.target;
    // A second unbind throws, because the first one has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are nulled so that the activity no longer holds the views after unbind.
    target.tv_input_name = null;
    target.tv_customer_phone = null;
    target.iv_customer_photo = null;
    target.mRelativeLayout_customer_info = null;
    target.mRelativeLayout_name = null;
  }
}
