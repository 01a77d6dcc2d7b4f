/*
 * Feeds a RecyclerView with product image URLs, loading each through ImageUtils.setImageUrlCir
 * with the inflater's context, a placeholder and the value 4.0F. setGoodsPic replaces the list and
 * rebinds all rows. An optional listener set before binding gets the tapped view and its current
 * layout position.
 */
package com.renbetix.stewardguide.order.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.system.utils.ImageUtils;

import java.util.List;

public class OrderListPicAdapter extends RecyclerView.Adapter<OrderListPicAdapter.ViewHolder> {

    private List<String> goodsPic;
    private LayoutInflater layoutInflater;
    /**
     * May stay null; then rows get no click handler.
     */
    private OnItemClickListener listener;

    public OrderListPicAdapter(LayoutInflater layoutInflater, List<String> list) {
        this.layoutInflater = layoutInflater;
        this.goodsPic = list;
    }

    public void setGoodsPic(List<String> list) {
        this.goodsPic = list;
        // Full refresh, because the new list is taken as a whole.
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.listener = onItemClickListener;
    }

    @Override
    public int getItemCount() {
        return goodsPic.size();
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        if (listener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Taken at click time, so the position matches the row's current layout place.
                    int pos = holder.getLayoutPosition();
                    listener.onItemClick(holder.itemView, pos);
                }
            });
        }
        ImageUtils.setImageUrlCir(layoutInflater.getContext(),goodsPic.get(position),holder.iv_goods_pic,R.mipmap.default_small,4.0F);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflated with a null root, so the layout root's own layout_ attributes are not applied
        // here; the RecyclerView assigns layout params when adding the view.
        View view = layoutInflater.inflate(R.layout.item_new_order_pic, null);
        ViewHolder viewHolder = new ViewHolder(view);
        // The image view is looked up here instead of in the holder's constructor, so a holder
        // built anywhere else would leave it null.
        viewHolder.iv_goods_pic = view.findViewById(R.id.iv_goods_pic);
        return viewHolder;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_goods_pic;

        public ViewHolder(View view) {
            super(view);
        }
    }

    /**
     * 添加点击方法
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
