/*
 * Binds the filter panel's three grids and two buttons onto a PortScreenUtils instance by view id,
 * and clears those fields again on unbind; ButterKnife.bind in PortScreenUtils creates this
 * binding.
 */
package com.renbetix.stewardguide.maintain.utils;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.views.NoScrollGridView;

public class PortScreenUtils_ViewBinding implements Unbinder {
  private PortScreenUtils target;

  @UiThread
  public PortScreenUtils_ViewBinding(PortScreenUtils target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing from the layout or the
    // view has the wrong type, so a layout mismatch shows up at bind time.
    target.mGridView_type = Utils.findRequiredViewAsType(source, R.id.mGridView_classify, "field 'mGridView_type'", NoScrollGridView.class);
    target.mGridView_time = Utils.findRequiredViewAsType(source, R.id.mGridView_quick, "field 'mGridView_time'", NoScrollGridView.class);
    target.mGridView_send = Utils.findRequiredViewAsType(source, R.id.mGridView_living, "field 'mGridView_send'", NoScrollGridView.class);
    target.tv_reset = Utils.findRequiredViewAsType(source, R.id.tv_reset, "field 'tv_reset'", TextView.class);
    target.tv_affirm = Utils.findRequiredViewAsType(source, R.id.tv_affirm, "field 'tv_affirm'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PortScreenUtils target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before nulling the fields makes a second unbind call throw instead of
    // running again.
    this.target = null;

    target.mGridView_type = null;
    target.mGridView_time = null;
    target.mGridView_send = null;
    target.tv_reset = null;
    target.tv_affirm = null;
  }
}
