/*
 * Lists the customers of a marketing ticket on top of BaseRecyclerAdapter, which hands onBind the
 * entity for each position. Each row shows an avatar with rounded corners, the customer name and a
 * receive status. The holder's views are bound by ButterKnife in its constructor.
 */
package com.renbetix.stewardguide.ticket.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.base.BaseRecyclerAdapter;
import com.renbetix.stewardguide.system.utils.ImageUtils;
import com.renbetix.stewardguide.system.utils.Utility;

public class MarketingTicketCustomerListAdapter extends BaseRecyclerAdapter<MarketingTicketCustomerEntity> {

    private Context context;

    @Override
    public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {
        // Captured here so onBind can pass it to the image loader.
        context = parent.getContext();
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_marketing_ticket_customer, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBind(RecyclerView.ViewHolder holder, int position, MarketingTicketCustomerEntity entity) {

        if(holder instanceof ViewHolder){
            ViewHolder mHolder = (ViewHolder) holder;
            ImageUtils.setImageUrlCir(context, entity.getHeadimgurl(), mHolder.iv_customer_photo,
                    R.mipmap.customer_default_avatar, 4.0f);
            mHolder.tv_customer_name.setText(entity.getCustomerName());
            // Only a receive status of exactly "Y" counts as received: it shows the received
            // count, so a count of 2 gives "已领取2张", and enables the label. A null, empty or other
            // value shows the not-received text and disables the label.
            mHolder.tv_receive_status.setText(Utility.isNotEmpty(entity.getReceiveStatus())
                    && entity.getReceiveStatus().equals("Y") ? "已领取"+entity.getReceiveCount()+"张" : "未领取");
            mHolder.tv_receive_status.setEnabled(Utility.isNotEmpty(entity.getReceiveStatus())
                    && entity.getReceiveStatus().equals("Y"));
        }
    }

    class ViewHolder extends Holder{

        ImageView iv_customer_photo;
        TextView tv_customer_name, tv_receive_status;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
