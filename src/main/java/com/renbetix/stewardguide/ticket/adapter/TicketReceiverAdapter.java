/*
 * Lists the customers who acted on a coupon: each row has an avatar, a sentence and a time. The
 * type given at construction picks the verb for every row, "1" meaning received (领取了) and any
 * other value meaning used (使用了). Rows are recycled through a ViewHolder kept in the view's tag,
 * and every field is rewritten on each call.
 */
package com.renbetix.stewardguide.ticket.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.system.utils.ImageUtils;
import com.renbetix.stewardguide.system.utils.TimeUtil;
import com.renbetix.stewardguide.system.utils.Utility;
import com.renbetix.stewardguide.ticket.entity.TicketReceiverVO;
import com.renbetix.stewardguide.views.CircleImageView;

import java.util.List;

public class TicketReceiverAdapter extends BaseAdapter {

	private List<TicketReceiverVO> list;

	private Context context;
	
	/**
	 * Fixed for the adapter's lifetime; it is compared as "1".equals(type), so a null type gets
	 * the "used" wording without throwing.
	 */
	private String type;

	public TicketReceiverAdapter(Context context, List<TicketReceiverVO> list,String type) {
		this.context = context;
		this.list = list;
		this.type = type;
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

	class ViewHolder {
		private CircleImageView iv_head_photo;
		private TextView tv_content,tv_time;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = View.inflate(context, R.layout.item_ticket_receiver, null);
			holder.iv_head_photo = (CircleImageView) convertView.findViewById(R.id.iv_head_photo);
			holder.tv_content = (TextView) convertView.findViewById(R.id.tv_content);
			holder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		TicketReceiverVO ticket = list.get(position);
		ImageUtils.setImageUrl(ticket.getHeadimgurl(), holder.iv_head_photo, R.mipmap.customer_head_small);
		// An empty nickname becomes 顾客 (customer). For example, an empty nickname, type "1" and a
		// ticket count of 2 give 顾客领取了 2 张优惠券.
		holder.tv_content.setText((Utility.isEmpty(ticket.getNickname()) ? "顾客" : ticket.getNickname())
				+ ("1".equals(type) ? "领取了 " :"使用了 ")+ ticket.getTicketNum() + " 张优惠券");
		// A receive time of zero or less shows an empty string, which also clears any time left
		// over from a recycled row.
		holder.tv_time.setText(ticket.getReceiveTime() > 0 ? TimeUtil.getTime4(ticket.getReceiveTime()) : "");
		return convertView;
	}

}
