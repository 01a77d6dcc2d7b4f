/*
 * Wires the twelve views of a recommendation row into the holder's fields and clears them again.
 * The constructor looks up each id in the inflated row with Utils.findRequiredViewAsType, which
 * throws, quoting the given field description, if the id is absent or the view has another type.
 * unbind nulls the same fields and may run only once per binding.
 */
package com.renbetix.stewardguide.my.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.views.CircleImageView;

public class MyRecommendAdapter$ViewHolder_ViewBinding implements Unbinder {
    /**
     * Kept so unbind can reach the holder; null after unbind, which marks the binding as cleared.
     */
    private MyRecommendAdapter.ViewHolder target;

    @UiThread
    public MyRecommendAdapter$ViewHolder_ViewBinding(MyRecommendAdapter.ViewHolder target, View source) {
        this.target = target;

        // Cast to CircleImageView, so the row layout must declare that view class for this id or
        // binding fails.
        target.iv_pic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'iv_pic'", CircleImageView.class);

        target.tv_guide_name = Utils.findRequiredViewAsType(source, R.id.tv_guide_name, "field 'tv_guide_name'", TextView.class);

        target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);

        target.tv_make = Utils.findRequiredViewAsType(source, R.id.tv_make, "field 'tv_make'", TextView.class);

        target.tv_info = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tv_info'", TextView.class);

        target.iv_goods_pic = Utils.findRequiredViewAsType(source, R.id.iv_goods_pic, "field 'iv_goods_pic'", ImageView.class);

        target.tv_goods_name = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'tv_goods_name'", TextView.class);

        target.tv_goods_code = Utils.findRequiredViewAsType(source, R.id.tv_goods_code, "field 'tv_goods_code'", TextView.class);

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);

        target.mRelativeLayout_video = Utils.findRequiredViewAsType(source, R.id.mRelativeLayout_video, "field 'mRelativeLayout_video'", RelativeLayout.class);

        target.iv_video_img = Utils.findRequiredViewAsType(source, R.id.iv_video_img, "field 'iv_video_img'", ImageView.class);

        target.mRelativeLayout_goods = Utils.findRequiredViewAsType(source, R.id.mRelativeLayout_goods, "field 'mRelativeLayout_goods'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Reading into a local and nulling the field first makes a second unbind throw instead of
        // running again.
        MyRecommendAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Dropping each view reference lets the holder stop pinning the row's view tree.
        target.iv_pic = null;

        target.tv_guide_name = null;

        target.tv_time = null;

        target.tv_make = null;

        target.tv_info = null;

        target.iv_goods_pic = null;

        target.tv_goods_name = null;

        target.tv_goods_code = null;

        target.mRecyclerView = null;

        target.mRelativeLayout_video = null;

        target.iv_video_img = null;

        target.mRelativeLayout_goods = null;
    }
}
