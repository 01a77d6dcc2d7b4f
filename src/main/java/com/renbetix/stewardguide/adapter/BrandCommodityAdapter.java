/*
 * Lays out brand goods as a two-column list: each ListView row holds two GoodsVO entries, the left
 * at index 2*row and the right at 2*row+1. getView fills one or both halves and sizes the product
 * images as squares from the screen width. It attaches click handlers that hand the tapped good to
 * setClick, which starts the single-goods or combination detail screen according to goods type.
 * The context must be a BrandCommodityListActivity, because the constructor casts it and getView
 * uses it for width measuring and dp conversion.
 */
package com.renbetix.stewardguide.adapter;

import com.renbetix.stewardguide.goods.activity.NewAloneCommodityDetailActivity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.activity.BrandCommodityListActivity;
import com.renbetix.stewardguide.activity.CombinationActivity;
import com.renbetix.stewardguide.goods.entity.GoodsVO;
import com.renbetix.stewardguide.system.utils.MeasureWidthUtils;
import com.renbetix.stewardguide.system.utils.MyApplication;
import com.renbetix.stewardguide.system.utils.Utility;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class BrandCommodityAdapter extends BaseAdapter {
	private Context context;
	private List<GoodsVO> data;
    private BrandCommodityListActivity activity;
	
	public  BrandCommodityAdapter(Context context, List<GoodsVO> data){
		this.context=context;
		this.data=data;
		activity=(BrandCommodityListActivity)context;
	}

	@Override
	public int getCount() {
		// Rows round up: 5 goods give 5/2+1 = 3 rows, and 4 goods give 2.
		return data.size() % 2 > 0 ?(data.size() / 2 + 1):(data.size() / 2);
	}

	@Override
	public Object getItem(int position) {
		return data.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder vh;
		if(convertView == null){
			vh = new ViewHolder();
			convertView=View.inflate(context, R.layout.item_brand_commodity_old, null);
			vh.commodity_name=(TextView) convertView.findViewById(R.id.commodity_name);
			vh.commodity_price=(TextView) convertView.findViewById(R.id.commodity_price);
			vh.brand_name=(TextView) convertView.findViewById(R.id.brand_name);
			vh.commodity_img=(ImageView) convertView.findViewById(R.id.commodity_img);
            vh.combination=(ImageView) convertView.findViewById(R.id.combination);
			
			vh.commodity_name1=(TextView) convertView.findViewById(R.id.commodity_name1);
			vh.commodity_price1=(TextView) convertView.findViewById(R.id.commodity_price1);
			vh.brand_name1=(TextView) convertView.findViewById(R.id.brand_name1);
			vh.commodity_img1=(ImageView) convertView.findViewById(R.id.commodity_img1);
            vh.combination1=(ImageView) convertView.findViewById(R.id.combination1);
			
			vh.mLinearLayout_bottom=(RelativeLayout) convertView.findViewById(R.id.mLinearLayout_bottom);
			vh.mLinearLayout_bottom1=(RelativeLayout) convertView.findViewById(R.id.mLinearLayout_bottom1);
			
            // This sizing runs only when a row is first inflated; recycled rows keep these sizes.
            // The image side is half the screen width less 18dp, so a 1080 px screen where 18dp is
            // 54 px gives (1080-54)/2 = 513 px.
            int width = MeasureWidthUtils.measure(activity);
            int height=(width-activity.dp2px(18))/2;

            RelativeLayout.LayoutParams param=new RelativeLayout.LayoutParams(height, height);
            vh.commodity_img.setLayoutParams(param);
            RelativeLayout.LayoutParams param1=new RelativeLayout.LayoutParams(height, height);
            vh.commodity_img1.setLayoutParams(param1);
			convertView.setTag(vh);
		}else{
			vh =(ViewHolder) convertView.getTag();
		}
		final int start=position*2;
		// Takes two goods, or fewer at the tail. With 5 goods, row 2 has start 4 and numberItem 1,
		// so itemList is the sublist [4,5).
		int numberItem=data.size()-start >= 2 ? 2 : data.size() - start;
		// subList returns a view on data, and the click listeners below read from it at tap time.
		final List<GoodsVO> itemList=data.subList(start, start+numberItem);
		if(itemList.size()>0){
			GoodsVO bean=itemList.get(0);
			vh.commodity_name.setText(""+bean.getGoodsName());
			vh.commodity_price.setText(" " +bean.getCurrentPrice());
			vh.brand_name.setText(bean.getBrandName());
			ImageLoader.getInstance().displayImage(bean.getPicOne(),vh.commodity_img);
            String type=bean.getGoodsType();
			// The badge marks combination goods, type "2". An empty or "null" type leaves the
			// badge's visibility as the recycled row had it.
			if(!Utility.isEmpty(type) && !"null".equals(type)){
                if(type.equals("2")){
                    vh.combination.setVisibility(View.VISIBLE);
                }else{
                    vh.combination.setVisibility(View.GONE);
                }
            }
			vh.mLinearLayout_bottom.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
                    setClick(itemList.get(0));
				}
			});
			if(itemList.size()>1){
				vh.mLinearLayout_bottom1.setVisibility(View.VISIBLE);
				GoodsVO bean1=itemList.get(1);
				vh.commodity_name1.setText(""+bean1.getGoodsName());
				vh.commodity_price1.setText(" " +bean1.getCurrentPrice());
				vh.brand_name1.setText(bean1.getBrandName());
				ImageLoader.getInstance().displayImage(bean1.getPicOne(),vh.commodity_img1);
                String type1=bean1.getGoodsType();
                if(!Utility.isEmpty(type1) && !"null".equals(type1)){
                    if(type1.equals("2")){
                        vh.combination1.setVisibility(View.VISIBLE);
                    }else{
                        vh.combination1.setVisibility(View.GONE);
                    }
                }
				vh.mLinearLayout_bottom1.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
                        setClick(itemList.get(1));
					}
				});
			}else{
				// INVISIBLE rather than GONE keeps the right half occupying its space in the row
				// when only one good is left.
				vh.mLinearLayout_bottom1.setVisibility(View.INVISIBLE);
			}
		}
		return convertView;
	}
	/**
	 * 商品单个或者组合的点击事件
	 */
	private void setClick(GoodsVO bean){
		// An empty type ignores the tap. Type "1" opens NewAloneCommodityDetailActivity and "2"
		// opens CombinationActivity, each with the goods id as "commodityId"; any other type does
		// nothing.
		if(Utility.isEmpty(bean.getGoodsType())) return;
		if(bean.getGoodsType().equals("1")){
			// The task manager is asked to drop whatever activity is registered under this key
			// before the new detail screen starts.
			MyApplication.activityTaskManager.removeActivity("AloneCommodityDetailActivity");
			Intent intent2 = new Intent(activity, NewAloneCommodityDetailActivity.class);
			intent2.putExtra("commodityId", bean.getId());
			activity.startActivity(intent2);
		}else if(bean.getGoodsType().equals("2")){//组合商品
			MyApplication.activityTaskManager.removeActivity("CombinationActivity");
			Intent intent2 = new Intent(activity, CombinationActivity.class);
			intent2.putExtra("commodityId", bean.getId());
			activity.startActivity(intent2);
		}
	}
	/**
	 * One holder covers both halves of a row, so a single inflate serves two goods.
	 */
	class ViewHolder{
		//左边的一列
		private TextView commodity_name;
		private TextView commodity_price;
		private TextView brand_name;
		private ImageView commodity_img;
        private ImageView combination;
		//右边的一列
		private TextView commodity_name1;
		private TextView commodity_price1;
		private TextView brand_name1;
		private ImageView commodity_img1;
        private ImageView combination1;
		private RelativeLayout mLinearLayout_bottom;
		private RelativeLayout mLinearLayout_bottom1;
	}
}
