/*
 * Fills grid cells from GoodsDetailVO entries, inflating the layout id given to the constructor,
 * so one adapter serves several grid designs.
 */
package com.renbetix.stewardguide.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.bean.GoodsDetailVO;

import java.util.List;

/** A grid of goods (picture, name, price) in the cell layout the caller names. */
public class StoreGridViewAdapter extends BaseAdapter {
    private Context context;
    private List<GoodsDetailVO> list;
    /**
     * Must contain commodity_img, commodity_name and commodity_price, since getView looks up all
     * three.
     */
    private int layout;

    public StoreGridViewAdapter(Context context, List<GoodsDetailVO> list, int layout) {
        this.context = context;
        this.list = list;
        this.layout = layout;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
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
        if (convertView == null) {
            convertView = View.inflate(context, layout, null);
        }
        // One entry supplies picture, name and price; the price is currentPrice appended to the
        // yuan sign, so 12.5 shows as ￥12.5.
        GoodsDetailVO vo = list.get(position);
        // ImageLoader must be initialised before the first bind; it loads the picture
        // asynchronously into the cell's ImageView.
        ImageLoader.getInstance().displayImage(vo.getPicOne(), (ImageView) convertView.findViewById(R.id.commodity_img));
        ((TextView) convertView.findViewById(R.id.commodity_name)).setText(vo.getGoodsName());
        ((TextView) convertView.findViewById(R.id.commodity_price)).setText("￥" + vo.getCurrentPrice());
        return convertView;
    }
}
