/*
 * Shows a list of space news entries, each as a cover image above a title, using row layouts from
 * a resource the caller supplies. getView reuses rows through a ViewHolder kept in the view's tag.
 * Inflation and image sizing happen only when no recycled view is passed in.
 */
package com.renbetix.stewardguide.my.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.my.activity.ShowSpaceActivity;
import com.renbetix.stewardguide.my.entity.TPersonSpaceNewsEntity;
import com.renbetix.stewardguide.system.utils.ImageUtils;
import com.renbetix.stewardguide.system.utils.MeasureWidthUtils;

import java.util.List;

public class ShowSpaceAdapter1 extends BaseAdapter {

	private Context context;
	private List<TPersonSpaceNewsEntity> list;
	private int resource;
	private ShowSpaceActivity activity;

	public ShowSpaceAdapter1(Context context,
			List<TPersonSpaceNewsEntity> list, int resource) {
		super();
		this.context = context;
		this.list = list;
		this.resource = resource;
		// The context is cast to ShowSpaceActivity, so the adapter must be built with that
		// activity as its context, or the constructor throws ClassCastException.
		this.activity = (ShowSpaceActivity) context;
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
		// The id is just the position, so ids do not stay with an entry when the list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		View view;
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			view = View.inflate(context, resource, null);
			holder.img = (ImageView) view.findViewById(R.id.img);
			holder.tv_name = (TextView) view.findViewById(R.id.tv_name);

			// The image height follows a 446:750 ratio of the measured width. For example, a width
			// of 1080 gives 1080 * 446 / 750 = 642 after integer division. Multiplying before
			// dividing keeps the fraction from being lost early.
			int width = MeasureWidthUtils.measure(activity) * 446 / 750;
			RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.FILL_PARENT, width);
			holder.img.setLayoutParams(layoutParams);

			view.setTag(holder);
		} else {
			view = convertView;
			holder = (ViewHolder) view.getTag();
		}

		// Content is bound on every call, including for reused rows, so each row shows the entry
		// at its current position.
		TPersonSpaceNewsEntity entity = list.get(position);
		ImageUtils.setImageUrl(entity.getCoverPic(), holder.img,
				R.mipmap.default_info);
		holder.tv_name.setText(entity.getTitle());
		return view;
	}

	class ViewHolder {
		private ImageView img;
		private TextView tv_name;
	}
}
