/*
 * Shows a list of coupons in a RecyclerView and lets the user pick at most one of them. Each row's
 * look comes from the ticket's type code "1", "2" or "3", which sets the value text, the
 * background and the label; ticketType adds the spending threshold for types 2 and 3. A checkbox
 * in each row writes to the public map and selectTicket, which together hold the current pick,
 * keyed by ticket id. Checking any box clears the earlier pick and then rebinds every row, so the
 * other boxes redraw unchecked, and callers read selectTicket to get the choice.
 */
package com.renbetix.stewardguide.ticket.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.system.utils.TimeUtil;
import com.renbetix.stewardguide.system.utils.Utility;
import com.renbetix.stewardguide.ticket.entity.TTicketInfoVO;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TicketOrderAdapter extends RecyclerView.Adapter<TicketOrderAdapter.ViewHolder> {

	private LayoutInflater mInflater;
	private OnItemClickListener mOnItemClickListener;
	private List<TTicketInfoVO> list;
	/**
	 * After any checkbox change this holds no entry or one: the checked ticket's id mapped to
	 * true. A key being present, not its value, is what marks a row as checked.
	 */
	public Map<String, Boolean> map = new HashMap<String, Boolean>();
	/**
	 * The ticket whose box is checked, or null when none is; the checkbox listener keeps it in
	 * step with map.
	 */
	public TTicketInfoVO selectTicket;

	public TicketOrderAdapter(Context context, List<TTicketInfoVO> list) {
		mInflater = LayoutInflater.from(context);
		this.list = list;
	}

	public static interface OnItemClickListener {
		void onItemClick(View view, int position);
	}

	public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
		this.mOnItemClickListener = mOnItemClickListener;
	}

	@Override
	public int getItemCount() {
		return list.size();
	}

	@Override
	public void onBindViewHolder(final ViewHolder holder, final int position) {
		// The click listener is attached only if one was set before binding. getLayoutPosition is
		// read at click time, so the reported position is where the holder sits then.
		if (mOnItemClickListener != null) {
			holder.itemView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					int pos = holder.getLayoutPosition();
					mOnItemClickListener.onItemClick(holder.itemView, pos);
				}
			});
		}
		TTicketInfoVO vo = list.get(position);
		holder.tv_ticket_name.setText(vo.getTicketName());
		// Shows the remaining count followed by 张 when getSheetRemain is non-empty, otherwise 不限量
		// (unlimited).
		holder.tv_ticket_number.setText("剩余"
				+ (Utility.isNotEmpty(vo.getSheetRemain()) ? (""
						+ vo.getSheetRemain() + "张") : "不限量"));
		// Only codes 1, 2 and 3 set the value, background and label; any other code sets none of
		// them, and a null type throws NullPointerException in this String switch.
		switch (vo.getType()) {
		case "1":// 红包券
			holder.tv_ticket_money.setText("" + vo.getFaceValue());
			holder.mRelativeLayout_money
					.setBackgroundResource(R.mipmap.ticket_bg_red_v_2_5_0);
			holder.tv_ticket_type.setBackgroundColor(Color.rgb(255, 0, 0));
			holder.tv_ticket_type.setText("红包券");
			holder.tv_ticket_full_cut.setText("无使用门槛");
			break;
		case "2":// 满减券
			holder.tv_ticket_money.setText("" + vo.getFaceValue());
			holder.mRelativeLayout_money
					.setBackgroundResource(R.mipmap.ticket_bg_blue_v_2_5_0);
			holder.tv_ticket_type.setBackgroundColor(Color.rgb(35, 150, 255));
			ticketType(vo, holder.tv_ticket_full_cut);
			holder.tv_ticket_type.setText("满减券");
			break;
		case "3":// 折扣券
			holder.tv_ticket_money.setText(vo.getFaceValue() + "折");
			// Resource 0 clears both backgrounds, so a recycled row that was red or blue does not
			// keep that colour.
			holder.mRelativeLayout_money.setBackgroundResource(0);
			holder.tv_ticket_type.setBackgroundResource(0);
			ticketType(vo, holder.tv_ticket_full_cut);
			holder.tv_ticket_type.setText("折扣券");
			break;
		}
		holder.tv_ticket_time.setText(TimeUtil.getTime1(vo.getEndTime()) + "到期");
		// The old listener is detached before setChecked, so restoring the stored state on a
		// recycled row does not fire it and change the selection.
		holder.mCheckBox.setOnCheckedChangeListener(null);
		if (map.get(vo.getTicketId()) != null) {
			holder.mCheckBox.setChecked(true);
		} else {
			holder.mCheckBox.setChecked(false);
		}
		holder.mCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonV, boolean isChecked) {
				TTicketInfoVO vo = list.get(position);
				if (isChecked) {
					// Checking a box first clears every earlier pick, so map never holds more than
					// one id. For example, with A checked, checking B leaves map = {B: true} and
					// selectTicket = B.
					if (map.size() > 0) {
						map.clear();
						selectTicket = null;
					}
					selectTicket = vo;
					map.put(vo.getTicketId(), true);
				} else {
					selectTicket = null;
					map.remove(vo.getTicketId());
				}
				// Rebinding every row makes the previously checked row redraw unchecked, now that
				// its id is gone from map.
				notifyDataSetChanged();
			}
		});
	}

	/**
	 * Sets the threshold text. Use type "1" gives 满X元可用 (an amount) and "2" gives 满X件可用 (an item
	 * count), where X is getLeastMoney. An empty or unknown use type leaves the view's text as it
	 * was.
	 */
	private void ticketType(TTicketInfoVO vo, TextView tv) {
		if (Utility.isEmpty(vo.getUseType())) {
			return;
		}
		if (Utility.isEmpty(vo.getUseType())) {
			return;
		}
		if (vo.getUseType().equals("1")) {
			tv.setText("满" + vo.getLeastMoney() + "元可用");
		} else if (vo.getUseType().equals("2")) {
			tv.setText("满" + vo.getLeastMoney() + "件可用");
		}
	}

	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
		// attachToRoot is false because the RecyclerView adds the row itself; the parent is passed
		// only to size the row's layout params.
		View v = mInflater.inflate(R.layout.item_ticket_order_recyclerview, parent, false);
		ViewHolder viewHolder = new ViewHolder(v);
		viewHolder.tv_ticket_type = (TextView) v.findViewById(R.id.tv_ticket_type);
		viewHolder.tv_ticket_money = (TextView) v.findViewById(R.id.tv_ticket_money);
		viewHolder.tv_ticket_full_cut = (TextView) v.findViewById(R.id.tv_ticket_full_cut);
		viewHolder.tv_ticket_name = (TextView) v.findViewById(R.id.tv_ticket_name);
		viewHolder.tv_ticket_time = (TextView) v.findViewById(R.id.tv_ticket_time);
		viewHolder.tv_ticket_number = (TextView) v.findViewById(R.id.tv_ticket_number);
		viewHolder.mCheckBox = (CheckBox) v.findViewById(R.id.mCheckBox);
		viewHolder.mRelativeLayout_money = (RelativeLayout) v.findViewById(R.id.mRelativeLayout_money);
		return viewHolder;
	}

	public class ViewHolder extends RecyclerView.ViewHolder {
		TextView tv_ticket_type;
		TextView tv_ticket_money;
		TextView tv_ticket_full_cut;
		TextView tv_ticket_name;
		TextView tv_ticket_time;
		TextView tv_ticket_number;
		CheckBox mCheckBox;
		RelativeLayout mRelativeLayout_money;

		public ViewHolder(View arg0) {
			super(arg0);
		}
	}
}
