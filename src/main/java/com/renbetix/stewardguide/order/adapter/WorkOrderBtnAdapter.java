/*
 * Shows a set of order type buttons, each pairing the icon from resource with the label from
 * strings at the same index. Each cell is one third of the width passed in. The item count follows
 * strings, so resource needs at least as many entries. A click listener, if one is set before rows
 * are bound, receives the clicked view and its layout position.
 */
package com.renbetix.stewardguide.order.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renbetix.stewardguide.R;

public class WorkOrderBtnAdapter extends RecyclerView.Adapter<WorkOrderBtnAdapter.ViewHolder> {
    private int[] resource;
    private String[] strings;
    private LayoutInflater layoutInflater;
    private int width;
    private OnItemClickListener listener;

    public WorkOrderBtnAdapter(Context context, LayoutInflater layoutInflater, int[] resource, String[] strings, int width) {
        this.resource = resource;
        this.strings = strings;
        this.width = width;
        this.layoutInflater = layoutInflater;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // The count comes from strings alone, so resource is indexed by the same positions and
        // must not be shorter.
        return strings.length;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // The listener is attached only while binding, so setOnItemClickListener has to be called
        // before rows bind, or be followed by a refresh.
        if (listener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Reading getLayoutPosition at click time, rather than using the bound
                    // position, reports where the row is shown now.
                    int layoutPosition = holder.getLayoutPosition();
                    listener.onItemClick(holder.itemView, layoutPosition);
                }
            });
        }
        holder.iv_order_type_icon.setImageResource(resource[position]);
        holder.tv_order_text.setText(strings[position]);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = layoutInflater.inflate(R.layout.order_btn_include, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        viewHolder.mLinearLayout = view.findViewById(R.id.mLinearLayout);
        viewHolder.iv_order_type_icon = view.findViewById(R.id.iv_order_type_icon);
        viewHolder.tv_order_text = view.findViewById(R.id.tv_order_text);
        // 设置布局的宽度
        viewHolder.mLinearLayout.setLayoutParams(new LinearLayout.LayoutParams(width / 3, ViewGroup.LayoutParams.WRAP_CONTENT));
        return viewHolder;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout mLinearLayout;
        ImageView iv_order_type_icon;
        TextView tv_order_text;

        /**
         * The child views are assigned by onCreateViewHolder right after construction.
         */
        public ViewHolder(View view) {
            super(view);
        }
    }

    /**
     * 点击监听
     */
    public interface OnItemClickListener {
        /**
         * Receives the clicked item view and its layout position at click time.
         */
        void onItemClick(View view, int pos);
    }
}
