/*
 * Shows each string of the caller's array as one row, in array order. The array is kept by
 * reference and never copied. getView inflates item_main_classify_list only when no recycled view
 * is offered, keeps the row's single TextView in a ViewHolder stored in the tag, and sets the text
 * on every call.
 */
package com.renbetix.stewardguide.login.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.renbetix.stewardguide.R;

/**
 * One text row per classify name of the home classify popup.
 */
public class MainClassifyListAdapter extends BaseAdapter {

    /**
     * Supplied by the caller, so rows take the theme of whatever context produced this inflater.
     */
    private LayoutInflater mInflater;
    private String[] classifyName;

    public MainClassifyListAdapter(LayoutInflater mInflater, String[] classifyName) {
        this.mInflater = mInflater;
        this.classifyName = classifyName;
    }

    @Override
    public int getCount() {
        // The array must not be null, since its length is read here; an empty array gives no rows.
        return classifyName.length;
    }

    @Override
    public Object getItem(int position) {
        return classifyName[position];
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
            convertView = mInflater.inflate(R.layout.item_main_classify_list, parent, false);
            holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Set on every call, so a recycled row always shows the name at its new position.
        holder.tv_name.setText(classifyName[position]);
        return convertView;
    }

    class ViewHolder {
        TextView tv_name;
    }
}
