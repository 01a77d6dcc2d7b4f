/*
 * Binds MainPageContentEntity items to icon-and-title cells whose width is fixed by the caller
 * rather than by the layout. The constructor stores itemWidth, and each ViewHolder made in
 * onCreate forces its mLinearLayout to that width. onBind only sets the icon and the title. How
 * many cells fit the row therefore depends on the value passed in: if the caller passes 1080 / 5 =
 * 216, five cells fill 1080 pixels exactly.
 */
package com.renbetix.stewardguide.login.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.base.BaseRecyclerAdapter;
import com.renbetix.stewardguide.login.entity.MainPageContentEntity;

/**
 * The five module icons of the home page in one row; each cell is itemWidth wide.
 */
public class MainPageContentAdapter extends BaseRecyclerAdapter<MainPageContentEntity> {

    private Context context;
    /**
     * A width in pixels, applied to every cell the same way.
     */
    private int itemWidth;

    public MainPageContentAdapter(Context context, int itemWidth) {
        this.context = context;
        this.itemWidth = itemWidth;
    }

    @Override
    public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {
        // Inflated from the stored context instead of the parent's, with the parent passed so that
        // layout params are generated for the row.
        View view = LayoutInflater.from(context).inflate(R.layout.item_main_page_content, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBind(RecyclerView.ViewHolder holder, int position, MainPageContentEntity item) {
        if (holder instanceof ViewHolder) {
            ViewHolder h = (ViewHolder) holder;
            // getResourceIcon must give a drawable resource id; it is used directly, with no URL
            // loading.
            h.iv_icon.setImageResource(item.getResourceIcon());
            h.tv_title.setText(item.getTitle());
        }
    }

    class ViewHolder extends Holder {
        LinearLayout mLinearLayout;
        ImageView iv_icon;
        TextView tv_title;

        public ViewHolder(View view) {
            super(view);
            mLinearLayout = (LinearLayout) view.findViewById(R.id.mLinearLayout);
            iv_icon = (ImageView) view.findViewById(R.id.iv_icon);
            tv_title = (TextView) view.findViewById(R.id.tv_title);
            // Applied once, when the holder is created; because every holder gets the same
            // itemWidth, a recycled holder needs no resizing on bind.
            ViewGroup.LayoutParams params = mLinearLayout.getLayoutParams();
            params.width = itemWidth;
            mLinearLayout.setLayoutParams(params);
        }
    }
}
