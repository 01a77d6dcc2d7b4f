/*
 * Binds each view field of InviteCustomerSuccessActivity to its view by id, and clears them again.
 * ButterKnife.bind(this) in the activity reaches this class through the one-argument constructor,
 * which searches the window's decor view. Every lookup is required, so if a layout lacks one of
 * these ids, or holds it as another view type, construction throws before the activity's init
 * runs. unbind can run only once and nulls every field it set.
 */
package com.renbetix.stewardguide.customer.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renbetix.stewardguide.R;
import com.qmuiteam.qmui.layout.QMUILinearLayout;

public class InviteCustomerSuccessActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind. Null afterwards marks the binding as cleared.
   */
  private InviteCustomerSuccessActivity target;

  public InviteCustomerSuccessActivity_ViewBinding(InviteCustomerSuccessActivity target) {
    // The decor view is the root of the whole window, so ids anywhere in the content view set by
    // setContentView are found.
    this(target, target.getWindow().getDecorView());
  }

  public InviteCustomerSuccessActivity_ViewBinding(InviteCustomerSuccessActivity target,
      View source) {
    this.target = target;

    // The string names the field in the exception message when the view is absent or of the wrong
    // type.
    target.mRelativeLayout_name = Utils.findRequiredViewAsType(source, R.id.mRelativeLayout_name, "field 'mRelativeLayout_name'", RelativeLayout.class);
    target.mRelativeLayout_sex = Utils.findRequiredViewAsType(source, R.id.mRelativeLayout_sex, "field 'mRelativeLayout_sex'", RelativeLayout.class);
    target.mRelativeLayout_mobile = Utils.findRequiredViewAsType(source, R.id.mRelativeLayout_mobile, "field 'mRelativeLayout_mobile'", RelativeLayout.class);
    target.mRelativeLayout_birthday = Utils.findRequiredViewAsType(source, R.id.mRelativeLayout_birthday, "field 'mRelativeLayout_birthday'", RelativeLayout.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_title_left = Utils.findRequiredViewAsType(source, R.id.tv_title_left, "field 'tv_title_left'", TextView.class);
    target.tv_customer_name = Utils.findRequiredViewAsType(source, R.id.tv_customer_name, "field 'tv_customer_name'", TextView.class);
    target.tv_customer_sex = Utils.findRequiredViewAsType(source, R.id.tv_customer_sex, "field 'tv_customer_sex'", TextView.class);
    target.tv_birthday = Utils.findRequiredViewAsType(source, R.id.tv_birthday, "field 'tv_birthday'", TextView.class);
    target.tv_customer_mobile = Utils.findRequiredViewAsType(source, R.id.tv_customer_mobile, "field 'tv_customer_mobile'", TextView.class);
    target.tv_nick_name = Utils.findRequiredViewAsType(source, R.id.tv_nick_name, "field 'tv_nick_name'", TextView.class);
    target.tv_customer_filling = Utils.findRequiredViewAsType(source, R.id.tv_customer_filling, "field 'tv_customer_filling'", TextView.class);
    target.tv_cancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tv_cancel'", TextView.class);
    target.tv_compile_file = Utils.findRequiredViewAsType(source, R.id.tv_compile_file, "field 'tv_compile_file'", TextView.class);
    target.mLinearLayout_customer = Utils.findRequiredViewAsType(source, R.id.mLinearLayout_customer, "field 'mLinearLayout_customer'", QMUILinearLayout.class);
    target.iv_customer_head_photo = Utils.findRequiredViewAsType(source, R.id.iv_customer_head_photo, "field 'iv_customer_head_photo'", ImageView.class);
  }

  @Override
  public void unbind() {
    InviteCustomerSuccessActivity target = this.target;
    // A second unbind fails here instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the binding no longer refers to the activity.
    this.target = null;

    // Each field is nulled so the activity holds no view references from this binding after
    // unbind.
    target.mRelativeLayout_name = null;
    target.mRelativeLayout_sex = null;
    target.mRelativeLayout_mobile = null;
    target.mRelativeLayout_birthday = null;
    target.tv_title = null;
    target.tv_title_left = null;
    target.tv_customer_name = null;
    target.tv_customer_sex = null;
    target.tv_birthday = null;
    target.tv_customer_mobile = null;
    target.tv_nick_name = null;
    target.tv_customer_filling = null;
    target.tv_cancel = null;
    target.tv_compile_file = null;
    target.mLinearLayout_customer = null;
    target.iv_customer_head_photo = null;
  }
}
