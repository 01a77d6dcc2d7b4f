/*
 * Connects each view field of TicketDetailActivity to its view in the layout, and later releases
 * those views. Binding looks up every id in a source view and casts it to the field's type. If a
 * view is missing or has another type, binding fails with an error that names the field. unbind
 * nulls the same fields and the stored target, so a second call fails instead of running twice.
 */
package com.renbetix.stewardguide.ticket.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renbetix.stewardguide.R;

/**
 * Holds the activity only from construction until unbind.
 */
public class TicketDetailActivity_ViewBinding implements Unbinder {
    private TicketDetailActivity target;

    @UiThread
    public TicketDetailActivity_ViewBinding(TicketDetailActivity target) {
        // Searches the whole window, so setContentView must already have run, as onCreate does
        // before ButterKnife.bind.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TicketDetailActivity_ViewBinding(TicketDetailActivity target, View source) {
        this.target = target;

        // Each lookup is required: a missing id stops binding with an error naming the field, and
        // later fields stay unset. Each field's type here must match its @BindView declaration in
        // the activity.
        target.tv_title_left = Utils.findRequiredViewAsType(source, R.id.tv_title_left, "field 'tv_title_left'", TextView.class);
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.tv_ticket_money = Utils.findRequiredViewAsType(source, R.id.tv_ticket_money, "field 'tv_ticket_money'", TextView.class);
        target.tv_ticket_full_cut = Utils.findRequiredViewAsType(source, R.id.tv_ticket_full_cut, "field 'tv_ticket_full_cut'", TextView.class);
        target.tv_ticket_name = Utils.findRequiredViewAsType(source, R.id.tv_ticket_name, "field 'tv_ticket_name'", TextView.class);
        target.tv_ticket_customer = Utils.findRequiredViewAsType(source, R.id.tv_ticket_customer, "field 'tv_ticket_customer'", TextView.class);
        target.tv_ticket_scope = Utils.findRequiredViewAsType(source, R.id.tv_ticket_scope, "field 'tv_ticket_scope'", TextView.class);
        target.tv_ticket_time = Utils.findRequiredViewAsType(source, R.id.tv_ticket_time, "field 'tv_ticket_time'", TextView.class);
        target.tv_affirm = Utils.findRequiredViewAsType(source, R.id.tv_affirm, "field 'tv_affirm'", TextView.class);
        target.tv_receive_number = Utils.findRequiredViewAsType(source, R.id.tv_receive_number, "field 'tv_receive_number'", TextView.class);
        target.tv_receive_info = Utils.findRequiredViewAsType(source, R.id.tv_receive_info, "field 'tv_receive_info'", TextView.class);
        target.tv_use_number = Utils.findRequiredViewAsType(source, R.id.tv_use_number, "field 'tv_use_number'", TextView.class);
        target.tv_use_info = Utils.findRequiredViewAsType(source, R.id.tv_use_info, "field 'tv_use_info'", TextView.class);
        target.tv_percentage = Utils.findRequiredViewAsType(source, R.id.tv_percentage, "field 'tv_percentage'", TextView.class);
        target.tv_ticket_total_content = Utils.findRequiredViewAsType(source, R.id.tv_ticket_total_content, "field 'tv_ticket_total_content'", TextView.class);
        target.tv_ticket_get_content = Utils.findRequiredViewAsType(source, R.id.tv_ticket_get_content, "field 'tv_ticket_get_content'", TextView.class);
        target.tv_ticket_validity_content = Utils.findRequiredViewAsType(source, R.id.tv_ticket_validity_content, "field 'tv_ticket_validity_content'", TextView.class);
        target.tv_ticket_receive_validity_content = Utils.findRequiredViewAsType(source, R.id.tv_ticket_receive_validity_content, "field 'tv_ticket_receive_validity_content'", TextView.class);
        target.tv_ticket_goods_content = Utils.findRequiredViewAsType(source, R.id.tv_ticket_goods_content, "field 'tv_ticket_goods_content'", TextView.class);
        target.tv_ticket_goods_detail = Utils.findRequiredViewAsType(source, R.id.tv_ticket_goods_detail, "field 'tv_ticket_goods_detail'", TextView.class);
        target.tv_ticket_brand_content = Utils.findRequiredViewAsType(source, R.id.tv_ticket_brand_content, "field 'tv_ticket_brand_content'", TextView.class);
        target.tv_ticket_limit_content = Utils.findRequiredViewAsType(source, R.id.tv_ticket_limit_content, "field 'tv_ticket_limit_content'", TextView.class);
        target.tv_ticket_remark_content = Utils.findRequiredViewAsType(source, R.id.tv_ticket_remark_content, "field 'tv_ticket_remark_content'", TextView.class);
        target.tv_customer_num_btn = Utils.findRequiredViewAsType(source, R.id.tv_customer_num_btn, "field 'tv_customer_num_btn'", TextView.class);
        target.tv_rmb = Utils.findRequiredViewAsType(source, R.id.tv_rmb, "field 'tv_rmb'", TextView.class);
        target.tv_customer_num_content = Utils.findRequiredViewAsType(source, R.id.tv_customer_num_content, "field 'tv_customer_num_content'", TextView.class);
        // The two rows are bound as RelativeLayout, the only fields that are not TextView.
        target.mRelativeLayout_goods_detail = Utils.findRequiredViewAsType(source, R.id.mRelativeLayout_goods_detail, "field 'mRelativeLayout_goods_detail'", RelativeLayout.class);
        target.mRelativeLayout_customer_num_btn = Utils.findRequiredViewAsType(source, R.id.mRelativeLayout_customer_num_btn, "field 'mRelativeLayout_customer_num_btn'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Reading into a local first lets the stored target be cleared before the views are
        // released.
        TicketDetailActivity target = this.target;
        // A null target means unbind has already run.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every field bound in the constructor is cleared, so the activity no longer holds the
        // views.
        target.tv_title_left = null;
        target.tv_title = null;
        target.tv_ticket_money = null;
        target.tv_ticket_full_cut = null;
        target.tv_ticket_name = null;
        target.tv_ticket_customer = null;
        target.tv_ticket_scope = null;
        target.tv_ticket_time = null;
        target.tv_affirm = null;
        target.tv_receive_number = null;
        target.tv_receive_info = null;
        target.tv_use_number = null;
        target.tv_use_info = null;
        target.tv_percentage = null;
        target.tv_ticket_total_content = null;
        target.tv_ticket_get_content = null;
        target.tv_ticket_validity_content = null;
        target.tv_ticket_receive_validity_content = null;
        target.tv_ticket_goods_content = null;
        target.tv_ticket_goods_detail = null;
        target.tv_ticket_brand_content = null;
        target.tv_ticket_limit_content = null;
        target.tv_ticket_remark_content = null;
        target.tv_customer_num_btn = null;
        target.tv_rmb = null;
        target.tv_customer_num_content = null;
        target.mRelativeLayout_goods_detail = null;
        target.mRelativeLayout_customer_num_btn = null;
    }
}
