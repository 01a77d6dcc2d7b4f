/*
 * Shows a list of collected goods, one row per item. Each row shows the goods name, price, collect
 * date, brand, an invalid badge and a picture. A row layout is inflated only when the list has no
 * recycled view to offer, and its child views are cached in a ViewHolder kept in the view's tag.
 * getView then fills that row from the item at the requested position. getCount and getItem read
 * the list passed to the constructor directly.
 */
package com.renbetix.stewardguide.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.bean.CollectGoodsVO;
import com.renbetix.stewardguide.system.utils.Utility;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 收藏适配器，列表样式-------商品
 */
public class ClientCollectCommodityAdapter extends BaseAdapter {

    private Context context;
    private List<CollectGoodsVO> list;
    private int resource;
    /**
     * Scratch value for the date text. It is shared by all rows and only holds the last date
     * computed in getView.
     */
    private String monthOrDate;

    /**
     * The resource is the layout id inflated for each new row. It must contain every view id that
     * getView looks up.
     */
    public ClientCollectCommodityAdapter(Context context,
                                         List<CollectGoodsVO> list, int resource) {
        super();
        this.context = context;
        this.list = list;
        this.resource = resource;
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
        // The id is the position itself, so an item's id changes when earlier items are added or
        // removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder vh;
        // Only a new row pays for inflation and the findViewById lookups. A recycled convertView
        // already carries its ViewHolder in the tag.
        if (null == convertView) {
            vh = new ViewHolder();
            convertView = View.inflate(context, resource, null);
            vh.commodity_name = (TextView) convertView
                    .findViewById(R.id.commodity_name);
            vh.commodity_money = (TextView) convertView
                    .findViewById(R.id.commodity_money);
            vh.date = (TextView) convertView.findViewById(R.id.date);
            vh.time = (TextView) convertView.findViewById(R.id.time);
            vh.brand = (TextView) convertView.findViewById(R.id.brand);

            vh.checkbox = (CheckBox) convertView.findViewById(R.id.checkbox);
            vh.commodity_img = (ImageView) convertView.findViewById(R.id.commodity_img);
            vh.efficacy = (ImageView) convertView.findViewById(R.id.efficacy);
            vh.rl = (RelativeLayout) convertView.findViewById(R.id.rl);
            vh.rl01 = (RelativeLayout) convertView.findViewById(R.id.rl01);
            vh.rl03 = (RelativeLayout) convertView.findViewById(R.id.rl03);

            //隐藏投放按钮
            vh.rl03.setVisibility(View.GONE);

            // Storing the holder in the tag is what lets the else branch cast it back when this
            // row is reused.
            convertView.setTag(vh);

        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        //获取数据
        CollectGoodsVO bean = list.get(position);

        vh.commodity_name.setText(bean.getGoodsName());
        // Joining with an empty string turns the price into text, so setText gets a String rather
        // than a number.
        vh.commodity_money.setText(bean.getCurrentPrice() + "");
        if (!Utility.isEmpty(bean.getCollectTime())) {
            // Keeps only the first 10 characters, the date part. A shorter time is shown whole.
            String time = bean.getCollectTime();
            monthOrDate = time.length() >= 10 ? time.substring(0, 10) : time;
            vh.date.setText(monthOrDate);
        }
        // The badge appears only for the exact value "Y". Any other value, including an empty one,
        // takes the else branch.
        if (!Utility.isEmpty(bean.getIsInvalid()) && bean.getIsInvalid().equals("Y")) {
            //显示失效
            vh.efficacy.setImageResource(R.mipmap.efficacy);
        } else {
            // Resource id 0 clears the image, so a reused row does not keep another item's badge.
            vh.efficacy.setImageResource(0);
        }

        // Setting VISIBLE again in the else branch matters because a reused row may have been
        // hidden for an earlier item with no brand.
        if (Utility.isEmpty(bean.getBrandName())) {
            vh.brand.setVisibility(View.GONE);
        } else {
            vh.brand.setText(bean.getBrandName());
            vh.brand.setVisibility(View.VISIBLE);
        }


        // With no picture URL the default head icon is shown. Otherwise ImageLoader loads the URL
        // into the view, and it needs its singleton configured before the first row loads.
        if (Utility.isEmpty(bean.getPicOne())) {
            //设置默认图标
            vh.commodity_img.setImageResource(R.mipmap.head);

        } else {
            ImageLoader.getInstance().displayImage(
                    bean.getPicOne(), vh.commodity_img);
        }
        return convertView;
    }

    /**
     * Cache of the child views found once per inflated row.
     */
    class ViewHolder {
        private TextView commodity_name;
        private TextView brand;
        private TextView commodity_money;
        private TextView date;
        private TextView time;
        private CheckBox checkbox;
        private ImageView commodity_img;
        private ImageView efficacy;
        private RelativeLayout rl;
        private RelativeLayout rl01;
        private RelativeLayout rl03;
    }

}
