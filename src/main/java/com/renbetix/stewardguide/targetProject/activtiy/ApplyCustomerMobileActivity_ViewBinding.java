/*
 * Connects ApplyCustomerMobileActivity's view fields to the views in its layout, and clears them
 * again on unbind. The one-argument constructor looks the views up under the activity window's
 * decor view, while the two-argument constructor accepts any root view. Each lookup goes through
 * ButterKnife's findRequiredViewAsType, which throws an exception naming the field when the id is
 * absent or the view has a different type. unbind nulls every field and drops the target, so a
 * second unbind throws.
 */
package com.renbetix.stewardguide.targetProject.activtiy;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renbetix.stewardguide.R;

public class ApplyCustomerMobileActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; this null is what the second-unbind check in unbind reads.
     */
    private ApplyCustomerMobileActivity target;

    @UiThread
    public ApplyCustomerMobileActivity_ViewBinding(ApplyCustomerMobileActivity target) {
        // Must run after setContentView, because the decor view has to contain the inflated layout
        // when the lookups below run.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ApplyCustomerMobileActivity_ViewBinding(ApplyCustomerMobileActivity target, View source) {
        this.target = target;

        // The quoted text only labels the field in the failure message when the lookup fails.
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.tv_title_left = Utils.findRequiredViewAsType(source, R.id.tv_title_left, "field 'tv_title_left'", TextView.class);
        target.iv_customer_photo = Utils.findRequiredViewAsType(source, R.id.iv_customer_photo, "field 'iv_customer_photo'", ImageView.class);
        target.tv_customer_name = Utils.findRequiredViewAsType(source, R.id.tv_customer_name, "field 'tv_customer_name'", TextView.class);
        target.iv_sex = Utils.findRequiredViewAsType(source, R.id.iv_sex, "field 'iv_sex'", ImageView.class);
        target.tv_mobile = Utils.findRequiredViewAsType(source, R.id.tv_mobile, "field 'tv_mobile'", TextView.class);
        target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.mRadioGroup, "field 'mRadioGroup'", RadioGroup.class);
        target.tv_modify_mobile = Utils.findRequiredViewAsType(source, R.id.tv_modify_mobile, "field 'tv_modify_mobile'", TextView.class);
        target.et_mobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'et_mobile'", EditText.class);
        target.tv_address_book = Utils.findRequiredViewAsType(source, R.id.tv_address_book, "field 'tv_address_book'", TextView.class);
        target.et_reason = Utils.findRequiredViewAsType(source, R.id.et_reason, "field 'et_reason'", EditText.class);
        target.tv_number = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tv_number'", TextView.class);
        target.tv_affirm = Utils.findRequiredViewAsType(source, R.id.tv_affirm, "field 'tv_affirm'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        ApplyCustomerMobileActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields lets the views be released while the activity object lives on; any
        // later use of these fields in the activity would find null.
        target.tv_title = null;
        target.tv_title_left = null;
        target.iv_customer_photo = null;
        target.tv_customer_name = null;
        target.iv_sex = null;
        target.tv_mobile = null;
        target.mRadioGroup = null;
        target.tv_modify_mobile = null;
        target.et_mobile = null;
        target.tv_address_book = null;
        target.et_reason = null;
        target.tv_number = null;
        target.tv_affirm = null;
    }
}
