/*
 * Fills a BaseAdapter-backed list with one row per pushed ticket, showing its name, a type label,
 * the push count and the use count. getView inflates a row only when no recycled view is passed
 * in, and stores the looked-up TextViews in a ViewHolder set as the view's tag. Later calls get
 * the holder back from the tag and only rewrite the texts.
 */
package com.renbetix.stewardguide.ticket.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.system.utils.Utility;
import com.renbetix.stewardguide.ticket.entity.TTicketPushVO;

import java.util.List;

public class TicketPushFormAdapter extends BaseAdapter {

	private List<TTicketPushVO> list;

	private Context context;

	public TicketPushFormAdapter(Context context, List<TTicketPushVO> list) {
		this.context = context;
		this.list = list;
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
		// The list index serves as the row id.
		return position;
	}

	class ViewHolder {
		private TextView tv_ticket_name, tv_ticket_type, tv_ticket_push_num,tv_ticket_use_num;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// A null convertView means there is no view to recycle, so a row is built and its holder
		// is attached as the tag; otherwise the tag set here is read back.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = View.inflate(context, R.layout.item_ticket_push_list, null);
			holder.tv_ticket_name = (TextView) convertView.findViewById(R.id.tv_ticket_name);
			holder.tv_ticket_type = (TextView) convertView.findViewById(R.id.tv_ticket_type);
			holder.tv_ticket_push_num = (TextView) convertView.findViewById(R.id.tv_ticket_push_num);
			holder.tv_ticket_use_num = (TextView) convertView.findViewById(R.id.tv_ticket_use_num);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		TTicketPushVO ticket = list.get(position);
		holder.tv_ticket_name.setText(ticket.getTicketName());
		// Only type codes 1, 2 and 3 set the label; for any other code the view keeps its current
		// text.
		switch (ticket.getType()) {
		case "1":// 红包券
			holder.tv_ticket_type.setText("红包券");
			break;
		case "2":// 满减券
			holder.tv_ticket_type.setText("满减券");
			break;
		case "3":// 折扣券
			holder.tv_ticket_type.setText("折扣券");
			break;
		}
		// Empty counts are shown as "0" instead of being left blank, for both the push number and
		// the use number.
		holder.tv_ticket_push_num.setText(Utility.isEmpty(ticket.getPushNum()) ? "0" : ticket.getPushNum());
		holder.tv_ticket_use_num.setText(Utility.isEmpty(ticket.getUseNum()) ? "0" : ticket.getUseNum());
		return convertView;
	}

}
