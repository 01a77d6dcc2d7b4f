/*
 * Binds the activity's annotated view fields to views found by id, and clears them again on
 * unbind. The one-argument constructor searches the activity window's decor view, and the
 * two-argument constructor searches any given root view. Each lookup uses ButterKnife's
 * required-view helper, which fails when the id is missing or the view has the wrong type. The
 * quoted field name is used in that failure message.
 */
package com.renbetix.stewardguide.ticket.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.renbetix.stewardguide.R;

public class MarketingTicketCustomerListActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind. Null afterwards marks the binding as cleared.
   */
  private MarketingTicketCustomerListActivity target;

  public MarketingTicketCustomerListActivity_ViewBinding(MarketingTicketCustomerListActivity target) {
    // Uses the window's decor view as the search root, so setContentView must run before binding.
    this(target, target.getWindow().getDecorView());
  }

  public MarketingTicketCustomerListActivity_ViewBinding(MarketingTicketCustomerListActivity target,
      View source) {
    this.target = target;

    // Each lookup writes straight into the activity field, so those fields must stay non-private.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_title_left = Utils.findRequiredViewAsType(source, R.id.tv_title_left, "field 'tv_title_left'", TextView.class);
    target.tv_ticket_money = Utils.findRequiredViewAsType(source, R.id.tv_ticket_money, "field 'tv_ticket_money'", TextView.class);
    target.tv_ticket_full_cut = Utils.findRequiredViewAsType(source, R.id.tv_ticket_full_cut, "field 'tv_ticket_full_cut'", TextView.class);
    target.tv_ticket_name = Utils.findRequiredViewAsType(source, R.id.tv_ticket_name, "field 'tv_ticket_name'", TextView.class);
    target.tv_ticket_customer = Utils.findRequiredViewAsType(source, R.id.tv_ticket_customer, "field 'tv_ticket_customer'", TextView.class);
    target.tv_ticket_scope = Utils.findRequiredViewAsType(source, R.id.tv_ticket_scope, "field 'tv_ticket_scope'", TextView.class);
    target.tv_ticket_time = Utils.findRequiredViewAsType(source, R.id.tv_ticket_time, "field 'tv_ticket_time'", TextView.class);
    target.tv_affirm = Utils.findRequiredViewAsType(source, R.id.tv_affirm, "field 'tv_affirm'", TextView.class);
    target.tv_hint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tv_hint'", TextView.class);
    target.tv_customer_scope = Utils.findRequiredViewAsType(source, R.id.tv_customer_scope, "field 'tv_customer_scope'", TextView.class);
    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
    // This field is bound to the id swipe_target, not to an id that matches its name.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MarketingTicketCustomerListActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting each field to null drops the activity's references to its views.
    target.tv_title = null;
    target.tv_title_left = null;
    target.tv_ticket_money = null;
    target.tv_ticket_full_cut = null;
    target.tv_ticket_name = null;
    target.tv_ticket_customer = null;
    target.tv_ticket_scope = null;
    target.tv_ticket_time = null;
    target.tv_affirm = null;
    target.tv_hint = null;
    target.tv_customer_scope = null;
    target.swipeToLoadLayout = null;
    target.mRecyclerView = null;
  }
}
