/*
 * Lists goods to replenish in a RecyclerView where each item's own type field picks its layout: 0
 * is the plain row and 1 is the row with a delete button. Tapping the icon switches the item's
 * type between these two values and refreshes the whole list, so the row is rebuilt in the other
 * layout. Deleting removes the item from the list passed in and asks RecordOfflineOrderActivity to
 * recount quantities. The icon is shown only when the adapter was built with that activity.
 */
package com.renbetix.stewardguide.order.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.base.BaseActivity;
import com.renbetix.stewardguide.order.activity.RecordOfflineOrderActivity;
import com.renbetix.stewardguide.order.entity.ReplenishOrderGoodsVO;

import java.util.List;

/**
 * @Description: 补单的商品列表
 */
public class ReplenishOrderGoodsListRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<ReplenishOrderGoodsVO> list;
    private final int ITEM_ZERO = 0;
    private final int ITEM_ONE = 1;
    /**
     * This stays null unless the constructor receives a RecordOfflineOrderActivity; whether it is
     * set decides if rows can be edited.
     */
    private RecordOfflineOrderActivity recordOfflineOrderActivity;

    public ReplenishOrderGoodsListRecyclerAdapter(BaseActivity baseActivity, List<ReplenishOrderGoodsVO> list) {
        this.list = list;
        if (baseActivity instanceof RecordOfflineOrderActivity) {
            recordOfflineOrderActivity = (RecordOfflineOrderActivity) baseActivity;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The view type is the item's stored type, so it must be 0 or 1 to match
        // onCreateViewHolder.
        return list.get(position).getType();
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ReplenishOrderGoodsVO replenishOrderGoodsVo = list.get(position);
        if (holder instanceof OrderGoodsListViewHolder) {
            OrderGoodsListViewHolder viewHolder = (OrderGoodsListViewHolder) holder;
            viewHolder.tv_goods_detail.setText(replenishOrderGoodsVo.getGoodsDesc());
            viewHolder.tv_goods_quantity.setText("X " + replenishOrderGoodsVo.getGoodsNum());

            // Any host other than RecordOfflineOrderActivity hides the icon, which leaves the rows
            // read-only.
            if (recordOfflineOrderActivity == null) {
                viewHolder.iv_delete_icon.setVisibility(View.GONE);
            } else {
                viewHolder.iv_delete_icon.setVisibility(View.VISIBLE);
            }

            viewHolder.iv_delete_icon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    ReplenishOrderGoodsVO replenishOrderGoodsVoOne = list.get(position);
                    // Setting type 1 makes getItemViewType return 1 after the refresh, so this
                    // item is recreated with the delete layout.
                    replenishOrderGoodsVoOne.setType(ITEM_ONE);
                    notifyDataSetChanged();
                }
            });
        } else if (holder instanceof OrderGoodsListDeleteViewHolder) {
            OrderGoodsListDeleteViewHolder viewHolder = (OrderGoodsListDeleteViewHolder) holder;
            viewHolder.tv_goods_detail.setText(replenishOrderGoodsVo.getGoodsDesc());
            viewHolder.tv_goods_quantity.setText("X " + replenishOrderGoodsVo.getGoodsNum());
            viewHolder.iv_delete_icon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ReplenishOrderGoodsVO replenishOrderGoodsVoOne = list.get(position);
                    // Resetting type 0 returns the row to the plain layout and hides the delete
                    // button.
                    replenishOrderGoodsVoOne.setType(ITEM_ZERO);
                    notifyDataSetChanged();
                }
            });
            viewHolder.tv_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // 根据位置删除商品
                    list.remove(position);
                    notifyDataSetChanged();
                    // 计算商品的总数量
                    recordOfflineOrderActivity.calculateQuantity();
                }
            });
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only types 0 and 1 produce a holder; any other type reaches the null return.
        switch (viewType) {
            case ITEM_ZERO:
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_replenish_order_goods_list, null);
                return new OrderGoodsListViewHolder(view);
            case ITEM_ONE:
                View view1 = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_replenish_order_goods_list_delete, null);
                return new OrderGoodsListDeleteViewHolder(view1);
        }
        return null;
    }

    /**
     * Holder for the plain layout, with the description, the quantity and the icon that switches
     * the row to delete mode.
     */
    public class OrderGoodsListViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_goods_detail;
        private TextView tv_goods_quantity;
        private ImageView iv_delete_icon;

        public OrderGoodsListViewHolder(View view) {
            super(view);
            this.tv_goods_detail = view.findViewById(R.id.tv_goods_detail);
            this.tv_goods_quantity = view.findViewById(R.id.tv_goods_quantity);
            this.iv_delete_icon = view.findViewById(R.id.iv_delete_icon);
        }
    }

    /**
     * Holder for the delete layout; it adds tv_delete, which actually removes the item.
     */
    public class OrderGoodsListDeleteViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_goods_detail;
        private TextView tv_goods_quantity;
        private ImageView iv_delete_icon;
        private TextView tv_delete;

        public OrderGoodsListDeleteViewHolder(View view) {
            super(view);
            this.tv_goods_detail = view.findViewById(R.id.tv_goods_detail);
            this.tv_goods_quantity = view.findViewById(R.id.tv_goods_quantity);
            this.iv_delete_icon = view.findViewById(R.id.iv_delete_icon);
            this.tv_delete = view.findViewById(R.id.tv_delete);
        }
    }
}
