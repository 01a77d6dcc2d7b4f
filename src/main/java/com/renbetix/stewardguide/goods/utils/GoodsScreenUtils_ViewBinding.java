/*
 * Binds ten views from the filter panel layout onto the fields of a GoodsScreenUtils by id and
 * expected type; ButterKnife.bind in createScreenDialog reaches this constructor. No click
 * handlers are attached, so unbind only nulls those fields.
 */
package com.renbetix.stewardguide.goods.utils;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.views.NoScrollGridView;

public class GoodsScreenUtils_ViewBinding implements Unbinder {
  private GoodsScreenUtils target;

  public GoodsScreenUtils_ViewBinding(GoodsScreenUtils target, View source) {
    this.target = target;

    // Every lookup is required, so a missing id or a view of another type fails here, before
    // GoodsScreenUtils attaches adapters or listeners.
    target.mGridView_classify = Utils.findRequiredViewAsType(source, R.id.mGridView_classify, "field 'mGridView_classify'", NoScrollGridView.class);
    target.mGridView_quick = Utils.findRequiredViewAsType(source, R.id.mGridView_quick, "field 'mGridView_quick'", NoScrollGridView.class);
    target.mGridView_living = Utils.findRequiredViewAsType(source, R.id.mGridView_living, "field 'mGridView_living'", NoScrollGridView.class);
    target.mLinearLayout_time = Utils.findRequiredViewAsType(source, R.id.mLinearLayout_time, "field 'mLinearLayout_time'", LinearLayout.class);
    target.tv_start_time = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tv_start_time'", TextView.class);
    target.tv_end_time = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tv_end_time'", TextView.class);
    target.tv_reset = Utils.findRequiredViewAsType(source, R.id.tv_reset, "field 'tv_reset'", TextView.class);
    target.tv_affirm = Utils.findRequiredViewAsType(source, R.id.tv_affirm, "field 'tv_affirm'", TextView.class);
    target.et_min_price = Utils.findRequiredViewAsType(source, R.id.et_min_price, "field 'et_min_price'", EditText.class);
    target.et_max_price = Utils.findRequiredViewAsType(source, R.id.et_max_price, "field 'et_max_price'", EditText.class);
  }

  @Override
  public void unbind() {
    GoodsScreenUtils target = this.target;
    // Nulling target first makes a second unbind throw instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mGridView_classify = null;
    target.mGridView_quick = null;
    target.mGridView_living = null;
    target.mLinearLayout_time = null;
    target.tv_start_time = null;
    target.tv_end_time = null;
    target.tv_reset = null;
    target.tv_affirm = null;
    target.et_min_price = null;
    target.et_max_price = null;
  }
}
