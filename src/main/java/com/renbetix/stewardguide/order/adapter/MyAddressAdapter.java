package com.renbetix.stewardguide.adapter;

import com.renbetix.stewardguide.order.activity.MyAddressActivity;

import com.renbetix.stewardguide.order.activity.CompileOrAddAddressActivity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.bean.TAddressEntity;
import com.renbetix.stewardguide.utils.HttpUtils;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.io.Serializable;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * 地址管理
 *
 */
public class MyAddressAdapter extends BaseAdapter implements SectionIndexer{
	private List<TAddressEntity> list = null;
	private Context mContext;
	private MyAddressActivity activity;

	
	/**
	 * The context must be a MyAddressActivity, or the cast throws ClassCastException; that
	 * activity runs the delete request and the edit screen.
	 */
	public MyAddressAdapter(Context mContext, List<TAddressEntity> list) {
		this.mContext = mContext;
		this.list = list;
		activity = (MyAddressActivity) mContext;
	}

	/**
	 * 当ListView数据发生变化时,调用此方法来更新ListView
	 * 
	 * @param list
	 */
	public void updateListView(List<TAddressEntity> list) {
		// Replaces the list reference and redraws; later edits to the old list no longer reach
		// this adapter.
		this.list = list;
		notifyDataSetChanged();
	}

	public int getCount() {
		return this.list.size();
	}

	public Object getItem(int position) {
		return list.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View view, ViewGroup arg2) {
		ViewHolder viewHolder;
		if (view == null) {
			viewHolder = new ViewHolder();
			view = LayoutInflater.from(mContext).inflate(R.layout.item_address_listview, null);
			viewHolder.clientName = (TextView) view.findViewById(R.id.clientName);
			viewHolder.clientPhone = (TextView) view.findViewById(R.id.clientPhone);
			viewHolder.address = (TextView) view.findViewById(R.id.address);
			viewHolder.compile = (TextView) view.findViewById(R.id.compile);
			viewHolder.delete = (TextView) view.findViewById(R.id.delete);

			viewHolder.tvLetter = (TextView) view.findViewById(R.id.catalog);
			view.setTag(viewHolder);

		} else {
			viewHolder = (ViewHolder) view.getTag();
		}
		//根据position获取分类的首字母的Char ascii值
		int section = getSectionForPosition(position);		
		TAddressEntity e = list.get(position);

		//如果当前位置等于该分类首字母的Char的位置 ，则认为是第一次出现
		if(position == getPositionForSection(section)){
			viewHolder.tvLetter.setVisibility(View.VISIBLE);
			viewHolder.tvLetter.setText(e.getPinyi());
		}else{
			viewHolder.tvLetter.setVisibility(View.GONE);
		}
		viewHolder.clientName.setText(e.getName());
		viewHolder.clientPhone.setText(e.getPhoneNo());
		viewHolder.address.setText(e.getProvinceId()+" "+e.getCityId()+" "+e.getArea()+" "+e.getAddress()+" "+e.getPost());

		viewHolder.compile.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent compile = new Intent(activity,CompileOrAddAddressActivity.class);
				// The entity must be Serializable to go into the intent under the key "entity";
				// otherwise the cast throws.
				compile.putExtra("entity",(Serializable)list.get(position));
				activity.startActivity(compile,activity);
			}
		});

		viewHolder.delete.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// The server delete is sent and the row is removed locally right away, before any
				// reply arrives. notifyDataSetChanged rebinds the rows, so each listener's
				// captured position matches the shortened list.
				deleteAddress(list.get(position).getId());
				list.remove(position);
				notifyDataSetChanged();
			}
		});

		return view;

	}

	final static class ViewHolder {
		TextView tvLetter;
		TextView clientName;
		TextView clientPhone;
		TextView address;
		TextView compile;
		TextView delete;
	}
	
	/**
	 * 根据ListView的当前位置获取分类的首字母的Char ascii值
	 */
	public int getSectionForPosition(int position) {
		return  list.get(position).getPinyi().charAt(0);
	}

	/**
	 * 根据分类的首字母的Char ascii值获取其第一次出现该首字母的位置
	 */
	public int getPositionForSection(int section) {
		for (int i = 0; i < getCount(); i++) {
			String sortStr = list.get(i).getPinyi();
			char firstChar = sortStr.toUpperCase().charAt(0);
			if (firstChar == section) {
				return i;
			}
		}
		
		return -1;
	}
	
	/**
	 * 提取英文的首字母，非英文字母用#代替。
	 * 
	 * @param str
	 * @return
	 */
	private String getAlpha(String str) {
		String  sortStr = str.trim().substring(0, 1).toUpperCase();
		// 正则表达式，判断首字母是否是英文字母
		if (sortStr.matches("[A-Z]")) {
			return sortStr;
		} else {
			return "#";
		}
	}

	@Override
	public Object[] getSections() {
		return null;
	}

	/**
	 * 删除地址
	 * @param id 地址ID
	 */
	private void deleteAddress(final String id) {
		activity.showProgress();
		RequestParams params = HttpUtils.getInstances(activity);
		params.put("id",id);//地址ID
		activity.onPost("http://service.example:8889/tAddressController.do?deleteAddress", params, new JsonHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
				super.onSuccess(statusCode, headers, response);
				activity.closeProgress();
				if(statusCode == 200){
					if(response!=null){
						// The two checks are independent: loginStaus "204" opens the
						// account-removed dialog, and result "1" shows the success toast. Any
						// other result shows nothing.
						String loginStaus = response.optString("loginStaus");
						if(!TextUtils.isEmpty(loginStaus) && loginStaus.equals("204")){
							activity.showAccountRemovedDialog();
						}
						if(response.optString("result").equals("1")){
							activity.showToast("删除成功");
						}
					}
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
				super.onFailure(statusCode, headers, responseString, throwable);
				activity.closeProgress();
				// Any network failure shows the same generic network message.
				activity.showToast(activity.getResources().getString(R.string.network));
			}
		});
	}
}
