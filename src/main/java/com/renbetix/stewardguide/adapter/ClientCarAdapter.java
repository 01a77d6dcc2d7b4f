/*
 * Shows shopping cart entries with name, spec, price, quantity and picture, grouped under a time
 * header. getView shows the rl01 header only where an entry's add time differs from the entry
 * above, so entries added at the same time appear under one header. The header is part of each row
 * rather than a separate list item. Entries flagged invalid get an extra marker image.
 */
package com.renbetix.stewardguide.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.bean.TGoodsCartEntity;
import com.renbetix.stewardguide.system.utils.Utility;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 购物车
 */

public class ClientCarAdapter extends BaseAdapter {
    private Context context;
    private List<TGoodsCartEntity> list;
    /**
     * Recomputed inside each getView call and only compared there, so it carries nothing between
     * rows.
     */
    private int expandPosition = -1;

    public ClientCarAdapter(Context context, List<TGoodsCartEntity> list) {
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
        if (convertView == null) {
            ViewHolder vh = new ViewHolder();
            convertView = View.inflate(context, R.layout.item_client_car_listview, null);
            vh.commodity_name = (TextView) convertView.findViewById(R.id.commodity_name);
            vh.commodity_money = (TextView) convertView.findViewById(R.id.commodity_money);
            vh.commodity_number = (TextView) convertView.findViewById(R.id.commodity_number);
            vh.no_choose = (TextView) convertView.findViewById(R.id.no_choose);
            vh.time = (TextView) convertView.findViewById(R.id.time);
            vh.commodity_img = (ImageView) convertView.findViewById(R.id.commodity_img);
            vh.efficacy = (ImageView) convertView.findViewById(R.id.efficacy);
            vh.rl01 = (RelativeLayout) convertView.findViewById(R.id.rl01);
            convertView.setTag(vh);
        }
        ViewHolder vh = (ViewHolder) convertView.getTag();
        TGoodsCartEntity bean = list.get(position);
        vh.rl01.setVisibility(View.GONE);
        String time = null;
        // An empty add time leaves time null, which both blanks the time text and sends the row to
        // the branch that shows the header.
        if (!Utility.isEmpty(bean.getAddTime())) {
            time = bean.getAddTime();
        }
        vh.no_choose.setText(bean.getSpecInfo());
        vh.commodity_name.setText(bean.getGoodsName());
        vh.commodity_money.setText(String.valueOf(bean.getCurrentPrice()));
        vh.commodity_number.setText("x" + bean.getQuantity());
        vh.time.setText(time);
        // Only "Y" marks an entry invalid; any other value clears the image, so a recycled row
        // does not keep an old marker.
        if (!Utility.isEmpty(bean.getIsInvalid()) && bean.getIsInvalid().equals("Y")) {
            vh.efficacy.setImageResource(R.mipmap.efficacy);
        } else {
            vh.efficacy.setImageDrawable(null);
        }
        ImageLoader.getInstance().displayImage(bean.getPicOne(), vh.commodity_img);
        // With add times A, A, B, the header shows on rows 0 and 2 only. Row 0, and any row
        // without a time, always shows it.
        if (position > 0 && time != null) {
            String nextTime = list.get(position - 1).getAddTime();
            if (!time.equals(nextTime)) {
                expandPosition = position;
            } else {
                expandPosition = -1;
            }
            if (expandPosition == position) {
                vh.rl01.setVisibility(View.VISIBLE);
            } else {
                vh.rl01.setVisibility(View.GONE);
            }
        } else {
            vh.rl01.setVisibility(View.VISIBLE);
        }
        return convertView;
    }

    class ViewHolder {
        private TextView commodity_name;
        private TextView commodity_money;
        private TextView commodity_number;
        private TextView no_choose;
        private TextView time;
        private ImageView commodity_img;
        private RelativeLayout rl01;
        private ImageView efficacy;
    }
}
