/*
 * RecyclerView adapter that lists the goods of an order for editing. Each row shows the picture,
 * name and code, quantity, and a nested, non-clickable list of the chosen specs. The hosting
 * Context doubles as the click target: if it implements ModifySpecInfoListener, tapping a row or
 * its modify label calls modifyGoods with the row index; otherwise taps do nothing. Each
 * ViewHolder creates its own InventoryAdapter once, and binding only swaps that adapter's data, so
 * no child adapter is created while scrolling.
 */
package com.renbetix.stewardguide.order.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.order.entity.CreateOrderEntity;
import com.renbetix.stewardguide.order.entity.SpecInfoVo;
import com.renbetix.stewardguide.order.listener.ModifySpecInfoListener;
import com.renbetix.stewardguide.system.utils.ImageUtils;
import com.renbetix.stewardguide.views.ListViewForScrollView;

import java.util.ArrayList;
import java.util.List;

/**
 * 修改订单：订单商品及其已选规格，点击一行修改规格（ModifySpecInfoListener.modifyGoods）。
 */
public class ModifyOrderAdapter extends RecyclerView.Adapter<ModifyOrderAdapter.ViewHolder> {

    private Context context;
    private List<CreateOrderEntity> list;
    private ModifySpecInfoListener listener;

    /**
     * context 实现 ModifySpecInfoListener 时，点击一行回调 modifyGoods(position)。
     */
    public ModifyOrderAdapter(Context context, List<CreateOrderEntity> list) {
        this.context = context;
        this.list = list;
        // Checked once here. A Context that does not implement the interface leaves listener null,
        // and onClick tolerates that.
        if (context instanceof ModifySpecInfoListener) {
            listener = (ModifySpecInfoListener) context;
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_modify_order_goods, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        CreateOrderEntity entity = list.get(position);
        ImageUtils.setImageUrl(entity.getSmallPic(), holder.goods_pic, R.mipmap.default_small);
        // Plain string concatenation, so a null name or code shows as the word null.
        holder.tv_goods_name.setText(entity.getGoodsName() + " " + entity.getGoodsCode());
        // Quantity is embedded as-is: a quantity of 3 gives 共3件.
        holder.tv_goods_number.setText("共" + entity.getQuantity() + "件");
        // Reuses the holder's child adapter and hands it this item's spec list and header, so a
        // recycled row shows this item's specs and not those of the row it last showed.
        holder.childAdapter.setList(entity.getSpecInfoVoList(), entity.getSpecHeader());

        // One listener is shared by the whole row and the modify label, so both take the same
        // path. Position is the index captured at bind time and matches the list order.
        View.OnClickListener click = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.modifyGoods(position);
                }
            }
        };
        holder.itemView.setOnClickListener(click);
        holder.tv_modify_spec.setOnClickListener(click);
    }

    @Override
    public int getItemCount() {
        // list must be non-null here, because its size is read directly.
        return list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView goods_pic;
        TextView tv_goods_name, tv_goods_number, tv_modify_spec;
        ListViewForScrollView mListView;
        InventoryAdapter childAdapter;

        ViewHolder(View view) {
            super(view);
            goods_pic = (ImageView) view.findViewById(R.id.goods_pic);
            tv_goods_name = (TextView) view.findViewById(R.id.tv_goods_name);
            tv_goods_number = (TextView) view.findViewById(R.id.tv_goods_number);
            tv_modify_spec = (TextView) view.findViewById(R.id.tv_modify_spec);
            mListView = (ListViewForScrollView) view.findViewById(R.id.mListView);
            // 规格行不单独响应点击，整行点击修改规格
            mListView.setEnabled(false);
            // Starts with an empty spec list; real data arrives in onBindViewHolder through
            // setList.
            childAdapter = new InventoryAdapter(context, new ArrayList<SpecInfoVo>(), null, "2");
            mListView.setAdapter(childAdapter);
        }
    }
}
