/*
 * Binds card transaction records into list rows showing a description, a signed amount and a
 * formatted order time. Each row is bound in onBind through the ViewHolder, which looks up its
 * three text views once when it is created. Order types C0, C1 and D are shown as outgoing
 * amounts, and every other type, including an empty one, is shown as incoming.
 */
package com.renbetix.stewardguide.card.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.base.BaseRecyclerAdapter;
import com.renbetix.stewardguide.card.entity.CustomerCardDealEntity;
import com.renbetix.stewardguide.system.utils.TimeUtil;
import com.renbetix.stewardguide.system.utils.Utility;

public class CustomerCardDealListAdapter extends BaseRecyclerAdapter<CustomerCardDealEntity> {

    @Override
    public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_customer_card_deal, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBind(RecyclerView.ViewHolder holder, int position, CustomerCardDealEntity entity) {
        ViewHolder viewHolder = ((ViewHolder)holder);
        viewHolder.tv_desc.setText(entity.getOrderTypeDesc());
        // Only these three order-type codes count as debits. An empty or null type falls through
        // to the incoming branch.
        if (Utility.isNotEmpty(entity.getOrderType()) &&
                (entity.getOrderType().equals("C0") || entity.getOrderType().equals("C1")
                        || entity.getOrderType().equals("D"))){
            // The amount may already carry its own minus sign, so every "-" is stripped before one
            // is put in front. For example, "-50.00" becomes "- 50.00" rather than "- -50.00".
            viewHolder.tv_money.setText("- " + entity.getOrderAmount().replaceAll("-",""));
            // The enabled flag is the only state, besides the sign, that differs between the two
            // branches, so the row layout can style debits and credits by it.
            viewHolder.tv_money.setEnabled(false);
        }else {
            viewHolder.tv_money.setText("+ " + entity.getOrderAmount());
            // This must be reset to true because rows are recycled, and a view last used for a
            // debit would otherwise keep its disabled look.
            viewHolder.tv_money.setEnabled(true);
        }
        // The raw order time is turned into display text by TimeUtil.getCardRecordOrderTime.
        viewHolder.tv_order_time.setText(TimeUtil.getCardRecordOrderTime(entity.getOrderTime()));
    }

    class ViewHolder extends BaseRecyclerAdapter.Holder{

        TextView tv_desc;//描述
        TextView tv_order_time;//交易时间
        TextView tv_money;//交易金额

        public ViewHolder(View view ) {
            super(view);
            tv_desc = (TextView) view.findViewById(R.id.tv_desc);
            tv_order_time = (TextView)view.findViewById(R.id.tv_order_time);
            tv_money = (TextView) view.findViewById(R.id.tv_money);
        }
    }
}
