/*
 * Fills a MaterialListAdapter.ViewHolder with the seven views of one material row, looked up by id
 * under the row's root view, and releases them again on unbind. The constructor finds each view
 * and casts it to the field's type. The description string names the field in the error raised
 * when an id is missing or the view has another type. unbind clears the same seven fields and
 * drops the target reference, so the holder no longer keeps those views.
 */
package com.renbetix.stewardguide.info.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renbetix.stewardguide.R;

public class MaterialListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MaterialListAdapter.ViewHolder target;

  @UiThread
  public MaterialListAdapter$ViewHolder_ViewBinding(MaterialListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.iv_img1 = Utils.findRequiredViewAsType(source, R.id.iv_img1, "field 'iv_img1'", ImageView.class);
    target.iv_img2 = Utils.findRequiredViewAsType(source, R.id.iv_img2, "field 'iv_img2'", ImageView.class);
    target.iv_img3 = Utils.findRequiredViewAsType(source, R.id.iv_img3, "field 'iv_img3'", ImageView.class);
    target.tv_material_name = Utils.findRequiredViewAsType(source, R.id.tv_material_name, "field 'tv_material_name'", TextView.class);
    target.tv_number = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tv_number'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.mRelativeLayout_img3 = Utils.findRequiredViewAsType(source, R.id.mRelativeLayout_img3, "field 'mRelativeLayout_img3'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MaterialListAdapter.ViewHolder target = this.target;
    // unbind may run only once per binding: a second call finds target already null and throws
    // instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_img1 = null;
    target.iv_img2 = null;
    target.iv_img3 = null;
    target.tv_material_name = null;
    target.tv_number = null;
    target.tv_time = null;
    target.mRelativeLayout_img3 = null;
  }
}
