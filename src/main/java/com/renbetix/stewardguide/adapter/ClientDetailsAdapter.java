/*
 * Lists the goods a customer viewed as picture cells in a RecyclerView, inflating whichever cell
 * layout the caller supplies. Taps are forwarded, with the row's current adapter position, to the
 * listener set by setOnItemClickLitener.
 */
package com.renbetix.stewardguide.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.bean.ViewGoodsVO;

import java.util.List;

/** The goods a customer looked at: one picture a cell, in the cell layout the caller names; a tap opens the goods. */
public class ClientDetailsAdapter extends RecyclerView.Adapter<ClientDetailsAdapter.ViewHolder> {

    /**
     * This adapter calls only onItemClick; onItemLongClick is never invoked from here.
     */
    public interface OnItemClickLitener {
        void onItemClick(View view, int position);

        void onItemLongClick(View view, int position);
    }

    private Context context;
    private List<ViewGoodsVO> list;
    private int layout;
    private OnItemClickLitener listener;

    public ClientDetailsAdapter(Context context, List<ViewGoodsVO> list, int layout) {
        this.context = context;
        this.list = list;
        this.layout = layout;
    }

    public void setOnItemClickLitener(OnItemClickLitener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // The list must be non-null; there is no empty fallback.
        return list.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent without attaching, so the cell gets the parent's layout
        // params and RecyclerView attaches it itself.
        return new ViewHolder(LayoutInflater.from(context).inflate(layout, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        ImageLoader.getInstance().displayImage(list.get(position).getPicOne(), holder.img);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The position is read at click time rather than captured at bind time, so it
                    // stays right after items move. It can be NO_POSITION (-1) while a layout is
                    // pending.
                    listener.onItemClick(v, holder.getAdapterPosition());
                }
            }
        });
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView img;

        public ViewHolder(View view) {
            super(view);
            img = (ImageView) view.findViewById(R.id.img);
        }
    }
}
