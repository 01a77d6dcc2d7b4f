/*
 * Connects each @BindView field of CustomerMemberDetailActivity to its view, and clears them again
 * on unbind. Each field is looked up by its resource id under a root view and cast to the field's
 * type. unbind nulls every field and drops the activity, and it may run only once.
 */
package com.renbetix.stewardguide.card.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.views.NiceImageView;

public class CustomerMemberDetailActivity_ViewBinding implements Unbinder {
    /**
     * Holds the bound activity until unbind, which sets it to null.
     */
    private CustomerMemberDetailActivity target;

    @UiThread
    public CustomerMemberDetailActivity_ViewBinding(CustomerMemberDetailActivity target) {
        // Uses the activity window's decor view as the root for every lookup.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CustomerMemberDetailActivity_ViewBinding(CustomerMemberDetailActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType fails if the id is not found; the quoted field name describes the
        // missing view in that error.
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.tv_title_left = Utils.findRequiredViewAsType(source, R.id.tv_title_left, "field 'tv_title_left'", TextView.class);
        target.iv_card_cover = Utils.findRequiredViewAsType(source, R.id.iv_card_cover, "field 'iv_card_cover'", NiceImageView.class);
        target.tv_my_member_name = Utils.findRequiredViewAsType(source, R.id.tv_my_member_name, "field 'tv_my_member_name'", TextView.class);
        target.tv_member_grade = Utils.findRequiredViewAsType(source, R.id.tv_member_grade, "field 'tv_member_grade'", TextView.class);
        target.tv_brand = Utils.findRequiredViewAsType(source, R.id.tv_brand, "field 'tv_brand'", TextView.class);
        target.tv_discount = Utils.findRequiredViewAsType(source, R.id.tv_discount, "field 'tv_discount'", TextView.class);
        target.mLinearLayout_discount = Utils.findRequiredViewAsType(source, R.id.mLinearLayout_discount, "field 'mLinearLayout_discount'", LinearLayout.class);
        target.tv_brand_name = Utils.findRequiredViewAsType(source, R.id.tv_brand_name, "field 'tv_brand_name'", TextView.class);
        target.tv_use_explain = Utils.findRequiredViewAsType(source, R.id.tv_use_explain, "field 'tv_use_explain'", TextView.class);
        target.mLinearLayout_use_explain = Utils.findRequiredViewAsType(source, R.id.mLinearLayout_use_explain, "field 'mLinearLayout_use_explain'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        CustomerMemberDetailActivity target = this.target;
        // A second unbind throws, because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls the fields so the activity no longer keeps references to its views.
        target.tv_title = null;
        target.tv_title_left = null;
        target.iv_card_cover = null;
        target.tv_my_member_name = null;
        target.tv_member_grade = null;
        target.tv_brand = null;
        target.tv_discount = null;
        target.mLinearLayout_discount = null;
        target.tv_brand_name = null;
        target.tv_use_explain = null;
        target.mLinearLayout_use_explain = null;
    }
}
