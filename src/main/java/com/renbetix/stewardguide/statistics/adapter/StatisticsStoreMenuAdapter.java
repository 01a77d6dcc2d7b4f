/*
 * Feeds a flat list of TSTypeVO choices, showing each one's typename in the single text view of
 * the ietm_children layout. The list reference is kept as given, and getItem returns the TSTypeVO
 * itself.
 */
package com.renbetix.stewardguide.statistics.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.login.entity.TSTypeVO;

import java.util.List;

public class StatisticsStoreMenuAdapter extends BaseAdapter {

    private Context context;
    private List<TSTypeVO> list;

    public StatisticsStoreMenuAdapter(Context context, List<TSTypeVO> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    /**
     * The parameter is named groupPosition but is an ordinary flat list index.
     */
    @Override
    public Object getItem(int groupPosition) {
        return list.get(groupPosition);
    }

    @Override
    public long getItemId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getView(int groupPosition, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // Only new views are inflated and tagged; the text is rebound on every call because views
        // are recycled.
        if (convertView == null) {
                viewHolder = new ViewHolder();
            convertView = View.inflate(context, R.layout.ietm_children, null);
            viewHolder.textview = (TextView) convertView.findViewById(R.id.textview);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        TSTypeVO childrenVO = list.get(groupPosition);
        viewHolder.textview.setText(childrenVO.getTypename());
        return convertView;
    }

    class ViewHolder {
        private TextView textview;
    }
}
