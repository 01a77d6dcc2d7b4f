/*
 * Pairs each count string in the list with the state name at the same index of
 * MyApplication.order_state_text.
 */
package com.renbetix.stewardguide.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.system.utils.MyApplication;

import java.util.List;

/** The order dashboard: one cell per order state, its name and the count the server gave. */
public class OrderMainAdapter extends BaseAdapter {
    private Context context;
    private List<String> list;

    public OrderMainAdapter(Context context, List<String> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // Clamped to the shorter of the two arrays so both lookups in getView stay in range: 6
        // counts and 5 names give 5 cells, and a null list gives none.
        return list == null ? 0 : Math.min(list.size(), MyApplication.order_state_text.length);
    }

    @Override
    public Object getItem(int position) {
        // Returns the count string, not the state name.
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // A recycled cell keeps its layout; both texts are rewritten below.
            convertView = View.inflate(context, R.layout.item_order_main, null);
        }
        ((TextView) convertView.findViewById(R.id.number)).setText(list.get(position));
        ((TextView) convertView.findViewById(R.id.name)).setText(MyApplication.order_state_text[position]);
        return convertView;
    }
}
