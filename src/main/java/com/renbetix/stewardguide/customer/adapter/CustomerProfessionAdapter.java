/*
 * Shows customer profession entries as a plain list, one row per entity displaying only its name
 * in the title view.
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

/**
 * 客户档案
 */
public class CustomerProfessionAdapter extends BaseRecyclerAdapter<CustomerProfessionEntity> {
    @Override
    public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_customer_file_single, parent, false);
        return new MyHolder(view);
    }

    /**
     * Non-MyHolder holders are skipped, so only rows this adapter inflated get a name.
     */
    @Override
    public void onBind(RecyclerView.ViewHolder holder, int position, CustomerProfessionEntity entity) {
        if (holder instanceof MyHolder) {
            MyHolder myHolder = (MyHolder) holder;
            // Only the name is shown; no click handling or selection state is kept here.
            myHolder.tv_title.setText(entity.getName());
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
