/*
 * Shows a recharge detail as name and value rows. The labels come from a fixed array given to the
 * constructor, and the values come from the adapter's data list at the same position.
 */
package com.renbetix.stewardguide.card.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.base.BaseRecyclerAdapter;

public class MyCardRechargeDetailAdapter extends BaseRecyclerAdapter<String> {

    /**
     * Row labels indexed by position, so the array must be at least as long as the value list.
     */
    private String[] infoName;

    public MyCardRechargeDetailAdapter(String[] infoName) {
        this.infoName = infoName;
    }

    @Override
    public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_card_deal_info, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBind(RecyclerView.ViewHolder holder, int position, String value) {
        ViewHolder viewHolder = ((ViewHolder)holder);
        // The label and value are paired only by position, so the order of the values must match
        // the order of infoName.
        viewHolder.tv_name.setText(infoName[position]);
        viewHolder.tv_value.setText(value);
    }

    /**
     * Unlike the other holders here, this one extends RecyclerView.ViewHolder directly.
     */
    class ViewHolder extends RecyclerView.ViewHolder{

        private TextView tv_name;
        private TextView tv_value;
        public ViewHolder(View view) {
            super(view);
            tv_name = (TextView) view.findViewById(R.id.tv_name);
            tv_value = (TextView) view.findViewById(R.id.tv_value);
        }
    }
}
