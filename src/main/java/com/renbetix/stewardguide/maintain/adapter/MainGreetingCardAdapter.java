/*
 * Shows greeting card categories as cover tiles, each with the category's cover image and type
 * name, using the same cell layout as GreetingCardAdapter. The context is captured when a holder
 * is created, and onBind uses it to load images.
 */
package com.renbetix.stewardguide.maintain.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.base.BaseRecyclerAdapter;
import com.renbetix.stewardguide.maintain.entity.GreetingCardClassifyEntity;
import com.renbetix.stewardguide.system.utils.ImageUtils;

public class MainGreetingCardAdapter extends BaseRecyclerAdapter<GreetingCardClassifyEntity> {

    /**
     * Set in onCreate from the parent; RecyclerView creates a holder before binding it, so the
     * context is set by the time onBind runs.
     */
    private Context context;
    private int width;
    public MainGreetingCardAdapter(int width) {
        this.width = width;
    }

    @Override
    public void onBind(RecyclerView.ViewHolder holder, int position, GreetingCardClassifyEntity item) {
        if (holder instanceof ViewHolder) {
            ViewHolder h = (ViewHolder) holder;
            ImageUtils.setImageUrlCir(context, item.getCoverPic(),h.iv_img, R.mipmap.default_small,3);
            h.tv_tile.setText(item.getTypeName());
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreate(ViewGroup group, int i) {

        context = group.getContext();
        // Inflating with a null parent drops the root's XML layout parameters, so the holder
        // constructor sets explicit ones on the inner layout.
        View view = LayoutInflater.from(group.getContext()).inflate(R.layout.item_greeting_card, null);
        return new ViewHolder(view);
    }

    class ViewHolder extends Holder {
        RelativeLayout mRelativeLayout;
        ImageView iv_img;
        TextView tv_tile;
        public ViewHolder(View view) {
            super(view);
            mRelativeLayout= (RelativeLayout) view.findViewById(R.id.mRelativeLayout);
            iv_img= (ImageView) view.findViewById(R.id.iv_img);
            tv_tile = (TextView) view.findViewById(R.id.tv_tile);
            // As in GreetingCardAdapter, height follows width in a 142 to 98 ratio with integer
            // division, so width 196 gives 284.
            mRelativeLayout.setLayoutParams(new RelativeLayout.LayoutParams(width, width * 142 / 98));
        }
    }
}
