/*
 * Shows contacts with a checkbox each and keeps the checked ones in two maps keyed by list
 * position. After every check or uncheck it rebuilds the selected-contact list and passes it to
 * the host activity's setData. The context must be a PushActivity. Because selection is keyed by
 * position, replacing or reordering the list without clearing the maps makes marks point at
 * different contacts.
 */
package com.renbetix.stewardguide.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.views.CircleImageView;
import com.renbetix.stewardguide.activity.PushActivity;
import com.renbetix.stewardguide.bean.TContactVO;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class PushListChatAdapter extends BaseAdapter {
	private Context context;
	private List<TContactVO> list;
	private PushActivity activity;
	/**
	 * A key is present only while that position is checked; its value is never read.
	 */
	private Map<Integer, Boolean> map = new HashMap<>();
	/**
	 * Public map from checked position to contact, the source of the list passed to setData.
	 */
	public Map<Integer, TContactVO> choose_map = new HashMap<>();

	public PushListChatAdapter(Context context, List<TContactVO> list) {
		this.context = context;
		this.list = list;
		this.activity = (PushActivity) context;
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
		ViewHolder vh;
		final int index = position;
		if (convertView == null) {
			vh = new ViewHolder();
			convertView = View.inflate(context, R.layout.item_chat_push, null);
			vh.text_add_push = (CheckBox) convertView
					.findViewById(R.id.text_add_push);
			vh.text_title_push = (TextView) convertView
					.findViewById(R.id.text_title_push);
			vh.img_chat_push = (CircleImageView) convertView
					.findViewById(R.id.img_chat_push);
			convertView.setTag(vh);
		}
		vh = (ViewHolder) convertView.getTag();
		TContactVO vo = list.get(position);
		vh.text_title_push.setText(vo.getName());
		ImageLoader.getInstance().displayImage(vo.getPhoto(),
				vh.img_chat_push);
		// The old listener is removed first so that restoring a recycled row's checked state does
		// not fire another position's listener and change the maps.
		vh.text_add_push.setOnCheckedChangeListener(null);
		if (map.get(index) != null) {
			vh.text_add_push.setChecked(true);
		} else {
			vh.text_add_push.setChecked(false);
		}
		vh.text_add_push
				.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {
						if (isChecked) {
							choose_map.put(position, list.get(position));
							map.put(position, true);
						} else {
							choose_map.remove(position);
							map.remove(position);
						}
						// The list is rebuilt from HashMap values, so its order follows the map's
						// iteration order, not the contact list order.
						Set<Map.Entry<Integer, TContactVO>> sets = choose_map
								.entrySet();
						List<TContactVO> list = new ArrayList<>();
						for (Map.Entry<Integer, TContactVO> entry : sets) {
							list.add(entry.getValue());
						}
						activity.setData(list);
					}
				});
		return convertView;
	}

	class ViewHolder {
		private CheckBox text_add_push;
		private TextView text_title_push;
		private CircleImageView img_chat_push;
	}
}
