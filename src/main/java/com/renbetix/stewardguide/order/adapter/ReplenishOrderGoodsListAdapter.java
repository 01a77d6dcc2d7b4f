/*
 * Shows each goods entry to be replenished as a row with its description and a quantity. A count
 * of 2, for example, shows as "X 2". Rows are built fresh on every call, and the list passed in is
 * read directly for the count and for each row.
 */
package com.renbetix.stewardguide.order.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.base.BaseActivity;
import com.renbetix.stewardguide.order.entity.ReplenishOrderGoodsVO;

import java.util.List;

/**
 * @Description: 补单的商品列表
 */
public class ReplenishOrderGoodsListAdapter extends BaseAdapter {

    private BaseActivity activity;
    private List<ReplenishOrderGoodsVO> list;
    private LayoutInflater layoutInflater;

    public ReplenishOrderGoodsListAdapter(BaseActivity activity, List<ReplenishOrderGoodsVO> list, LayoutInflater layoutInflater) {
        this.list = list;
        this.layoutInflater = layoutInflater;
        this.activity = activity;
    }

    @Override
    public int getCount() {
        // The count is read live from the list passed in.
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is the position, so it changes when entries move.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Every call inflates a new row and ignores convertView, so no row is reused. The holder
        // set as the tag is not read back anywhere in this class.
        final ViewHolder holder = new ViewHolder();
        convertView = layoutInflater.inflate(R.layout.item_replenish_order_goods_list, null);
        holder.tv_goods_detail = convertView.findViewById(R.id.tv_goods_detail);
        holder.tv_goods_quantity = convertView.findViewById(R.id.tv_goods_quantity);
        holder.iv_delete_icon = convertView.findViewById(R.id.iv_delete_icon);
        convertView.setTag(holder);
        ReplenishOrderGoodsVO replenishOrderGoodsVo = list.get(position);
        holder.tv_goods_detail.setText(replenishOrderGoodsVo.getGoodsDesc());
        // The quantity is prefixed with "X ", so 3 shows as "X 3".
        holder.tv_goods_quantity.setText("X " + replenishOrderGoodsVo.getGoodsNum());
        return convertView;
    }

    class ViewHolder {
        private TextView tv_goods_detail;
        private TextView tv_goods_quantity;
        private ImageView iv_delete_icon;
    }
}
