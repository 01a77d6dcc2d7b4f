/*
 * Multi-select filter list of strings that tracks checked rows in a caller-supplied map from row
 * position to row text, then joins the checked values for the caller. onBind sets each checkbox
 * from the map, and the checkbox listener adds or removes that position. getSelectValue reads the
 * map back as one comma-separated string.
 */
package com.renbetix.stewardguide.customer.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.base.BaseActivity;
import com.renbetix.stewardguide.base.BaseRecyclerAdapter;
import com.renbetix.stewardguide.system.utils.Utility;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * description：客户档案 => 多选筛选条件
 */

public class CustomerFileMultipleNapeAdapter extends BaseRecyclerAdapter<String> {

    /**
     * A non-empty value at a position means that row is checked; the caller owns the map and sees
     * every change.
     */
    private Map<Integer, String> map;

    public CustomerFileMultipleNapeAdapter(Map<Integer, String> map) {
        this.map = map;
    }

    @Override
    public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_customer_file_multiple_nape, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBind(RecyclerView.ViewHolder holder, final int position, final String data) {
        if (holder instanceof MyHolder) {
            MyHolder vh = (MyHolder) holder;
            vh.tv_value.setText(data);
            // Cleared before setChecked so restoring a recycled row's state does not run the old
            // listener and alter the map.
            vh.mCheckBox.setOnCheckedChangeListener(null);
            if (Utility.isNotEmpty(map.get(position))) {
                vh.mCheckBox.setChecked(true);
            } else {
                vh.mCheckBox.setChecked(false);
            }
            vh.mCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        // Keyed by position rather than text, so two rows with the same text count
                        // as two selections.
                        map.put(position, data);
                    } else {
                        map.remove(position);
                    }
                    notifyDataSetChanged();
                }
            });
        }
    }

    class MyHolder extends Holder {
        CheckBox mCheckBox;
        TextView tv_value;

        public MyHolder(View itemView) {
            super(itemView);
            mCheckBox = ((CheckBox) itemView.findViewById(R.id.mCheckBox));
            tv_value = ((TextView) itemView.findViewById(R.id.tv_value));
        }
    }

    public String getSelectValue(BaseActivity activity, String title) {
        StringBuilder builder = new StringBuilder();
        if (map.size() > 0) {
            // Values are joined in the map's iteration order, so two values "A" and "B" give
            // "A,B".
            List<String> valuesList = new ArrayList<>(map.values());
            for (String str : valuesList) {
                builder.append("," + str);
            }
            if (builder.length() > 0) {
                builder.deleteCharAt(0);
            }
        } else {
            // With nothing selected it shows a "请选择" toast naming the title and returns an empty
            // string.
            activity.showToast("请选择" + title);
        }
        return builder.toString();
    }
}
