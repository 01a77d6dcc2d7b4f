/*
 * RecyclerView adapter for the goods lines of an order detail. Each row shows a picture, the name
 * and code with a discount tag, original and current price, discount, quantity, a refund button
 * and a nested RecyclerView of that line's refund records. Each ViewHolder creates its own
 * OrderDetailRefundInfoAdapter when it is constructed, starting from the shared empty refundList,
 * and onBindViewHolder swaps in the entity's refund list. The refund button passes the line to
 * DialogUtils.refundHint with onRefundListener, which is set only when the context implements
 * OnRefundListener. A tap on a nested refund record starts RefundOrderDetailActivity with that
 * record's id.
 */
package com.renbetix.stewardguide.order.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.listener.OnRefundListener;
import com.renbetix.stewardguide.order.activity.RefundOrderDetailActivity;
import com.renbetix.stewardguide.order.entity.OrderDetailGoods;
import com.renbetix.stewardguide.order.entity.OrderDetailRefundInfoEntity;
import com.renbetix.stewardguide.system.utils.DialogUtils;
import com.renbetix.stewardguide.system.utils.ImageUtils;
import com.renbetix.stewardguide.system.utils.Utility;
import com.renbetix.stewardguide.ticket.utils.SimpleDividerDecoration;
import com.renbetix.stewardguide.views.OrderDiscountTagTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Descriptions:  清单适配器
 */
public class GoodsOrderDetailAdapter extends RecyclerView.Adapter<GoodsOrderDetailAdapter.ViewHolder>{

    private List<OrderDetailGoods> list;
    private Context context;
    private LayoutInflater layoutInflater;
    /**
     * When false, the refund button is hidden on every row, whatever the returned quantity is.
     */
    private boolean btnVis;//退货按钮显示状态 false隐藏

    private OnItemClickListener listener;

    /**
     * The empty list that each new child adapter holds until its first bind; this class never adds
     * to it.
     */
    private List<OrderDetailRefundInfoEntity> refundList = new ArrayList<>();
    private OnRefundListener onRefundListener;

    public GoodsOrderDetailAdapter( Context context, LayoutInflater layoutInflater,List<OrderDetailGoods> list,boolean btnVis) {
        this.context = context;
        this.layoutInflater = layoutInflater;
        this.list = list;
        this.btnVis = btnVis;

        if(context instanceof OnRefundListener){
            onRefundListener = (OnRefundListener) context;
        }
    }

    /**
     * 条目点击回调
     */
    public interface OnItemClickListener {
        void onItemClick( View view, int position);
    }


    public void setOnItemClickListener(OnItemClickListener listener){
        this.listener = listener;
    }

    @Override
    public int getItemCount(){
        return list.size();
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder,final int position){
        // The row click is wired only if a listener was set before the row was bound. It reads
        // getLayoutPosition at click time rather than the captured bind position.
        if (listener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = holder.getLayoutPosition();
                    listener.onItemClick(holder.itemView, position );
                }
            });
        }
        OrderDetailGoods entity = list.get(position);
        ImageUtils.setImageUrlCir(layoutInflater.getContext(),entity.getGoodsPic(), holder.iv_goods_pic, R.mipmap.default_small,4.0f);

        //"1":促销, "2":会员折扣
        String discountType = "";
        if(entity.getDiscountType().equals("1")){
            //促销标签
            discountType = "促销";
        }else if(entity.getDiscountType().equals("2")){
            //会员标签
            discountType = "会员折扣";
        }
        holder.tv_goods_name.setContentAndTag(entity.getGoodsName() + " " + entity.getGoodsCode(),discountType,entity.getDiscountType());
        holder.tv_original_price.setText("原价:￥"+entity.getOriginalPrice());
        holder.tv_spec_info.setText(entity.getSpecInfo());
        holder.tv_current_price.setText("¥" + entity.getPriceNow());
        holder.tv_goods_number.setText("x" + entity.getQuantity());
        holder.tv_goods_discount.setText(entity.getDiscount()+"折");

        // compareTo ignores scale, so 10.0 and 10.00 count as equal. When the prices are equal the
        // discount is hidden and the flags are set to anti-alias alone, which removes any
        // strike-through left by an earlier bind of the recycled view.
        if(entity.getOriginalPrice().compareTo(entity.getPriceNow()) == 0){
            holder.tv_goods_discount.setVisibility(View.GONE);
            holder.tv_original_price.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG); //无中横线
        }else{
            holder.tv_goods_discount.setVisibility(View.VISIBLE);
            holder.tv_original_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG); //中横线
        }
        // The button is hidden once the returned amount reaches the bought amount, or when btnVis
        // is false. For example, quantity 3 with returnNum 3 hides it, while returnNum 1 shows it.
        if((Utility.isNotEmpty(entity.getReturnNum())
                && entity.getReturnNum().compareTo(entity.getQuantity()) >= 0)
                || !btnVis){
            holder.tv_refund_btn.setVisibility(View.GONE);
        }else{
            holder.tv_refund_btn.setVisibility(View.VISIBLE);
        }

        // With no refunds the nested list is only hidden, and its adapter keeps whatever list it
        // held before.
        if(entity.getRefundList().size() > 0){
            holder.mRecyclerView.setVisibility(View.VISIBLE);
            holder.childAdapter.setList(entity.getRefundList());
        }else{
            holder.mRecyclerView.setVisibility(View.GONE);
        }

        holder.tv_refund_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the position captured at bind, unlike the row click above.
                OrderDetailGoods entity1 = null;
                entity1 = list.get(position);
                DialogUtils.refundHint(context,null,entity1,onRefundListener);
            }
        });

        holder.childAdapter.setOnItemClickListener(new OrderDetailRefundInfoAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position2) {
                // The refund record is found through the outer bind position and then the inner
                // position in that goods line's refund list.
                OrderDetailRefundInfoEntity entity = list.get(position).getRefundList().get(position2);
                Intent intent = new Intent(context,RefundOrderDetailActivity.class);
                intent.putExtra("refundId",entity.getId());
                context.startActivity(intent);
            }
        });

    }
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent ,int viewType ){
        // Inflating with a null parent means the parent's layout params are not applied to the
        // root's layout attributes from XML.
        View view = layoutInflater.inflate(R.layout.item_goods_order_detail,null);
        return new ViewHolder(view);
    }
    public class ViewHolder extends RecyclerView.ViewHolder {

        ImageView iv_goods_pic;
        OrderDiscountTagTextView tv_goods_name;
        TextView tv_original_price;
        TextView tv_goods_discount;
        TextView tv_current_price;
        TextView tv_spec_info;
        TextView tv_goods_number;
        RecyclerView mRecyclerView;
        TextView     tv_refund_btn;

        private OrderDetailRefundInfoAdapter childAdapter;

        public ViewHolder(View view){
            super(view);
            iv_goods_pic = (ImageView) view.findViewById(R.id.iv_goods_pic);
            tv_goods_name = (OrderDiscountTagTextView) view.findViewById(R.id.tv_goods_name);
            tv_original_price = (TextView) view.findViewById(R.id.tv_original_price);
            tv_goods_discount = (TextView) view.findViewById(R.id.tv_goods_discount);
            tv_current_price = (TextView) view.findViewById(R.id.tv_current_price);
            tv_spec_info = (TextView) view.findViewById(R.id.tv_spec_info);
            tv_goods_number = (TextView) view.findViewById(R.id.tv_goods_number);
            mRecyclerView = (RecyclerView) view.findViewById(R.id.mRecyclerView);
            tv_refund_btn = (TextView) view.findViewById(R.id.tv_refund_btn);
            // setAdapter belongs to the outer adapter. The layout manager and divider decoration
            // are added once, when the holder is created; doing this on each bind would stack up
            // decorations.
            childAdapter = setAdapter(mRecyclerView,refundList);
        }

    }

    /**
     * 获取退货信息列表
     */
    private OrderDetailRefundInfoAdapter setAdapter(RecyclerView recyclerView, List<OrderDetailRefundInfoEntity> list){
        //线性布局
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        //边距
        recyclerView.addItemDecoration(new SimpleDividerDecoration(context, R.color.white, R.dimen.divider_8));
        OrderDetailRefundInfoAdapter adapter = new OrderDetailRefundInfoAdapter(layoutInflater,list);
        //为recyclerView设置适配器
        recyclerView.setAdapter(adapter);
        return adapter;
    }

}
