/*
 * Shows a list of strings as selectable tags. A selected tag is drawn with white text on a filled
 * shape with a white icon; an unselected one is black text on an outline. Selection lives in a
 * SparseBooleanArray keyed by position: setSelectedItem writes it and getView reads it, so the
 * list must be redrawn after a selection to show it.
 */
package com.renbetix.stewardguide.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.SparseBooleanArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.renbetix.stewardguide.R;

import java.util.List;

public class ChangeAdapter extends BaseAdapter {
    private List<String> list;
    private Context context;
    private boolean isSingle = true;//是否为单选
    private SparseBooleanArray selected;
    /**
     * Starts at -1, meaning nothing has been selected yet.
     */
    private int old = -1;//上一次选择的项


    public ChangeAdapter(Context context, List<String> list) {
        this.context = context;
        this.list = list;
        selected = new SparseBooleanArray();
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
        ViewHolder vh;
        if (convertView == null) {
            vh = new ViewHolder();
            convertView = View.inflate(context, R.layout.item_change, null);
            vh.text_yuan = (TextView) convertView.findViewById(R.id.text_yuan);
            convertView.setTag(vh);
        }
        // Runs for new and recycled views alike, since a new view had its holder attached as the
        // tag just above.
        vh = (ViewHolder) convertView.getTag();
        String masg = list.get(position);
        vh.text_yuan.setText(masg);
        if (selected.get(position)) {
            vh.text_yuan.setBackgroundResource(R.drawable.shap_deil_btn);
            vh.text_yuan.setTextColor(Color.parseColor("#ffffff"));
            vh.text_yuan.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.whilte_icon, 0);
        } else {
            vh.text_yuan.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.yuan_bai, 0);
            vh.text_yuan.setBackgroundResource(R.drawable.btn_shape_comment1);
            vh.text_yuan.setTextColor(Color.parseColor("#000000"));
        }
        return convertView;
    }

    class ViewHolder {
        private TextView text_yuan;
    }

    public void setSelectedItem(int pos) {
        // On the first call old is -1 and nothing is cleared; later calls clear the previous
        // position first, so one item stays selected. Selecting 2 then 5 leaves only 5 set, and
        // selecting 5 again clears it and then sets it back.
        isSingle = old != -1;
        if (isSingle) {
            selected.put(old, false);
        }
        selected.put(pos, true);
        old = pos;
    }
}
