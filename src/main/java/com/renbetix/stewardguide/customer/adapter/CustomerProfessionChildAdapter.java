/*
 * Lists profession entries by name and greys out the rows whose adapter position is flagged in
 * selectMap. The view is recycled, so every bind sets the enabled state explicitly.
 */
package com.renbetix.stewardguide.customer.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.base.BaseRecyclerAdapter;
import com.renbetix.stewardguide.customer.entity.CustomerProfessionEntity;

import java.util.HashMap;
import java.util.Map;

public class CustomerProfessionChildAdapter extends BaseRecyclerAdapter<CustomerProfessionEntity> {
    /**
     * Keyed by adapter position, not by entity. A missing key or false leaves the row enabled;
     * true disables it. It is public and written by callers.
     */
    public Map<Integer, Boolean> selectMap = new HashMap<Integer, Boolean>();

    @Override
    public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_customer_profession_child, parent, false);
        return new CustomerProfessionChildAdapter.MyHolder(view);
    }

    @Override
    public void onBind(RecyclerView.ViewHolder holder, int position, CustomerProfessionEntity entity) {
        if (holder instanceof CustomerProfessionChildAdapter.MyHolder) {
            CustomerProfessionChildAdapter.MyHolder myHolder = (CustomerProfessionChildAdapter.MyHolder) holder;
            myHolder.tv_title.setText(entity.getName());
            // Map.get returns null for unflagged positions, so the null test comes first; unboxing
            // null would throw NullPointerException.
            if (null != selectMap.get(position) && selectMap.get(position)) {
                myHolder.tv_title.setEnabled(false);
            } else {
                // Set in both branches so a recycled view that was disabled earlier becomes
                // enabled again.
                myHolder.tv_title.setEnabled(true);
            }
        }
    }

    class MyHolder extends BaseRecyclerAdapter.Holder {
        TextView tv_title;


        public MyHolder(View view) {
            super(view);
            tv_title = (TextView) view.findViewById(R.id.tv_title);
        }
    }
}
