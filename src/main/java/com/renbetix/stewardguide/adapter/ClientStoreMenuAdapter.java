/*
 * Adapts a list of TSTypeVO menu entries for a ListView, showing each entry's type name in the row
 * layout the caller supplies.
 */
package com.renbetix.stewardguide.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.login.entity.TSTypeVO;

import java.util.List;

/**
 * A menu list of sub-categories / sort rules: one row per type, showing its name, in the row
 * layout the caller names.
 */
public class ClientStoreMenuAdapter extends BaseAdapter {
    private Context context;
    private List<TSTypeVO> list;
    private int layout;

    public ClientStoreMenuAdapter(Context context, List<TSTypeVO> list, int layout) {
        this.context = context;
        this.list = list;
        this.layout = layout;
    }

    @Override
    public int getCount() {
        // A null list gives an empty menu instead of an exception.
        return list == null ? 0 : list.size();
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
        if (convertView == null) {
            // Recycled rows are reused as they are. Only the text view is reset on each bind, so
            // every row layout must contain R.id.textview.
            convertView = View.inflate(context, layout, null);
        }
        ((TextView) convertView.findViewById(R.id.textview)).setText(list.get(position).getTypename());
        return convertView;
    }
}
