/*
 * Backs a checkbox list of stores, where each row shows a store name and a checkbox whose state is
 * read from the public map, keyed by list position. Ticking or unticking a row updates both public
 * maps. It then rewrites the bottom button text with the number of chosen stores and calls
 * notifyDataSetChanged, so every visible row is rebound from the maps.
 */
package com.renbetix.stewardguide.ticket.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.ticket.entity.TTicketStoreVO;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ChooseStoreAdapter extends BaseAdapter {
    private Context context;
    private List<TTicketStoreVO> list;
    private TextView tv_bottom_btn;
    /**
     * Chosen stores keyed by list position. LinkedHashMap keeps them in the order they were
     * ticked, so callers iterating it see tick order, and its size drives the count shown on the
     * bottom button.
     */
    public Map<Integer, TTicketStoreVO> chooseMap = new LinkedHashMap<>();
    /**
     * Checked flags keyed by position. Only the presence of a key matters: getView treats any
     * non-null entry as checked, and unticking removes the key rather than storing false.
     */
    public Map<Integer, Boolean> map = new HashMap<>();

    public ChooseStoreAdapter(Context context, List<TTicketStoreVO> list, TextView tv_bottom_btn) {
        this.context = context;
        this.list = list;
        this.tv_bottom_btn = tv_bottom_btn;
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
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(context, R.layout.item_ticket_choose_store, null);
            holder.tv_store_name = (TextView) convertView.findViewById(R.id.tv_store_name);
            holder.mCheckBox = (CheckBox) convertView.findViewById(R.id.mCheckBox);
            holder.line = convertView.findViewById(R.id.line);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final TTicketStoreVO vo = list.get(position);
        holder.tv_store_name.setText(vo.getStoreName());
        // Clearing the listener first stops the setChecked calls below from firing the listener
        // left on a recycled view. Otherwise that listener would add or remove the previous row's
        // position in both maps.
        holder.mCheckBox.setOnCheckedChangeListener(null);//设置一个空的事件监听器
        if (map.get(position) != null) {
            holder.mCheckBox.setChecked(true);//设置为选中状态
        } else {
            holder.mCheckBox.setChecked(false);//设置为未选中状态
        }
        holder.mCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                TTicketStoreVO vo = list.get(position);
                if (isChecked) {
                    chooseMap.put(position, vo);
                    map.put(position, true);
                } else {
                    chooseMap.remove(position);
                    map.remove(position);
                }
                // Example: after ticking positions 0 and 3, the size is 2 and the button shows the
                // label followed by (2) in full-width parentheses. Unticking both restores the
                // bare label.
                if (chooseMap.size() > 0) {
                    tv_bottom_btn.setText("添加选择店铺（" + chooseMap.size() + "）");
                } else {
                    tv_bottom_btn.setText("添加选择店铺");
                }

                notifyDataSetChanged();//更新状态
            }
        });
        return convertView;
    }

    class ViewHolder {
        private TextView tv_store_name;
        private CheckBox mCheckBox;
        private View line;
    }
}
