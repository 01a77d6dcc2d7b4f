/*
 * Lists monthly sales summaries from MonthFormsVO, one item_sell_forms_listview row per entry,
 * showing month, paid amount, goods count, order count and discount. getView inflates a row only
 * when no view is recycled, stores its five text views in a ViewHolder tag, and rewrites all five
 * on every call.
 */
package com.renbetix.stewardguide.statistics.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.statistics.entity.MonthFormsVO;

import java.math.BigDecimal;
import java.util.List;

public class MonthFormsAdapter extends BaseAdapter {

    private Context context;
    private List<MonthFormsVO> list;

    public MonthFormsAdapter(Context context, List<MonthFormsVO> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A ViewHolder is created and tagged only for a fresh view; recycled views hand it back
        // through getTag.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = View.inflate(context, R.layout.item_sell_forms_listview, null);
            viewHolder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
            viewHolder.tv_money = (TextView) convertView.findViewById(R.id.tv_money);
            viewHolder.tv_packages = (TextView) convertView.findViewById(R.id.tv_packages);
            viewHolder.tv_singular = (TextView) convertView.findViewById(R.id.tv_singular);
            viewHolder.tv_discount = (TextView) convertView.findViewById(R.id.tv_discount);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Entries are shown in list order; no sorting happens here.
        MonthFormsVO bean = list.get(position);
        viewHolder.tv_time.setText(bean.getCreateMonth());
        viewHolder.tv_money.setText("¥" + bean.getPayAmount());
        BigDecimal goodsCountBig = bean.getGoodsCount();
        // Each BigDecimal is turned into text by string concatenation with its unit appended. For
        // example, goods 30 gives "30件", orders 5 give "5单" and a discount of 8.5 gives "8.5折".
        viewHolder.tv_packages.setText(goodsCountBig + "件");
        BigDecimal orderCountBig = bean.getOrderCount();
        viewHolder.tv_singular.setText(orderCountBig + "单");
        BigDecimal discountBig = bean.getDiscount();
        viewHolder.tv_discount.setText(discountBig + "折");
        return convertView;
    }

    class ViewHolder {
        TextView tv_time;
        TextView tv_money;
        TextView tv_packages;
        TextView tv_singular;
        TextView tv_discount;
    }

}
