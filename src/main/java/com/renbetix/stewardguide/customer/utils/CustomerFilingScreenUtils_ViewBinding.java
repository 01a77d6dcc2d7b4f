/*
 * Connects CustomerFilingScreenUtils to the views of its inflated panel. It finds the list
 * container and the two time fields, stores them in the target's package-private fields, and
 * routes clicks on those fields and on reset and confirm to target.onClick. The four view fields
 * keep the clicked views so unbind can detach their listeners. Unbind works once: afterwards the
 * target's view fields are null and a second call throws.
 */
package com.renbetix.stewardguide.customer.utils;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renbetix.stewardguide.R;

public class CustomerFilingScreenUtils_ViewBinding implements Unbinder {
    private CustomerFilingScreenUtils target;

    private View view2131298267;
    private View view2131297894;
    private View view2131298220;
    private View view2131297720;

    /**
     * Each required lookup throws when the id is missing, so the layout must contain mLinearLayout
     * and all four clickable ids.
     */
    public CustomerFilingScreenUtils_ViewBinding(final CustomerFilingScreenUtils target, View source) {
        this.target = target;

        View view;
        target.mLinearLayout = Utils.findRequiredViewAsType(source, R.id.mLinearLayout, "field 'mLinearLayout'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_start_time, "field 'tv_start_time' and method 'onClick'");
        target.tv_start_time = Utils.castView(view, R.id.tv_start_time, "field 'tv_start_time'", TextView.class);
        view2131298267 = view;
        // The debouncing listener suppresses rapid repeated taps before passing the click on.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_end_time, "field 'tv_end_time' and method 'onClick'");
        target.tv_end_time = Utils.castView(view, R.id.tv_end_time, "field 'tv_end_time'", TextView.class);
        view2131297894 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_reset, "method 'onClick'");
        view2131298220 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_affirm, "method 'onClick'");
        view2131297720 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        CustomerFilingScreenUtils target = this.target;
        // A cleared target shows that unbind already ran.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mLinearLayout = null;
        target.tv_start_time = null;
        target.tv_end_time = null;

        // Removing the listeners drops the anonymous handlers, which hold target.
        view2131298267.setOnClickListener(null);
        view2131298267 = null;
        view2131297894.setOnClickListener(null);
        view2131297894 = null;
        view2131298220.setOnClickListener(null);
        view2131298220 = null;
        view2131297720.setOnClickListener(null);
        view2131297720 = null;
    }
}
