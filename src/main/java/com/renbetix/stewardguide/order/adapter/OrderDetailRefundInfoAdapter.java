/*
 * Feeds a RecyclerView with an order's refund records, one row each showing a returned item count
 * prefixed by status and the refund amount with a minus sign. setList swaps the whole list and
 * rebinds every row. An optional click listener receives the tapped row's view and its layout
 * position.
 */
package com.renbetix.stewardguide.order.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.order.entity.OrderDetailRefundInfoEntity;
import com.renbetix.stewardguide.system.utils.Utility;

import java.util.List;

public class OrderDetailRefundInfoAdapter extends RecyclerView.Adapter<OrderDetailRefundInfoAdapter.ViewHolder> {

    private List<OrderDetailRefundInfoEntity> refundList;
    private LayoutInflater layoutInflater;
    /**
     * May stay null; rows bound while it is null get no click handler.
     */
    private OnItemClickListener listener;

    public OrderDetailRefundInfoAdapter(LayoutInflater layoutInflater, List<OrderDetailRefundInfoEntity> list) {
        this.layoutInflater=layoutInflater;
        this.refundList=list;
    }

    /**
     * 设置数据
     * @param list
     */
    public void setList(List<OrderDetailRefundInfoEntity> list){
        this.refundList=list;
        // Refreshes the whole list, since no comparison of the old and new lists is made.
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.listener=onItemClickListener;
    }

    @Override
    public int getItemCount() {
        return refundList.size();
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // Checked on each bind, so a listener set later only reaches rows bound after that.
        if (listener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Read at click time rather than taken from the bind argument, so it reflects
                    // the row's current place even if items moved since binding.
                    int pos = holder.getLayoutPosition();
                    listener.onItemClick(holder.itemView, pos);
                }
            });
        }
        //退款相关数据
        OrderDetailRefundInfoEntity entity = refundList.get(position);
        if(Utility.isNotEmpty(entity.getRefundStatus())){
            String prefix = "";
            // Statuses 1 to 3 share the in-progress prefix; any other value leaves the prefix
            // empty, e.g. status "7" with 2 returned items shows only the count and unit.
            switch (entity.getRefundStatus()) {
                case "1":
                case "2":
                case "3":
                    prefix = "退款中：";
                    break;
                case "4"://退款失败
                    prefix = "退款失败：";
                    break;
                case "5"://已退款
                    prefix = "已退款：";
                    break;
            }
            holder.tv_refund_number.setText(prefix+entity.getReturnNum()+"件商品");
            holder.tv_refund_money.setText("-￥"+entity.getRefundAmount());
        } else {
            holder.tv_refund_number.setText("");
            holder.tv_refund_money.setText("");
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent with attachToRoot false, so the parent's layout params apply
        // while the RecyclerView itself adds the view.
        View view = layoutInflater.inflate(R.layout.item_order_detail_refund_info, parent, false);
        return new ViewHolder(view);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_refund_number;//商品数量
        TextView tv_refund_money;//商品退款金额

        public ViewHolder(View view) {
            super(view);
            tv_refund_number = view.findViewById(R.id.tv_refund_number);
            tv_refund_money = view.findViewById(R.id.tv_refund_money);
        }
    }

    /**
     * 添加点击方法
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
