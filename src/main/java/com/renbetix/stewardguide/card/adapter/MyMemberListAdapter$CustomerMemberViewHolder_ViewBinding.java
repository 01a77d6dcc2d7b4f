/*
 * Binds the four views of a member-card list row into a CustomerMemberViewHolder and later
 * releases them. The constructor looks each view up by id in the row's root view and stores it
 * straight into the holder's package-visible fields. unbind then nulls those fields and its own
 * target reference, so the two must run in that order, once each.
 */
package com.renbetix.stewardguide.card.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.views.NiceImageView;

public class MyMemberListAdapter$CustomerMemberViewHolder_ViewBinding implements Unbinder {
  private MyMemberListAdapter.CustomerMemberViewHolder target;

  public MyMemberListAdapter$CustomerMemberViewHolder_ViewBinding(
      MyMemberListAdapter.CustomerMemberViewHolder target, View source) {
    this.target = target;

    target.tv_my_member_name = Utils.findRequiredViewAsType(source, R.id.tv_my_member_name, "field 'tv_my_member_name'", TextView.class);
    target.tv_brand = Utils.findRequiredViewAsType(source, R.id.tv_brand, "field 'tv_brand'", TextView.class);
    target.tv_member_grade = Utils.findRequiredViewAsType(source, R.id.tv_member_grade, "field 'tv_member_grade'", TextView.class);
    target.iv_card_cover = Utils.findRequiredViewAsType(source, R.id.iv_card_cover, "field 'iv_card_cover'", NiceImageView.class);
  }

  @Override
  public void unbind() {
    MyMemberListAdapter.CustomerMemberViewHolder target = this.target;
    // A second unbind finds target already null and fails here instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_my_member_name = null;
    target.tv_brand = null;
    target.tv_member_grade = null;
    target.iv_card_cover = null;
  }
}
