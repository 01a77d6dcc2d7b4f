/*
 * Connects the fourteen view fields of PortDetailActivity to views under the given root and sends
 * clicks on the left title, right title and delete views to the activity's onClick. unbind nulls
 * those fields and detaches the three listeners.
 */
package com.renbetix.stewardguide.customer.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renbetix.stewardguide.R;

public class PortDetailActivity_ViewBinding implements Unbinder {
  private PortDetailActivity target;

  /**
   * This field and the next two keep the clickable views, so unbind can remove their listeners
   * after the activity's fields are cleared.
   */
  private View view2131298374;

  private View view2131298375;

  private View view2131297873;

  public PortDetailActivity_ViewBinding(PortDetailActivity target) {
    // Looks the views up under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public PortDetailActivity_ViewBinding(final PortDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing from the layout or the view has a different
    // type.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_title_left, "field 'tv_title_left' and method 'onClick'");
    target.tv_title_left = Utils.castView(view, R.id.tv_title_left, "field 'tv_title_left'", TextView.class);
    view2131298374 = view;
    // The debouncing listener drops a click that arrives while an earlier one is still being
    // handled, so a double tap does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_title_right, "field 'tv_title_right' and method 'onClick'");
    target.tv_title_right = Utils.castView(view, R.id.tv_title_right, "field 'tv_title_right'", TextView.class);
    view2131298375 = view;
    // The edit button shares the activity's single onClick, which tells the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Fields that only display data are bound without listeners.
    target.tv_port_title = Utils.findRequiredViewAsType(source, R.id.tv_port_title, "field 'tv_port_title'", TextView.class);
    target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
    target.tv_operator = Utils.findRequiredViewAsType(source, R.id.tv_operator, "field 'tv_operator'", TextView.class);
    target.tv_port_title_s = Utils.findRequiredViewAsType(source, R.id.tv_port_title_s, "field 'tv_port_title_s'", TextView.class);
    target.tv_date_s = Utils.findRequiredViewAsType(source, R.id.tv_date_s, "field 'tv_date_s'", TextView.class);
    target.tv_day = Utils.findRequiredViewAsType(source, R.id.tv_day, "field 'tv_day'", TextView.class);
    target.tv_day_type = Utils.findRequiredViewAsType(source, R.id.tv_day_type, "field 'tv_day_type'", TextView.class);
    target.mRelativeLayout = Utils.findRequiredViewAsType(source, R.id.mRelativeLayout, "field 'mRelativeLayout'", RelativeLayout.class);
    target.iv_icon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'iv_icon'", ImageView.class);
    target.iv_ver_icon = Utils.findRequiredViewAsType(source, R.id.iv_ver_icon, "field 'iv_ver_icon'", ImageView.class);
    // The delete view is bound like the two title views, with both a field and a click handler.
    view = Utils.findRequiredView(source, R.id.tv_delete, "field 'tv_delete' and method 'onClick'");
    target.tv_delete = Utils.castView(view, R.id.tv_delete, "field 'tv_delete'", TextView.class);
    view2131297873 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PortDetailActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind fail the check above.
    this.target = null;

    target.tv_title = null;
    target.tv_title_left = null;
    target.tv_title_right = null;
    target.tv_port_title = null;
    target.tv_date = null;
    target.tv_operator = null;
    target.tv_port_title_s = null;
    target.tv_date_s = null;
    target.tv_day = null;
    target.tv_day_type = null;
    target.mRelativeLayout = null;
    target.iv_icon = null;
    target.iv_ver_icon = null;
    target.tv_delete = null;

    // Removing the listeners releases the views' references to the activity.
    view2131298374.setOnClickListener(null);
    view2131298374 = null;
    view2131298375.setOnClickListener(null);
    view2131298375 = null;
    view2131297873.setOnClickListener(null);
    view2131297873 = null;
  }
}
