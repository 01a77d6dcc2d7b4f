/*
 * Binds the views of the goods-manage screen into fields of GoodsManageActivity by resource id,
 * and clears those fields again on unbind. The constructor looks up each view once from a root
 * view, and unbind() nulls the same fields in the same set. The binding keeps its activity in a
 * field, and that field is also what stops unbind() from running twice.
 */
package com.renbetix.stewardguide.goods.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.renbetix.stewardguide.R;

public class GoodsManageActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind(). While it is non-null the bindings are live.
   */
  private GoodsManageActivity target;

  /**
   * Uses the window's decor view as the lookup root, so the activity's content view must already
   * be set before this runs.
   */
  public GoodsManageActivity_ViewBinding(GoodsManageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup is required: a missing id or a view of the wrong class makes ButterKnife throw,
   * naming the field in the message. Every field assigned here must also be nulled in unbind().
   */
  public GoodsManageActivity_ViewBinding(GoodsManageActivity target, View source) {
    this.target = target;

    target.tv_title_left = Utils.findRequiredViewAsType(source, R.id.tv_title_left, "field 'tv_title_left'", TextView.class);
    target.tv_bottom_btn = Utils.findRequiredViewAsType(source, R.id.tv_bottom_btn, "field 'tv_bottom_btn'", TextView.class);
    target.tv_drop_out = Utils.findRequiredViewAsType(source, R.id.tv_drop_out, "field 'tv_drop_out'", TextView.class);
    target.tv_share = Utils.findRequiredViewAsType(source, R.id.tv_share, "field 'tv_share'", TextView.class);
    target.rl_sold_out = Utils.findRequiredViewAsType(source, R.id.rl_sold_out, "field 'rl_sold_out'", RelativeLayout.class);
    target.rl_batch_share = Utils.findRequiredViewAsType(source, R.id.rl_batch_share, "field 'rl_batch_share'", RelativeLayout.class);
    target.rl_batch_order = Utils.findRequiredViewAsType(source, R.id.rl_batch_order, "field 'rl_batch_order'", RelativeLayout.class);
    target.rl_add_goods = Utils.findRequiredViewAsType(source, R.id.rl_add_goods, "field 'rl_add_goods'", RelativeLayout.class);
    target.rl_manage_goods = Utils.findRequiredViewAsType(source, R.id.rl_manage_goods, "field 'rl_manage_goods'", RelativeLayout.class);
    target.mLinearLayout = Utils.findRequiredViewAsType(source, R.id.mLinearLayout, "field 'mLinearLayout'", LinearLayout.class);
    target.mLinearLayout_btn = Utils.findRequiredViewAsType(source, R.id.mLinearLayout_btn, "field 'mLinearLayout_btn'", LinearLayout.class);
    target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
    // The two included bottom bars are bound as plain View with no cast, so any view type under
    // these ids is accepted.
    target.include_bottom = Utils.findRequiredView(source, R.id.include_bottom, "field 'include_bottom'");
    target.include_bottom_manage = Utils.findRequiredView(source, R.id.include_bottom_manage, "field 'include_bottom_manage'");
    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
    // The field name differs from its id: the RecyclerView is looked up under swipe_target.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    // Copies the field and clears it before touching the activity, so a second unbind() call hits
    // the null check and throws.
    GoodsManageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title_left = null;
    target.tv_bottom_btn = null;
    target.tv_drop_out = null;
    target.tv_share = null;
    target.rl_sold_out = null;
    target.rl_batch_share = null;
    target.rl_batch_order = null;
    target.rl_add_goods = null;
    target.rl_manage_goods = null;
    target.mLinearLayout = null;
    target.mLinearLayout_btn = null;
    target.et_search = null;
    target.include_bottom = null;
    target.include_bottom_manage = null;
    target.swipeToLoadLayout = null;
    target.mRecyclerView = null;
  }
}
