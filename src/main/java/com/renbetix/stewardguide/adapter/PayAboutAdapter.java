/*
 * Lists account bill records, each row showing the creation time, a title and a signed amount
 * chosen by the record's type string.
 */
package com.renbetix.stewardguide.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.bean.TBillVO;
import com.renbetix.stewardguide.system.utils.Utility;

import java.util.List;

public class PayAboutAdapter extends BaseAdapter{
	
	private Context context;
	private List<TBillVO> list;
	
	public PayAboutAdapter(Context context, List<TBillVO> list) {
		super();
		this.context = context;
		this.list = list;
	}
	
	@Override
	public int getCount() {
		// The caller owns the list; the adapter keeps the reference it was given.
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
		
		ViewHolder vh;
		
		if(convertView == null){
			vh = new ViewHolder();
			convertView = View.inflate(context, R.layout.item_integer_pull, null);
			vh.text_item_time = (TextView) convertView.findViewById(R.id.text_item_time);
			vh.text_item_number = (TextView) convertView.findViewById(R.id.text_item_number);
			vh.text_item_title = (TextView) convertView.findViewById(R.id.text_item_title);
			convertView.setTag(vh);
		}else{
			vh = (ViewHolder) convertView.getTag();
		}

		TBillVO vo = list.get(position);
		// The time is shown through string concatenation, so a null time appears as the text
		// "null".
		vh.text_item_time.setText(""+vo.getCreateTime());
		// Type "1" shows a plus sign and type "2" a minus sign. Type "3" shows only the title, and
		// an empty or other type shows neither title nor amount.
		vh.text_item_title.setText("");
		// Both fields are cleared first because a recycled row still holds the previous record's
		// text, which a record without a matching case would otherwise keep.
		vh.text_item_number.setText("");
		if(!Utility.isEmpty(vo.getType())){
			switch (vo.getType()){
				case "1":
					vh.text_item_title.setText("充值");
					vh.text_item_number.setText("+ "+vo.getBillAmount());
					break;
				case "2":
					vh.text_item_title.setText("消费");
					vh.text_item_number.setText("- "+vo.getBillAmount());
					break;
				case "3":
					vh.text_item_title.setText("转账");
					break;
			}
		}
		return convertView;
	}

	class ViewHolder{
		private TextView text_item_time,text_item_number,text_item_title;
	}
}
