/*
 * Binds a list of GoodsVO items to ranked rows of item_filtrate_listview1. getView inflates a row
 * only when no recycled view is offered, keeps its child views in a ViewHolder1 stored as the
 * view's tag, then fills in name, current price, brand, picture, an optional lowest price and a
 * goods-type style. The rank badge comes from the row position through setRankingColor, so the
 * rank follows list order and not any field of the goods.
 */
package com.renbetix.stewardguide.statistics.adapter;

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
import com.renbetix.stewardguide.system.utils.ImageUtils;
import com.renbetix.stewardguide.system.utils.Utility;

import java.math.BigDecimal;
import java.util.List;

public class CommodityStatisticsAdapter extends BaseAdapter {

    private Context context;
    /**
     * Stored as given, not copied; getCount, getItem and getView all read it directly, so the
     * caller's ordering decides the ranking.
     */
    private List<GoodsVO> list;

    public CommodityStatisticsAdapter(Context context, List<GoodsVO> list) {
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
        // The id is just the position, so an item's id changes when items before it are added or
        // removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder1 viewHolder1;
        // Only a fresh view is inflated and searched with findViewById; a recycled view hands back
        // its ViewHolder1 through getTag. This is why every field below is set on each call.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_filtrate_listview1, null);
            viewHolder1 = new ViewHolder1();

            viewHolder1.commodity_name = (TextView) convertView.findViewById(R.id.commodity_name);
            viewHolder1.commodity_money = (TextView) convertView.findViewById(R.id.commodity_money);
            viewHolder1.lowest_commodity_money = (TextView) convertView.findViewById(R.id.lowest_commodity_money);
            viewHolder1.ranking = (TextView) convertView.findViewById(R.id.ranking);
            viewHolder1.brandName = (TextView) convertView.findViewById(R.id.brandName);

            viewHolder1.imageview = (ImageView) convertView.findViewById(R.id.imageview);
            viewHolder1.rl=(RelativeLayout)convertView.findViewById(R.id.rl);
            viewHolder1. img= (ImageView) convertView.findViewById(R.id.img);
            convertView.setTag(viewHolder1);
        } else {
            viewHolder1 = (ViewHolder1) convertView.getTag();
        }
        GoodsVO goodsVO = list.get(position);
        viewHolder1.commodity_name.setText(goodsVO.getGoodsName());
        viewHolder1.commodity_money.setText(""+goodsVO.getCurrentPrice());
        viewHolder1.brandName.setText(goodsVO.getBrandName());
        ImageUtils.setImageUrl(goodsVO.getPicOne(), viewHolder1.imageview, R.mipmap.default_small);
        setRankingColor(viewHolder1.ranking, position);
            // Shows the lowest price in full-width brackets only when it is present and above
            // zero, e.g. 12.5 becomes （¥12.5）. compareTo ignores scale, so 0.00 also counts as
            // zero. The else branch clears the text so a recycled row does not keep another item's
            // price.
            if (!Utility.isEmpty(goodsVO.getLowestPrice())&&goodsVO.getLowestPrice().compareTo(BigDecimal.ZERO)>0) {

                viewHolder1.lowest_commodity_money.setText("（¥"+goodsVO.getLowestPrice()+"）");
            } else {
                viewHolder1.lowest_commodity_money.setText("");
            }
                // Type "2" rows get a grey background and show img; type "1" rows get a white
                // background and hide it.
                if (goodsVO.getGoodsType().equals("2")) {
                    viewHolder1.rl.setBackgroundColor(Color.rgb(241, 241, 241));
                    viewHolder1.img.setVisibility(View.VISIBLE);
                } else if (goodsVO.getGoodsType().equals("1")) {
                    viewHolder1.rl.setBackgroundColor(Color.rgb(255, 255, 255));
                    viewHolder1.img.setVisibility(View.GONE);
                }
        return convertView;
    }

    class ViewHolder1 {
        private ImageView img;
        private RelativeLayout rl;
        private TextView commodity_name;
        private TextView commodity_money;
        private TextView lowest_commodity_money;
        private TextView ranking;
        private TextView brandName;
        private ImageView imageview;
    }

    /**
     * 设置排名颜色
     */
    private void setRankingColor(TextView ranking, int position) {

        ranking.setVisibility(View.VISIBLE);
        // Integer addition runs before string concatenation, so position 0 displays as "1".
        ranking.setText(position + 1 + "");
        // Each of the first three positions gets its own colour; every later rank shares one grey.
        if (position == 0) {
            ranking.setBackgroundColor(Color.rgb(250, 177, 59));
        } else if (position == 1) {
            ranking.setBackgroundColor(Color.rgb(57, 182, 73));
        } else if (position == 2) {
            ranking.setBackgroundColor(Color.rgb(41, 171, 226));
        } else {
            ranking.setBackgroundColor(Color.rgb(179, 179, 179));
        }
    }
}
