/*
 * Shows goods pictures in a list adapter where the user ticks up to nine, and each ticked picture
 * is labelled with its selection order. map holds detail id to picture in ticking order, and index
 * holds detail id to a 1-based order number. Every check change updates both, renumbers the rest
 * after a removal, reports the count to the listener and redraws all cells. getView rebuilds each
 * cell's checkbox from those maps, so cells can be recycled freely.
 */
package com.renbetix.stewardguide.goods.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.goods.entity.GoodsPicVO;
import com.renbetix.stewardguide.goods.listener.ChooseGoodsPicListener;
import com.renbetix.stewardguide.system.utils.DialogUtils;
import com.renbetix.stewardguide.system.utils.ImageUtils;
import com.renbetix.stewardguide.system.utils.Utility;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class GoodsPicListAdapter extends BaseAdapter {
	private Context mContext;
	private List<GoodsPicVO> list;
	public Map<String, GoodsPicVO> map = new LinkedHashMap<String, GoodsPicVO>();
	/**
	 * Order numbers start at 1 and stay contiguous: after a removal the higher ones shift down, so
	 * they run from 1 to map.size().
	 */
	public Map<String, Integer> index = new LinkedHashMap<String, Integer>();
	private int width;

	private ChooseGoodsPicListener listener;

	public GoodsPicListAdapter(Context context, List<GoodsPicVO> list, int width, ChooseGoodsPicListener listener) {
		mContext = context;
		this.list = list;
		this.width = width;
		this.listener = listener;
	}

	@Override
	public int getCount() {
		return list == null ? 0 : list.size();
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
		ViewHolder viewHolder;

		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = View.inflate(mContext, R.layout.item_main_materia_detail, null);
			viewHolder.cb_pic_choose = (CheckBox) convertView.findViewById(R.id.cb_pic_choose);
			viewHolder.image = (ImageView)convertView.findViewById(R.id.image);

			// The image gets a square size of width by width pixels, set once when the cell view
			// is first created.
			viewHolder.image.setLayoutParams(new RelativeLayout.LayoutParams(width, width));
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		GoodsPicVO mMainMateria = list.get(position);

		ImageUtils.setImageUrl(mMainMateria.getUrl(), viewHolder.image, R.mipmap.default_small);

		// Cleared before the checked state and label are restored, so the recycled checkbox's old
		// listener cannot alter the maps.
		viewHolder.cb_pic_choose.setOnCheckedChangeListener(null);
		if (Utility.isNotEmpty(map.get(mMainMateria.getDetailId()))) {
			viewHolder.cb_pic_choose.setChecked(true);
			viewHolder.cb_pic_choose.setText(Utility.isNotEmpty(index.get(mMainMateria.getDetailId()))?(""+String.valueOf(index.get(mMainMateria.getDetailId()))):"");
		} else {
			viewHolder.cb_pic_choose.setChecked(false);
			viewHolder.cb_pic_choose.setText("");
		}

		viewHolder.cb_pic_choose.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				GoodsPicVO mMainMateria = list.get(position);
				if (isChecked) {
					// With nine already chosen the tick is refused: the maps stay as they are, and
					// the redraw below unchecks the box again.
					if (map.size() < 9) {
						map.put(mMainMateria.getDetailId(), mMainMateria);
						// The put happens first, so the new picture's order is the new size; for
						// example, with two chosen, the third gets 3.
						index.put(mMainMateria.getDetailId(), map.size());
					} else {
						DialogUtils.newCommodityHint(mContext, "你最多只能选择9张图片");
					}

				} else {
					// Shadows the method parameter with the removed picture's order number.
					int position = index.get(mMainMateria.getDetailId());
					map.remove(mMainMateria.getDetailId());
					index.remove(mMainMateria.getDetailId());

					//更新序号
					Iterator iter = index.entrySet().iterator();
					while (iter.hasNext()) {
						Map.Entry entry = (Map.Entry) iter.next();
						String key = (String) entry.getKey();
						int value = (int) entry.getValue();
						// Example: A, B and C have orders 1, 2 and 3. Clearing B removes 2, and C
						// drops from 3 to 2, giving 1 and 2. Putting to existing keys makes no
						// structural change, so the iteration is not disturbed.
						if (value > position) {
							index.put(key, value - 1);
						}

					}

				}
				listener.chooseGoodsPic(map.size());
				notifyDataSetChanged();
			}
		});

		return convertView;
	}

	static class ViewHolder {

		private CheckBox cb_pic_choose;
		private ImageView image;
	}
}
