/*
 * Fills each row of a visit list from an OrderVisitVO: a visit title with the customer name, a
 * time message whose text and colour depend on the deal flag, product pictures or an order-type
 * icon, the product line, the paid amount with a smaller fraction, freight and the item count.
 * onCreate inflates the row and saves the inflater, which each new ViewHolder then hands to its
 * horizontal picture strip. onBind sets the row's views again on every bind and re-attaches its
 * click listeners. The visit button passes the row's entity and title to the supplied toolbox
 * listener, and a tap on a picture opens the visit detail or, for flag 4, shows a toast.
 */
package com.renbetix.stewardguide.maintain.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.base.BaseActivity;
import com.renbetix.stewardguide.base.BaseFragment;
import com.renbetix.stewardguide.base.BaseRecyclerAdapter;
import com.renbetix.stewardguide.customer.utils.SimpleHDividerDecoration;
import com.renbetix.stewardguide.maintain.listener.OrderVisitStartToolBoxListener;
import com.renbetix.stewardguide.maintain.utils.VisitUtils;
import com.renbetix.stewardguide.order.adapter.OrderListPicAdapter;
import com.renbetix.stewardguide.order.entity.OrderVisitVO;
import com.renbetix.stewardguide.system.utils.ImageUtils;
import com.renbetix.stewardguide.system.utils.Utility;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 回访列表 adapter
 */
public class OrderVisitListAdapter extends BaseRecyclerAdapter<OrderVisitVO> {
    /**
     * Entity list that the click listeners read by bound position; onBind itself receives its
     * entity as a parameter.
     */
    private List<OrderVisitVO> list;
    private Context context;
    /**
     * Fallback for toasts and detail navigation when context is not a BaseActivity; it is checked
     * for null before a toast is shown.
     */
    private BaseFragment fragment;
    /**
     * Set in onCreate before the ViewHolder is constructed, because that constructor passes it to
     * the picture adapter through setAdapter.
     */
    private LayoutInflater layoutInflater;
    /**
     * One list instance handed to every ViewHolder's picture adapter at creation; onBind then
     * supplies each row's real pictures through setGoodsPic.
     */
    private List<String> goodsPicList = new ArrayList<>();
    /**
     * Titles indexed by visit status minus one; see getVisitTitle for the range check.
     */
    private String[] titleStr = {"当日致谢", "收货关怀", "注意事项", "售后关怀", "再次邀约"};
    private String type;
    private OrderVisitStartToolBoxListener startToolBoxListener;
    /**
     * Always two decimals, for example 12.5 becomes "12.50" and 3 becomes "3.00".
     */
    private DecimalFormat df = new DecimalFormat("0.00");//格式化小数

    public OrderVisitListAdapter(Context context, BaseFragment fragment, List<OrderVisitVO> list, String type, OrderVisitStartToolBoxListener startToolBoxListener) {
        this.context = context;
        this.fragment = fragment;
        this.list = list;
        this.type = type;
        this.startToolBoxListener = startToolBoxListener;
    }

    /**
     * color is a resource id, which is resolved through the context into an actual colour value.
     */
    private void setTextAndColor(TextView textView, String text, int color) {
        textView.setText(text);
        textView.setTextColor(ContextCompat.getColor(context, color));
    }

    @Override
    public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {
        // Must run before new ViewHolder, whose constructor builds the picture adapter with this
        // inflater.
        layoutInflater = LayoutInflater.from(parent.getContext());
        View view = layoutInflater.inflate(R.layout.item_order_visit_status_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBind(RecyclerView.ViewHolder viewHolder, final int position, OrderVisitVO vo) {
        if (viewHolder instanceof ViewHolder) {
            ViewHolder mViewHolder = (ViewHolder) viewHolder;
            // Writes the computed title back onto the entity before it is displayed.
            vo.setVisitStatusTitle(getVisitTitle(vo));
            // Shows "title: name" when a customer name passes isNotEmpty, otherwise the title
            // alone.
            mViewHolder.tv_order_visit_status.setText(getVisitTitle(vo) + (Utility.isNotEmpty(vo.getCustomerName()) ? ": " + vo.getCustomerName() : ""));
            //订单回访状态 0:已延期,1:需在X时间内完成,2:X时间后可回访,4:已失效
            switch (vo.getDealFlag()) {
                case "0":
                    // The largest nonzero unit is chosen: days if above zero, else hours if above
                    // zero, else minutes. So 0 days and 3 hours reads as 已延期3小时. Cases 1 and 2
                    // below use the same rule.
                    mViewHolder.tv_time.setText("已延期" + (vo.getDays() > 0 ? vo.getDays() + "天" : vo.getHours() > 0 ? vo.getHours() + "小时" : vo.getMinutes() + "分钟"));
                    mViewHolder.tv_time.setTextColor(ContextCompat.getColor(context, R.color.colorFF37));
                    break;
                case "1":
                    mViewHolder.tv_time.setText("请" + (vo.getDays() > 0 ? vo.getDays() + "天" : vo.getHours() > 0 ? vo.getHours() + "小时" : vo.getMinutes() + "分钟") + "内完成");
                    mViewHolder.tv_time.setTextColor(ContextCompat.getColor(context, R.color.color4A9));
                    break;
                case "2":
                    mViewHolder.tv_time.setText((vo.getDays() > 0 ? vo.getDays() + "天" : vo.getHours() > 0 ? vo.getHours() + "小时" : vo.getMinutes() + "分钟") + "后可回访");
                    mViewHolder.tv_time.setTextColor(ContextCompat.getColor(context, R.color.color33));
                    break;
                case "4":
                    setTextAndColor(mViewHolder.tv_time, "已失效", R.color.color9B);
                    break;
            }
            // Only flags 0 and 1 can start a visit; flag 2 keeps the button visible but disabled.
            if (vo.getDealFlag().equals("0") || vo.getDealFlag().equals("1")) {
                mViewHolder.tv_visit.setEnabled(true);
            } else {
                mViewHolder.tv_visit.setEnabled(false);
            }
            // For flag 4, INVISIBLE rather than GONE keeps the button's space, so the row layout
            // does not shift.
            mViewHolder.tv_visit.setVisibility(vo.getDealFlag().equals("4")?View.INVISIBLE:View.VISIBLE);
            // Picks one of three picture layouts: more than one image shows the horizontal strip,
            // exactly one shows the single image view, and none shows the order-type icon
            // container.
            if (vo.getGoodsImagesArray().size() > 1) {
                setPicVis(mViewHolder.mRecyclerView, View.VISIBLE, mViewHolder.iv_goods_pic, View.GONE, mViewHolder.tv_goods_name, View.GONE, mViewHolder.mRelativeLayout_default_icon, View.GONE);
                mViewHolder.childAdapter.setGoodsPic(vo.getGoodsImagesArray());
            } else if (vo.getGoodsImagesArray().size() == 1) {
                setPicVis(mViewHolder.mRecyclerView, View.GONE, mViewHolder.iv_goods_pic, View.VISIBLE, mViewHolder.tv_goods_name, View.VISIBLE, mViewHolder.mRelativeLayout_default_icon, View.GONE);
                // Loads the only image URL, with default_small passed as the placeholder.
                ImageUtils.setImageUrlCir(context, vo.getGoodsImagesArray().get(0), mViewHolder.iv_goods_pic, R.mipmap.default_small, 4);
            } else {
                // Starts from the icon-container layout. Order type 1, and type 5 with source "1",
                // switch back to the single image view with the default_small picture; the other
                // types choose an icon.
                setPicVis(mViewHolder.mRecyclerView, View.GONE, mViewHolder.iv_goods_pic, View.GONE, mViewHolder.tv_goods_name, View.VISIBLE, mViewHolder.mRelativeLayout_default_icon, View.VISIBLE);
                //订单类型 2:优惠券礼包,3:录线下单,4:极速订单
                switch (vo.getOrderType()) {
                    case "1":
                        setPicVis(mViewHolder.mRecyclerView, View.GONE, mViewHolder.iv_goods_pic, View.VISIBLE, mViewHolder.tv_goods_name, View.VISIBLE, mViewHolder.mRelativeLayout_default_icon, View.GONE);
                        ImageUtils.setImageResource(context, R.mipmap.default_small, mViewHolder.iv_goods_pic, 0, 4);
                        ImageUtils.setImageResource(context, R.mipmap.gift_package_order_icon, mViewHolder.iv_default_icon, 0, 4);
                        break;
                    case "2":
                        ImageUtils.setImageResource(context, R.mipmap.gift_package_order_icon, mViewHolder.iv_default_icon, 0, 4);
                        break;
                    case "3":
                        ImageUtils.setImageResource(context, R.mipmap.record_order_icon, mViewHolder.iv_default_icon, 0, 4);
                        break;
                    case "4":
                        ImageUtils.setImageResource(context, R.mipmap.quick_order_icon, mViewHolder.iv_default_icon, 0, 4);
                        break;
                    case "5":
                        if("1".equals(vo.getSource())){
                            setPicVis(mViewHolder.mRecyclerView, View.GONE, mViewHolder.iv_goods_pic, View.VISIBLE, mViewHolder.tv_goods_name, View.VISIBLE, mViewHolder.mRelativeLayout_default_icon, View.GONE);
                            ImageUtils.setImageResource(context, R.mipmap.default_small, mViewHolder.iv_goods_pic, 0, 4);
                        }else{
                            ImageUtils.setImageResource(context, R.mipmap.record_order_icon, mViewHolder.iv_default_icon, 0, 4);
                        }
                        break;
                }
            }
            //优惠券礼包订单显示优惠券数量
            if (vo.getOrderType().equals("2")) {
                // Only order type 2 shows the coupon count; its text is filled in the switch
                // below.
                mViewHolder.tv_ticket_number.setVisibility(View.VISIBLE);
            } else {
                mViewHolder.tv_ticket_number.setVisibility(View.GONE);
            }

            switch (vo.getOrderType()) {
                case "1":
                    // A goods code that passes isNotEmpty is appended after a space.
                    mViewHolder.tv_goods_name.setText(vo.getGoodsName() + (Utility.isNotEmpty(vo.getGoodsCode()) ? " " + vo.getGoodsCode() : vo.getGoodsCode()));
                    break;
                case "2":
                    mViewHolder.tv_ticket_number.setText("内含" + vo.getTicketQuantity() + "张优惠券");
                    mViewHolder.tv_goods_name.setText("优惠券礼包：" + vo.getGoodsName());
                    break;
                case "3":
                    mViewHolder.tv_goods_name.setText("录线下单");
                    break;
                case "4":
                    mViewHolder.tv_goods_name.setText("极速订单");
                    break;
                case "5":
                     if("1".equals(vo.getSource())){
                         mViewHolder.tv_goods_name.setText(vo.getGoodsName() + (Utility.isNotEmpty(vo.getGoodsCode()) ? " " + vo.getGoodsCode() : vo.getGoodsCode()));
                     }else {
                         mViewHolder.tv_goods_name.setText("录线下单");
                     }
                     break;
            }
            String sPayAmount = df.format(vo.getPayAmount());
            // The split point comes from the unprefixed string and is then applied to the
            // "¥"-prefixed one, which moves it onto the dot. For 12.5, "12.50" gives index 3, so
            // in "¥12.50" the part "¥12" gets the larger size and ".50" the smaller.
            if (Utility.isNotEmpty(sPayAmount) && sPayAmount.indexOf(".") >= 0) {
                int index = sPayAmount.indexOf(".") + 1;
                setOrderAmountStyle(mViewHolder.tv_order_amount, "¥" + sPayAmount, index);
            } else {
                mViewHolder.tv_order_amount.setText("¥" + sPayAmount);
            }
            // Freight appears only when it is present and above zero, and it is printed in
            // BigDecimal's own string form rather than through df.
            if (Utility.isNotEmpty(vo.getFareAmount()) && vo.getFareAmount().compareTo(BigDecimal.ZERO) > 0) {
                mViewHolder.tv_fare_amount.setVisibility(View.VISIBLE);
                mViewHolder.tv_fare_amount.setText("含运费" + vo.getFareAmount());
            } else {
                mViewHolder.tv_fare_amount.setVisibility(View.GONE);
            }

            mViewHolder.tv_goods_number.setText("共" + vo.getGoodsNum() + "件");
            // The listener is replaced on every bind and reads the entity from list by the
            // position captured at this bind.
            mViewHolder.tv_visit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    OrderVisitVO visitVO = list.get(position);
                    startToolBoxListener.startToolBox(visitVO, getVisitTitle(visitVO));
                }
            });

            // A tap on any picture acts on the row's entity at the bound position.
            mViewHolder.childAdapter.setOnItemClickListener(new OrderListPicAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int Position) {
                    OrderVisitVO orderVisitVO = list.get(position);
                    if (!orderVisitVO.getDealFlag().equals("4")) {
                        // Passes the activity only when context is a BaseActivity, otherwise null,
                        // together with the fragment.
                        VisitUtils.startOrderVisitDetailAct(context instanceof BaseActivity ? (BaseActivity) context : null, fragment, orderVisitVO);
                    } else {
                        // A visit with flag 4 shows a toast from the activity if there is one,
                        // else from the fragment when it is not null.
                        if (context instanceof BaseActivity) {
                            ((BaseActivity) context).showToast("售后回访已失效");
                        } else {
                            if (fragment != null) {
                                fragment.showToast("售后回访已失效");
                            }
                        }
                    }
                }
            });
        }
    }

    /**
     * Visit statuses 1 to 5 map to titleStr[0] to titleStr[4], so status 3 gives the third title.
     * 0, negatives or anything above titleStr.length give an empty string.
     */
    private String getVisitTitle(OrderVisitVO vo) {
        return vo.getVisitStatus() > 0 && vo.getVisitStatus() <= titleStr.length ? titleStr[vo.getVisitStatus() - 1] : "";
    }

    /**
     * Row holder: ButterKnife fills the annotated fields in the constructor, and childAdapter
     * drives the picture strip in mRecyclerView.
     */
    class ViewHolder extends Holder {
        @BindView(R.id.iv_goods_pic)
        ImageView iv_goods_pic;
        @BindView(R.id.iv_default_icon)
        ImageView iv_default_icon;
        @BindView(R.id.mRelativeLayout_default_icon)
        RelativeLayout mRelativeLayout_default_icon;
        @BindView(R.id.tv_order_visit_status)
        TextView tv_order_visit_status;
        @BindView(R.id.tv_time)
        TextView tv_time;
        @BindView(R.id.mRecyclerView)
        RecyclerView mRecyclerView;
        @BindView(R.id.tv_goods_name)
        TextView tv_goods_name;
        @BindView(R.id.tv_ticket_number)
        TextView tv_ticket_number;
        @BindView(R.id.tv_order_amount)
        TextView tv_order_amount;
        @BindView(R.id.tv_fare_amount)
        TextView tv_fare_amount;
        @BindView(R.id.tv_goods_number)
        TextView tv_goods_number;
        @BindView(R.id.tv_visit)
        TextView tv_visit;
        private OrderListPicAdapter childAdapter;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Must follow the bind call, since setAdapter configures mRecyclerView, which has no
            // value until then.
            childAdapter = setAdapter(mRecyclerView, goodsPicList);
        }
    }

    /**
     * Sets all four picture-area views in one call, so each layout chosen in onBind overrides any
     * visibility left over from a recycled row.
     */
    private void setPicVis(RecyclerView mRecyclerView, int recyclerView_Vis, ImageView iv_goods_pic, int iv_goods_pic_Vis, TextView tv_goods_name, int tv_goods_name_Vis, RelativeLayout mRelativeLayout_default_icon, int mRelativeLayout_Vis) {
        mRecyclerView.setVisibility(recyclerView_Vis);
        iv_goods_pic.setVisibility(iv_goods_pic_Vis);
        tv_goods_name.setVisibility(tv_goods_name_Vis);
        mRelativeLayout_default_icon.setVisibility(mRelativeLayout_Vis);
    }

    private OrderListPicAdapter setAdapter(RecyclerView mRecyclerView, List<String> goodsPicList) {
        // One span laid out horizontally gives a single scrolling row of pictures.
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.HORIZONTAL);//前一个参数控制行数，后一个参数设置排列方向
        mRecyclerView.setLayoutManager(staggeredGridLayoutManager);
        // Runs once per holder from its constructor, so the divider decoration is not added again
        // when the holder is rebound.
        mRecyclerView.addItemDecoration(new SimpleHDividerDecoration(context, R.color.white, R.dimen.customer_order_image_divider));
        OrderListPicAdapter adapter = new OrderListPicAdapter(layoutInflater, goodsPicList);
        mRecyclerView.setAdapter(adapter);
        return adapter;
    }

    /**
     * 功能：设置订单总金额样式（字号）
     */
    private void setOrderAmountStyle(TextView tv_order_amount, String sPayAmount, int index) {
        // Sizes are in dp, because the second argument is true: 16 up to index and 12 from index
        // to the end.
        Spannable spanText = new SpannableString(sPayAmount);
        spanText.setSpan(new AbsoluteSizeSpan(16, true), 0, index, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        spanText.setSpan(new AbsoluteSizeSpan(12, true), index, sPayAmount.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        tv_order_amount.setText(spanText);
    }
}
