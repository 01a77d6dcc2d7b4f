/*
 * Fills rows of a caller-chosen layout with TalkWordsVO text and, in one mode, a load-more link on
 * the last row. A non-empty type shows each item's content and enables the load-more logic; an
 * empty type shows each item's name and leaves tv_load_more untouched. number, which setNumber can
 * update, is the expected total and is compared with the count already loaded.
 */
package com.renbetix.stewardguide.talk.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.listener.TalkLoadMorelistener;
import com.renbetix.stewardguide.system.utils.Utility;
import com.renbetix.stewardguide.talk.entity.TalkWordsVO;

import java.util.List;

public class HoldClassifyAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private List<TalkWordsVO> list;
	private int resource;
	private String type;
	private TalkLoadMorelistener lmListener;
	private int number;
	
	public HoldClassifyAdapter(LayoutInflater inflater, List<TalkWordsVO> list, int resource ,String type,TalkLoadMorelistener lmListener,int number){
		this.inflater = inflater;
		this.list = list;
		this.resource = resource;
		this.type = type;
		this.lmListener = lmListener;
		this.number = number;
	}
	public void setNumber(int number){
		this.number = number;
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
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder vh;
		View view;
		if(convertView == null){
			vh = new ViewHolder();
			view = inflater.inflate(resource, null);
			vh.mtv_content = (TextView) view.findViewById(R.id.mtv_content);
			vh.tv_load_more = (TextView) view.findViewById(R.id.tv_load_more);
			view.setTag(vh);
		}else{
			view = convertView;
			vh = (ViewHolder) view.getTag();
		}
		TalkWordsVO talkWordsVO = list.get(position);
		if(!Utility.isEmpty(type)){
			vh.mtv_content.setText(talkWordsVO.getContent());
		}else{
			vh.mtv_content.setText(talkWordsVO.getName());
		}
		if(!Utility.isEmpty(type)){
			// The link appears only on the last row when number is above 5 and not every item is
			// loaded: number 8 with 6 rows shows it on row 5, while number 8 with 8 rows hides it.
			if(!Utility.isEmpty(number) && number > 5 && position == list.size()-1){
				vh.tv_load_more.setVisibility(View.VISIBLE);
				if(list.size() ==  number){
					vh.tv_load_more.setVisibility(View.GONE);
				}
			}else{
				vh.tv_load_more.setVisibility(View.GONE);
			}
		}
		final ViewHolder cvh = vh;
		if(!Utility.isEmpty(type)){
			vh.tv_load_more.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Hides the link at once so it cannot be tapped twice, then passes the row
					// position and the item's pid to the listener to fetch the next page.
					TalkWordsVO talkWordsVO = list.get(position);
					cvh.tv_load_more.setVisibility(View.GONE);
					lmListener.loadMore(position, talkWordsVO.getPid());
				}
			});
		}
		return view;
	}

	class ViewHolder{
		TextView mtv_content;
		TextView tv_load_more;
	}
	
}
