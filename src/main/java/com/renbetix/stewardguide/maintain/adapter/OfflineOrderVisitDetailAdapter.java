/*
 * Supplies a RecyclerView of square photo thumbnails from a list of image URL strings, built on
 * BaseRecyclerAdapter. updatePic swaps in a new list and redraws, onCreate inflates a cell, and
 * onBind loads that cell's URL into its image.
 */
package com.renbetix.stewardguide.maintain.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.base.BaseRecyclerAdapter;
import com.renbetix.stewardguide.system.utils.ImageUtils;

import java.util.List;

/**
 * 描述：线下订单顾客明细的相册Adapter
 */
public class OfflineOrderVisitDetailAdapter extends BaseRecyclerAdapter<String> {

    private LayoutInflater layoutInflater;
    /**
     * Side length in pixels that is applied to every thumbnail.
     */
    private int width;

    public OfflineOrderVisitDetailAdapter(LayoutInflater layoutInflater, int width) {
        this.layoutInflater = layoutInflater;
        this.width = width;

    }

    public void updatePic(List<String> data) {
        // The new list replaces the base class's data as the same reference, and
        // notifyDataSetChanged makes every visible cell rebind.
        this.mData = data;
        notifyDataSetChanged();
    }


    @Override
    public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {
        View view = layoutInflater.inflate(R.layout.item_offline_order_visi_detail, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBind(RecyclerView.ViewHolder viewHolder, int RealPosition, String data) {
        ViewHolder holder = (ViewHolder) viewHolder;
        ImageUtils.setImageUrlCir(layoutInflater.getContext(), data, holder.iv_img, R.mipmap.default_small, 4);
    }

    public class ViewHolder extends Holder {
        ImageView iv_img;

        public ViewHolder(View itemView) {
            super(itemView);

            iv_img = (ImageView) itemView.findViewById(R.id.iv_img);
            // Each cell's image is fixed at width by width pixels, so 200 gives a 200 by 200
            // square. These RelativeLayout params replace whatever the layout file set.
            iv_img.setLayoutParams(new RelativeLayout.LayoutParams(width, width));

        }
    }

}
