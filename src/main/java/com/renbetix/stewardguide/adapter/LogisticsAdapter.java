/*
 * Lists parcel trace entries, each row showing one LogisticsVO's station text and its time.
 */
package com.renbetix.stewardguide.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.order.entity.LogisticsVO;

import java.util.List;

/**
 * The older logistics screen's trace rows: where the parcel was and when.
 */
public class LogisticsAdapter extends BaseAdapter {

	private Context context;
	private List<LogisticsVO> list;

	public LogisticsAdapter(Context context, List<LogisticsVO> list) {
		this.context = context;
		this.list = list;
	}

	@Override
	public int getCount() {
		// The list must be non-null, since its size is read directly.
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
		// A recycled row is reused and only its two texts are rewritten, so every field a row
		// shows must be set below.
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.item_logistics_old, null);
		}
		// The entry at this position supplies both texts.
		LogisticsVO vo = list.get(position);
		((TextView) convertView.findViewById(R.id.tv_content)).setText(vo.getAcceptStation());
		((TextView) convertView.findViewById(R.id.tv_time)).setText(vo.getAcceptTime());
		return convertView;
	}
}
