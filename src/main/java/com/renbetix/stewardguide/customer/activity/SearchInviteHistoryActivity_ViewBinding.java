/*
 * Binds views from a search screen's layout onto SearchInviteHistoryActivity's fields and routes
 * taps on the cancel view to the activity's onClick. The two-argument constructor looks up every
 * view under the given root view. The one-argument form uses the activity window's decor view as
 * that root. unbind reverses the binding: it nulls the fields and detaches the click listener, and
 * it may run only once.
 */
package com.renbetix.stewardguide.customer.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.renbetix.stewardguide.R;

public class SearchInviteHistoryActivity_ViewBinding implements Unbinder {
  private SearchInviteHistoryActivity target;

  /**
   * Kept so unbind can still detach the cancel view's click listener after the target's tv_cancel
   * field has been nulled.
   */
  private View view7f0905ed;

  public SearchInviteHistoryActivity_ViewBinding(SearchInviteHistoryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SearchInviteHistoryActivity_ViewBinding(final SearchInviteHistoryActivity target,
      View source) {
    this.target = target;

    View view;
    target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tv_cancel' and method 'onClick'");
    target.tv_cancel = Utils.castView(view, R.id.tv_cancel, "field 'tv_cancel'", TextView.class);
    view7f0905ed = view;
    // ButterKnife's DebouncingOnClickListener drops taps that follow too closely, so a quick
    // double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'mRecyclerView'", RecyclerView.class);
    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
  }

  @Override
  public void unbind() {
    SearchInviteHistoryActivity target = this.target;
    // The target is cleared right after this check, so any second unbind call fails here instead
    // of touching views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_search = null;
    target.tv_cancel = null;
    target.mRecyclerView = null;
    target.swipeToLoadLayout = null;

    view7f0905ed.setOnClickListener(null);
    view7f0905ed = null;
  }
}
