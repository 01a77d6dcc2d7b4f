/*
 * Shows poster templates in a RecyclerView and tracks a single selected index in checkPosition.
 * Binding loads each cover image and marks the row selected when its position equals
 * checkPosition. A tap stores the row's current adapter position, rebinds every row so the old
 * frame clears, then reports the position to the optional listener. The list reference is held as
 * given and may be null, in which case no rows are shown.
 */
package com.renbetix.stewardguide.promotion.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.system.utils.ImageUtils;

import java.util.List;

/**
 * 海报模板 (横向一行)，点中的模板加框。
 */
public class PosterModuleAdapter extends RecyclerView.Adapter<PosterModuleAdapter.ViewHolder> {
    private LayoutInflater inflater;
    private List<PosterModuleEntity> list;
    private OnItemClickListener onItemClickListener;
    /**
     * Starts at 0, so the first template shows as selected before any tap.
     */
    private int checkPosition = 0;

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public PosterModuleAdapter(Context context, LayoutInflater inflater, List<PosterModuleEntity> list) {
        this.inflater = inflater;
        this.list = list;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.item_poster_module, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        ImageUtils.setImageUrl(list.get(position).getCoverPic(), holder.iv_module, R.mipmap.default_small);
        holder.itemView.setSelected(position == checkPosition);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getAdapterPosition gives the row's position at tap time rather than the position
                // captured at bind, which may be out of date after items move.
                checkPosition = holder.getAdapterPosition();
                // Rebinding all rows is what removes the frame from the previously selected
                // template.
                notifyDataSetChanged();
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(v, checkPosition);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_module;

        ViewHolder(View itemView) {
            super(itemView);
            iv_module = (ImageView) itemView.findViewById(R.id.iv_module);
        }
    }
}
