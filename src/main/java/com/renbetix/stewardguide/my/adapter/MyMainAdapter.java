/*
 * Builds the rows of a menu list from parallel arrays of titles and icon resources indexed by the
 * same position, so resource must be at least as long as list. Two hint strings are set from
 * outside: a new-version note shown on the last row and a remark count shown on row 1. The setters
 * do not refresh the list, so the caller must call notifyDataSetChanged for visible rows to
 * update.
 */
package com.renbetix.stewardguide.my.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.system.utils.Utility;

public class MyMainAdapter extends BaseAdapter {

	private Context context;
	private String[] list;
	private int[] resource;
	private String newVersion = "";
	private String remarkNumber = "";

	public MyMainAdapter(Context context,String[] list,int[] resource) {
		this.context = context;
		this.list = list;
		this.resource = resource;
	}

	/**
	 * 设置新版本
	 * @param str
	 */
	public void setNewVersionHint(String str){
		newVersion = str;
	}

	/**
	 * 备注数
	 * @param str
	 */
	public void setRemarkNumberHint(String str){
		remarkNumber = str;
	}

	@Override
	public int getCount() {
		return list.length;
	}

	@Override
	public Object getItem(int position) {
		return list[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.item_my_mian_listview, null);
			holder = new ViewHolder();
			holder.tv_my_title = (TextView) convertView.findViewById(R.id.tv_my_title);
			holder.tv_number = (TextView) convertView.findViewById(R.id.tv_number);
			holder.iv_my_icon = (ImageView) convertView.findViewById(R.id.iv_my_icon);
			holder.iv_my_icon = (ImageView) convertView.findViewById(R.id.iv_my_icon);
			holder.line1 = convertView.findViewById(R.id.line1);
			holder.line2 = convertView.findViewById(R.id.line2);
			convertView.setTag(holder);
		} else{
			holder = (ViewHolder) convertView.getTag();
		}

		holder.iv_my_icon.setImageResource(resource[position]);
		holder.tv_my_title.setText(list[position]);
		// line1 shows on every row except the first, the last, and rows 3 and 4; line2 shows only
		// on rows 0, 3 and 4. E.g. with seven titles, line1 shows on rows 1, 2 and 5, and row 6
		// shows neither line.
		if (position != (list.length - 1) && position != 0 && position != 3 && position != 4){
			holder.line1.setVisibility(View.VISIBLE);
		}else{
			holder.line1.setVisibility(View.GONE);
		}
		if (position == 0 || position == 3 || position == 4){
			holder.line2.setVisibility(View.VISIBLE);
		}else {
			holder.line2.setVisibility(View.GONE);
		}
		// The version hint takes precedence and goes only to the last row, so with two titles row
		// 1 shows the version rather than the remark count. The remark hint goes only to row 1.
		// Every other case clears the text so a recycled row drops an old hint.
		if (Utility.isNotEmpty(newVersion) && position == (list.length - 1)){//关于我们有新版本
			holder.tv_number.setText(newVersion);
		} else if (Utility.isNotEmpty(remarkNumber) && position == 1){
			holder.tv_number.setText(remarkNumber);//客户备注
		} else {
			holder.tv_number.setText("");//无新版本
		}
		return convertView;
	}

	class ViewHolder{
		TextView tv_my_title;
		TextView tv_number;
		ImageView iv_my_icon;
		View line1,line2;
	}
}
