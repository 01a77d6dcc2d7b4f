/*
 * Binds the views of a ModifyOrderActivity and releases them again, using Butter Knife's Unbinder
 * contract. The constructor looks up fifteen views by id under a root view and stores each in a
 * field of the activity. unbind() later sets the same fields to null, and it may run only once per
 * binding.
 */
package com.renbetix.stewardguide.order.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renbetix.stewardguide.R;

public class ModifyOrderActivity_ViewBinding implements Unbinder {
    /**
     * Holds the bound activity until unbind() runs; a null value here marks the bindings as
     * already cleared.
     */
    private ModifyOrderActivity target;

    public ModifyOrderActivity_ViewBinding(ModifyOrderActivity target) {
        // Searches the window's decor view, so the activity's content view must already be set, or
        // else the required lookups below fail.
        this(target, target.getWindow().getDecorView());
    }

    public ModifyOrderActivity_ViewBinding(ModifyOrderActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent or the view is not of the given class;
        // the quoted text names the field in that error, so a layout mismatch fails here rather
        // than later with a null or cast error.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.tv_title_right = Utils.findRequiredViewAsType(source, R.id.tv_title_right, "field 'tv_title_right'", TextView.class);
        target.tv_title_left = Utils.findRequiredViewAsType(source, R.id.tv_title_left, "field 'tv_title_left'", TextView.class);
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.tv_customer_name = Utils.findRequiredViewAsType(source, R.id.tv_customer_name, "field 'tv_customer_name'", TextView.class);
        target.tv_customer_phone = Utils.findRequiredViewAsType(source, R.id.tv_customer_phone, "field 'tv_customer_phone'", TextView.class);
        target.tv_receipt_name = Utils.findRequiredViewAsType(source, R.id.tv_receipt_name, "field 'tv_receipt_name'", TextView.class);
        target.tv_receipt_phone = Utils.findRequiredViewAsType(source, R.id.tv_receipt_phone, "field 'tv_receipt_phone'", TextView.class);
        target.tv_receipt_address = Utils.findRequiredViewAsType(source, R.id.tv_receipt_address, "field 'tv_receipt_address'", TextView.class);
        target.et_remark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'et_remark'", EditText.class);
        target.mRelativeLayout_choose_address = Utils.findRequiredViewAsType(source, R.id.mRelativeLayout_choose_address, "field 'mRelativeLayout_choose_address'", RelativeLayout.class);
        target.mRelativeLayout_address = Utils.findRequiredViewAsType(source, R.id.mRelativeLayout_address, "field 'mRelativeLayout_address'", RelativeLayout.class);
        target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.mRadioGroup, "field 'mRadioGroup'", RadioGroup.class);
        target.rb_picked_up = Utils.findRequiredViewAsType(source, R.id.rb_picked_up, "field 'rb_picked_up'", RadioButton.class);
        target.rb_logistics = Utils.findRequiredViewAsType(source, R.id.rb_logistics, "field 'rb_logistics'", RadioButton.class);
    }

    @Override
    public void unbind() {
        ModifyOrderActivity target = this.target;
        // A second call to unbind() on the same binding fails here, because the first call nulled
        // the field.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The binding lets go of the activity before the view fields are cleared, so it keeps no
        // reference to the activity afterwards.
        this.target = null;

        // Nulling every field drops the activity's references to the view tree; any activity code
        // that touches these fields after unbind() will see null.
        target.mRecyclerView = null;
        target.tv_title_right = null;
        target.tv_title_left = null;
        target.tv_title = null;
        target.tv_customer_name = null;
        target.tv_customer_phone = null;
        target.tv_receipt_name = null;
        target.tv_receipt_phone = null;
        target.tv_receipt_address = null;
        target.et_remark = null;
        target.mRelativeLayout_choose_address = null;
        target.mRelativeLayout_address = null;
        target.mRadioGroup = null;
        target.rb_picked_up = null;
        target.rb_logistics = null;
    }
}
