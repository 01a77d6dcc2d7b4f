/*
 * Shows five checkable order-status filters and records the user's picks in public fields the
 * caller reads. Checking a box records its position in map. The first four boxes also put their
 * status code into choose_map, while the last sets refundStatus to "2"; unchecking reverses each
 * step. Each change triggers a full refresh, and getView restores every box's checked state from
 * map.
 */
package com.renbetix.stewardguide.order.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;

import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.base.BaseActivity;
import com.renbetix.stewardguide.system.utils.MeasureWidthUtils;

import java.util.HashMap;
import java.util.Map;

public class OrderStatusAdapter extends BaseAdapter {

    /**
     * Indexed in parallel with orderStatusText; the last entry is never put into choose_map,
     * because the last position writes refundStatus instead.
     */
    private String[] orderStatus = {"1", "2", "3", "9", "2"};
    private String[] orderStatusText = {"待付款", "待发货", "已发货", "已取消", "退款/售后"};
    private Context context;
    /**
     * A position is checked when it has a key here; getView only tests for a non-null value.
     */
    public Map<Integer, Boolean> map = new HashMap<>();
    public Map<Integer, String> choose_map = new HashMap<>();
    public String refundStatus;
    private BaseActivity activity;

    public OrderStatusAdapter(Context c) {
        this.context = c;
        // The cast means this adapter can only be built with a BaseActivity context; any other
        // context throws ClassCastException.
        activity= (BaseActivity) context;
    }

    @Override
    public int getCount() {
        return orderStatusText.length;
    }

    @Override
    public Object getItem(int i) {
        return orderStatusText[i];
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parentView) {
        ViewHolder holder;
        if (view == null) {
            // Each box takes a quarter of the measured width after 74 dp is taken off, e.g. if
            // measure returns 1080 and dp2px(74) returns 222, each box is (1080 - 222) / 4 = 214
            // px wide.
            int contentWidth = MeasureWidthUtils.measure(activity);
            view = View.inflate(context, R.layout.screen_order_status_item, null);
            holder = new ViewHolder();
            holder.checkbox = view.findViewById(R.id.mCheckBox);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((contentWidth-activity.dp2px(74))/4, activity.dp2px(30));
            holder.checkbox.setLayoutParams(params);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        holder.checkbox.setText(orderStatusText[position]);
        // The old listener is removed before setChecked, so restoring a recycled row's state does
        // not fire a listener bound to another position and change the maps.
        holder.checkbox.setOnCheckedChangeListener(null);
        if (map.get(position) != null) {
            holder.checkbox.setChecked(true);
        } else {
            holder.checkbox.setChecked(false);
        }
        holder.checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    map.put(position, true);
                    // The last filter stands for refunds and sets refundStatus instead of adding
                    // to choose_map.
                    if (position == orderStatus.length - 1) {
                        refundStatus = "2";
                    } else {
                        choose_map.put(position, orderStatus[position]);
                    }
                } else {
                    map.remove(position);
                    if (position == orderStatus.length - 1) {
                        refundStatus = "";
                    } else {
                        choose_map.remove(position);
                    }
                }
                // The refresh rebinds every row, so all boxes redraw from map.
                notifyDataSetChanged();
            }
        });
        return view;
    }

    class ViewHolder {
        CheckBox checkbox;
    }
}
