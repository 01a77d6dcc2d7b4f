/*
 * Shows each TSTypeVO's type name in a reusable row, with an image beside it. On every bind the
 * image is disabled and tagged with its row position; getView sets nothing else, so any other look
 * comes from the item_sort_mode_listview layout.
 */
package com.renbetix.stewardguide.goods.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.login.entity.TSTypeVO;

import java.util.List;

public class SortModeAdapter extends BaseAdapter {
    private Context           context;
    private List<TSTypeVO>    list;

    public SortModeAdapter(Context context, List<TSTypeVO> list) {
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(context, R.layout.item_sort_mode_listview, null);
            holder.textview = (TextView) convertView.findViewById(R.id.textview);
            holder.imageview = (ImageView) convertView.findViewById(R.id.imageview);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        TSTypeVO sortType = list.get(position);
        holder.textview.setText(sortType.getTypename());
        // Disabled again on every bind, so an enabled state set on a reused image is undone when
        // the row is rebound.
        holder.imageview.setEnabled(false);
        // The Integer tag lets code that holds only the image view recover which row it belongs
        // to.
        holder.imageview.setTag(position);

        return convertView;
    }

    class ViewHolder {
        private TextView  textview;
        private ImageView imageview;

    }
}
