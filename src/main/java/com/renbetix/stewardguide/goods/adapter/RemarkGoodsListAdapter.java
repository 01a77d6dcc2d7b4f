/*
 * Binds a list of goods into rows showing a thumbnail, the name with its code, the current price,
 * a time/status line and a remark link. getView reuses recycled rows through a ViewHolder kept in
 * each view's tag, then fills every field from the GoodsVO at that position. The allRemark string
 * given at construction is fixed for the adapter's life and sets the time/status line's visibility
 * on every row. Tapping the remark text opens CommodityPhotoActivity for that row's goods id.
 */
package com.renbetix.stewardguide.goods.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.base.BaseActivity;
import com.renbetix.stewardguide.goods.activity.CommodityPhotoActivity;
import com.renbetix.stewardguide.goods.entity.GoodsVO;
import com.renbetix.stewardguide.system.utils.ImageUtils;
import com.renbetix.stewardguide.system.utils.Utility;

import java.util.List;

public class RemarkGoodsListAdapter extends BaseAdapter {
    private Context                     context;
    private List<GoodsVO>               list;
    private BaseActivity                activity;
    private String allRemark;


    // 非空时隐藏时间/状态文字
    public RemarkGoodsListAdapter(Context context, List<GoodsVO> list, String allRemark) {
        this.context = context;
        this.list = list;
        this.allRemark=allRemark;
        // The cast requires the context to be a BaseActivity, or a ClassCastException is thrown;
        // the activity is later used to start CommodityPhotoActivity.
        activity = (BaseActivity) context;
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(context, R.layout.item_remark_goods, null);
            holder.goods_img = (ImageView) convertView.findViewById(R.id.goods_img);
            holder.goods_name = (TextView) convertView.findViewById(R.id.goods_name);
            holder.goods_price = (TextView) convertView.findViewById(R.id.goods_price);
            holder.tv_time_or_status = (TextView) convertView.findViewById(R.id.tv_time_or_status);

            holder.tv_remark= (TextView) convertView.findViewById(R.id.tv_remark);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final GoodsVO goodsVO = list.get(position);
        if(Utility.isNotEmpty(allRemark)){
            // INVISIBLE rather than GONE keeps the line's space in the layout, so rows keep the
            // same height whether or not allRemark is set.
            holder.tv_time_or_status.setVisibility(View.INVISIBLE);
        }else {
            holder.tv_time_or_status.setVisibility(View.VISIBLE);
        }

        // 商品图标
        ImageUtils.setImageUrl(goodsVO.getSmallPic(), holder.goods_img, R.mipmap.default_small);

        holder.goods_name.setText(goodsVO.getGoodsName() + " " + goodsVO.getGoodsCode());
        // Concatenating with an empty string turns the price into text, so the String overload of
        // setText is used rather than one taking a number.
        holder.goods_price.setText("" + goodsVO.getCurrentPrice());

        // The emptiness check runs first, so an empty type falls to the else branch; only the
        // exact value "1" gets the newly-listed label, and any other value gets the sold-by-me
        // label.
        if (Utility.isNotEmpty(goodsVO.getNewGoodsType()) && goodsVO.getNewGoodsType().equals("1")) {
            holder.tv_time_or_status.setText(goodsVO.getGoodsUpdateTime() + " 新上架的");
        } else {
            holder.tv_time_or_status.setText(goodsVO.getGoodsUpdateTime() + " 我卖出的");
        }

        // 备注
        holder.tv_remark.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                GoodsVO vo = list.get(position);
                Intent intent = new Intent(activity,CommodityPhotoActivity.class);
                // The id travels under the extra key "goodsId", which the receiving activity must
                // use to read it.
                intent.putExtra("goodsId",vo.getId());
                activity.startActivity(intent, activity);
            }
        });


        return convertView;
    }

    /**
     * Caches the five child views found once per inflated row, so later binds skip findViewById.
     */
    class ViewHolder {

        private ImageView goods_img;
        private TextView  goods_name;
        private TextView  goods_price;
        private TextView  tv_time_or_status;
        private TextView  tv_remark;

    }
}
