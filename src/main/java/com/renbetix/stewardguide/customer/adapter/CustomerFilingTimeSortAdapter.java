/*
 * Backs a list of sort choices: keyStr supplies the visible labels and keyList the keys that
 * selection is matched against. Both are read at the same index, so keyStr needs at least as many
 * entries as keyList. upDataSelectKey stores the chosen key, and getView marks the matching row as
 * selected and shows its icon. Views are recycled through a ViewHolder kept in the view tag.
 */
package com.renbetix.stewardguide.customer.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.renbetix.stewardguide.R;

import java.util.List;

public class CustomerFilingTimeSortAdapter extends BaseAdapter {

    private List<String> keyList;
    private String[] keyStr;
    private Context context;
    private String selectKey = "";

    public CustomerFilingTimeSortAdapter(Context context, List<String> keyList, String[] keyStr) {
        super();
        this.context = context;
        this.keyStr = keyStr;
        this.keyList = keyList;
    }

    /**
     * Only stores the key. Visible rows change the next time the list view calls getView, for
     * example after notifyDataSetChanged.
     */
    public void upDataSelectKey(String selectKey) {
        this.selectKey = selectKey;
    }

    @Override
    public int getCount() {
        return keyList.size();
    }

    @Override
    public Object getItem(int position) {
        return keyList.get(position);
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
            convertView = View.inflate(context, R.layout.item_goods_time_sort, null);
            holder.tv_text = convertView.findViewById(R.id.tv_text);
            holder.iv_brand_select = convertView.findViewById(R.id.iv_brand_select);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.tv_text.setText(keyStr[position]);
        // Compares keys, not labels, and resets both states on every bind so a recycled view never
        // keeps a stale highlight.
        if (selectKey.equals(keyList.get(position))) {
            holder.tv_text.setSelected(true);
            holder.iv_brand_select.setVisibility(View.VISIBLE);
        } else {
            holder.tv_text.setSelected(false);
            holder.iv_brand_select.setVisibility(View.GONE);
        }
        return convertView;
    }

    class ViewHolder {
        private TextView tv_text;
        private ImageView iv_brand_select;
    }

}
