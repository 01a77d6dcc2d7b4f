/*
 * Shows a list of PromotionPushFilter options and keeps at most one of them checked by writing the
 * checked flag straight into the filter objects. Tapping a row calls check, which marks only that
 * index, clears the rest and refreshes the list; reset does the same for index 0. getCheckData
 * reads the flags back and returns the code of the first checked filter. Because the state lives
 * in the shared list, setData shows whatever checked flags the new items already carry.
 */
package com.renbetix.stewardguide.promotion.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.promotion.entity.PromotionPushFilter;

import java.util.ArrayList;
import java.util.List;

/**
 * 推送顾客筛选 (单选)。
 */
public class PersonFilterAdapter extends BaseAdapter {
    private Context context;
    private List<PromotionPushFilter> list = new ArrayList<>();

    public PersonFilterAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<PromotionPushFilter> list) {
        // The caller's list is kept, not copied, so check later flips flags on the caller's own
        // objects. It must not be null, since getCount reads its size directly.
        this.list = list;
        notifyDataSetChanged();
    }

    /**
     * 重置为第一项 (全部)。
     */
    public void reset() {
        // With an empty list the loop in check does nothing, and getCheckData then returns "".
        check(0);
    }

    /**
     * 选中项的 code，没有选中项时为 ""。
     */
    public String getCheckData() {
        for (PromotionPushFilter filter : list) {
            if (filter.isChecked()) {
                return filter.getCode();
            }
        }
        return "";
    }

    private void check(int position) {
        for (int i = 0; i < list.size(); i++) {
            // Every item is set, not only the new one, so a previously checked filter is cleared.
            // An index outside 0..size-1 leaves nothing checked.
            list.get(i).setChecked(i == position);
        }
        notifyDataSetChanged();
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
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_promotion_push_filter, parent, false);
        }
        // The label is looked up on every call because no holder is cached. Its selected state
        // mirrors the item's checked flag.
        TextView tv_filter_name = (TextView) convertView.findViewById(R.id.tv_filter_name);
        PromotionPushFilter filter = list.get(position);
        tv_filter_name.setText(filter.getName());
        tv_filter_name.setSelected(filter.isChecked());
        // A new listener is attached on every bind, so it captures this call's position even when
        // the row view is recycled.
        tv_filter_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                check(position);
            }
        });
        return convertView;
    }
}
