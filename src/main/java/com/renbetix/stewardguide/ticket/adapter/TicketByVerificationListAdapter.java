/*
 * Lists a customer's coupons for redemption, one row per ticket, each with a redeem button.
 * getView builds or reuses a row and fills the same value, scope, count and threshold text as the
 * other ticket lists, plus an expiry line. It wires the redeem button to a dialog for choosing how
 * many to redeem. The constructor checks the hosting context once for the count listener and the
 * verification activity; the click passes the listener to the dialog and resets a field on the
 * activity.
 */
package com.renbetix.stewardguide.ticket.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.listener.TicketModifiedNumberListener;
import com.renbetix.stewardguide.system.utils.DialogUtils;
import com.renbetix.stewardguide.system.utils.TimeUtil;
import com.renbetix.stewardguide.system.utils.Utility;
import com.renbetix.stewardguide.ticket.activity.VerificationTicketListActivity;
import com.renbetix.stewardguide.ticket.entity.TTicketInfoVO;

import java.util.List;

public class TicketByVerificationListAdapter extends BaseAdapter{

	private LayoutInflater mInflater;
	private Context context;
	private List<TTicketInfoVO> list;
	/**
	 * Applied to every row's redeem button on each bind, so it enables or disables all of them
	 * together.
	 */
	private boolean flag;
	private TicketModifiedNumberListener listener;
	private VerificationTicketListActivity activity;


	public TicketByVerificationListAdapter(Context context,List<TTicketInfoVO> list,boolean flag) {
		this.mInflater = LayoutInflater.from(context);
		this.context = context;
		this.list = list;
		this.flag = flag;
		// Each cast happens only when the context matches that type; otherwise the field stays
		// null, the dialog gets a null listener and no max number is reset.
		if (context instanceof TicketModifiedNumberListener) {
			listener = (TicketModifiedNumberListener) context;
		}
		if (context instanceof VerificationTicketListActivity) {
			activity = (VerificationTicketListActivity) context;
		}
	}

	class ViewHolder{
		TextView tv_verification;
		TextView tv_ticket_money;
		TextView tv_ticket_full_cut;
		TextView tv_ticket_name;
		TextView tv_ticket_time;
		TextView tv_ticket_scope;
		TextView tv_ticket_number;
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
	public View getView(final int position, View convertView, final ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.item_ticket_by_verification, parent, false);
			holder = new ViewHolder();
			holder.tv_verification = (TextView) convertView.findViewById(R.id.tv_verification);
			holder.tv_ticket_money = (TextView) convertView.findViewById(R.id.tv_ticket_money);
			holder.tv_ticket_full_cut = (TextView) convertView.findViewById(R.id.tv_ticket_full_cut);
			holder.tv_ticket_name = (TextView) convertView.findViewById(R.id.tv_ticket_name);
			holder.tv_ticket_time = (TextView) convertView.findViewById(R.id.tv_ticket_time);
			holder.tv_ticket_scope = (TextView) convertView.findViewById(R.id.tv_ticket_scope);
			holder.tv_ticket_number = (TextView) convertView.findViewById(R.id.tv_ticket_number);
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder) convertView.getTag();
		}
		TTicketInfoVO vo = list.get(position);
		holder.tv_ticket_name.setText(vo.getTicketName());
		holder.tv_verification.setEnabled(flag);
		if(Utility.isNotEmpty(vo.getUsingRange()) && vo.getUsingRange().equals("1")) {
			holder.tv_ticket_scope.setText("全场通用");

		}else {
			holder.tv_ticket_scope.setText("部分商品可用");

		}
		int typeIndex = -1;
		// Example: count 3 shows "X3"; a count of 1 or 0 shows nothing, clearing any badge from a
		// recycled row.
		if (vo.getCount() > 1) {
			holder.tv_ticket_number.setText("X" + vo.getCount());
		}else{
			holder.tv_ticket_number.setText("");
		}
		String type = vo.getType();
		switch (type) {
			case "1":
				typeIndex=0;
				break;
			case "2":
				typeIndex=1;
				break;
			case "3":
				typeIndex=2;
				break;
		}
		switch (typeIndex){
			case 0:
				holder.tv_ticket_money.setText(""+vo.getFaceValue());
				holder.tv_ticket_full_cut.setText("无门槛红包");
				break;
			case 1:
				holder.tv_ticket_money.setText(""+vo.getFaceValue());
				ticketType(vo,holder.tv_ticket_full_cut);
				break;
			case 2:
				holder.tv_ticket_money.setText(vo.getFaceValue()+"折");
				ticketType(vo,holder.tv_ticket_full_cut);
				break;
		}

		// dynamicDesc wins when present. Otherwise a positive end time is formatted by
		// TimeUtil.getTime1 after "有效期至"; an end time of 0 or less leaves just that prefix.
		holder.tv_ticket_time.setText(Utility.isNotEmpty(vo.getDynamicDesc()) ? vo.getDynamicDesc() : "有效期至"+(vo.getEndTime() > 0 ? TimeUtil.getTime1(vo.getEndTime()) : "")	);

		// position is the final parameter, so the click reads the record at that index when
		// tapped.
		holder.tv_verification.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				TTicketInfoVO vo = list.get(position);
				// The activity's ticketMaxNumber is reset to 1 before every dialog opens.
				if (activity != null) {
					activity.ticketMaxNumber = 1;
				}

				// The dialog receives the ticket's count, the record itself and the listener, with
				// a title asking how many to redeem and a confirm-redeem button label.
				DialogUtils.ticketNumber(null, context,vo.getCount(), vo,
						listener, "选择核销张数", "确认核销");
			}
		});

		return convertView;
	}

	/**
	 * Writes "满N元可用" for useType "1" and "满N件可用" for "2"; empty or other values leave the text
	 * from earlier binds.
	 */
	private void ticketType(TTicketInfoVO vo,TextView tv_full_cut) {
		if(!Utility.isEmpty(vo.getUseType()) && !Utility.isEmpty(vo.getUseType()))
		{
			if(vo.getUseType().equals("1")){
				tv_full_cut.setText("满"+(vo.getLeastMoney())+"元可用");
			}else if(vo.getUseType().equals("2")){
				tv_full_cut.setText("满"+(vo.getLeastMoney())+"件可用");
			}
		}

	}
}
