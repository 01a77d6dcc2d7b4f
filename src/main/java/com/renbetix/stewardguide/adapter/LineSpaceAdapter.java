/*
 * Shows a space's goods as cells in which the list's last entry is always drawn as the add button,
 * so the list handed in must already end with that entry. Each bind asks canRemove whether the
 * close mark shows. Tapping the mark removes the goods from the list, and through onRemoved from
 * the activity's commodity map, then redraws. Taps and long presses on a cell go to the
 * OnItemClickLitener with the holder's current adapter position.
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
import com.renbetix.stewardguide.activity.MySpaceActivity;
import com.renbetix.stewardguide.bean.TPersonSpaceProductEntity;

import java.util.List;

/**
 * 好物库 of the online space: one row of goods covers; the last cell is the add button. While the
 * space is being edited ("保存" showing) each goods has a close mark that removes it.
 */
public class LineSpaceAdapter extends RecyclerView.Adapter<LineSpaceAdapter.ViewHolder> {

    public interface OnItemClickLitener {
        void onItemClick(View view, int position);

        void onItemLongClick(View view, int position);
    }

    private Context context;
    private List<TPersonSpaceProductEntity> list;
    private OnItemClickLitener listener;

    public LineSpaceAdapter(Context context, List<TPersonSpaceProductEntity> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * Replaces the list without notifying; the caller refreshes the view afterwards.
     */
    public void setData(List<TPersonSpaceProductEntity> list) {
        this.list = list;
    }

    public void setOnItemClickLitener(OnItemClickLitener listener) {
        this.listener = listener;
    }

    /** Whether the goods may be removed here: the online space while it is being edited. */
    protected boolean canRemove() {
        // Casts the context, so this base version needs a MySpaceActivity; goods can be removed
        // only while its compile button reads 保存 after trimming.
        return ((MySpaceActivity) context).compile.getText().toString().trim().equals("保存");
    }

    /**
     * Keeps the activity's commodity map in step with the list by dropping the removed goods' id.
     */
    protected void onRemoved(TPersonSpaceProductEntity vo) {
        ((MySpaceActivity) context).fragment1.commodityMap.remove(vo.getGoodsId());
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_space_commodity, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // The last entry is the add cell whatever it holds: with 4 entries, positions 0 to 2 are
        // goods and 3 shows add06.
        final boolean add = position == list.size() - 1;
        if (add) {
            holder.img.setImageResource(R.mipmap.add06);
        } else {
            ImageLoader.getInstance().displayImage(list.get(position).getPicOne(), holder.img);
        }
        // Set on every bind because holders are recycled, and a goods cell may come back as the
        // add cell.
        holder.close.setVisibility(!add && canRemove() ? View.VISIBLE : View.GONE);
        holder.close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read at tap time rather than the bound position, since earlier removals shift
                // the rows; it is -1 when the holder has no position.
                int pos = holder.getAdapterPosition();
                // Excludes -1 and the add cell: with 4 entries only 0 to 2 pass, and removing 1
                // leaves 3 entries with the add cell at 2.
                if (pos >= 0 && pos < list.size() - 1) {
                    onRemoved(list.remove(pos));
                    notifyDataSetChanged();
                }
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(v, holder.getAdapterPosition());
                }
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (listener != null) {
                    listener.onItemLongClick(v, holder.getAdapterPosition());
                }
                // Returns true so the long press is consumed and no click follows it.
                return true;
            }
        });
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView img, close;

        public ViewHolder(View view) {
            super(view);
            img = (ImageView) view.findViewById(R.id.img);
            close = (ImageView) view.findViewById(R.id.close);
        }
    }
}
