/*
 * Looks up the three views of MyMemberListActivity by id and stores them in the activity's fields.
 * It throws from Utils.findRequiredViewAsType if a required view is missing, and clears the fields
 * on unbind.
 */
package com.renbetix.stewardguide.card.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renbetix.stewardguide.R;

public class MyMemberListActivity_ViewBinding implements Unbinder {
  private MyMemberListActivity target;

  public MyMemberListActivity_ViewBinding(MyMemberListActivity target) {
    // With only an activity given, views are looked up from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public MyMemberListActivity_ViewBinding(MyMemberListActivity target, View source) {
    this.target = target;

    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_title_left = Utils.findRequiredViewAsType(source, R.id.tv_title_left, "field 'tv_title_left'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MyMemberListActivity target = this.target;
    // A second unbind throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls each bound field so the activity no longer holds the views after unbind.
    target.tv_title = null;
    target.tv_title_left = null;
    target.mRecyclerView = null;
  }
}
