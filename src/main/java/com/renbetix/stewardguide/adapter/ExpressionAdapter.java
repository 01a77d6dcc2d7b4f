/*
 * Fills one page of the emoticon grid, resolving each entry name to a mipmap of this package at
 * bind time.
 */
package com.renbetix.stewardguide.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import com.renbetix.stewardguide.R;

import java.util.List;

/** One page of the chat's emoticon grid: each cell shows the picture named by its entry (ee_1...). */
public class ExpressionAdapter extends ArrayAdapter<String> {

    public ExpressionAdapter(Context context, List<String> objects) {
        super(context, R.layout.item_expression, objects);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(getContext(), R.layout.item_expression, null);
        }
        // getIdentifier returns 0 when no mipmap has that name. The name must match a resource
        // exactly.
        int res = getContext().getResources().getIdentifier(getItem(position), "mipmap", getContext().getPackageName());
        ((ImageView) convertView.findViewById(R.id.iv_expression)).setImageResource(res);
        return convertView;
    }
}
