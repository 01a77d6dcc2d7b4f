/*
 * Drives a two-level list: each outer row shows one title string from the list and embeds a
 * MyListView whose inner ItemDeilAdapter is rebuilt on every bind. The inner content is not taken
 * from the item; it is always five identical placeholder strings.
 */
package com.renbetix.stewardguide.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.views.MyListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 积分明细的Adapter
 * 一级parent  listview
 *
 */
public class IntegralDeilAdapter extends BaseAdapter {

    private Context context;
    private List<String> list;
    /**
     * One data list is shared by every row and every inner adapter created from it, so it is
     * cleared and refilled on each getView call.
     */
    private List<String> data=new ArrayList<>();
    public IntegralDeilAdapter(Context context, List<String> list) {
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
            convertView = View.inflate(context,
                    R.layout.item_integral_deil, null);
            holder.text_title_pull = (TextView) convertView
                    .findViewById(R.id.text_title_pull);
            holder.mMyListView = (MyListView) convertView
                    .findViewById(R.id.mMyListView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Clearing before filling keeps the count at five rather than growing by five on each
        // bind.
        data.clear();
        for(int i=0;i<5;i++){
            data.add("O(∩_∩)O哈哈~");
        }
        //二级列表
        ItemDeilAdapter ItemAdater = new ItemDeilAdapter(context, data);
        holder.mMyListView.setAdapter(ItemAdater);
        String text=list.get(position);
        holder.text_title_pull.setText(text);
        return convertView;
    }

    class ViewHolder {
        private  TextView text_title_pull;
        private MyListView mMyListView;
    }


}
