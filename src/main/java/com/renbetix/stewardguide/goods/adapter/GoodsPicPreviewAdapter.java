/*
 * Binds a list of picture records to RecyclerView items, loading each item's image from its URL
 * with a small default image and showing a frame view only on the item at the selected index. The
 * host sets that index through setSelectPosition and receives taps through OnItemClickListener.
 * Setting the index does not notify the adapter, so the caller must ask for a rebind before the
 * frame moves.
 */
package com.renbetix.stewardguide.goods.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.goods.entity.GoodsPicVO;
import com.renbetix.stewardguide.system.utils.ImageUtils;

import java.util.List;

public class GoodsPicPreviewAdapter extends RecyclerView.Adapter<GoodsPicPreviewAdapter.ViewHolder> {

    private List<GoodsPicVO> list;
    private LayoutInflater inflater;
    /**
     * Index of the framed item; it starts at 0, so the first item is framed before the host
     * chooses anything.
     */
    private int selectPosition=0;  //选中的位置
    public GoodsPicPreviewAdapter(LayoutInflater inflater, List<GoodsPicVO>  list){
        this.list=list;
        this.inflater=inflater;
    }
    /**
     * Only stores the index, with no notify call, so visible rows keep their old frame until the
     * adapter is refreshed.
     */
    public void setSelectPosition(int position){
        this.selectPosition = position;
    }
    private OnItemClickListener listener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_goods_pic_preview_list, parent, false);
        ViewHolder holder = new ViewHolder(view);
        holder.iv_img= (ImageView) view.findViewById(R.id.iv_img);
        holder.view_frame=view.findViewById(R.id.view_frame);
        return holder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // The click listener is attached only when one is already set at bind time, so a listener
        // set later reaches only rows bound after that.
        if (listener != null) {
            //给ItemView 设置监听器
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the holder's layout position at click time instead of the bound
                    // position, so the reported index follows the item if rows have shifted since
                    // binding.
                    int position = holder.getLayoutPosition();
                    listener.onItemClick(holder.itemView, position);
                }
            });
        }
        ImageUtils.setImageUrl(list.get(position).getUrl(),holder.iv_img, R.mipmap.default_small);
        // Visibility is set in both branches because holders are recycled; without the GONE branch
        // a reused row would keep the frame of a previously selected item.
        if(selectPosition==position){
            holder.view_frame.setVisibility(View.VISIBLE);
        }else{
            holder.view_frame.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_img;
        View view_frame;
        public ViewHolder(View view) {
            super(view);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);

    }
}
