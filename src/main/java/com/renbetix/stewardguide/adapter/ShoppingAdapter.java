/*
 * Lists goods attributes as rows of two text fields, bound from the TGoodsAttrVO at each position:
 * the care value and the care code. Views are found once per inflated row and cached in its tag
 * through ViewHolder.
 */
package com.renbetix.stewardguide.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.bean.TGoodsAttrVO;

import java.util.List;

public class ShoppingAdapter extends BaseAdapter {

	private Context context;
	private List<TGoodsAttrVO> mGoodsAttrVO;

	public ShoppingAdapter(Context context, List<TGoodsAttrVO> mGoodsAttrVO) {
		super();
		this.context = context;
		this.mGoodsAttrVO = mGoodsAttrVO;
	}

	@Override
	public int getCount() {
		return mGoodsAttrVO.size();
	}

	@Override
	public Object getItem(int position) {
		return mGoodsAttrVO.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		// Only a new row is inflated and searched; a recycled row reuses its holder, and both
		// texts are overwritten on every bind.
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = View.inflate(context, R.layout.item_shopping, null);
			viewHolder.text_all = (TextView) convertView.findViewById(R.id.text_all);
			viewHolder.text_butler = (TextView) convertView.findViewById(R.id.text_butler);
			convertView.setTag(viewHolder);
		}else{
			viewHolder = (ViewHolder) convertView.getTag();
		}
		// Each value becomes text by string concatenation, so a null object would show as the word
		// null rather than throwing.
		viewHolder.text_butler.setText(mGoodsAttrVO.get(position).getCareValue()+"");
		viewHolder.text_all.setText(mGoodsAttrVO.get(position).getCareCode()+"");
		return convertView;
	}


		class ViewHolder {
			private TextView text_butler;
			private TextView text_all;
		}


	
}
