/*
 * Shows strings as button-style text rows on top of BaseRecyclerAdapter, which calls onCreate to
 * make a holder and onBind with the item at each position. Each holder gets its tv_btn from
 * ButterKnife during construction.
 */
package com.renbetix.stewardguide.customer.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.base.BaseRecyclerAdapter;

public class CustomerMakeBtnListAdapter extends BaseRecyclerAdapter<String> {

    @Override
    public android.support.v7.widget.RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_customer_make_btn_list, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBind(android.support.v7.widget.RecyclerView.ViewHolder holder, int position, String item) {
        // Holders of any other type are left untouched.
        if (holder instanceof ViewHolder) {
            ViewHolder viewHolder = (ViewHolder) holder;
            viewHolder.tv_btn.setText(item);
        }
    }

    class ViewHolder extends BaseRecyclerAdapter.Holder {


        @BindView(R.id.tv_btn)
        TextView tv_btn;

        public ViewHolder(View itemView) {
            super(itemView);
            // Binding runs in the constructor so tv_btn is set before onBind writes to it.
            ButterKnife.bind(this, itemView);
        }
    }
}
