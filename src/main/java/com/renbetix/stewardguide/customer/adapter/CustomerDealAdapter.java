/*
 * Builds a three-row customer deal summary. Row 0 shows the purchase count and a horizontal strip
 * of order images, row 1 the recent purchase amount, time and item count, and row 2 the total
 * amount. getItemCount is fixed at 3 and getItemViewType gives each position its own layout, so
 * every row reads the one shared CustomerDealEntity. setEntity swaps that entity but does not
 * notify. The image strip's adapter is created on the first bind of row 0, and each image tap
 * opens CustomerOrderListActivity for the constructor's customerId and cid.
 */
package com.renbetix.stewardguide.customer.adapter;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.base.BaseActivity;
import com.renbetix.stewardguide.base.BaseRecyclerAdapter;
import com.renbetix.stewardguide.customer.entity.CustomerDealEntity;
import com.renbetix.stewardguide.customer.utils.SimpleHDividerDecoration;
import com.renbetix.stewardguide.order.activity.CustomerOrderListActivity;
import com.renbetix.stewardguide.system.utils.Utility;

import java.util.List;

public class CustomerDealAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    private CustomerDealEntity entity;
    private BaseActivity activity;
    /**
     * Null until row 0 is first bound; after that it stays attached to that row's RecyclerView and
     * later binds only notify it.
     */
    CustomerLatelyDealOrderImageAdapter imageAdapter;
    private List<String> imgList;

    /**
     * The three type values match positions 0, 1 and 2 plus one, as getItemViewType returns them.
     */
    public final static int TYPE_ONE = 1;
    public final static int TYPE_TWO = 2;
    public final static int TYPE_THREE = 3;
    private OnItemClickListener mListener;
    /**
     * Passed unchanged to the order list screen when an order image is tapped.
     */
    private String customerId, cid;

    public void setOnItemClickListener(OnItemClickListener mListener) {
        this.mListener = mListener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position, CustomerDealEntity entity);
    }

    public CustomerDealAdapter(BaseActivity activity, CustomerDealEntity entity, List<String> imgList, String customerId, String cid) {
        this.imgList = imgList;
        this.activity = activity;
        this.entity = entity;
        this.customerId = customerId;
        this.cid = cid;
    }


    public void setEntity(CustomerDealEntity entity) {
        this.entity = entity;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The holder stays null for an unknown viewType; getItemViewType only returns the three
        // constants handled here.
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            case TYPE_ONE:
                // Inflating with a null parent means the layout params of the item's root are not
                // applied.
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_customer_deal, null);
                holder = new CustomerDeal(view);
                break;
            case TYPE_TWO:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_customer_lately, null);
                holder = new CustomerLately(view);
                break;
            case TYPE_THREE:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_customer_analyze, null);
                holder = new CustomerAnalyze(view);
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof CustomerDeal) {
            CustomerDeal customerDeal = (CustomerDeal) holder;
            customerDeal.tv_deal_number.setText(entity.getConsumptionTimes());
            // Decoration and layout manager are set only on the first bind, because adding the
            // decoration again on each rebind would stack extra dividers.
            if (imageAdapter == null) {
                setOrderImageAdapter(customerDeal.mRecyclerView_deal);
            } else {
                imageAdapter.notifyDataSetChanged();
            }
        } else if (holder instanceof CustomerLately) {
            CustomerLately customerLately = (CustomerLately) holder;
            customerLately.tv_lately_money.setText(entity.getRecentApendingAmount());
            // Joins the time, a newline and the item count inside the purchase text, using blanks
            // for missing values; for example, time T and count 2 give "T\n购买2件商品".
            customerLately.tv_lately_money_time.setText((Utility.isNotEmpty(entity.getRecentTime()) ? entity.getRecentTime() : "") + "\n购买" + (Utility.isNotEmpty(entity.getNumberConsumption()) ? entity.getNumberConsumption() : "") + "件商品");
        } else if (holder instanceof CustomerAnalyze) {
            CustomerAnalyze customerAnalyze = (CustomerAnalyze) holder;
            customerAnalyze.tv_total_money.setText(entity.getTotalAmount());
        }

        // The click listener is attached only if one was set before this bind, and it reports the
        // position captured here along with the shared entity.
        if (mListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mListener.onItemClick(position, entity);
                }
            });
        }
    }

    /**
     * 订单图片适配
     */
    private void setOrderImageAdapter(RecyclerView recyclerView_deal) {
        imageAdapter = new CustomerLatelyDealOrderImageAdapter();
        // Adds a white divider between order images, sized by customer_order_image_divider.
        recyclerView_deal.addItemDecoration(new SimpleHDividerDecoration(activity, R.color.white, R.dimen.customer_order_image_divider));
        recyclerView_deal.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        recyclerView_deal.setAdapter(imageAdapter);
        imageAdapter.setList(imgList);
        imageAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, Object obj) {
                Intent intent = new Intent(activity, CustomerOrderListActivity.class);
                intent.putExtra("customerId", customerId);
                intent.putExtra("cid", cid);
                // Every image tap opens the same order list for this customer; the tapped position
                // and object are not used.
                activity.startActivity(intent, activity);
            }
        });
    }

    @Override
    public int getItemViewType(int position) {
        // Positions past 2 fall back to TYPE_ONE, but getItemCount never produces them.
        if (position == 0) {
            return TYPE_ONE;
        } else if (position == 1) {
            return TYPE_TWO;
        } else if (position == 2) {
            return TYPE_THREE;
        } else {
            return TYPE_ONE;
        }
    }

    @Override
    public int getItemCount() {
        return 3;
    }


    public class CustomerDeal extends RecyclerView.ViewHolder {
        private TextView tv_deal_number;
        private RecyclerView mRecyclerView_deal;

        public CustomerDeal(View view) {
            super(view);
            tv_deal_number = view.findViewById(R.id.tv_deal_number);
            mRecyclerView_deal = view.findViewById(R.id.mRecyclerView_deal);
        }
    }

    public class CustomerLately extends RecyclerView.ViewHolder {
        private TextView tv_lately_money;
        private TextView tv_lately_money_time;

        public CustomerLately(View view) {
            super(view);
            tv_lately_money = view.findViewById(R.id.tv_lately_money);
            tv_lately_money_time = view.findViewById(R.id.tv_lately_money_time);
        }
    }

    public class CustomerAnalyze extends RecyclerView.ViewHolder {
        private TextView tv_total_money;

        public CustomerAnalyze(View view) {
            super(view);
            tv_total_money = view.findViewById(R.id.tv_total_money);
        }
    }

}
