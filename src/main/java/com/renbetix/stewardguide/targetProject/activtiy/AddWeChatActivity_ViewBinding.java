/*
 * Binds every annotated view field of AddWeChatActivity to the view with the matching resource id,
 * and later clears those fields again. The one-argument constructor uses the activity window's
 * decor view as the lookup root and delegates to the two-argument one. That constructor fills all
 * 27 fields in one pass and fails on the first view that is missing or has the wrong type. unbind
 * keeps the activity reference only until it nulls every field, so it can succeed once per
 * binding.
 */
package com.renbetix.stewardguide.targetProject.activtiy;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.views.MyRecyclerView;

public class AddWeChatActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; a second unbind sees null here and throws.
   */
  private AddWeChatActivity target;

  @UiThread
  public AddWeChatActivity_ViewBinding(AddWeChatActivity target) {
    // The decor view is the root of the whole window, so any id in the inflated layout can be
    // found beneath it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddWeChatActivity_ViewBinding(AddWeChatActivity target, View source) {
    this.target = target;

    // ButterKnife's findRequiredViewAsType throws when the id is absent or the view can't be cast
    // to the given class; the quoted text names the field in that error.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_title_left = Utils.findRequiredViewAsType(source, R.id.tv_title_left, "field 'tv_title_left'", TextView.class);
    target.iv_customer_photo = Utils.findRequiredViewAsType(source, R.id.iv_customer_photo, "field 'iv_customer_photo'", ImageView.class);
    target.tv_customer_name = Utils.findRequiredViewAsType(source, R.id.tv_customer_name, "field 'tv_customer_name'", TextView.class);
    target.iv_sex = Utils.findRequiredViewAsType(source, R.id.iv_sex, "field 'iv_sex'", ImageView.class);
    target.tv_mobile = Utils.findRequiredViewAsType(source, R.id.tv_mobile, "field 'tv_mobile'", TextView.class);
    target.tv_modify_mobile = Utils.findRequiredViewAsType(source, R.id.tv_modify_mobile, "field 'tv_modify_mobile'", TextView.class);
    target.tv_sign_info = Utils.findRequiredViewAsType(source, R.id.tv_sign_info, "field 'tv_sign_info'", TextView.class);
    target.tv_age = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'tv_age'", TextView.class);
    target.tv_filling_status = Utils.findRequiredViewAsType(source, R.id.tv_filling_status, "field 'tv_filling_status'", TextView.class);
    target.tv_repurchase_status = Utils.findRequiredViewAsType(source, R.id.tv_repurchase_status, "field 'tv_repurchase_status'", TextView.class);
    target.tv_progress_title = Utils.findRequiredViewAsType(source, R.id.tv_progress_title, "field 'tv_progress_title'", TextView.class);
    target.mRecyclerView_progress = Utils.findRequiredViewAsType(source, R.id.mRecyclerView_progress, "field 'mRecyclerView_progress'", MyRecyclerView.class);
    target.tv_hint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tv_hint'", TextView.class);
    target.tv_add_we_chat = Utils.findRequiredViewAsType(source, R.id.tv_add_we_chat, "field 'tv_add_we_chat'", TextView.class);
    target.tv_call_phone = Utils.findRequiredViewAsType(source, R.id.tv_call_phone, "field 'tv_call_phone'", TextView.class);
    target.rg_group = Utils.findRequiredViewAsType(source, R.id.rg_group, "field 'rg_group'", RadioGroup.class);
    target.rb_has_answered = Utils.findRequiredViewAsType(source, R.id.rb_has_answered, "field 'rb_has_answered'", RadioButton.class);
    target.rb_not_answered = Utils.findRequiredViewAsType(source, R.id.rb_not_answered, "field 'rb_not_answered'", RadioButton.class);
    target.rb_invalid_mobile = Utils.findRequiredViewAsType(source, R.id.rb_invalid_mobile, "field 'rb_invalid_mobile'", RadioButton.class);
    target.tv_submit_sign = Utils.findRequiredViewAsType(source, R.id.tv_submit_sign, "field 'tv_submit_sign'", TextView.class);
    target.mConstraintLayout_record = Utils.findRequiredViewAsType(source, R.id.mConstraintLayout_record, "field 'mConstraintLayout_record'", ConstraintLayout.class);
    target.cb_expand = Utils.findRequiredViewAsType(source, R.id.cb_expand, "field 'cb_expand'", CheckBox.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", MyRecyclerView.class);
    target.et_remark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'et_remark'", EditText.class);
    target.tv_str_number = Utils.findRequiredViewAsType(source, R.id.tv_str_number, "field 'tv_str_number'", TextView.class);
    target.tv_affirm = Utils.findRequiredViewAsType(source, R.id.tv_affirm, "field 'tv_affirm'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddWeChatActivity target = this.target;
    // Guards against unbinding twice; the reference is cleared before the fields so this check
    // stays true afterwards.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to its views.
    target.tv_title = null;
    target.tv_title_left = null;
    target.iv_customer_photo = null;
    target.tv_customer_name = null;
    target.iv_sex = null;
    target.tv_mobile = null;
    target.tv_modify_mobile = null;
    target.tv_sign_info = null;
    target.tv_age = null;
    target.tv_filling_status = null;
    target.tv_repurchase_status = null;
    target.tv_progress_title = null;
    target.mRecyclerView_progress = null;
    target.tv_hint = null;
    target.tv_add_we_chat = null;
    target.tv_call_phone = null;
    target.rg_group = null;
    target.rb_has_answered = null;
    target.rb_not_answered = null;
    target.rb_invalid_mobile = null;
    target.tv_submit_sign = null;
    target.mConstraintLayout_record = null;
    target.cb_expand = null;
    target.mRecyclerView = null;
    target.et_remark = null;
    target.tv_str_number = null;
    target.tv_affirm = null;
  }
}
