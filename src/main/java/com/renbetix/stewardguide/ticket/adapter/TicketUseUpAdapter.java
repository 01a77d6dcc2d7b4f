/*
 * Shows tickets that can no longer be issued as RecyclerView rows, each stamped with one status
 * chosen by the type passed at construction: "2" used up, "3" expired, "4" voided. For each row it
 * builds a claimed-and-remaining line, a scope line, an optional customer-limit hint, a value and
 * threshold picked by the ticket's own type code, and a validity line. The threshold and hint
 * texts come from TicketUtils; here the adapter only chooses which case applies.
 */
package com.renbetix.stewardguide.ticket.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.system.utils.TimeUtil;
import com.renbetix.stewardguide.system.utils.Utility;
import com.renbetix.stewardguide.ticket.entity.TTicketInfoVO;
import com.renbetix.stewardguide.ticket.utils.TicketUtils;
import com.renbetix.stewardguide.views.Rotate45TextView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TicketUseUpAdapter extends RecyclerView.Adapter<TicketUseUpAdapter.ViewHolder> {

	private LayoutInflater mInflater;
	private OnItemClickListener mOnItemClickListener;
	private List<TTicketInfoVO> list;
	public Map<Integer, Boolean> map = new HashMap<Integer, Boolean>();
	/**
	 * Picks the stamp text for every row. A null value throws in the String switch at the end of
	 * binding, and values other than 2, 3 or 4 leave the stamp unset.
	 */
	private String type;

	public TicketUseUpAdapter(Context context, List<TTicketInfoVO> list, String type) {
		this.mInflater = LayoutInflater.from(context);
		this.list = list;
		this.type = type;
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
		// The click listener is attached only if one was set before binding; the position comes
		// from getLayoutPosition when the click happens.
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
		// For example, 5 customers received and 10 remaining gives 5人已领，剩余10张; when both are
		// empty, only 剩余不限量 is left.
		holder.tv_ticket_number.setText((Utility.isNotEmpty(vo.getReceivedCustNum()) ? (vo.getReceivedCustNum() + "人已领，") : "")
						+ "剩余"
						+ (Utility.isNotEmpty(vo.getSheetRemain()) ? (vo.getSheetRemain() + "张") : "不限量"));
		// Only a usingRange of exactly "1" counts as valid store-wide; an empty or any other value
		// shows the partial-products text.
		if (Utility.isNotEmpty(vo.getUsingRange()) && vo.getUsingRange().equals("1")) {
			holder.tv_ticket_scope.setText("全场通用");
		} else {
			holder.tv_ticket_scope.setText("部分商品可用");
		}
		// The customer hint appears only for custType "0" or "2". Otherwise it is set to GONE so
		// it takes up no space, which also hides a hint left over from a recycled row.
		if (Utility.isNotEmpty(vo.getCustType()) && (vo.getCustType().equals("0") || vo.getCustType().equals("2"))) {
			holder.tv_ticket_customer.setVisibility(View.VISIBLE);
			holder.tv_ticket_customer.setText(TicketUtils.getTicketCustomerHint(vo.getCustType(), vo.getTagLimit()));
		} else {
			holder.tv_ticket_customer.setVisibility(View.GONE);
		}

		switch (vo.getType()) {
		case "1":// 红包券
			holder.tv_ticket_money.setText("" + vo.getFaceValue());
			holder.tv_ticket_full_cut.setText("无门槛红包");
			break;
		case "2":// 满减券
			holder.tv_ticket_money.setText("" + vo.getFaceValue());
			// For types 2 and 3, TicketUtils.ticketType builds the threshold from the use type and
			// the least amount, turned into text by concatenation.
			TicketUtils.ticketType(vo.getUseType(), vo.getLeastMoney() + "", holder.tv_ticket_full_cut);
			break;
		case "3":// 折扣券
			holder.tv_ticket_money.setText(vo.getFaceValue() + "折");
			TicketUtils.ticketType(vo.getUseType(), vo.getLeastMoney() + "", holder.tv_ticket_full_cut);
			break;
		}
		// A non-empty dynamic description replaces the date range; otherwise both ends are
		// formatted by TimeUtil.getTime2 as begin至end可使用.
		holder.tv_ticket_time.setText(Utility.isNotEmpty(vo.getDynamicDesc()) ? vo.getDynamicDesc() :(TimeUtil.getTime2(vo
				.getBeginTime()) + "至" + TimeUtil.getTime2(vo.getEndTime()) + "可使用"));
		switch (type) {
		case "3":
			holder.tv_status.setText("已过期");
			break;
		case "2":
			holder.tv_status.setText("已领完");
			break;
		case "4":
			holder.tv_status.setText("已作废");
			break;
		}
	}

	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent, int position) {
		// attachToRoot is false because the RecyclerView attaches the row itself; the parent only
		// supplies layout params.
		View v = mInflater.inflate(R.layout.item_ticket_use_up, parent, false);
		ViewHolder viewHolder = new ViewHolder(v);
		viewHolder.tv_ticket_money = (TextView) v.findViewById(R.id.tv_ticket_money);
		viewHolder.tv_ticket_full_cut = (TextView) v.findViewById(R.id.tv_ticket_full_cut);
		viewHolder.tv_ticket_name = (TextView) v.findViewById(R.id.tv_ticket_name);
		viewHolder.tv_ticket_time = (TextView) v.findViewById(R.id.tv_ticket_time);
		viewHolder.tv_ticket_scope = (TextView) v.findViewById(R.id.tv_ticket_scope);
		viewHolder.tv_ticket_customer = (TextView) v.findViewById(R.id.tv_ticket_customer);
		viewHolder.tv_ticket_number = (TextView) v.findViewById(R.id.tv_ticket_number);
		viewHolder.tv_status = (Rotate45TextView) v.findViewById(R.id.tv_status);
		return viewHolder;
	}

	public class ViewHolder extends RecyclerView.ViewHolder {
		TextView tv_ticket_money;
		TextView tv_ticket_full_cut;
		TextView tv_ticket_name;
		TextView tv_ticket_time;
		TextView tv_ticket_scope;
		TextView tv_ticket_customer;
		TextView tv_ticket_number;
		Rotate45TextView tv_status;

		public ViewHolder(View arg0) {
			super(arg0);
		}
	}
}
