/*
 * Binds each tag string into the tag text of a cell inflated from the given layout; a null list
 * shows nothing.
 */
package com.renbetix.stewardguide.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.renbetix.stewardguide.R;

import java.util.List;

/** The chosen hobby tags of ChooseTagThreeActivity, one tag a cell, in the layout the caller names. */
public class TagsAdapter extends BaseAdapter {
    private Context context;
    private List<String> list;
    /**
     * Must contain a TextView with id tag, which getView sets.
     */
    private int layout;

    public TagsAdapter(Context context, List<String> list, int layout) {
        this.context = context;
        this.list = list;
        this.layout = layout;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the tag string itself.
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflated without a parent, then reused; only the tag text is rewritten on reuse.
            convertView = View.inflate(context, layout, null);
        }
        ((TextView) convertView.findViewById(R.id.tag)).setText(list.get(position));
        return convertView;
    }
}
