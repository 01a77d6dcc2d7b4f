/*
 * Turns a list of order entities into RecyclerView rows, with an optional single header view
 * placed at position 0. When a header is set, getItemCount, getItemViewType and getRealPosition
 * each shift by one, so every row maps back to list index (adapter position − 1). onBindViewHolder
 * fills each order row: customer, status label, goods pictures (a nested horizontal
 * OrderListPicAdapter when there are several), amounts, refund area and operation buttons. Button
 * clicks are passed on to OrderUtils.orderBtnList, DialogUtils or new activities. The attach hooks
 * make the header span the full width under grid and staggered layout managers.
 */
package com.renbetix.stewardguide.order.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.customer.activity.CustomerFilingActivity;
import com.renbetix.stewardguide.customer.activity.NewCustomerInfoActivity;
import com.renbetix.stewardguide.customer.utils.SimpleHDividerDecoration;
import com.renbetix.stewardguide.listener.OnRefundListener;
import com.renbetix.stewardguide.login.entity.Event;
import com.renbetix.stewardguide.order.activity.GoodsOrderDetailActivity;
import com.renbetix.stewardguide.order.activity.RecordOfflineOrderActivity;
import com.renbetix.stewardguide.order.entity.OrderListEntity;
import com.renbetix.stewardguide.order.listener.OnAgainCreateOrderListener;
import com.renbetix.stewardguide.order.listener.OnOrderOperationBtnListener;
import com.renbetix.stewardguide.system.utils.DialogUtils;
import com.renbetix.stewardguide.system.utils.EventBusUtil;
import com.renbetix.stewardguide.system.utils.HttpUtils;
import com.renbetix.stewardguide.system.utils.ImageUtils;
import com.renbetix.stewardguide.system.utils.OrderUtils;
import com.renbetix.stewardguide.system.utils.PreferenceUtils;
import com.renbetix.stewardguide.system.utils.TimeUtil;
import com.renbetix.stewardguide.system.utils.Utility;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Description：订单列表适配器
 */
public class OrderListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    //订单列表集合
    private List<OrderListEntity> list;
    /**
     * Used for image loading, colours, the stored user id and starting activities from the row
     * click handlers.
     */
    private Context context;
    //商品图片集合
    private List<String> goodsPicList = new ArrayList<>();
    //退款接口
    private OnRefundListener listener;
    /**
     * The "0.00" pattern always gives two decimals and at least one integer digit, e.g. 12.5 →
     * "12.50" and 0.5 → "0.50". The decimal separator follows the default locale; when it is not a
     * dot, onBindViewHolder takes the branch without styling.
     */
    private DecimalFormat df = new DecimalFormat("0.00");
    /**
     * Not used to inflate rows; it is handed to each nested OrderListPicAdapter that setAdapter
     * creates.
     */
    private LayoutInflater layoutInflater;
    //订单操作事件监听
    private OnOrderOperationBtnListener operationBtnListener;
    //重新下单事件监听
    private OnAgainCreateOrderListener againCreateOrderListener;

    /**
     * True when the list is shown in a customer's context. It hides the customer arrow, blocks the
     * customer-area click, shows the guide info line and is passed on to the detail activity.
     */
    private boolean isCustomer;
    //是否显示操作按钮
    private boolean btnVis;

    /**
     * The list reference is stored as given, so callers that change it must call the adapter's
     * notify methods themselves.
     */
    public OrderListAdapter(Context context, List<OrderListEntity> list,
                            OnRefundListener listener, LayoutInflater layoutInflater,
                            OnOrderOperationBtnListener operationBtnListener,
                            OnAgainCreateOrderListener againCreateOrderListener,
                            boolean isCustomer) {
        this.context = context;
        this.list = list;
        this.listener = listener;
        this.layoutInflater = layoutInflater;
        this.operationBtnListener = operationBtnListener;
        this.againCreateOrderListener = againCreateOrderListener;
        this.isCustomer = isCustomer;
    }

    //普通布局
    public static final int TYPE_NORMAL = 1;
    //头部布局
    public static final int TYPE_HEADER = 0;
    /**
     * Null means no header; when it is set, every position calculation in this adapter shifts by
     * one.
     */
    private View mHeaderView;
    /**
     * Optional row-click callback. It receives the list index, not the adapter position.
     */
    private OnItemClickListener mListener;

    /**
     * Rows that were already bound only get the listener when they are bound again.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mListener = listener;
    }

    //设置head头部
    public void setHeaderView(View headView) {
        mHeaderView = headView;
        // Tells RecyclerView that a new item sits at position 0, so the existing order rows move
        // down by one.
        notifyItemInserted(0);
    }

    /**
     * 获取修改好的position
     *
     * @param holder
     * @return
     */
    public int getRealPosition(RecyclerView.ViewHolder holder) {
        // Uses the layout position. With a header present, layout position 3 maps to list index 2,
        // and the header itself maps to −1.
        int position = holder.getLayoutPosition();
        return mHeaderView == null ? position : position - 1;
    }

    /**
     * 每个item的类型
     *
     * @param position 位置
     * @return 分类类型
     */
    @Override
    public int getItemViewType(int position) {
        // Without a header, every position is an order row.
        if (mHeaderView == null) {
            return TYPE_NORMAL;
        }
        if (position == 0) {
            return TYPE_HEADER;
        }
        return TYPE_NORMAL;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The header holder wraps the one shared header view and is only created while a header is
        // set.
        if (mHeaderView != null && viewType == TYPE_HEADER) {
            return new OrderListHeadViewHolder(mHeaderView);
        }

        // Inflates with the parent but without attaching, so the row gets RecyclerView layout
        // params.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order_list, parent, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        //如果设置了回调，则设置点击事件
        final int realPosition = getRealPosition(holder);
        // A realPosition of −1 means the header row, so the header never reports an item click.
        // The index is fixed at bind time.
        if (mListener != null && realPosition >= 0) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mListener.onItemClick(realPosition);
                }
            });
        }

        // The header row stops here: it gets only the click handling above and no order data.
        if (getItemViewType(position) == TYPE_HEADER) {
            return;
        }

        //获取当前订单对象
        final OrderListEntity entity = list.get(realPosition);

        final ViewHolder vh = (ViewHolder) holder;

        // Loads the avatar with 4-unit rounded corners and falls back to the default avatar
        // resource.
        ImageUtils.setImageUrlCir(context, entity.getCustomerAvatar(), vh.iv_customer_photo,
                R.mipmap.customer_default_avatar, 4.0F);
        // Falls back to a "no customer info" label when the name is empty.
        vh.tv_customer_name.setText(
                Utility.isNotEmpty(entity.getCustomerName())
                        ? entity.getCustomerName() : "无顾客信息");
        // The trailing arrow appears in the same case in which the customer-area click at the end
        // of this method navigates: a customer id is present and the list is not in customer
        // context.
        if (Utility.isNotEmpty(entity.getCustomerId()) && !isCustomer) {
            vh.tv_customer_name.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.icon_order_list_next_page, 0);
        } else {
            vh.tv_customer_name.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }
        vh.tv_create_time.setText(TimeUtil.getTime1(entity.getOrderTime()));
        // Status "1" shows pending payment. "2" shows pending shipment, or pending warehouse
        // shipment when the delivery type is "1". "3" shows pending receipt, "4" completed, and
        // "8" or "9" cancelled. Only the first three enable the label. Any other code leaves the
        // text that the recycled row last had.
        if (!Utility.isEmpty(entity.getOrderStatus())) {
            switch (entity.getOrderStatus()) {
                case "1": //待付款
                    setOrderStatusStr(vh.tv_order_status, "待付款", true);
                    break;
                case "2":
                    if (Utility.isNotEmpty(entity.getDeliveryType()) && entity.getDeliveryType().equals("1")) {
                        setOrderStatusStr(vh.tv_order_status, "待仓库发货", true);
                    } else {
                        setOrderStatusStr(vh.tv_order_status, "待发货", true);
                    }
                    break;
                case "3": //待收货
                    setOrderStatusStr(vh.tv_order_status, "待收货", true);
                    break;
                case "4":
                    setOrderStatusStr(vh.tv_order_status, "已完成", false);
                    break;
                case "8": //已取消
                case "9":
                    setOrderStatusStr(vh.tv_order_status, "已取消", false);
                    break;
            }
        }

        // With more than one picture, the nested horizontal list is shown and the single image,
        // the name and the default icon are hidden. The nested adapter then receives the entity's
        // picture array.
        if (entity.getGoodsImagesArray().size() > 1) {  //有两件及以上商品，显示图片集合
            setPicVis(vh.mRecyclerView, View.VISIBLE, vh.iv_goods_pic, View.GONE, vh.tv_goods_name, View.GONE,
                    vh.mRelativeLayout_default_icon, View.GONE);
            vh.childAdapter.setGoodsPic(entity.getGoodsImagesArray());
        } else if (entity.getGoodsImagesArray().size() == 1) { //只有一件商品，显示一张图片
            setPicVis(vh.mRecyclerView, View.GONE, vh.iv_goods_pic, View.VISIBLE, vh.tv_goods_name, View.VISIBLE,
                    vh.mRelativeLayout_default_icon, View.GONE);
            ImageUtils.setImageUrlCir(context, entity.getGoodsImagesArray().get(0), vh.iv_goods_pic,
                    R.mipmap.default_small, 4.0F);
        } else {  //没有商品图片，按订单类型显示默认图
            // With no pictures, the default-icon area is the baseline. Type "1", and type "5" with
            // source "1", switch to a default goods picture instead. Types not listed here keep
            // whatever icon the recycled row last showed.
            setPicVis(vh.mRecyclerView, View.GONE, vh.iv_goods_pic, View.GONE, vh.tv_goods_name, View.VISIBLE,
                    vh.mRelativeLayout_default_icon, View.VISIBLE);
            // getOrderType() must not be null here, because a switch on a null String throws.
            switch (entity.getOrderType()) {
                case "1":
                    // 显示商品默认图片
                    setPicVis(vh.mRecyclerView, View.GONE, vh.iv_goods_pic, View.VISIBLE, vh.tv_goods_name,
                            View.VISIBLE, vh.mRelativeLayout_default_icon, View.GONE);
                    ImageUtils.setImageResource(context, R.mipmap.default_small, vh.iv_goods_pic,
                            0, 4.0F);
                    ImageUtils.setImageResource(context, R.mipmap.gift_package_order_icon, vh.iv_default_icon,
                            0, 4.0F);
                    break;
                case "2": //优惠券礼包订单
                    ImageUtils.setImageResource(context, R.mipmap.gift_package_order_icon, vh.iv_default_icon,
                            0, 4.0F);
                    break;
                case "3":
                    ImageUtils.setImageResource(context, R.mipmap.record_order_icon, vh.iv_default_icon,
                            0, 4.0F);
                    break;
                case "4":
                    ImageUtils.setImageResource(context, R.mipmap.quick_order_icon, vh.iv_default_icon,
                            0, 4.0F);
                    break;
                case "5":
                    if ("1".equals(entity.getSource())) {
                        setPicVis(vh.mRecyclerView, View.GONE, vh.iv_goods_pic, View.VISIBLE, vh.tv_goods_name,
                                View.VISIBLE, vh.mRelativeLayout_default_icon, View.GONE);
                        ImageUtils.setImageResource(context, R.mipmap.default_small, vh.iv_goods_pic,
                                0, 4.0F);
                    } else {
                        ImageUtils.setImageResource(context, R.mipmap.record_order_icon, vh.iv_default_icon,
                                0, 4.0F);
                    }
                    break;
            }
        }

        // The coupon count line appears only for type "2" (coupon gift package) orders.
        if (entity.getOrderType().equals("2")) {
            //如果为商品优惠券礼包订单 显示张数
            vh.tv_ticket_number.setVisibility(View.VISIBLE);
        } else {
            vh.tv_ticket_number.setVisibility(View.GONE);
        }
        switch (entity.getOrderType()) {
            case "1":
                // For example, name "Tea" with code "A01" shows "Tea A01".
                vh.tv_goods_name.setText(entity.getGoodsName()
                        + (Utility.isNotEmpty(entity.getGoodsCode()) ? " " + entity.getGoodsCode() : entity.getGoodsCode()));
                break;
            case "2": //优惠券礼包订单
                //显示优惠券张数和礼包名称
                vh.tv_ticket_number.setText("内含" + entity.getTicketQuantity() + "张优惠券");
                vh.tv_goods_name.setText("优惠券礼包：" + entity.getGoodsName());
                break;
            case "3":
                vh.tv_goods_name.setText("录线下单");
                break;
            case "4":
                vh.tv_goods_name.setText("极速订单");
                break;
            case "5":
                if ("1".equals(entity.getSource())) {
                    vh.tv_goods_name.setText(entity.getGoodsName()
                            + (Utility.isNotEmpty(entity.getGoodsCode()) ? " " + entity.getGoodsCode() : entity.getGoodsCode()));
                } else {
                    vh.tv_goods_name.setText("录线下单");
                }
                break;
        }

        //付款金额
        String amount = df.format(entity.getPayAmount());
        // i is the index just after the dot in the unprefixed amount, which equals the dot's index
        // once "¥" is prepended. For "¥128.50" (dot at 4), "¥128" gets the 16dp size and ".50" the
        // 12dp size.
        if (Utility.isNotEmpty(amount) && amount.indexOf(".") >= 0) {
            int i = amount.indexOf(".") + 1;
            setOrderAmountStyle(vh.tv_order_amount, "¥" + amount, i);
        } else {
            vh.tv_order_amount.setText("¥" + amount);
        }
        // Freight is shown only when it is strictly positive. BigDecimal.compareTo ignores scale,
        // so 0.00 counts as zero and hides the line.
        if (Utility.isNotEmpty(entity.getFareAmount()) && entity.getFareAmount().compareTo(BigDecimal.ZERO) > 0) {
            vh.tv_fare_amount.setVisibility(View.VISIBLE);
            vh.tv_fare_amount.setText("含运费" + entity.getFareAmount());
        } else {
            vh.tv_fare_amount.setVisibility(View.GONE);
        }
        vh.tv_goods_number.setText("共" + entity.getGoodsNum() + "件");
        // A positive refund amount shows the refund area, with the refunded item count and the
        // amount prefixed by a minus sign.
        if (Utility.isNotEmpty(entity.getRefundAmount())
                && entity.getRefundAmount().compareTo(BigDecimal.ZERO) > 0) { //大于0 代表有退款
            vh.mRelativeLayout_refund.setVisibility(View.VISIBLE);
            vh.tv_refund_number.setText("退款：" + entity.getRefundQuantity() + "件商品");
            vh.tv_refund_money.setText("-￥" + entity.getRefundAmount());
        } else {
            vh.mRelativeLayout_refund.setVisibility(View.GONE);
        }

        // Each button handler reads list.get(realPosition) at click time, using the index captured
        // at bind. OrderUtils.orderBtnList chooses the action from the tag: "right" for button
        // one, "left" for button two and "new" for button three.
        vh.tv_btn_one.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OrderListEntity entity = list.get(realPosition);
                if (context != null) {
                    OrderUtils.orderBtnList(context, listener, operationBtnListener, againCreateOrderListener, entity, "right");
                }
            }
        });
        vh.tv_btn_two.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (context != null) {
                    OrderListEntity entity = list.get(realPosition);
                    OrderUtils.orderBtnList(context, listener, operationBtnListener, againCreateOrderListener, entity, "left");
                }
            }
        });
        vh.tv_btn_three.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Button three only acts when a re-order listener was supplied.
                if (againCreateOrderListener != null) {
                    OrderListEntity entity = list.get(realPosition);
                    OrderUtils.orderBtnList(context, listener, operationBtnListener, againCreateOrderListener, entity, "new");
                }
            }
        });
        vh.tv_btn_four.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (context != null) {
                    OrderListEntity entity = list.get(realPosition);
                    // The cancel popup is anchored to button four. It is shifted 8dp left and
                    // raised by the button's height plus 98dp so that it opens above the button.
                    DialogUtils.orderCancel(context, entity, operationBtnListener)
                            .showAsDropDown(vh.tv_btn_four, -DialogUtils.dp2px(8),
                            -(vh.tv_btn_four.getMeasuredHeight() + DialogUtils.dp2px(98)));
                }
            }
        });
        //手动下单补充订单操作
        vh.tv_replenish_order.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The sticky event "046" carries orderType 1 (supplement an order) and the order
                // id. It is posted before the activity starts, and being sticky it stays available
                // until the new activity subscribes to it.
                OrderListEntity entity = list.get(realPosition);
                Intent intent = new Intent(context, RecordOfflineOrderActivity.class);
                Map<String, Object> map = HttpUtils.getNewMap();
                map.put("orderType", 1);  //补充订单
                map.put("orderId", entity.getOrderId());
                EventBusUtil.sendStickyEvent(new Event("046", map));
                context.startActivity(intent);
            }
        });
        // Tapping any picture in the nested list opens the detail of the whole order; the
        // picture's own position is not used.
        vh.childAdapter.setOnItemClickListener(new OrderListPicAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int childPos) {
                OrderListEntity entity = list.get(realPosition);
                Intent intent = new Intent(context, GoodsOrderDetailActivity.class);
                intent.putExtra("orderId", entity.getOrderId());
                intent.putExtra("isCustomer", isCustomer);
                context.startActivity(intent);
            }
        });

        // Buttons are offered only when the order has no guide id or its guide id matches the
        // stored "user_id" preference. The field is overwritten on every bind.
        if (Utility.isNotEmpty(entity.getGuideId())
                && !entity.getGuideId().equals(PreferenceUtils.getPrefString(context, "user_id", ""))) {
            btnVis = false;
        } else {
            btnVis = true;
        }
        if (btnVis) {
            // When canRefundAll is present and not "Y", and the order is not type "2", buttons two
            // and three are greyed out and disabled.
            if (!Utility.isEmpty(entity.getCanRefundAll())
                    && !entity.getCanRefundAll().equals("Y") && !"2".equals(entity.getOrderType())) {
                setBtnTwoColor(vh.tv_btn_two, R.drawable.frame_shape_e8_radius8,
                        ContextCompat.getColor(context, R.color.color99));
                vh.tv_btn_two.setEnabled(false);
                vh.tv_btn_three.setEnabled(false);
            } else {
                // Button two is highlighted for status "2" with delivery type "1", or status "4"
                // with delivery type "0". getOrderStatus() must not be null once a delivery type
                // is present.
                if (Utility.isNotEmpty(entity.getDeliveryType()) && (
                        (entity.getOrderStatus().equals("2") && entity.getDeliveryType().equals("1"))
                                || (entity.getOrderStatus().equals("4") && entity.getDeliveryType().equals("0")))) {
                    setBtnTwoColor(vh.tv_btn_two, R.drawable.frame_shape_23_radius8_bg,
                            ContextCompat.getColor(context, R.color.color23));
                } else {
                    setBtnTwoColor(vh.tv_btn_two, R.drawable.frame_shape_b2_radius8,
                            ContextCompat.getColor(context, R.color.color66));
                }
                vh.tv_btn_two.setEnabled(true);
                vh.tv_btn_three.setEnabled(true);
            }
            // canRefundAll "A" disables button one. Any other value, including an empty one,
            // enables it.
            if (!Utility.isEmpty(entity.getCanRefundAll()) && entity.getCanRefundAll().equals("A")) {
                vh.tv_btn_one.setEnabled(false);
            } else {
                vh.tv_btn_one.setEnabled(true);
            }
            // getSource() must not be null here. Source "2" hides the button area and may show the
            // supplement-order button instead.
            if (entity.getSource().equals("2")) {  //来源为2的订单不需要操作按钮，取而代之的是补充订单按钮
                vh.mRelativeLayout_btn.setVisibility(View.GONE);
                //1补全、0 未完善；未完善且类型不为3时显示补全按钮
                if (Utility.isNotEmpty(entity.getCompleteFlag()) && entity.getCompleteFlag().equals("0")
                        && !"3".equals(entity.getOrderType())) {
                    vh.tv_replenish_order.setVisibility(View.VISIBLE);
                } else {
                    vh.tv_replenish_order.setVisibility(View.GONE);
                }
            } else {
                vh.tv_replenish_order.setVisibility(View.GONE);
                // For other sources, the button area is hidden for status "9" and for type "2"
                // orders that are past pending payment ("1").
                if ((Utility.isNotEmpty(entity.getOrderStatus())
                        && entity.getOrderStatus().equals("9"))
                        || (entity.getOrderType().equals("2") && !entity.getOrderStatus().equals("1"))) {
                    vh.mRelativeLayout_btn.setVisibility(View.GONE);
                } else {
                    vh.mRelativeLayout_btn.setVisibility(View.VISIBLE);
                }
            }

            // Runs after the enable states above have been set. OrderUtils decides each button's
            // content from the status, delivery type and order type.
            OrderUtils.newSetOrderBtn(entity.getOrderStatus(), entity.getDeliveryType(), entity.getOrderType(),
                    vh.tv_btn_one, vh.tv_btn_two, vh.tv_btn_three, vh.tv_btn_four);
        } else {
            // Orders that belong to another guide show neither the buttons nor the
            // supplement-order button.
            vh.tv_replenish_order.setVisibility(View.GONE);
            vh.mRelativeLayout_btn.setVisibility(View.GONE);
        }
        if (isCustomer) {
            // For example, guide "Li" at store "East" shows the ordering-guide label followed by
            // "Li（East）".
            vh.tv_guide_info.setText("开单导购：" + entity.getGuideName() + "（" + entity.getStoreName() + "）");
            vh.mLinearLayout_guide_info.setVisibility(View.VISIBLE);
        } else {
            vh.mLinearLayout_guide_info.setVisibility(View.GONE);
        }
        // Navigates only outside customer context and only when a customer id is present. Customer
        // status "U" opens the filing screen with the WeChat user ids; any other status opens the
        // customer info screen. getCustomerStatus() must not be null at that point.
        vh.mRelativeLayout_customer_info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isCustomer) {
                    //跳顾客详情
                    OrderListEntity entity = list.get(realPosition);
                    if (Utility.isNotEmpty(entity.getCustomerId())) {
                        Intent intent;
                        if (entity.getCustomerStatus().equals("U")) {  //无顾客状态，传该微信用户id、该微信用户绑定的关系id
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
            }
        });
    }

    /**
     * 设置图片相关控件的显示与隐藏
     *
     * @param recyclerView
     * @param state
     * @param imageView
     * @param vis
     * @param textView
     * @param visibility
     */
    private void setPicVis(RecyclerView recyclerView, int state, ImageView imageView,
                           int vis, TextView textView, int visibility,
                           RelativeLayout mRelativeLayout_default_icon, int mRelativeLayout_default_icon_vis) {
        // Each view takes the visibility value passed right after it. The four pairs are set
        // independently, so a caller can call again to override an earlier call in the same bind.
        recyclerView.setVisibility(state);
        imageView.setVisibility(vis);
        textView.setVisibility(visibility);
        mRelativeLayout_default_icon.setVisibility(mRelativeLayout_default_icon_vis);
    }

    /**
     * 设置退款按钮的背景色
     *
     * @param textView
     * @param drawable
     * @param color
     */
    private void setBtnTwoColor(TextView textView, int drawable, int color) {
        // Sets button two's background and text colour together, so its enabled and disabled looks
        // stay consistent.
        textView.setBackgroundResource(drawable);
        textView.setTextColor(color);
    }

    /**
     * 设置订单状态文字和按钮可写
     *
     * @param tv_order_status
     * @param text
     * @param b
     */
    private void setOrderStatusStr(TextView tv_order_status, String text, boolean b) {
        // The enabled flag lets the label's state-dependent resources style active and finished
        // statuses differently.
        tv_order_status.setText(text);
        tv_order_status.setEnabled(b);
    }

    /**
     * 设置订单金额字体大小
     *
     * @param tv_order_amount
     * @param str
     * @param start
     */
    private void setOrderAmountStyle(TextView tv_order_amount, String str, int start) {
        // Characters in [0, start) get 16 and [start, length) get 12. The true flag makes both
        // sizes dip units.
        Spannable spannable = new SpannableString(str);
        AbsoluteSizeSpan absoluteSizeSpan16 = new AbsoluteSizeSpan(16, true);
        spannable.setSpan(absoluteSizeSpan16, 0, start, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        AbsoluteSizeSpan absoluteSizeSpan12 = new AbsoluteSizeSpan(12, true);
        spannable.setSpan(absoluteSizeSpan12, start, str.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        tv_order_amount.setText(spannable);
    }

    /**
     * Implemented by the host to receive list indices of tapped order rows; the header is never
     * reported.
     */
    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    /**
     * 订单列表view初始化
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        // 用户头像
        private ImageView iv_customer_photo;
        //用户昵称
        private TextView tv_customer_name;
        //订单时间
        private TextView tv_create_time;
        //订单状态
        private TextView tv_order_status;
        //商品图片集合
        private RecyclerView mRecyclerView;
        //商品图片(单件)
        private ImageView iv_goods_pic;
        //默认图片
        private ImageView iv_default_icon;
        /**
         * Container around iv_default_icon, shown when an order has no goods pictures.
         */
        private RelativeLayout mRelativeLayout_default_icon;
        //商品名字
        private TextView tv_goods_name;
        //订单金额
        private TextView tv_order_amount;
        /**
         * Freight line, shown only for a positive fare amount.
         */
        private TextView tv_fare_amount;
        //商品件数
        private TextView tv_goods_number;
        //退款商品件数/金额
        private TextView tv_refund_number, tv_refund_money;
        //退款区域
        private RelativeLayout mRelativeLayout_refund;
        //商品优惠券张数
        private TextView tv_ticket_number;
        //按钮操作区域
        private RelativeLayout mRelativeLayout_btn;
        //按钮操作
        private TextView tv_btn_one, tv_btn_two, tv_btn_three, tv_btn_four;
        //补全订单按钮
        private TextView tv_replenish_order;
        //商品图片
        private OrderListPicAdapter childAdapter;

        /**
         * Guide info row, visible only in customer context.
         */
        private LinearLayout mLinearLayout_guide_info;
        private TextView tv_guide_info;

        /**
         * Clickable customer header area; its click handler is set in onBindViewHolder.
         */
        private RelativeLayout mRelativeLayout_customer_info;

        /**
         * Resolves every child view once per holder, so binding does not repeat the lookups.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            mRelativeLayout_customer_info = (RelativeLayout) itemView.findViewById(R.id.mRelativeLayout_customer_info);
            iv_customer_photo = (ImageView) itemView.findViewById(R.id.iv_customer_photo);
            tv_customer_name = (TextView) itemView.findViewById(R.id.tv_customer_name);
            tv_create_time = (TextView) itemView.findViewById(R.id.tv_create_time);
            tv_order_status = (TextView) itemView.findViewById(R.id.tv_order_status);
            mRecyclerView = (RecyclerView) itemView.findViewById(R.id.mRecyclerView);
            iv_goods_pic = (ImageView) itemView.findViewById(R.id.iv_goods_pic);
            iv_default_icon = (ImageView) itemView.findViewById(R.id.iv_default_icon);
            mRelativeLayout_default_icon = (RelativeLayout) itemView.findViewById(R.id.mRelativeLayout_default_icon);
            tv_goods_name = (TextView) itemView.findViewById(R.id.tv_goods_name);
            tv_order_amount = (TextView) itemView.findViewById(R.id.tv_order_amount);
            tv_fare_amount = (TextView) itemView.findViewById(R.id.tv_fare_amount);
            tv_goods_number = (TextView) itemView.findViewById(R.id.tv_goods_number);
            tv_ticket_number = (TextView) itemView.findViewById(R.id.tv_ticket_number);
            mRelativeLayout_refund = (RelativeLayout) itemView.findViewById(R.id.mRelativeLayout_refund);
            tv_refund_number = (TextView) itemView.findViewById(R.id.tv_refund_number);
            tv_refund_money = (TextView) itemView.findViewById(R.id.tv_refund_money);
            mRelativeLayout_btn = (RelativeLayout) itemView.findViewById(R.id.mRelativeLayout_btn);
            tv_btn_one = (TextView) itemView.findViewById(R.id.tv_btn_one);
            tv_btn_two = (TextView) itemView.findViewById(R.id.tv_btn_two);
            tv_btn_three = (TextView) itemView.findViewById(R.id.tv_btn_three);
            tv_btn_four = (TextView) itemView.findViewById(R.id.tv_btn_four);
            tv_replenish_order = (TextView) itemView.findViewById(R.id.tv_replenish_order);

            // The nested picture adapter is built once per holder, after mRecyclerView has been
            // found. It starts on the adapter-wide goodsPicList, and each bind with several
            // pictures replaces its content through setGoodsPic.
            childAdapter = setAdapter(mRecyclerView,goodsPicList);

            mLinearLayout_guide_info = (LinearLayout) itemView.findViewById(R.id.mLinearLayout_guide_info);
            tv_guide_info = (TextView) itemView.findViewById(R.id.tv_guide_info);
        }
    }

    /**
     * Sets up a single-row horizontal staggered grid with a white divider. It is only called from
     * the holder constructor, so each nested list gets its decoration once.
     */
    private OrderListPicAdapter setAdapter(RecyclerView recyclerView, List<String> list) {

        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.HORIZONTAL));
        recyclerView.addItemDecoration(new SimpleHDividerDecoration(context, R.color.white, R.dimen.customer_order_image_divider));
        OrderListPicAdapter childAdapter = new OrderListPicAdapter(layoutInflater, list);
        recyclerView.setAdapter(childAdapter);
        return childAdapter;
    }

    /**
     * 头部view
     */
    class OrderListHeadViewHolder extends RecyclerView.ViewHolder {
        /**
         * Holds only the shared header view and has no fields to bind.
         */
        public OrderListHeadViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * GridLayoutManager下让头部占满整行
     *
     * @param recyclerView
     */
    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Only a GridLayoutManager that is already set when the adapter attaches gets this span
        // lookup.
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager gridManager = ((GridLayoutManager) manager);
            gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // The header takes the full span count, and every order row takes one span.
                    return getItemViewType(position) == TYPE_HEADER ? gridManager.getSpanCount() : 1;
                }
            });
        }
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // Under StaggeredGridLayoutManager, the item at layout position 0 is made full-span,
        // whether or not a header is set.
        ViewGroup.LayoutParams params = holder.itemView.getLayoutParams();
        if (params != null &&
                params instanceof StaggeredGridLayoutManager.LayoutParams
                && holder.getLayoutPosition() == 0) {
            StaggeredGridLayoutManager.LayoutParams layoutParams = (StaggeredGridLayoutManager.LayoutParams) params;
            layoutParams.setFullSpan(true);
        }
    }

    /**
     * 有头部时数量加一
     *
     * @return
     */
    @Override
    public int getItemCount() {
        // Adds one for the header, so the last list item sits at adapter position list.size().
        return mHeaderView == null ? list.size() : list.size() + 1;
    }
}
