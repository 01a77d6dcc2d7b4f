/*
 * Binds a list of VerificationTicketVO records into RecyclerView rows and sends taps on each row
 * to customer or order screens. onCreateViewHolder inflates item_replenish_ticket_info and wraps
 * it in VerificationTicketRecordVh, which caches the row's views. onBindViewHolder fills those
 * views from the record, its customer info and its ticket info, then installs two click listeners.
 * The constructor's list and context are shared by binding, clicks and getItemCount. Both the look
 * of a row and what a tap opens depend on whether customerId and orderId are non-empty.
 */
package com.renbetix.stewardguide.ticket.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.customer.activity.CustomerFilingActivity;
import com.renbetix.stewardguide.customer.activity.NewCustomerInfoActivity;
import com.renbetix.stewardguide.customer.entity.CustomerInfoEntity;
import com.renbetix.stewardguide.login.entity.Event;
import com.renbetix.stewardguide.order.activity.OfflineOrderDetailActivity;
import com.renbetix.stewardguide.order.activity.RecordOfflineOrderActivity;
import com.renbetix.stewardguide.system.utils.EventBusUtil;
import com.renbetix.stewardguide.system.utils.HttpUtils;
import com.renbetix.stewardguide.system.utils.ImageUtils;
import com.renbetix.stewardguide.system.utils.TimeUtil;
import com.renbetix.stewardguide.system.utils.Utility;
import com.renbetix.stewardguide.ticket.entity.TTicketInfoVO;
import com.renbetix.stewardguide.ticket.entity.VerificationTicketVO;

import java.util.List;
import java.util.Map;

/**
 * Typed on the base RecyclerView.ViewHolder, so binding checks the holder's class before casting;
 * only one row type is ever created.
 */
public class VerificationTicketRecordAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Used for images, colors and starting activities in bind and click code, while
     * onCreateViewHolder uses the parent's context.
     */
    private Context context;
    /**
     * Stored by reference, not copied, so binding, clicks and getItemCount all read the caller's
     * current list; it must not be null, since getItemCount calls size on it.
     */
    private List<VerificationTicketVO> list;

    public VerificationTicketRecordAdapter(Context context, List<VerificationTicketVO> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // This local shadows the field and is used only by the inflater.
        Context context = parent.getContext();
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_replenish_ticket_info, null);
        return new VerificationTicketRecordVh(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        VerificationTicketVO ticketVO = list.get(position);
        // Every holder comes from onCreateViewHolder, so this check passes and only guards the
        // cast.
        if (holder instanceof VerificationTicketRecordVh) {
            VerificationTicketRecordVh vh = (VerificationTicketRecordVh) holder;
            CustomerInfoEntity customerInfoVO = ticketVO.getCustomerInfoVO();
            // Shows a fixed placeholder text when there is no customer info or its name is empty;
            // e.g. customer info with name "" still gets the placeholder.
            vh.tv_customer_name.setText(customerInfoVO != null && Utility.isNotEmpty(customerInfoVO.getName()) ? customerInfoVO.getName() : "无顾客信息");
            // The trailing arrow icon appears only when customerId is non-empty, the same test the
            // row's click listener uses before opening a screen. It is cleared in the else branch
            // so a reused holder does not keep an arrow from an earlier row.
            if (Utility.isNotEmpty(ticketVO.getCustomerId())) {
                vh.tv_customer_name.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.icon_order_list_next_page, 0);
            } else {
                vh.tv_customer_name.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            }
            // With no customer info, an empty URL is passed with the same default avatar and 4.0F
            // value, so the image view is updated on every bind.
            if (customerInfoVO != null) {
                ImageUtils.setImageUrlCir(context, customerInfoVO.getHeadimgurl(), vh.iv_customer_photo, R.mipmap.customer_default_avatar, 4.0F);
            } else {
                ImageUtils.setImageUrlCir(context, "", vh.iv_customer_photo, R.mipmap.customer_default_avatar, 4.0F);
            }
            vh.tv_create_time.setText(TimeUtil.getTime1(ticketVO.getCreateDate()));
            TTicketInfoVO ticketInfoVO = ticketVO.getTicketInfoVO();
            // Name, face value and count are set only when ticket info exists. The count comes
            // from the record itself, not from the ticket info.
            if (ticketInfoVO != null) {
                setTicketName(ticketInfoVO, vh.tv_ticket_name);
                // faceValue is a BigDecimal joined through toString, so its scale shows: a value
                // of 10.00 prints as 10.00, not 10.
                vh.tv_ticket_face.setText("面值：￥" + ticketInfoVO.getFaceValue());
                vh.tv_ticket_number.setText("核销数量：" + ticketVO.getTicketNum());
            }
            // A non-empty orderId gives the button its order-detail text, the b2 frame and
            // color66; otherwise it gets the fill-in text, the 23 frame and color23. The button's
            // click listener branches on the same test, so label and action stay matched.
            if (Utility.isNotEmpty(ticketVO.getOrderId())) {
                vh.tv_replenish_order.setText("订单详情");
                vh.tv_replenish_order.setBackgroundResource(R.drawable.frame_shape_b2_radius8);
                vh.tv_replenish_order.setTextColor(ContextCompat.getColor(context, R.color.color66));
            } else {
                vh.tv_replenish_order.setText("补充订单信息");
                vh.tv_replenish_order.setBackgroundResource(R.drawable.frame_shape_23_radius8_bg);
                vh.tv_replenish_order.setTextColor(ContextCompat.getColor(context, R.color.color23));
            }
            // A new listener is set on every bind and replaces the one left from the holder's
            // previous row.
            vh.mRelativeLayout_customer_info.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the record at the position captured when this row was bound, shadowing
                    // the outer ticketVO.
                    VerificationTicketVO ticketVO = list.get(position);
                    // Does nothing when customerId is empty, matching the row without an arrow.
                    if (Utility.isNotEmpty(ticketVO.getCustomerId())) {
                        CustomerInfoEntity customerInfoVO = ticketVO.getCustomerInfoVO();
                        Intent intent;
                        // A regimentStatus equal to "U" opens CustomerFilingActivity with
                        // wxUserBindId, wxUserId and customerId. Any other status, including null
                        // or empty, opens NewCustomerInfoActivity with customerId only.
                        if (customerInfoVO != null && Utility.isNotEmpty(customerInfoVO.getRegimentStatus()) && customerInfoVO.getRegimentStatus().equals("U")) {
                            intent = new Intent(context, CustomerFilingActivity.class);
                            intent.putExtra("wxUserBindId", customerInfoVO.getWxUserBindId());
                            intent.putExtra("wxUserId", customerInfoVO.getWxUserId());
                            intent.putExtra("customerId", ticketVO.getCustomerId());
                        } else {
                            intent = new Intent(context, NewCustomerInfoActivity.class);
                            intent.putExtra("customerId", ticketVO.getCustomerId());
                        }
                        // Started from the constructor's context, not the clicked view's.
                        context.startActivity(intent);
                    }
                }
            });
            vh.tv_replenish_order.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Parameters go out in a map posted through EventBusUtil as a sticky event,
                    // not as Intent extras, and the event is sent before startActivity.
                    Map<String, Object> map = HttpUtils.getNewMap();
                    VerificationTicketVO ticketVO = list.get(position);
                    Intent intent;
                    if (Utility.isNotEmpty(ticketVO.getOrderId())) {
                        intent = new Intent(context, OfflineOrderDetailActivity.class);
                        map.put("orderId", ticketVO.getOrderId());
                        // Tagged "047" and carries only orderId.
                        EventBusUtil.sendStickyEvent(new Event<>("047", map));
                    } else {
                        intent = new Intent(context, RecordOfflineOrderActivity.class);
                        // The record's id travels with orderType 3 under tag "046".
                        map.put("orderType", 3);
                        map.put("ticketRecordId", ticketVO.getId());
                        EventBusUtil.sendStickyEvent(new Event<>("046", map));
                    }
                    context.startActivity(intent);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // Row count is the shared list's current size.
        return list.size();
    }

    /**
     * Looks up the eight row views once, when the holder is created, so binding only sets their
     * content.
     */
    public class VerificationTicketRecordVh extends RecyclerView.ViewHolder {

        RelativeLayout mRelativeLayout_customer_info;
        ImageView iv_customer_photo;
        TextView tv_customer_name;
        TextView tv_create_time;
        TextView tv_ticket_name;
        TextView tv_ticket_face;
        TextView tv_ticket_number;
        TextView tv_replenish_order;

        public VerificationTicketRecordVh(View itemView) {
            super(itemView);
            mRelativeLayout_customer_info = (RelativeLayout) itemView.findViewById(R.id.mRelativeLayout_customer_info);
            iv_customer_photo = (ImageView) itemView.findViewById(R.id.iv_customer_photo);
            tv_customer_name = (TextView) itemView.findViewById(R.id.tv_customer_name);
            tv_create_time = (TextView) itemView.findViewById(R.id.tv_create_time);
            tv_ticket_name = (TextView) itemView.findViewById(R.id.tv_ticket_name);
            tv_ticket_face = (TextView) itemView.findViewById(R.id.tv_ticket_face);
            tv_ticket_number = (TextView) itemView.findViewById(R.id.tv_ticket_number);
            tv_replenish_order = (TextView) itemView.findViewById(R.id.tv_replenish_order);
        }
    }

    /**
     * 红包名称
     */
    private void setTicketName(TTicketInfoVO ticketInfoVO, TextView textView) {
        // Starts empty, so an empty type or any type other than "1" or "2" clears the text view.
        String name = "";
        if (Utility.isNotEmpty(ticketInfoVO.getType())) {
            switch (ticketInfoVO.getType()) {
                case "1":
                    name = ticketInfoVO.getTicketName() + "（无门槛红包）";
                    break;
                case "2":
                    // For type "2", useType "1" reads leastMoney as an amount with the 元 unit, and
                    // anything else reads it as a count with the 件 unit. E.g. name A, leastMoney
                    // 100, faceValue 10 and useType "1" give A（满100元减10元）, while useType "2" gives
                    // A（满100件减10元）.
                    if (Utility.isNotEmpty(ticketInfoVO.getUseType()) && ticketInfoVO.getUseType().equals("1")) {
                        name = ticketInfoVO.getTicketName() + "（满" + ticketInfoVO.getLeastMoney() + "元减" +
                                ticketInfoVO.getFaceValue() + "元）";
                    } else {
                        name = ticketInfoVO.getTicketName() + "（满" + ticketInfoVO.getLeastMoney() + "件减" +
                                ticketInfoVO.getFaceValue() + "元）";
                    }
                    break;
            }
        }
        // The text is always set, even when empty, so a reused row does not keep a previous
        // ticket's name.
        textView.setText(name);
    }
}
