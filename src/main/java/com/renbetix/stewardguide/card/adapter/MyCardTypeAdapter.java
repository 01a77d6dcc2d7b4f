/*
 * Lists the cards with one of two row layouts, chosen for the whole list by the isCustomer flag
 * rather than per item. Guide rows show the card name, the applicable brands and the cover, while
 * customer rows show the name, the card amount and the cover. Brand text is built in a single
 * StringBuilder reused across binds. Both holders size the cover image from the given width, and a
 * click listener, if it was set before binding, reports the bound position and entity.
 */
package com.renbetix.stewardguide.card.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.customer.entity.MyCardListEntity;
import com.renbetix.stewardguide.system.utils.ImageUtils;
import com.renbetix.stewardguide.system.utils.Utility;
import com.renbetix.stewardguide.views.NiceImageView;

import java.util.List;

public class MyCardTypeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Row types returned by getItemViewType and matched in onCreateViewHolder.
     */
    private static final int TYPE_GUIDE = 1;
    private static final int TYPE_CUSTOMER = 2;

    private Context context;
    private List<MyCardListEntity> list;
    private int width;
    private OnItemClickListener mListener;
    /**
     * Only the exact value "Y" selects customer rows. Any other value, including null, gives guide
     * rows.
     */
    private String isCustomer;

    public MyCardTypeAdapter(Context context, List<MyCardListEntity> list, int width, String isCustomer) {
        this.context = context;
        this.list = list;
        this.width = width;
        this.isCustomer = isCustomer;
    }

    /**
     * Takes effect only for rows bound after this call, because onBindViewHolder attaches click
     * handlers only when a listener is present.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position, MyCardListEntity entity);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The result does not depend on position, so every row in one adapter has the same type.
        if (Utility.isNotEmpty(isCustomer) && isCustomer.equals("Y")){
            return TYPE_CUSTOMER;
        }else {
            return TYPE_GUIDE;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final MyCardListEntity entity = list.get(position);
        if (holder instanceof GuideCardViewHolder) {
            GuideCardViewHolder holder1 = ((GuideCardViewHolder)holder);
            holder1.tv_my_card_name.setText(entity.getCardName());
            // This fills the shared brandNames buffer, which is read on the next line. A null
            // brand list leaves the buffer empty.
            getBrandNames(entity.getBrandName());
            // The brand text is read straight after getBrandNames refills the buffer, so the two
            // calls must stay in this order.
            holder1.tv_brand.setText("适用品牌：" + brandNames.toString());
            ImageUtils.setImageUrlTailor(context,entity.getCardCover(),holder1.iv_card_cover,0);
        }else if (holder instanceof  CustomerCardViewHolder){
            CustomerCardViewHolder holder1 = ((CustomerCardViewHolder)holder);
            holder1.tv_my_card_name.setText(entity.getCardName());
            getBrandNames(entity.getBrandName());
            // Card amount is set as a String here, not formatted from a number.
            holder1.tv_card_amount.setText(entity.getCardAmount());
            ImageUtils.setImageUrlTailor(context,entity.getCardCover(),holder1.iv_card_cover,0);
        }

        //点击事件
        if (mListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Uses the position captured when the row was bound to look up the entity
                    // again at click time.
                    MyCardListEntity entity  = list.get(position);
                    mListener.onItemClick(position,entity);
                }
            });
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        switch (viewType){
            case TYPE_GUIDE:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_card_type, parent, false);
                return new GuideCardViewHolder(view);

            case TYPE_CUSTOMER:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_customer_card_type, parent, false);
                return new CustomerCardViewHolder(view);
        }
        // getItemViewType yields only the two handled types, so the switch covers every type the
        // adapter produces.
        return null;
    }

    class GuideCardViewHolder extends RecyclerView.ViewHolder {
        NiceImageView iv_card_cover;
        TextView tv_my_card_name;
        TextView tv_brand;

        public GuideCardViewHolder(View itemView) {
            super(itemView);
            iv_card_cover = (NiceImageView) itemView.findViewById(R.id.iv_card_cover);
            tv_my_card_name = (TextView) itemView.findViewById(R.id.tv_my_card_name);
            tv_brand = (TextView) itemView.findViewById(R.id.tv_brand);

            // Cover height is 288/965 of the width, with integer division. For example, 965 gives
            // 288 and 500 gives 149.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, width * 288 / 965);
            iv_card_cover.setLayoutParams(params);
        }
    }

    class CustomerCardViewHolder extends RecyclerView.ViewHolder {
        NiceImageView iv_card_cover;
        TextView tv_my_card_name;
        TextView tv_card_amount;

        public CustomerCardViewHolder(View itemView) {
            super(itemView);
            iv_card_cover = (NiceImageView) itemView.findViewById(R.id.iv_card_cover);
            tv_my_card_name = (TextView) itemView.findViewById(R.id.tv_my_card_name);
            tv_card_amount = (TextView) itemView.findViewById(R.id.tv_card_amount);

            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, width * 288 / 965);
            iv_card_cover.setLayoutParams(params);
        }
    }

    /**
     * A single buffer shared by all binds. Its contents are valid only right after getBrandNames
     * returns.
     */
    private StringBuilder brandNames = new StringBuilder();

    /**
     * Clears the buffer, prefixes each brand with "、", then removes the leading separator. For
     * example, ["A","B"] becomes "、A、B" and then "A、B". An empty or null list leaves the buffer
     * empty.
     */
    private void getBrandNames(List<String> brands) {
        brandNames.delete(0, brandNames.length());
        if (brands != null) {
            for (String brandName : brands) {
                brandNames.append("、" + brandName);
            }
            // The length check keeps deleteCharAt from running on an empty buffer when the list
            // has no entries.
            if (brandNames.length() > 0) {
                brandNames.deleteCharAt(0);
            }
        }
    }
}
