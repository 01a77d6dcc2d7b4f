/*
 * Shows special-day entries through BaseRecyclerAdapter's onCreate and onBind hooks. Each row
 * shows the entry's days value and title, with the complie view hidden.
 */
package com.renbetix.stewardguide.customer.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.base.BaseRecyclerAdapter;
import com.renbetix.stewardguide.customer.entity.TSpecialDayVO;

public class CustomerMemoAdapter extends BaseRecyclerAdapter<TSpecialDayVO> {

    @Override
    public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {
        // Inflating against the parent without attaching keeps the row layout's own size
        // parameters.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.date_item_list,parent,false);
        return new MyHolder(view);
    }

    @Override
    public void onBind(RecyclerView.ViewHolder holder, int position, TSpecialDayVO item) {

        if (holder instanceof MyHolder){
            MyHolder myHolder= (MyHolder) holder;
            myHolder.time.setText(item.getDays());
            myHolder.title.setText(item.getTitle());
            // Every bind sets complie hidden and time visible, so a recycled holder never carries
            // a different state into this list.
            myHolder.complie.setVisibility(View.GONE);
            myHolder.time.setVisibility(View.VISIBLE);
        }

    }

    class MyHolder extends BaseRecyclerAdapter.Holder {


        TextView time;
        TextView title;
        TextView complie;

        /**
         * Views are looked up by id once per holder and reused on every bind.
         */
        public MyHolder(View itemView) {
            super(itemView);
            time = (TextView) itemView.findViewById(R.id.time);
            title = (TextView) itemView.findViewById(R.id.title);
            complie = (TextView) itemView.findViewById(R.id.complie);
        }
    }
}
