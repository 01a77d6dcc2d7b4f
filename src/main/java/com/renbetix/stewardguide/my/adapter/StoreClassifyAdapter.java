/*
 * Shows each news item's cover picture in a square circular image, sized so three fit across the
 * measured width. upDataList swaps the backing list and redraws. getView casts every element to
 * TNewsDetailVO. Rows are reused through a holder stored in the view's tag.
 */
package com.renbetix.stewardguide.my.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;

import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.base.BaseFragment;
import com.renbetix.stewardguide.info.entity.TNewsDetailVO;
import com.renbetix.stewardguide.system.utils.ImageUtils;
import com.renbetix.stewardguide.system.utils.MeasureWidthUtils;
import com.renbetix.stewardguide.system.utils.Utility;
import com.renbetix.stewardguide.views.CircleImageView;

import java.util.List;

public class StoreClassifyAdapter extends BaseAdapter{

	private Context context;
	private List<Object> list;
	private BaseFragment fragment;

	public StoreClassifyAdapter(Context context, BaseFragment fragment, List<Object> list) {
		super();
		this.context = context;
		this.list = list;
		this.fragment = fragment;
	}

	public void upDataList(List<Object> list) {
		this.list = list;
		notifyDataSetChanged();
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

		View view = null;
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			view = View.inflate(context, R.layout.store_commodity_infoclassify_layout, null);
			holder.civ_info_commodity = (CircleImageView) view.findViewById(R.id.civ_info_commodity);

			// Each side is one third of the measured width after 72dp is taken off. For example, a
			// width of 1080 and a margin converting to 216 give (1080 - 216) / 3 = 288.
			int width = (MeasureWidthUtils.measure(fragment.getActivity()) - fragment.dp2px(72)) / 3;
			RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(width, width);
			holder.civ_info_commodity.setLayoutParams(layoutParams1);

			view.setTag(holder);
		} else {
			view = convertView;
		}
		// The holder is read from the tag in both branches, so a freshly made holder is simply
		// read back.
		holder = (ViewHolder) view.getTag();
		TNewsDetailVO news = (TNewsDetailVO) list.get(position);

		// An empty cover URL skips loading, so a recycled view keeps whatever picture it showed
		// before.
		if (!Utility.isEmpty(news.getCoverPic())) {
			ImageUtils.setImageUrl(news.getCoverPic(), holder.civ_info_commodity, R.mipmap.default_info);
		}

		return view;
	}

	class ViewHolder
	{
		private CircleImageView civ_info_commodity;
	}
}
