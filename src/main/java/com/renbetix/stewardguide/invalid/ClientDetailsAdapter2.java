/*
 * Shows each product entity as a square image cell in a RecyclerView. Each cell's side is half the
 * screen width, which is measured through the hosting activity. onCreateViewHolder inflates and
 * sizes each cell once, and onBindViewHolder then loads the entity's first picture URL into that
 * cell's ImageView. Click and long-click handlers are attached during binding only if a listener
 * was registered through setOnItemClickLitener beforehand. A listener set later takes effect only
 * for rows bound after that point. The constructor requires the context to be a BaseActivity.
 */
package com.renbetix.stewardguide.invalid;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.base.BaseActivity;
import com.renbetix.stewardguide.my.entity.TPersonSpaceProductEntity;
import com.renbetix.stewardguide.system.utils.ImageUtils;
import com.renbetix.stewardguide.system.utils.MeasureWidthUtils;

import java.util.List;

public class ClientDetailsAdapter2 extends RecyclerView.Adapter<ClientDetailsAdapter2.ViewHolder> {
    private Context context;
    private List<? extends TPersonSpaceProductEntity> list;
    private LayoutInflater mInflater;
    private BaseActivity activity;

    public ClientDetailsAdapter2(Context context, List<? extends TPersonSpaceProductEntity> list) {
        this.context = context;
        this.list = list;
        mInflater = LayoutInflater.from(context);
        // The cast throws ClassCastException for any context that is not a BaseActivity; the
        // activity is kept only to measure the screen width.
        activity = (BaseActivity) context;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_certificate_listview, parent, false);
        ViewHolder holder = new ViewHolder(view);
        holder.certificate = (ImageView) view.findViewById(R.id.certificate);
        // For example, a measured width of 1080 gives 540 by 540 cells, and 1081 also gives 540
        // because integer division drops the remainder.
        int width = MeasureWidthUtils.measure(activity) / 2;
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, width);
        holder.certificate.setLayoutParams(params);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {

        ImageUtils.setImageUrl(list.get(position).getPicOne(),viewHolder.certificate,R.mipmap.default_small);

        // 如果设置了回调，则设置点击事件
        if (mOnItemClickLitener != null)
        {
            // These handlers are installed on every bind, which replaces any handlers a recycled
            // item view already had.
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time rather than captured from the bind
                    // argument, so it reflects where the item currently sits in the layout.
                    int pos = viewHolder.getLayoutPosition();
                    mOnItemClickLitener.onItemClick(viewHolder.itemView, pos);
                }
            });

            viewHolder.itemView.setOnLongClickListener(new View.OnLongClickListener()
            {
                @Override
                public boolean onLongClick(View view) {
                    int pos = viewHolder.getLayoutPosition();
                    mOnItemClickLitener.onItemLongClick(viewHolder.itemView, pos);
                    // Returning false leaves the long press unconsumed, so the ordinary click
                    // handler can also fire when the finger is released.
                    return false;
                }
            });
        }

    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView certificate;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Stays null until setOnItemClickLitener is called; binding checks it before wiring any
     * handlers.
     */
    private OnItemClickLitener mOnItemClickLitener;

    public interface OnItemClickLitener
    {
        void onItemClick(View view, int position);
        void onItemLongClick(View view, int position);
    }

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener)
    {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }
}
