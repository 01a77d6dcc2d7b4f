/*
 * Fills a grid with one text cell per timestamp string, formatted by TimeUtil.getMonthOrDate and
 * followed by the "新品" (new items) label. An empty string yields a blank cell, which
 * TimeSortListViewAdapter uses to pad odd-length lists.
 */
package com.renbetix.stewardguide.goods.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.system.utils.TimeUtil;
import com.renbetix.stewardguide.system.utils.Utility;

import java.util.List;

public class TimeSorGridViewAdapter extends BaseAdapter {

    private Context context;
    private List<String> list;

    public TimeSorGridViewAdapter(Context context, List<String> list) {
        this.context = context;
        this.list = list;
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
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        if (convertView == null) {
            holder = new ViewHolder();
            convertView =
                    LayoutInflater.from(context).inflate(R.layout.time_sort_gridview_item, null, false);
            holder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
            convertView.setTag(holder);
        } else {

            holder = (ViewHolder) convertView.getTag();
        }

        String value = list.get(position);
        // Non-empty values must be decimal integers, or Long.parseLong throws
        // NumberFormatException.
        if (!Utility.isEmpty(value)) {
            String time = TimeUtil.getMonthOrDate(Long.parseLong(value));
            holder.tv_time.setText(time + "新品");
        } else {
            // Clearing the text is needed because a recycled cell may still show another
            // timestamp.
            holder.tv_time.setText("");
        }

        return convertView;
    }

    private class ViewHolder {

        TextView tv_time;
    }
}
