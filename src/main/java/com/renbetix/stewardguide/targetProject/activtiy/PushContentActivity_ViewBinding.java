/*
 * Binds the push screen's views to its fields by id and releases them again. Each lookup uses
 * findRequiredViewAsType or findRequiredView, which throw when the id is absent from the layout or
 * the view has another type, so a layout change fails at bind time instead of later. unbind nulls
 * every field and can run only once.
 */
package com.renbetix.stewardguide.targetProject.activtiy;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.views.MyRecyclerView;

public class PushContentActivity_ViewBinding implements Unbinder {
  /**
   * Screen whose fields are filled; nulled by unbind to mark the bindings as cleared.
   */
  private PushContentActivity target;

  @UiThread
  public PushContentActivity_ViewBinding(PushContentActivity target) {
    // Binding from an activity searches its whole window, starting at the decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PushContentActivity_ViewBinding(PushContentActivity target, View source) {
    this.target = target;

    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_title_left = Utils.findRequiredViewAsType(source, R.id.tv_title_left, "field 'tv_title_left'", TextView.class);
    target.iv_customer_photo = Utils.findRequiredViewAsType(source, R.id.iv_customer_photo, "field 'iv_customer_photo'", ImageView.class);
    target.iv_sex = Utils.findRequiredViewAsType(source, R.id.iv_sex, "field 'iv_sex'", ImageView.class);
    target.tv_customer_name = Utils.findRequiredViewAsType(source, R.id.tv_customer_name, "field 'tv_customer_name'", TextView.class);
    target.tv_age = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'tv_age'", TextView.class);
    target.tv_mobile = Utils.findRequiredViewAsType(source, R.id.tv_mobile, "field 'tv_mobile'", TextView.class);
    target.tv_modify_mobile = Utils.findRequiredViewAsType(source, R.id.tv_modify_mobile, "field 'tv_modify_mobile'", TextView.class);
    target.tv_sign_info = Utils.findRequiredViewAsType(source, R.id.tv_sign_info, "field 'tv_sign_info'", TextView.class);
    target.tv_filling_status = Utils.findRequiredViewAsType(source, R.id.tv_filling_status, "field 'tv_filling_status'", TextView.class);
    target.tv_repurchase_status = Utils.findRequiredViewAsType(source, R.id.tv_repurchase_status, "field 'tv_repurchase_status'", TextView.class);
    target.tv_progress_title = Utils.findRequiredViewAsType(source, R.id.tv_progress_title, "field 'tv_progress_title'", TextView.class);
    target.mRecyclerView_progress = Utils.findRequiredViewAsType(source, R.id.mRecyclerView_progress, "field 'mRecyclerView_progress'", MyRecyclerView.class);
    target.tv_hint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tv_hint'", TextView.class);
    target.tv_back = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'tv_back'", TextView.class);
    target.tv_push = Utils.findRequiredViewAsType(source, R.id.tv_push, "field 'tv_push'", TextView.class);
    target.tv_invite_member = Utils.findRequiredViewAsType(source, R.id.tv_invite_member, "field 'tv_invite_member'", TextView.class);
    target.tv_affirm = Utils.findRequiredViewAsType(source, R.id.tv_affirm, "field 'tv_affirm'", TextView.class);
    // include_bottom is bound as a plain View because the screen only toggles its visibility.
    target.include_bottom = Utils.findRequiredView(source, R.id.include_bottom, "field 'include_bottom'");
  }

  @Override
  @CallSuper
  public void unbind() {
    PushContentActivity target = this.target;
    // A second unbind throws here instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are nulled, so the binding no longer holds the
    // activity.
    this.target = null;

    target.tv_title = null;
    target.tv_title_left = null;
    target.iv_customer_photo = null;
    target.iv_sex = null;
    target.tv_customer_name = null;
    target.tv_age = null;
    target.tv_mobile = null;
    target.tv_modify_mobile = null;
    target.tv_sign_info = null;
    target.tv_filling_status = null;
    target.tv_repurchase_status = null;
    target.tv_progress_title = null;
    target.mRecyclerView_progress = null;
    target.tv_hint = null;
    target.tv_back = null;
    target.tv_push = null;
    target.tv_invite_member = null;
    target.tv_affirm = null;
    target.include_bottom = null;
  }
}
