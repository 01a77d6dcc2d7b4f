/*
 * Backs a picture grid in which each picked ImageVO is shown by its thumbnail, followed by one
 * extra cell that is an add button, up to six pictures. getCount decides whether the add cell
 * exists and isShowAddItem decides which position holds it, so the two must agree.
 */
package com.renbetix.stewardguide.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.goodsPic.entity.ImageVO;
import com.renbetix.stewardguide.utils.ImageDisplayer;

import java.util.ArrayList;
import java.util.List;

/**
 * 添加图片adapter
 */
public class AddPicAdapter extends BaseAdapter {

	private List<ImageVO> list = new ArrayList<ImageVO>();
	private Context mContext;

	public AddPicAdapter(Context mContext,List<ImageVO> dataList) {
		this.mContext = mContext;
		this.list=dataList;
	}
	@Override
	public int getCount() {
		
		// A null list gives one cell, the add button. Six pictures give six cells and no add cell.
		// Otherwise the count is size+1, so 3 pictures give 4 cells with the add button at
		// position 3.
		return list==null ?  1: list.size()==6 ? list.size():(list.size() + 1);
	}

	@Override
	public Object getItem(int position) {
		return (list != null && position >= 0 && position < list.size()) ? list.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	@SuppressLint("ViewHolder")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
        // A fresh row view is inflated on every call, and convertView is not reused.
        View view = View.inflate(mContext, R.layout.item_add_pic, null);
		ImageView imageIv = (ImageView) view
				.findViewById(R.id.item_grid_image);

		if (isShowAddItem(position)) {

			imageIv.setImageResource(R.drawable.btn_add_pic);
			imageIv.setBackgroundResource(R.color.blackE2);

		} else {
			ImageVO item = list.get(position);
			ImageDisplayer.getInstance(mContext).displayBmp(imageIv,item.thumbnailPath, item.sourcePath);
		}

		return view;
	}

	private boolean isShowAddItem(int position) {

		// The add cell sits right after the last picture; with a null list it is position 0.
		int size = list == null ? 0 : list.size();
		return position == size;
	}

}
