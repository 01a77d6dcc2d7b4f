/*
 * Turns a list of goods records into rows showing name, price, brand with code, a discount line, a
 * product picture and two badges. getView inflates a row only when no recycled view is offered,
 * caches its child views in a ViewHolder kept in the view's tag, and sizes the picture as a square
 * at that time. Every call then rebinds all texts, badges and the picture from the record at that
 * position. upDataList swaps in a new list and redraws.
 */
package com.renbetix.stewardguide.goods.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.base.BaseActivity;
import com.renbetix.stewardguide.base.BaseFragment;
import com.renbetix.stewardguide.goods.entity.GoodsVO;
import com.renbetix.stewardguide.system.utils.GoodsParamUtils;
import com.renbetix.stewardguide.system.utils.ImageUtils;
import com.renbetix.stewardguide.system.utils.MeasureWidthUtils;
import com.renbetix.stewardguide.system.utils.Utility;

import java.math.BigDecimal;
import java.util.List;

/**
 * 类 描 述: 品牌商品列表adapter
 */

public class BrandCommodityAdapter extends BaseAdapter {

    private Context context;
    /**
     * Elements are held as Object but getView casts each one to GoodsVO, so every entry must be a
     * GoodsVO.
     */
    private List<Object> data;
    private int resource;
    /**
     * Side of the square product picture in pixels, recomputed on each inflation; it stays 0 if
     * neither an activity nor a fragment was given.
     */
    private int height;
    private BaseActivity activity;
    private BaseFragment fragment;

    /**
     * Only one of activity and fragment is needed to size the picture; when both are set, activity
     * wins.
     */
    public BrandCommodityAdapter(Context context,BaseActivity activity,BaseFragment fragment, List<Object> data, int resource) {
        this.context = context;
        this.data = data;
        this.resource = resource;
        this.fragment = fragment;
        this.activity = activity;
    }

    /**
     * Keeps the given list itself as the data and calls notifyDataSetChanged so every visible row
     * is rebound from it.
     */
    public void upDataList(List<Object> list){
        this.data=list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids shift whenever the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(context, resource, null);
            holder.commodity_name = (TextView) convertView.findViewById(R.id.commodity_name);
            holder.commodity_price = (TextView) convertView.findViewById(R.id.commodity_price);
            holder.brand_name = (TextView) convertView.findViewById(R.id.brand_name);
            holder.commodity_img = (ImageView) convertView.findViewById(R.id.commodity_img);
            holder.combination = (ImageView) convertView.findViewById(R.id.combination);
            holder.iv_act = (ImageView) convertView.findViewById(R.id.iv_act);
            holder.lowest_commodity_money=(TextView)convertView.findViewById(R.id.lowest_commodity_money);
            if(activity!=null){
                // Half of the measured width after taking off 34 dp, giving two squares per row;
                // for example, a measured 1080 px with 34 dp equal to 102 px gives (1080-102)/2 =
                // 489.
                height=(MeasureWidthUtils.measure(activity)-activity.dp2px(34))/2;
            }else if(fragment!=null){
                height=(MeasureWidthUtils.measure(fragment.getActivity())-fragment.dp2px(34))/2;
            }
            // Square params of RelativeLayout type, which assumes the picture sits in a
            // RelativeLayout; recycled rows keep this size, so it is set only here.
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(height, height);
            holder.commodity_img.setLayoutParams(layoutParams);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        GoodsVO commodityVO = (GoodsVO)data.get(position);
        // String concatenation shows a null name as the text "null" instead of failing.
        holder.commodity_name.setText(""+commodityVO.getGoodsName());
        holder.commodity_price.setText(" "+commodityVO.getCurrentPrice());
        holder.brand_name.setText(commodityVO.getBrandName()+"("+commodityVO.getGoodsCode()+")");
        // The activity price, lowest price and discount go to GoodsParamUtils, which fills the
        // discount line.
        GoodsParamUtils.goodsDiscountParam(holder.lowest_commodity_money,commodityVO.getActPrice(),commodityVO.getLowestPrice(),commodityVO.getDiscount());
        // The activity badge shows only for a non-empty activity price above zero; a zero or
        // negative price hides it, so recycled rows never keep a stale badge.
        if(!Utility.isEmpty(commodityVO.getActPrice()) && commodityVO.getActPrice().compareTo(BigDecimal.ZERO) > 0){
            holder.iv_act.setVisibility(View.VISIBLE);
        }else{
            holder.iv_act.setVisibility(View.GONE);
        }
        // Loads the first picture by URL, with the small default image as placeholder.
        ImageUtils.setImageUrl(commodityVO.getPicOne(),holder.commodity_img,R.mipmap.default_small);
        String goodsType=commodityVO.getGoodsType();
        // The text "null" counts as no type. No type hides the combination icon; any other value
        // than 1, 2 or 3 leaves the icon as the recycled row had it.
        if(!Utility.isEmpty(goodsType) && !"null".equals(goodsType)){
            switch (goodsType){
                case "1":
                    holder.combination.setVisibility(View.GONE);
                    break;
                case "2":
                case "3":
                    holder.combination.setVisibility(View.VISIBLE);
                    break;
            }
        }else{
            holder.combination.setVisibility(View.GONE);
        }
        return convertView;
    }


    /**
     * Holds the row's child views so recycled rows skip findViewById.
     */
    class ViewHolder {

        private TextView commodity_name;            //商品名称
        private TextView commodity_price;           //商品价格
        private TextView lowest_commodity_money;    //最低可用的钱
        private TextView brand_name;                //品牌名称
        private ImageView commodity_img;            //图片
        private ImageView combination;              //组合商品
        private ImageView iv_act;                   //活动的标识

    }

}
