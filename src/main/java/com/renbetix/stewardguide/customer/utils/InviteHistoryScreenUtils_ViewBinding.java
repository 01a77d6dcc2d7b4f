/*
 * Connects the filter popup's layout to InviteHistoryScreenUtils. The constructor looks up each
 * required view in source, stores it in the target's fields, and sends clicks on the start time,
 * end time, reset and confirm views to target.onClick through a DebouncingOnClickListener. unbind
 * undoes this by clearing the target's fields and removing every click listener.
 */
package com.renbetix.stewardguide.customer.utils;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renbetix.stewardguide.R;

public class InviteHistoryScreenUtils_ViewBinding implements Unbinder {
    private InviteHistoryScreenUtils target;

    /**
     * These views are kept only so unbind can remove their listeners; reset and confirm have no
     * field on the target.
     */
    private View view2131298267;
    private View view2131297894;
    private View view2131298220;
    private View view2131297720;

    public InviteHistoryScreenUtils_ViewBinding(final InviteHistoryScreenUtils target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws, naming the field in the description string, when the id is
        // absent from source.
        target.mLinearLayout = Utils.findRequiredViewAsType(source, R.id.mLinearLayout, "field 'mLinearLayout'", LinearLayout.class);
        target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_start_time, "field 'tv_start_time' and method 'onClick'");
        target.tv_start_time = Utils.castView(view, R.id.tv_start_time, "field 'tv_start_time'", TextView.class);
        view2131298267 = view;
        // The debouncing listener drops a click that comes in while an earlier one is still being
        // handled, so rapid taps do not call onClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_end_time, "field 'tv_end_time' and method 'onClick'");
        target.tv_end_time = Utils.castView(view, R.id.tv_end_time, "field 'tv_end_time'", TextView.class);
        view2131297894 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_reset, "method 'onClick'");
        view2131298220 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_affirm, "method 'onClick'");
        view2131297720 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        InviteHistoryScreenUtils target = this.target;
        // A second unbind throws, because target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mLinearLayout = null;
        target.tv_time = null;
        target.tv_start_time = null;
        target.tv_end_time = null;

        // Removing the listeners drops the anonymous classes' references to the target.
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
