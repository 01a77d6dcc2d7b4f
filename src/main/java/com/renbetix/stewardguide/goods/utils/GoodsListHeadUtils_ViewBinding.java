/*
 * Binds eight views from an inflated layout onto the fields of a GoodsListHeadUtils and routes
 * clicks on the four RelativeLayout rows (classify, brand, sort, screen) to its single onClick.
 * The constructor does every lookup and listener hookup; unbind undoes them. Each lookup is
 * required, so a missing id or wrong view type fails as soon as the binding is built. Unbind may
 * run only once: it nulls its own target first, so a second call throws IllegalStateException.
 */
package com.renbetix.stewardguide.goods.utils;

import android.view.View;
import android.widget.CheckedTextView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renbetix.stewardguide.R;

public class GoodsListHeadUtils_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; it being null marks the bindings as already cleared.
   */
  private GoodsListHeadUtils target;

  /**
   * The clickable row views are kept here as well as on the target so unbind can still detach
   * their listeners after the target's fields are nulled.
   */
  private View rlClassifyView;
  private View rlBrandView;
  private View rlSortView;
  private View rlScreenView;

  public GoodsListHeadUtils_ViewBinding(final GoodsListHeadUtils target, View source) {
    this.target = target;

    View view;
    // The same View is both cast into the target field and given the click listener, so the field
    // and the click source are one object.
    view = Utils.findRequiredView(source, R.id.rl_classify, "field 'rl_classify' and method 'onClick'");
    target.rl_classify = Utils.castView(view, R.id.rl_classify, "field 'rl_classify'", RelativeLayout.class);
    rlClassifyView = view;
    // DebouncingOnClickListener drops rapid repeat clicks before they reach target.onClick, which
    // tells the rows apart by the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.cb_classify = Utils.findRequiredViewAsType(source, R.id.cb_classify, "field 'cb_classify'", CheckedTextView.class);
    view = Utils.findRequiredView(source, R.id.rl_brand, "field 'rl_brand' and method 'onClick'");
    target.rl_brand = Utils.castView(view, R.id.rl_brand, "field 'rl_brand'", RelativeLayout.class);
    rlBrandView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.cb_brand = Utils.findRequiredViewAsType(source, R.id.cb_brand, "field 'cb_brand'", CheckedTextView.class);
    view = Utils.findRequiredView(source, R.id.rl_sort, "field 'rl_sort' and method 'onClick'");
    target.rl_sort = Utils.castView(view, R.id.rl_sort, "field 'rl_sort'", RelativeLayout.class);
    rlSortView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.cb_time_sort = Utils.findRequiredViewAsType(source, R.id.cb_time_sort, "field 'cb_time_sort'", CheckedTextView.class);
    view = Utils.findRequiredView(source, R.id.rl_screen, "field 'rl_screen' and method 'onClick'");
    target.rl_screen = Utils.castView(view, R.id.rl_screen, "field 'rl_screen'", RelativeLayout.class);
    rlScreenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tv_screen = Utils.findRequiredViewAsType(source, R.id.tv_screen, "field 'tv_screen'", TextView.class);
  }

  @Override
  public void unbind() {
    // Copy to a local and null the field before clearing, so any later unbind call sees null and
    // throws instead of clearing twice.
    GoodsListHeadUtils target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_classify = null;
    target.cb_classify = null;
    target.rl_brand = null;
    target.cb_brand = null;
    target.rl_sort = null;
    target.cb_time_sort = null;
    target.rl_screen = null;
    target.tv_screen = null;

    // Listeners are removed through the saved views because the target's fields were set to null
    // just above.
    rlClassifyView.setOnClickListener(null);
    rlClassifyView = null;
    rlBrandView.setOnClickListener(null);
    rlBrandView = null;
    rlSortView.setOnClickListener(null);
    rlSortView = null;
    rlScreenView.setOnClickListener(null);
    rlScreenView = null;
  }
}
