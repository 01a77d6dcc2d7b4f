/*
 * Feeds courier names to a drop-down from a list of BaseDeliveryVO, one name per row; refreshData
 * swaps the list and stores the chosen index in one step.
 */
package com.renbetix.stewardguide.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.order.entity.BaseDeliveryVO;

import java.util.List;

/** The courier drop-down: one courier name a row; the selected row is remembered. */
public class SpinerAdapter extends BaseAdapter {

    public interface IOnItemSelectListener {
        void onItemClick(int pos);
    }

    private Context context;
    private List<BaseDeliveryVO> list;
    /**
     * Set only through refreshData; starts at 0.
     */
    private int selectIndex;

    public SpinerAdapter(Context context, List<BaseDeliveryVO> list) {
        this.context = context;
        this.list = list;
    }

    public void refreshData(List<BaseDeliveryVO> list, int selectIndex) {
        this.list = list;
        this.selectIndex = selectIndex;
        // Notifies after both fields change, so rows are redrawn from the new list.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list, which refreshData accepts, yields an empty drop-down.
        return list == null ? 0 : list.size();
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
        if (convertView == null) {
            // The row layout is shared with the sort drawers; only its textview is written.
            convertView = View.inflate(context, R.layout.ietm_screen, null);
        }
        ((TextView) convertView.findViewById(R.id.textview)).setText(list.get(position).getDeliveryName());
        return convertView;
    }
}
