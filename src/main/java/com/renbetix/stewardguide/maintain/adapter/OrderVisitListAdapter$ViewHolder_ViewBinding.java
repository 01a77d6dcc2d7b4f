/*
 * Connects the twelve views of one visit-list row to the fields of
 * OrderVisitListAdapter.ViewHolder and later clears them. The constructor looks up each view by id
 * inside the row's root view and casts it to the field's type. unbind drops the holder reference
 * and nulls the same fields, and it can succeed only once per binding.
 */
package com.renbetix.stewardguide.maintain.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renbetix.stewardguide.R;

public class OrderVisitListAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled. It is set to null by unbind, which is how a second unbind call is
   * detected.
   */
  private OrderVisitListAdapter.ViewHolder target;

  /**
   * Every lookup is required: if an id is missing from source or its view has another type,
   * findRequiredViewAsType throws, and the quoted field name appears in the message.
   */
  public OrderVisitListAdapter$ViewHolder_ViewBinding(OrderVisitListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.iv_goods_pic = Utils.findRequiredViewAsType(source, R.id.iv_goods_pic, "field 'iv_goods_pic'", ImageView.class);
    target.iv_default_icon = Utils.findRequiredViewAsType(source, R.id.iv_default_icon, "field 'iv_default_icon'", ImageView.class);
    target.mRelativeLayout_default_icon = Utils.findRequiredViewAsType(source, R.id.mRelativeLayout_default_icon, "field 'mRelativeLayout_default_icon'", RelativeLayout.class);
    target.tv_order_visit_status = Utils.findRequiredViewAsType(source, R.id.tv_order_visit_status, "field 'tv_order_visit_status'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.tv_goods_name = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'tv_goods_name'", TextView.class);
    target.tv_ticket_number = Utils.findRequiredViewAsType(source, R.id.tv_ticket_number, "field 'tv_ticket_number'", TextView.class);
    target.tv_order_amount = Utils.findRequiredViewAsType(source, R.id.tv_order_amount, "field 'tv_order_amount'", TextView.class);
    target.tv_fare_amount = Utils.findRequiredViewAsType(source, R.id.tv_fare_amount, "field 'tv_fare_amount'", TextView.class);
    target.tv_goods_number = Utils.findRequiredViewAsType(source, R.id.tv_goods_number, "field 'tv_goods_number'", TextView.class);
    target.tv_visit = Utils.findRequiredViewAsType(source, R.id.tv_visit, "field 'tv_visit'", TextView.class);
  }

  @Override
  public void unbind() {
    OrderVisitListAdapter.ViewHolder target = this.target;
    // A second call finds the reference already cleared and fails rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so the holder is released even though the
    // holder's own fields are nulled afterwards through the local copy.
    this.target = null;

    target.iv_goods_pic = null;
    target.iv_default_icon = null;
    target.mRelativeLayout_default_icon = null;
    target.tv_order_visit_status = null;
    target.tv_time = null;
    target.mRecyclerView = null;
    target.tv_goods_name = null;
    target.tv_ticket_number = null;
    target.tv_order_amount = null;
    target.tv_fare_amount = null;
    target.tv_goods_number = null;
    target.tv_visit = null;
  }
}
