/*
 * Shows member cards in a RecyclerView, one row layout per card. onCreateViewHolder inflates the
 * row, and the holder sizes its cover image from the width given to the adapter. onBindViewHolder
 * then fills the name, brand, level and cover from the MemberEntity at that position. If a
 * listener is registered, it also wires the row's click to report that position and entity. The
 * adapter reads the caller's list directly rather than keeping its own copy.
 */
package com.renbetix.stewardguide.card.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.customer.entity.MemberEntity;
import com.renbetix.stewardguide.system.utils.ImageUtils;
import com.renbetix.stewardguide.system.utils.Utility;
import com.renbetix.stewardguide.views.NiceImageView;

import java.util.List;

/**
 * 我的会员列表
 */
public class MyMemberListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<MemberEntity> list;//数据
    /**
     * Row width in pixels: the cover image takes this width, and its height is derived from it.
     */
    private int width;

    public MyMemberListAdapter(Context context, List<MemberEntity> list, int width) {
        this.context = context;
        this.list = list;
        this.width = width;
    }

    public interface OnItemClickListener {
        void onItemClick(int position, MemberEntity entity);
    }

    private OnItemClickListener mListener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mListener = listener;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        MemberEntity memberEntity = list.get(position);
        if (holder instanceof CustomerMemberViewHolder) {
            CustomerMemberViewHolder customerMemberViewHolder = (CustomerMemberViewHolder) holder;
            customerMemberViewHolder.tv_my_member_name.setText(memberEntity.getVipCardName());
            // Brand names arrive comma-separated and are shown with bar separators, so "A,B"
            // becomes "A | B". When Utility.isNotEmpty rejects the value, the text is set blank.
            customerMemberViewHolder.tv_brand.setText(Utility.isNotEmpty(memberEntity.getBrandName()) ? memberEntity.getBrandName().replaceAll(",", " | ") : "");
            customerMemberViewHolder.tv_member_grade.setText(memberEntity.getVipCardLevelName());
            ImageUtils.setImageUrlTailor(context, memberEntity.getVipCardStyle(), customerMemberViewHolder.iv_card_cover, 0);
        }
        // The click handler is attached only when a listener is registered at bind time, so set
        // the listener before rows bind. The handler keeps the position captured at bind and reads
        // the list again when clicked.
        if (mListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MemberEntity memberEntity = list.get(position);
                    mListener.onItemClick(position, memberEntity);
                }
            });
        }
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_customer_member_list, parent, false);
        return new CustomerMemberViewHolder(view);
    }

    class CustomerMemberViewHolder extends RecyclerView.ViewHolder {

        TextView tv_my_member_name;
        TextView tv_brand;
        TextView tv_member_grade;
        NiceImageView iv_card_cover;

        public CustomerMemberViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Sizes the cover to the 1356:512 card ratio: a width of 1080 gives 1080*512/1356 =
            // 407 px after integer division. This runs once per holder.
            RelativeLayout.LayoutParams cardCoverLP = new RelativeLayout.LayoutParams(width, (width * 512) / 1356);
            iv_card_cover.setLayoutParams(cardCoverLP);
        }
    }
}
