/*
 * Looks up the seven @BindView views of PromotionPushActivity by id, checks that each exists with
 * the expected type, and assigns them to its fields. unbind nulls the same fields again.
 */
package com.renbetix.stewardguide.promotion.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.renbetix.stewardguide.R;

public class PromotionPushActivity_ViewBinding implements Unbinder {
    private PromotionPushActivity target;

    @UiThread
    public PromotionPushActivity_ViewBinding(PromotionPushActivity target) {
        // Uses the window's decor view as the search root, so setContentView must already have
        // run.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PromotionPushActivity_ViewBinding(PromotionPushActivity target, View source) {
        this.target = target;

        // The quoted field name goes into the error thrown when a view is missing or has the wrong
        // type.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvTitleLeft = Utils.findRequiredViewAsType(source, R.id.tv_title_left, "field 'tvTitleLeft'", TextView.class);
        target.tvTitleRight = Utils.findRequiredViewAsType(source, R.id.tv_title_right, "field 'tvTitleRight'", TextView.class);
        target.push = Utils.findRequiredViewAsType(source, R.id.push, "field 'push'", LinearLayout.class);
        target.btnPush = Utils.findRequiredViewAsType(source, R.id.btn_push, "field 'btnPush'", TextView.class);
        // rvPerson binds to swipe_target, the id SwipeToLoadLayout uses for its content view.
        target.rvPerson = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'rvPerson'", RecyclerView.class);
        target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PromotionPushActivity target = this.target;
        // A second unbind throws, because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.tvTitleLeft = null;
        target.tvTitleRight = null;
        target.push = null;
        target.btnPush = null;
        target.rvPerson = null;
        target.swipeToLoadLayout = null;
    }
}
