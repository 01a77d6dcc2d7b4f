/*
 * Builds rows of guide recommendations for NewAloneCommodityDetailActivity, each showing a picture
 * and the recommending user's name followed by 推荐. A newly inflated row sizes its image from the
 * width reported by MeasureWidthUtils and keeps the holder in its tag; recycled rows reuse both.
 * The constructor casts its context, so it must be that activity.
 */
package com.renbetix.stewardguide.adapter;

import com.renbetix.stewardguide.goods.activity.NewAloneCommodityDetailActivity;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.bean.TGuideRecmdVO;
import com.renbetix.stewardguide.system.utils.MeasureWidthUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class ShoppingAdapter2 extends BaseAdapter {

	private Context context;
	private List<TGuideRecmdVO> mRecmdList;
	private NewAloneCommodityDetailActivity activity;

	public ShoppingAdapter2(Context context, List<TGuideRecmdVO> mRecmdList) {
		super();
		this.context = context;
		this.mRecmdList = mRecmdList;
		activity = (NewAloneCommodityDetailActivity) context;
	}

	@Override
	public int getCount() {
		return mRecmdList.size();
	}

	@Override
	public Object getItem(int position) {
		return mRecmdList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = View.inflate(context, R.layout.item_store1, null);
			viewHolder.img_icon = (ImageView) convertView.findViewById(R.id.img_icon);
			viewHolder.text_title = (TextView) convertView.findViewById(R.id.text_title);
			//设置宽高, 宽高比3:4
			int measureWidth = MeasureWidthUtils.measure(activity);
			// Width is half the measured width; height is measureWidth*4/3/2 with integer division
			// at each step, so 1080 gives 540 by 720 and 1000 gives 500 by 666.
			int width = measureWidth / 2;
			int height = measureWidth * 4 / 3 / 2;
			// The params type has to match img_icon's parent layout in item_store1.
			viewHolder.img_icon.setLayoutParams(new LinearLayout.LayoutParams(width, height));
			convertView.setTag(viewHolder);
		}else{
			viewHolder = (ViewHolder) convertView.getTag();
		}
		TGuideRecmdVO bean = mRecmdList.get(position);
		ImageLoader.getInstance().displayImage(bean.getPicUrl(), viewHolder.img_icon);
		// The user name is shown with 推荐 appended; a null name would show as null followed by 推荐.
		viewHolder.text_title.setText(bean.getUserName()+"推荐");
		return convertView;
	}


		class ViewHolder {
			private ImageView img_icon;
			private TextView text_title;
		}


	
}
