/*
 * Binds the views of a CustomerFilingListActivity to its fields, looking them up in its window's
 * decor view by id, and gives seven of them debounced click listeners that all call the activity's
 * one onClick. It keeps those seven clickable views in its own fields so that unbind can later
 * remove their listeners. unbind sets the activity's fields and its own fields to null, and it may
 * run only once.
 */
package com.renbetix.stewardguide.weChatCard.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.renbetix.stewardguide.R;

public class CustomerFilingListActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared in unbind; a null value marks bindings that are already
   * removed.
   */
  private CustomerFilingListActivity target;

  /**
   * Each of these seven fields keeps one clickable view so unbind can detach its listener after
   * the activity's field is cleared.
   */
  private View view2131298374;

  private View view2131298375;

  private View view2131297516;

  private View view2131296547;

  private View view2131297514;

  private View view2131298057;

  private View view2131298058;

  @UiThread
  public CustomerFilingListActivity_ViewBinding(CustomerFilingListActivity target) {
    // Uses the whole window as the search root, so every id must be present in the activity's
    // content view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CustomerFilingListActivity_ViewBinding(final CustomerFilingListActivity target,
      View source) {
    this.target = target;

    View view;
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'mRecyclerView'", RecyclerView.class);
    // A view that is both a field and a click target is found once, cast to the field type, stored
    // here and then given its listener.
    view = Utils.findRequiredView(source, R.id.tv_title_left, "field 'tv_title_left' and method 'onClick'");
    target.tv_title_left = Utils.castView(view, R.id.tv_title_left, "field 'tv_title_left'", TextView.class);
    view2131298374 = view;
    // Debounced so that rapid repeat taps do not all reach onClick; the clicked view passes
    // through so onClick can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_title_right, "field 'tv_title_right' and method 'onClick'");
    target.tv_title_right = Utils.castView(view, R.id.tv_title_right, "field 'tv_title_right'", TextView.class);
    view2131298375 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // The layout, tv_title, mRecyclerView and tv_screen are bound with no listener, so they need
    // no field of their own here.
    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_sort, "field 'rl_sort' and method 'onClick'");
    target.rl_sort = Utils.castView(view, R.id.rl_sort, "field 'rl_sort'", RelativeLayout.class);
    view2131297516 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_time_sort, "field 'cb_time_sort' and method 'onClick'");
    target.cb_time_sort = Utils.castView(view, R.id.cb_time_sort, "field 'cb_time_sort'", CheckedTextView.class);
    view2131296547 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_screen, "field 'rl_screen' and method 'onClick'");
    target.rl_screen = Utils.castView(view, R.id.rl_screen, "field 'rl_screen'", RelativeLayout.class);
    view2131297514 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.tv_screen = Utils.findRequiredViewAsType(source, R.id.tv_screen, "field 'tv_screen'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_my_filing, "field 'tv_my_filing' and method 'onClick'");
    target.tv_my_filing = Utils.castView(view, R.id.tv_my_filing, "field 'tv_my_filing'", TextView.class);
    view2131298057 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_my_invite, "field 'tv_my_invite' and method 'onClick'");
    target.tv_my_invite = Utils.castView(view, R.id.tv_my_invite, "field 'tv_my_invite'", TextView.class);
    view2131298058 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomerFilingListActivity target = this.target;
    // Fails if called a second time, because target was set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.mRecyclerView = null;
    target.tv_title_left = null;
    target.tv_title_right = null;
    target.swipeToLoadLayout = null;
    target.rl_sort = null;
    target.cb_time_sort = null;
    target.rl_screen = null;
    target.tv_screen = null;
    target.tv_my_filing = null;
    target.tv_my_invite = null;

    // Detaching the listeners drops the references from these views to the activity before the
    // stored views are released.
    view2131298374.setOnClickListener(null);
    view2131298374 = null;
    view2131298375.setOnClickListener(null);
    view2131298375 = null;
    view2131297516.setOnClickListener(null);
    view2131297516 = null;
    view2131296547.setOnClickListener(null);
    view2131296547 = null;
    view2131297514.setOnClickListener(null);
    view2131297514 = null;
    view2131298057.setOnClickListener(null);
    view2131298057 = null;
    view2131298058.setOnClickListener(null);
    view2131298058 = null;
  }
}
