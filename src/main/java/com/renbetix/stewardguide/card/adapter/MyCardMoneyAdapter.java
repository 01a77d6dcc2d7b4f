/*
 * Shows card top-up options as rows giving the recharge amount and the bonus points, and marks the
 * option currently chosen. The selection is held in selectEntity and matched against each row by
 * configId, so calling setSelectEntity redraws every row. Row size comes from itemWidth, and
 * rounded corners and a shadow are applied using the hosting ChooseCardMoneyActivity's dp2px.
 */
package com.renbetix.stewardguide.card.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.base.BaseRecyclerAdapter;
import com.renbetix.stewardguide.card.activity.ChooseCardMoneyActivity;
import com.renbetix.stewardguide.customer.entity.MyCardMoneyListEntity;
import com.qmuiteam.qmui.layout.QMUILinearLayout;

public class MyCardMoneyAdapter extends BaseRecyclerAdapter<MyCardMoneyListEntity> {

    /**
     * Chosen option. It is compared by configId, not by reference, so an equal entity from another
     * list still matches.
     */
    public MyCardMoneyListEntity selectEntity;
    private int itemWidth;
    private ChooseCardMoneyActivity activity;

    public MyCardMoneyAdapter(Context context, int itemWidth) {
        this.itemWidth = itemWidth;
        // The activity is kept only when the context is a ChooseCardMoneyActivity. ViewHolder
        // construction calls activity.dp2px, which needs this reference to be set.
        if (context instanceof ChooseCardMoneyActivity)
        {
            this.activity = (ChooseCardMoneyActivity) context;
        }

    }

    /**
     * Redraws all rows, because both the old and the new selected row must change their look.
     */
    public void setSelectEntity(MyCardMoneyListEntity selectEntity) {
        this.selectEntity = selectEntity;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_card_money, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBind(RecyclerView.ViewHolder holder, int position, MyCardMoneyListEntity entity) {
        ViewHolder viewHolder = (ViewHolder) holder;
        // The recharge amount is turned into text by concatenating it with an empty string.
        viewHolder.tv_money.setText(entity.getRechargeAmount() + "");
        // The bonus is the total minus the recharge amount, using BigDecimal arithmetic. For
        // example, a total of 1200 and a recharge of 1000 shows "赠送200积分".
        viewHolder.tv_give_money.setText("赠送"+ (entity.getTotalAmount().subtract(entity.getRechargeAmount()) )+"积分") ;

        // The selected row is drawn with its views disabled and the choose flag visible, while
        // every other row gets the opposite. Both branches set all four values, so recycled rows
        // keep no stale state.
        if (selectEntity != null && selectEntity.getConfigId().equals(entity.getConfigId())){
            viewHolder.mLinearLayout.setEnabled(false);
            viewHolder.tv_give_money.setEnabled(false);
            viewHolder.tv_money.setEnabled(false);
            viewHolder.iv_choose_flag.setVisibility(View.VISIBLE);
        }else {
            viewHolder.mLinearLayout.setEnabled(true);
            viewHolder.tv_give_money.setEnabled(true);
            viewHolder.tv_money.setEnabled(true);
            viewHolder.iv_choose_flag.setVisibility(View.GONE);
        }

    }

    class ViewHolder extends BaseRecyclerAdapter.Holder {
        QMUILinearLayout mLinearLayout;
        RelativeLayout mRelativeLayout;
        TextView tv_money;
        TextView tv_give_money;
        ImageView iv_choose_flag;


        public ViewHolder(View view) {
            super(view);
            mLinearLayout = (QMUILinearLayout) view.findViewById(R.id.mLinearLayout);
            mRelativeLayout = (RelativeLayout) view.findViewById(R.id.mRelativeLayout);
            tv_money = (TextView) view.findViewById(R.id.tv_money);
            tv_give_money = (TextView) view.findViewById(R.id.tv_give_money);
            iv_choose_flag = (ImageView) view.findViewById(R.id.iv_choose_flag);
            // Row height is 61/147 of itemWidth. For example, 294 gives 122.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(itemWidth, itemWidth * 61/147);
            mRelativeLayout.setLayoutParams(params);
            // QMUI corner radius of 4dp and shadow elevation of 10dp, with a shadow alpha of 0.2.
            mLinearLayout.setRadiusAndShadow(activity.dp2px(4),activity.dp2px(10),0.2f);
        }
    }

}
