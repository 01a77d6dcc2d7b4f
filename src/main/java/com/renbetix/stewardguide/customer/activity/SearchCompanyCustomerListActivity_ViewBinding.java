/*
 * Connects SearchCompanyCustomerListActivity to its layout. It looks up the search box, swipe
 * layout and list by id, assigns them to the activity's fields, and forwards the search box's
 * editor actions and the cancel view's clicks to the activity's onEditorAction and onClick. The
 * views that carry listeners are kept in fields so unbind can detach those listeners again.
 */
package com.renbetix.stewardguide.customer.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.renbetix.stewardguide.R;

public class SearchCompanyCustomerListActivity_ViewBinding implements Unbinder {
  private SearchCompanyCustomerListActivity target;

  private View view2131296722;

  private View view2131297773;

  @UiThread
  public SearchCompanyCustomerListActivity_ViewBinding(
      SearchCompanyCustomerListActivity target) {
    // Uses the window's decor view as the root, so the content view must already be set, as
    // setContentView does before ButterKnife.bind in onCreate.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchCompanyCustomerListActivity_ViewBinding(
      final SearchCompanyCustomerListActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.et_search, "field 'et_search' and method 'onEditorAction'");
    target.et_search = Utils.castView(view, R.id.et_search, "field 'et_search'", EditText.class);
    view2131296722 = view;
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView p0, int p1, KeyEvent p2) {
        return target.onEditorAction(p0, p1);
      }
    });
    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onClick'");
    view2131297773 = view;
    // DebouncingOnClickListener drops extra clicks that arrive in quick succession before calling
    // the activity's onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchCompanyCustomerListActivity target = this.target;
    // target is cleared first, so a second unbind throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_search = null;
    target.swipeToLoadLayout = null;
    target.mRecyclerView = null;

    ((TextView) view2131296722).setOnEditorActionListener(null);
    view2131296722 = null;
    view2131297773.setOnClickListener(null);
    view2131297773 = null;
  }
}
