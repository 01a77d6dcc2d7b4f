/*
 * Shows one row per PromotionPushPerson with name, mobile, a status label and a push button. The
 * base adapter calls onCreate to make a row and onBind to fill it. onBind turns the status code
 * into a label through statusText and hands button taps to the OnPushListener the caller sets.
 * addList appends a page to the list the base adapter holds and then redraws every row.
 */
package com.renbetix.stewardguide.promotion.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.base.BaseRecyclerAdapter;
import com.renbetix.stewardguide.promotion.entity.PromotionPushPerson;

import java.util.List;

/**
 * 活动推送顾客列表，带头部 (活动信息)。每行的 "推送" 交给 OnPushListener。
 */
public class PromotionPushPersonAdapter extends BaseRecyclerAdapter<PromotionPushPerson> {
    /**
     * Used only to inflate the row layout in onCreate.
     */
    private Context context;
    /**
     * May stay null, and a push tap is then ignored. It is read at tap time, so setting it after
     * rows are bound still takes effect.
     */
    private OnPushListener onPushListener;

    public interface OnPushListener {
        void onPush(PromotionPushPerson data);
    }

    public PromotionPushPersonAdapter(Context context) {
        this.context = context;
    }

    public void setOnPushListener(OnPushListener onPushListener) {
        this.onPushListener = onPushListener;
    }

    /**
     * 追加下一页。
     */
    public void addList(List<PromotionPushPerson> list) {
        // Appends to the base adapter's own list in place. An empty page only causes a redraw, and
        // notifyDataSetChanged rebinds every row rather than only the new ones.
        getList().addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_promotion_push_person, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBind(RecyclerView.ViewHolder viewHolder, int RealPosition, final PromotionPushPerson data) {
        // Holders that onCreate did not make are left untouched.
        if (viewHolder instanceof ViewHolder) {
            ViewHolder holder = (ViewHolder) viewHolder;
            holder.tv_customer_name.setText(data.getCustomerName());
            holder.tv_phone.setText(data.getMobile());
            holder.tv_status.setText(statusText(data.getStatus()));
            // A fresh listener is set on every bind, so a recycled row reports the item it now
            // shows and not an earlier one.
            holder.tv_push.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onPushListener != null) {
                        onPushListener.onPush(data);
                    }
                }
            });
        }
    }

    /**
     * Putting the constant first makes a null status safe. For example "2" gives 已浏览, while null,
     * "0" or any unknown code falls through to 未推送.
     */
    static String statusText(String status) {
        if ("1".equals(status)) {
            return "已推送";
        } else if ("2".equals(status)) {
            return "已浏览";
        } else if ("3".equals(status)) {
            return "已购买";
        }
        return "未推送";
    }

    /**
     * Looks up the four views once per inflated row, so onBind never searches the view tree again.
     */
    class ViewHolder extends Holder {
        TextView tv_customer_name;
        TextView tv_phone;
        TextView tv_status;
        TextView tv_push;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_customer_name = (TextView) itemView.findViewById(R.id.tv_customer_name);
            tv_phone = (TextView) itemView.findViewById(R.id.tv_phone);
            tv_status = (TextView) itemView.findViewById(R.id.tv_status);
            tv_push = (TextView) itemView.findViewById(R.id.tv_push);
        }
    }
}
