/*
 * Binds refund orders to a RecyclerView, one row per RefundOrderEntity showing customer, refund
 * time, goods, quantity and a refund status label. A row with several goods images shows them in a
 * nested horizontal RecyclerView driven by an OrderListPicAdapter created once per holder;
 * otherwise one image and the goods name show. Taps on the row, the customer block, the image
 * strip and the detail button each open a different screen or callback. Each handler reads the
 * entity again from list at the bound position when tapped.
 */
package com.renbetix.stewardguide.order.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.customer.activity.CustomerFilingActivity;
import com.renbetix.stewardguide.customer.activity.NewCustomerInfoActivity;
import com.renbetix.stewardguide.customer.utils.SimpleHDividerDecoration;
import com.renbetix.stewardguide.order.activity.RefundOrderDetailActivity;
import com.renbetix.stewardguide.order.entity.RefundOrderEntity;
import com.renbetix.stewardguide.system.utils.ImageUtils;
import com.renbetix.stewardguide.system.utils.OrderUtils;
import com.renbetix.stewardguide.system.utils.TimeUtil;
import com.renbetix.stewardguide.system.utils.Utility;

import java.util.ArrayList;
import java.util.List;

/**
 * 退款订单列表适配器
 */
public class RefundOrderListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<RefundOrderEntity> list;
    private Context context;
    /**
     * Empty list that every holder's child adapter is built with; each bind passes the entity's
     * own images through setGoodsPic.
     */
    private List<String> goodsPicList = new ArrayList<String>();
    /**
     * Given to the child adapters; row views themselves are inflated from the parent's context.
     */
    private LayoutInflater layoutInflater;

    public RefundOrderListAdapter(Context context, List<RefundOrderEntity> list, LayoutInflater layoutInflater) {
        this.context = context;
        this.list = list;
        this.layoutInflater = layoutInflater;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // 实例化展示的view
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_refund_order_list, parent, false);
        // 实例化viewholder
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int postiton) {
        // 绑定数据
        if (mListener != null) {
            ((ViewHolder) holder).itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mListener.onItemClick(postiton);
                }
            });
        }

        final RefundOrderEntity entity = list.get(postiton);
        final ViewHolder viewholder = ((ViewHolder) holder);
        ImageUtils.setImageUrlCir(context, entity.getCustomerAvatar(), viewholder.iv_customer_photo,R.mipmap.customer_default_avatar,4);
        // Falls back to a "no customer info" label when the name is empty.
        viewholder.tv_customer_name.setText(Utility.isNotEmpty(entity.getCustomerName())?entity.getCustomerName():"无顾客信息");
        // The trailing arrow appears exactly when a customer id exists, which is also the only
        // case in which the customer block's tap does anything.
        if (Utility.isNotEmpty(entity.getCustomerId())) {
            viewholder.tv_customer_name.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.icon_order_list_next_page, 0);
        } else {
            viewholder.tv_customer_name.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }
        viewholder.tv_refund_time.setText(TimeUtil.getTime1(entity.getRefundTime()));

        if (Utility.isNotEmpty(entity.getGoodsCode())) {
            viewholder.tv_goods_name.setText(entity.getGoodsName() + " " +entity.getGoodsCode());
        } else {
            viewholder.tv_goods_name.setText(entity.getGoodsName());
        }
        viewholder.tv_refund_number.setText("退款" + entity.getRefundQuantity() + "件");

        // More than one image switches to the horizontal strip and hides the single picture and
        // goods name; one or none shows the single picture, with an empty URL and the default
        // placeholder when there are no images.
        if (entity.getGoodsImagesArray().size() > 1) {
            setPicVis(viewholder.mRecyclerView, View.VISIBLE, viewholder.iv_goods_pic, View.GONE, viewholder.tv_goods_name,View.GONE);
            viewholder.childAdapter.setGoodsPic(entity.getGoodsImagesArray());
        } else {
            setPicVis(viewholder.mRecyclerView, View.GONE, viewholder.iv_goods_pic, View.VISIBLE, viewholder.tv_goods_name,View.VISIBLE);
            ImageUtils.setImageUrlCir(context, entity.getGoodsImagesArray().size() == 0 ? "" : entity.getGoodsImagesArray().get(0), viewholder.iv_goods_pic,R.mipmap.default_small,4);
        }

        if (!Utility.isEmpty(entity.getRefundStatus())) {
            // Codes 1 to 3 share the in-refund label and enable the view; 4 (failed) and 5
            // (succeeded) disable it. Other codes, or an empty one, set nothing here.
            switch (entity.getRefundStatus()) {
                case "1":
                    setOrderStatusStr(viewholder.tv_refund_status, "退款中", true);
                    break;
                case "2":
                    setOrderStatusStr(viewholder.tv_refund_status, "退款中", true);
                    break;
                case "3":
                    setOrderStatusStr(viewholder.tv_refund_status, "退款中", true);
                    break;
                case "4":
                    setOrderStatusStr(viewholder.tv_refund_status, "退款失败", false);
                    break;
                case "5":
                    setOrderStatusStr(viewholder.tv_refund_status, "退款成功", false);
                    break;
            }
        }

        // Any tap on a strip image opens the refund detail screen for this row's refund; the
        // tapped image position is not used.
        viewholder.childAdapter.setOnItemClickListener(new OrderListPicAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, final int pos1) {
                RefundOrderEntity entity = list.get(postiton);
                Intent intent = new Intent(context, RefundOrderDetailActivity.class);
                intent.putExtra("refundId", entity.getRefundId());
                context.startActivity(intent);
            }
        });

        viewholder.mRelativeLayout_customer_info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RefundOrderEntity entity = list.get(postiton);
                if (Utility.isNotEmpty(entity.getCustomerId())) {
                    Intent intent = null;
                    // Status "U" opens the filing screen with the WeChat bind ids and customer id;
                    // any other status opens the customer info screen with the id alone.
                    // customerStatus must be non-null whenever a customer id exists.
                    if (entity.getCustomerStatus().equals("U")) {
                        intent = new Intent(context, CustomerFilingActivity.class);
                        intent.putExtra("wxUserBindId", entity.getWxUserBindId());
                        intent.putExtra("wxUserId", entity.getWxUserId());
                        intent.putExtra("customerId", entity.getCustomerId());
                    } else {
                        intent = new Intent(context, NewCustomerInfoActivity.class);
                        intent.putExtra("customerId", entity.getCustomerId());
                    }
                    context.startActivity(intent);
                }
            }
        });

        viewholder.tv_refund_detail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RefundOrderEntity entity = list.get(postiton);
                // Passes the first goods image, or an empty string when there is none, along with
                // the refund's id, status, number and amount.
                OrderUtils.strRefundDetailAct(context, entity.getRefundId(), entity.getRefundStatus(), entity.getRefundNo()
                        ,entity.getRefundAmount(),entity.getGoodsImagesArray().size()>0?entity.getGoodsImagesArray().get(0):"");
            }
        });
    }

    private void setPicVis(RecyclerView mRecyclerView, int visibility, ImageView iv_goods_pic, int visibility1, TextView tv_goods_name,int tvVis) {
        mRecyclerView.setVisibility(visibility);
        iv_goods_pic.setVisibility(visibility1);
        tv_goods_name.setVisibility(tvVis);
    }

    /**
     * Sets the label and uses the flag only as the view's enabled state.
     */
    private void setOrderStatusStr(TextView textView, String orderStatusStr, boolean isWeChat) {
        textView.setText(orderStatusStr);
        textView.setEnabled(isWeChat);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        private RelativeLayout mRelativeLayout_customer_info;
        private ImageView iv_customer_photo;
        private TextView tv_customer_name;
        private TextView tv_refund_time;
        private TextView tv_refund_status;
        private RecyclerView mRecyclerView;
        private ImageView iv_goods_pic;
        private TextView tv_goods_name;
        private TextView tv_refund_number;
        private TextView tv_refund_detail;
        private OrderListPicAdapter childAdapter;


        public ViewHolder(final View view) {
            super(view);
            mRelativeLayout_customer_info = (RelativeLayout) view.findViewById(R.id.mRelativeLayout_customer_info);
            iv_customer_photo = (ImageView) view.findViewById(R.id.iv_customer_photo);
            tv_customer_name = (TextView) view.findViewById(R.id.tv_customer_name);
            tv_refund_time = (TextView) view.findViewById(R.id.tv_refund_time);
            tv_refund_status = (TextView) view.findViewById(R.id.tv_refund_status);
            mRecyclerView = (RecyclerView) view.findViewById(R.id.mRecyclerView);
            iv_goods_pic = (ImageView) view.findViewById(R.id.iv_goods_pic);
            tv_goods_name = (TextView) view.findViewById(R.id.tv_goods_name);
            tv_refund_number = (TextView) view.findViewById(R.id.tv_refund_number);
            tv_refund_detail = (TextView) view.findViewById(R.id.tv_refund_detail);

            // Built once per holder, so the layout manager, divider and child adapter are set up a
            // single time and reused through every rebind.
            childAdapter = setAdapter(mRecyclerView,goodsPicList);
        }
    }

    private OrderListPicAdapter setAdapter(RecyclerView mRecyclerView, List<String> goodsPicList) {
        // 设置横向布局管理器
        mRecyclerView.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.HORIZONTAL));
        // 添加分割线
        mRecyclerView.addItemDecoration(new SimpleHDividerDecoration(context, R.color.white, R.dimen.customer_order_image_divider));
        // 设置适配器
        OrderListPicAdapter childAdapter = new OrderListPicAdapter(layoutInflater,goodsPicList);
        mRecyclerView.setAdapter(childAdapter);
        return childAdapter;
    }

    //条目点击事件的接口
    private OnItemClickListener mListener;

    /**
     * Receives the adapter position of a tapped row; set it with setOnItemClickListener before
     * rows are bound.
     */
    public interface OnItemClickListener {
        public void onItemClick(int position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mListener = listener;
    }
}
