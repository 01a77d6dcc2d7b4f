/*
 * Fills ListView rows showing the coupons held by one customer: name, scope, a quantity badge,
 * face value and a spend or item-count threshold. getView inflates a row only when no recycled
 * view is passed in and stores its text views in a ViewHolder tag. It then sets the text from the
 * record at that position. ticketType writes the threshold line for type "2" and "3" coupons.
 */
package com.renbetix.stewardguide.ticket.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.system.utils.Utility;
import com.renbetix.stewardguide.ticket.entity.TTicketInfoVO;

import java.util.List;

public class TicketByCustomerIdListAdapter extends BaseAdapter{

	private LayoutInflater mInflater;
	private Context context;
	private List<TTicketInfoVO> list;


	/**
	 * Keeps the caller's list; getCount, getItem and getView all read it directly.
	 */
	public TicketByCustomerIdListAdapter(Context context,List<TTicketInfoVO> list) {
		this.mInflater = LayoutInflater.from(context);
		this.context = context;
		this.list = list;
	}

	class ViewHolder{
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
		// Row ids are just positions, so an id changes when items are inserted or removed before
		// it.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// A null convertView means there is no recycled row, so one is inflated and its views
		// cached in the tag; otherwise the holder stored in the tag is reused.
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.item_ticket_by_customer_id, parent, false);
			holder = new ViewHolder();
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
        if(Utility.isNotEmpty(vo.getUsingRange()) && vo.getUsingRange().equals("1")) {
            holder.tv_ticket_scope.setText("全场通用");

        }else {
            holder.tv_ticket_scope.setText("部分商品可用");

        }
        int typeIndex = -1;
        // A count of 2 or more shows a badge such as "X3"; 1 or less clears it, which also wipes a
        // badge left by a recycled row.
        if (vo.getCount() > 1) {
            holder.tv_ticket_number.setText("X"+vo.getCount());
        }else{
            holder.tv_ticket_number.setText("");
        }
		// "1" maps to the no-threshold label, "2" to the face value, "3" to the face value with
		// "折"; any other code sets neither text view.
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



		return convertView;
	}
	/**
	 * useType "1" gives a spend threshold ("满100元可用" for leastMoney 100) and "2" an item-count
	 * threshold ("满3件可用" for 3); empty or other values leave the view's current text.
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
