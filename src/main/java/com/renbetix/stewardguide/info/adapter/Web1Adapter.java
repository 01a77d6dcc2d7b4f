/*
 * Shows a list of strings, one per row, using the item_web layout. getView inflates a row only
 * when no recycled view is passed in. It stores the row's TextView in a ViewHolder tag, so
 * recycled rows skip the lookup.
 */
package com.renbetix.stewardguide.info.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.renbetix.stewardguide.R;

import java.util.List;

/**
 * 类描述：web左侧适配器
 **/
public class Web1Adapter extends BaseAdapter {
    private Context context;
    private List<String> data;

    public Web1Adapter(Context context,List<String> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // convertView is null when the list has no row to recycle, so a new row is built and
        // tagged here.
        if (convertView==null){
            holder = new ViewHolder();
            convertView = View.inflate(context, R.layout.item_web,null);
            holder.text_title = (TextView) convertView.findViewById(R.id.text_title);
            convertView.setTag(holder);
        }else {
            holder = (ViewHolder) convertView.getTag();
        }
        // String concatenation makes a null entry show as the text null.
        holder.text_title.setText(data.get(position)+"");
        return convertView;
    }

    class ViewHolder {
        private TextView text_title;
    }

}
