/*
 * Shows a list of member prices, each row a price text with a checkbox, and lets the user tick one
 * row at a time. getView binds each recycled row from the list and from the map of ticked
 * positions. The checkbox listener records a tick in the map and in the chosen item, then calls
 * notifyDataSetChanged so every visible row is rebound from the map.
 */
package com.renbetix.stewardguide.my.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.my.entity.MemberPriceVO;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AccountPriceListAdapter extends BaseAdapter {

    private Context context;
    private List<MemberPriceVO> list;
    /**
     * Positions currently ticked; getView only checks whether a key is present, not the Boolean
     * value.
     */
    private Map<Integer, Boolean> map = new HashMap<>();
    /**
     * Item most recently ticked through a checkbox; once it is set, later ticks clear the map
     * first.
     */
    private MemberPriceVO selectBean;

    public AccountPriceListAdapter(Context context, List<MemberPriceVO> list) {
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A row is inflated only when no recycled view is offered; the ViewHolder stored as the
        // tag spares findViewById on reuse.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_account_price_list, null);
            holder = new ViewHolder();
            holder.tv_price_content = (TextView) convertView.findViewById(R.id.tv_price_content);
            holder.mCheckBox = (CheckBox) convertView.findViewById(R.id.mCheckBox);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final MemberPriceVO bean = list.get(position);

        // Concatenating with an empty string turns the price into text, whatever its numeric type.
        holder.tv_price_content.setText(bean.getPrice() + "");
        // The listener is detached before setChecked, so restoring a recycled row's state does not
        // fire the listener for the row's previous position and alter the map.
        holder.mCheckBox.setOnCheckedChangeListener(null);
        if (map.get(position) != null) {
            holder.mCheckBox.setChecked(true);
        } else {
            holder.mCheckBox.setChecked(false);
        }

        holder.mCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                MemberPriceVO bean = list.get(position);
                if (isChecked) {
                    // Clearing before adding keeps at most one position in the map once a choice
                    // exists; e.g. ticking row 2 after row 0 leaves only key 2, and the refresh
                    // below unchecks row 0.
                    if (selectBean != null) {
                        map.clear();
                    }
                    selectBean = bean;
                    map.put(position, true);
                }
                notifyDataSetChanged();
            }
        });

        return convertView;
    }

    class ViewHolder {
        TextView tv_price_content;
        CheckBox mCheckBox;

    }
}
