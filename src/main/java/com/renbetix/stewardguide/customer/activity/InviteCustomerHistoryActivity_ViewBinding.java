/*
 * Connects InviteCustomerHistoryActivity's bound fields to views found under a root view. Clicks
 * on the screen filter and both title views are routed to the activity's onClick. Construction
 * must follow setContentView, since lookups search the existing view tree. unbind nulls the
 * fields, detaches the click listeners, and may be called only once.
 */
package com.renbetix.stewardguide.customer.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.renbetix.stewardguide.R;

public class InviteCustomerHistoryActivity_ViewBinding implements Unbinder {
  private InviteCustomerHistoryActivity target;

  private View rlScreenView;

  private View tvTitleLeftView;

  private View tvTitleRightView;

  @UiThread
  public InviteCustomerHistoryActivity_ViewBinding(InviteCustomerHistoryActivity target) {
    // Uses the window's decor view as the root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InviteCustomerHistoryActivity_ViewBinding(final InviteCustomerHistoryActivity target,
      View source) {
    this.target = target;

    View view;
    // Required lookups fail with the quoted description when an id is missing or its view has
    // another type.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_screen, "field 'rl_screen' and method 'onClick'");
    target.rl_screen = Utils.castView(view, R.id.rl_screen, "field 'rl_screen'", RelativeLayout.class);
    // Kept so unbind can detach this view's listener.
    rlScreenView = view;
    // The debouncing listener drops a repeat click arriving in quick succession, then forwards to
    // the activity's onClick, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_screen = Utils.findRequiredViewAsType(source, R.id.tv_screen, "field 'tv_screen'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_title_left, "field 'tv_title_left' and method 'onClick'");
    target.tv_title_left = Utils.castView(view, R.id.tv_title_left, "field 'tv_title_left'", TextView.class);
    tvTitleLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_title_right, "field 'tv_title_right' and method 'onClick'");
    target.tv_title_right = Utils.castView(view, R.id.tv_title_right, "field 'tv_title_right'", TextView.class);
    tvTitleRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_hint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tv_hint'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'mRecyclerView'", RecyclerView.class);
    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InviteCustomerHistoryActivity target = this.target;
    // A second call throws, since the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.rl_screen = null;
    target.tv_screen = null;
    target.tv_title_left = null;
    target.tv_title_right = null;
    target.tv_hint = null;
    target.mRecyclerView = null;
    target.swipeToLoadLayout = null;

    // Listeners are detached so the views no longer hold the activity through their click
    // handlers.
    rlScreenView.setOnClickListener(null);
    rlScreenView = null;
    tvTitleLeftView.setOnClickListener(null);
    tvTitleLeftView = null;
    tvTitleRightView.setOnClickListener(null);
    tvTitleRightView = null;
  }
}
