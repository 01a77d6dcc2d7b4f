/*
 * Lists goods records with name, price, optional brand and picture. Each row is tinted by goods
 * type, and an end marker can appear under the last row. setData switches that marker on or off.
 * The list is held by reference, so changes the caller makes to it show once the adapter is
 * notified.
 */
package com.renbetix.stewardguide.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.goods.entity.GoodsVO;
import com.renbetix.stewardguide.utils.Urls;
import com.renbetix.stewardguide.system.utils.Utility;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 筛选列表
 */
public class FiltrateCommodityAdapter extends BaseAdapter {
    private Context context;
    private List<GoodsVO> list;
    /**
     * When true, the last row shows the end view.
     */
    private boolean button = false;

    public FiltrateCommodityAdapter(Context context, List<GoodsVO> list) {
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

    /**
     * Only stores the flag; it takes effect when rows are next drawn, e.g. after
     * notifyDataSetChanged.
     */
    public void setData(boolean button) {
        this.button = button;
    }


    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder vh;
        GoodsVO bean = list.get(position);
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_filtrate_listview1_old, null);
            vh = new ViewHolder();
            vh.commodity_name = (TextView) convertView.findViewById(R.id.commodity_name);
            vh.commodity_money = (TextView) convertView.findViewById(R.id.commodity_money);
            vh.brandName = (TextView) convertView.findViewById(R.id.brandName);
            vh.end = (TextView) convertView.findViewById(R.id.end);
            vh.imageview = (ImageView) convertView.findViewById(R.id.imageview);
            vh.img = (ImageView) convertView.findViewById(R.id.img);
            vh.rl = (RelativeLayout) convertView.findViewById(R.id.rl);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }

        vh.commodity_name.setText(bean.getGoodsName());
        vh.commodity_money.setText(bean.getCurrentPrice() + "");

        // Both branches set visibility so a reused row never keeps the brand state of its previous
        // item.
        if (!Utility.isEmpty(bean.getBrandName())) {
            vh.brandName.setText(bean.getBrandName());
            vh.brandName.setVisibility(View.VISIBLE);
        } else {
            vh.brandName.setVisibility(View.GONE);
        }

        ImageLoader.getInstance().displayImage(bean.getPicOne(), vh.imageview);

        // GOODS_TYPE_2 gets the darker gray and shows the img badge, GOODS_TYPE_1 the lighter gray
        // without it; any other type leaves whatever colour and badge the reused row had before.
        if (bean.getGoodsType().equals(Urls.GOODS_TYPE_2)) {
            vh.rl.setBackgroundColor(Color.rgb(203, 203, 203));
            vh.img.setVisibility(View.VISIBLE);
        } else if (bean.getGoodsType().equals(Urls.GOODS_TYPE_1)) {
            vh.rl.setBackgroundColor(Color.rgb(228, 228, 228));
            vh.img.setVisibility(View.GONE);
        }

        // Example: with 10 items and button true, only position 9 shows the end view.
        if (button && list.size() - 1 == position) {
            vh.end.setVisibility(View.VISIBLE);
        } else {
            vh.end.setVisibility(View.GONE);
        }

        return convertView;
    }

    class ViewHolder {
        private TextView commodity_name;
        private TextView commodity_money;
        private TextView brandName;
        private TextView end;
        private ImageView imageview;
        private ImageView img;
        private RelativeLayout rl;
    }
}
