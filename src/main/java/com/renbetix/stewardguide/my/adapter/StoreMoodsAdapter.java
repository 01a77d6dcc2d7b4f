/*
 * Lists goods as a ranking. Each row shows a rank starting at 1, a picture, the name, the brand
 * with the goods code, the current price, and a discount line that GoodsParamUtils fills in. The
 * type string given at construction decides whether the ll block is shown, and each item's fields
 * switch the activity and combination icons on or off. upDataList swaps the list and redraws, and
 * each element is cast to GoodsVO. Clicks and long clicks go to an optional OnItemClickLitener.
 */
package com.renbetix.stewardguide.my.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.goods.entity.GoodsVO;
import com.renbetix.stewardguide.system.utils.GoodsParamUtils;
import com.renbetix.stewardguide.system.utils.ImageUtils;
import com.renbetix.stewardguide.system.utils.Utility;

import java.math.BigDecimal;
import java.util.List;

public class StoreMoodsAdapter extends RecyclerView.Adapter<StoreMoodsAdapter.ViewHolder> {

	private LayoutInflater mInflater;
	private List<Object> list;
	/**
	 * Fixed for the adapter's lifetime. It must not be null, because onBindViewHolder switches on
	 * it.
	 */
	private String type;

	public StoreMoodsAdapter(Context context, List<Object> list, String type) {
		this.mInflater = LayoutInflater.from(context);
		this.list = list;
		this.type = type;
	}

	public void upDataList(List<Object> list) {
		this.list = list;
		notifyDataSetChanged();
	}

	public class ViewHolder extends RecyclerView.ViewHolder
	{
		ImageView iv_commodity_pic;
		ImageView iv_combination_icon;
		ImageView iv_act;
		TextView iv_commodity_ranking;
		TextView tv_commodity_name;
		TextView tv_commodity_brand;
		TextView tv_commodity_price;
		TextView lowest_commodity_money;
		LinearLayout ll;
		View line;
		public ViewHolder(View itemView)
		{
			super(itemView);
		}
	}

	@Override
	public int getItemCount()
	{
		return list.size();
	}

	@Override
	public void onBindViewHolder(final ViewHolder holder, int position)
	{
		// The divider is hidden only under the last row. The else branch restores it on recycled
		// holders.
		if (list.size() - 1 == position) {
			holder.line.setVisibility(View.GONE);
		} else {
			holder.line.setVisibility(View.VISIBLE);
		}

		GoodsVO goods = (GoodsVO) list.get(position);
		ImageUtils.setImageUrl(goods.getPicOne(), holder.iv_commodity_pic, R.mipmap.default_small);

		// Only "101101103" shows the ll block, and the three listed codes hide it. Any other type
		// leaves whatever visibility the layout or an earlier bind set.
		switch (type){
			case "101101103":
				holder.ll.setVisibility(View.VISIBLE);
				break;
			case "101101116":
			case "101101109":
			case "101101107":
				holder.ll.setVisibility(View.GONE);
				break;
		}
		GoodsParamUtils.goodsDiscountParam(holder.lowest_commodity_money, goods.getActPrice(), goods.getLowestPrice(), goods.getDiscount());

		// The rank is position + 1, so the first row reads "1". It follows the adapter position
		// and is not taken from the goods.
		holder.iv_commodity_ranking.setText((position + 1) + "");
        holder.tv_commodity_name.setText(goods.getGoodsName());
        holder.tv_commodity_brand.setText(goods.getBrandName() + "(" + goods.getGoodsCode() + ")");
        holder.tv_commodity_price.setText(goods.getCurrentPrice() + "");

        // The activity icon shows only when the act price is present and above zero. compareTo
        // compares the value alone, so 0.00 counts as zero.
        if(!Utility.isEmpty(goods.getActPrice()) && goods.getActPrice().compareTo(BigDecimal.ZERO)>0){
                holder.iv_act.setVisibility(View.VISIBLE);
        }else{
                holder.iv_act.setVisibility(View.GONE);
        }


		// Goods type "1" hides the combination icon, while "2" and "3" show it. An empty or other
		// type leaves the icon as it was last set on this holder.
		if (!Utility.isEmpty(goods.getGoodsType())) {
			switch (goods.getGoodsType()){
				case "1":
					holder.iv_combination_icon.setVisibility(View.GONE);
					break;
				case "2":
				case "3":
					holder.iv_combination_icon.setVisibility(View.VISIBLE);
					break;
			}
		}

		// Listeners are attached only if setOnItemClickLitener was called before this bind. The
		// position is read when the click happens.
		if (mOnItemClickLitener != null) {
			holder.itemView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					int pos = holder.getLayoutPosition();
					mOnItemClickLitener.onItemClick(holder.itemView, pos);
				}
			});

			holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
				@Override
				public boolean onLongClick(View v) {
					int pos = holder.getLayoutPosition();
					mOnItemClickLitener.onItemLongClick(holder.itemView, pos);
					// Returning false reports the long press as not consumed.
					return false;
				}
			});
		}
	}

	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = mInflater.inflate(R.layout.store_moods_item, parent,false);
		ViewHolder holder = new ViewHolder(view);

		holder.iv_commodity_pic = (ImageView) view.findViewById(R.id.iv_commodity_pic);
		holder.iv_combination_icon = (ImageView) view.findViewById(R.id.iv_combination_icon);
		holder.iv_act= (ImageView) view.findViewById(R.id.iv_act);
		holder.iv_commodity_ranking = (TextView) view.findViewById(R.id.iv_commodity_ranking);
		holder.tv_commodity_name = (TextView) view.findViewById(R.id.tv_commodity_name);
		holder.tv_commodity_brand = (TextView) view.findViewById(R.id.tv_commodity_brand);
		holder.tv_commodity_price = (TextView) view.findViewById(R.id.tv_commodity_price);
		holder.lowest_commodity_money = (TextView) view.findViewById(R.id.lowest_commodity_money);
		holder.ll = (LinearLayout) view.findViewById(R.id.ll);

		holder.line = view.findViewById(R.id.line);

		return holder;
	}

	/**
	 * 点击和长按事件
	 */

	private OnItemClickLitener mOnItemClickLitener;

	public interface OnItemClickLitener {
		void onItemClick(View view, int position);

		void onItemLongClick(View view, int position);
	}

	public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
		this.mOnItemClickLitener = mOnItemClickLitener;
	}
}
