/*
 * Shows goods rows with a small picture, name, price, style code, stock and a discount label.
 * GoodsParamUtils builds the discount label from the activity price, lowest price and discount.
 * The stock line is hidden when the stock value is empty. The adapter keeps no selection and
 * handles no clicks.
 */
package com.renbetix.stewardguide.goods.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.goods.entity.GoodsVO;
import com.renbetix.stewardguide.system.utils.GoodsParamUtils;
import com.renbetix.stewardguide.system.utils.ImageUtils;
import com.renbetix.stewardguide.system.utils.Utility;

import java.util.List;

/**
 * 商品列表（上下架）adapter
 */
public class NewGoodsPutawayAdapter extends BaseAdapter {

    private Context context;
    private List<GoodsVO> list;
    public NewGoodsPutawayAdapter(Context context, List<GoodsVO> list) {
        this.context=context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // The list passed to the constructor must be non-null, since the count reads its size
        // directly.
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if(convertView == null){
            holder = new ViewHolder();
            convertView = View.inflate(context, R.layout.item_goods_putaway,null);
            holder.commodity_img = (ImageView)convertView.findViewById(R.id.commodity_img);
            holder.commodity_name = (TextView)convertView.findViewById(R.id.commodity_name);
            holder.commodity_price = (TextView)convertView.findViewById(R.id.commodity_price);
            holder.tv_stock = (TextView)convertView.findViewById(R.id.tv_stock);
            holder.tv_goods_code = (TextView)convertView.findViewById(R.id.tv_goods_code);
            holder.tv_discount = (TextView)convertView.findViewById(R.id.tv_discount);
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder) convertView.getTag();
        }
        GoodsVO vo = list.get(position);
        // Concatenating with "" turns any value into a String for setText; a null value shows as
        // the text "null".
        holder.commodity_name.setText(""+vo.getGoodsName());
        holder.commodity_price.setText(""+vo.getCurrentPrice());
        // The code and stock lines each get a fixed label prefix before the value.
        holder.tv_goods_code.setText("款号 "+vo.getGoodsCode());
        holder.tv_stock.setText("库存 "+vo.getGoodsStock());
        // How the discount label looks, and whether it shows, is decided by GoodsParamUtils from
        // these three values.
        GoodsParamUtils.goodsDiscountParam(holder.tv_discount,vo.getActPrice(),vo.getLowestPrice(),vo.getDiscount());
        // Visibility is set in both branches because recycled rows could otherwise keep the state
        // from an earlier item.
        if(!Utility.isEmpty(vo.getGoodsStock())) {
            holder.tv_stock.setVisibility(View.VISIBLE);
        }else{
            holder.tv_stock.setVisibility(View.GONE);
        }

        // The default_small resource is passed as the fallback image for the goods picture.
        ImageUtils.setImageUrl(vo.getSmallPic(),holder.commodity_img, R.mipmap.default_small);
        return convertView;
    }

    class ViewHolder {
        private ImageView commodity_img;
        private TextView commodity_name;
        private TextView commodity_price;
        private TextView tv_stock;
        private TextView tv_goods_code;
        private TextView tv_discount;
    }
}
