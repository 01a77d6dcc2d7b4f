/*
 * Binds each pending offline order to a row showing the customer's photo and name, the pay time,
 * the amount and the item count. getView reuses rows through a ViewHolder kept in the view's tag,
 * so every shown field is set again on each bind. Tapping the customer area opens one of two
 * customer screens, chosen by the order's regiment status. Tapping the replenish button sends the
 * order type and id in an event, then opens RecordOfflineOrderActivity.
 */
package com.renbetix.stewardguide.order.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.customer.activity.CustomerFilingActivity;
import com.renbetix.stewardguide.customer.activity.NewCustomerInfoActivity;
import com.renbetix.stewardguide.login.entity.Event;
import com.renbetix.stewardguide.order.activity.RecordOfflineOrderActivity;
import com.renbetix.stewardguide.order.entity.OfflineOrderInfoVO;
import com.renbetix.stewardguide.system.utils.EventBusUtil;
import com.renbetix.stewardguide.system.utils.HttpUtils;
import com.renbetix.stewardguide.system.utils.ImageUtils;
import com.renbetix.stewardguide.system.utils.TimeUtil;
import com.renbetix.stewardguide.system.utils.Utility;

import java.util.List;
import java.util.Map;

/**
 * @Description: 待补单的线下订单列表的适配器
 */
public class ReplenishOfflineOrderListAdapter extends BaseAdapter {
    private Context context;
    private List<OfflineOrderInfoVO> list; // 订单信息实体

    public ReplenishOfflineOrderListAdapter(Context context, List<OfflineOrderInfoVO> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // The count is read live from the list passed in, so whoever changes that list has to
        // refresh the adapter afterwards.
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is the position itself, so ids shift whenever orders are added or removed.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // Rows are inflated and their child views looked up only when no recycled view is offered;
        // storing the holder as the tag lets later binds skip findViewById.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(context, R.layout.item_replenish_offlinet_order, null);
            holder.mRelativeLayout_customer_info = convertView.findViewById(R.id.mRelativeLayout_customer_info);
            holder.iv_customer_photo = convertView.findViewById(R.id.iv_customer_photo);
            holder.tv_pay_time = convertView.findViewById(R.id.tv_pay_time);
            holder.tv_customer_name = convertView.findViewById(R.id.tv_customer_name);
            holder.iv_order_icon = convertView.findViewById(R.id.iv_order_icon);
            holder.tv_pay_amount = convertView.findViewById(R.id.tv_pay_amount);
            holder.tv_number = convertView.findViewById(R.id.tv_number);
            holder.tv_replenish_order = convertView.findViewById(R.id.tv_replenish_order);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // 绑定赋值
        OfflineOrderInfoVO offlineOrderInfoVo = list.get(position);
        // Both branches set the photo, the name and the trailing arrow because a recycled row may
        // still show the previous order's customer. An order without a customer id gets the
        // default avatar, the fixed text and no arrow, which matches that its click does nothing.
        if (Utility.isNotEmpty(offlineOrderInfoVo.getCustomerId())) {
            ImageUtils.setImageUrlCir(context, offlineOrderInfoVo.getPhoto(), holder.iv_customer_photo, R.mipmap.customer_default_avatar, 4.0F);
            holder.tv_customer_name.setText(Utility.isNotEmpty(offlineOrderInfoVo.getUserName()) ? offlineOrderInfoVo.getUserName() : "");
            holder.tv_customer_name.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.icon_order_list_next_page, 0);
        } else {
            ImageUtils.setImageUrlCir(context, "", holder.iv_customer_photo, R.mipmap.customer_default_avatar, 4.0F);
            holder.tv_customer_name.setText("无顾客信息");
            holder.tv_customer_name.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }
        holder.tv_pay_time.setText(TimeUtil.getTime1(offlineOrderInfoVo.getPayTime()));
        // For example, a pay amount of 12.5 and a quantity of 3 show as "¥ 12.5" and "共3件".
        holder.tv_pay_amount.setText("¥ " + offlineOrderInfoVo.getPayAmount());
        holder.tv_number.setText("共" + offlineOrderInfoVo.getQuantityAmount() + "件");

        holder.mRelativeLayout_customer_info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The order is read again from the list at click time, using the position captured
                // when the row was bound.
                OfflineOrderInfoVO offlineOrderInfoVo = list.get(position);
                if (Utility.isNotEmpty(offlineOrderInfoVo.getCustomerId())) {
                    Intent intent = null;
                    // Only a regiment status of exactly "U" leads to CustomerFilingActivity, which
                    // also receives the wxUserBindId and wxUserId extras. Any other or empty
                    // status opens NewCustomerInfoActivity with the customer id alone.
                    if (Utility.isNotEmpty(offlineOrderInfoVo.getRegimentStatus()) && offlineOrderInfoVo.getRegimentStatus().equals("U")) {
                        intent = new Intent(context, CustomerFilingActivity.class);
                        intent.putExtra("wxUserBindId", offlineOrderInfoVo.getWxUserBindId());
                        intent.putExtra("wxUserId", offlineOrderInfoVo.getWxUserId());
                        intent.putExtra("customerId", offlineOrderInfoVo.getCustomerId());
                    } else {
                        intent = new Intent(context, NewCustomerInfoActivity.class);
                        intent.putExtra("customerId", offlineOrderInfoVo.getCustomerId());
                    }
                    context.startActivity(intent);
                }
            }
        });
        holder.tv_replenish_order.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OfflineOrderInfoVO offlineOrderInfoVo = list.get(position);
                Intent intent = new Intent(context, RecordOfflineOrderActivity.class);

                // 将线下订单的类型 和 订单id传过去
                Map<String, Object> map = HttpUtils.getNewMap();
                // The order type is always 1 here, and the id comes from the clicked order.
                map.put("orderType", 1);
                map.put("orderId", offlineOrderInfoVo.getId());//订单id
                Event<Map<String, Object>> event = new Event<>("046", map);
                // The map goes in an event tagged "046" rather than as intent extras, and it is
                // sent before the activity is started.
                EventBusUtil.sendStickyEvent(event);

                context.startActivity(intent);
            }
        });
        return convertView;
    }

    /**
     * Holds the row's child views; it is filled once per inflated row and read back from the tag
     * when the row is reused.
     */
    class ViewHolder {
        /**
         * 顾客信息
         */
        RelativeLayout mRelativeLayout_customer_info;

        ImageView iv_customer_photo;
        TextView tv_pay_time;
        TextView tv_customer_name;

        /**
         * 待补单状态
         */
        ImageView iv_order_icon;
        // 支付金额
        TextView tv_pay_amount;
        // 订单的总商品数量
        TextView tv_number;

        // 待补单
        TextView tv_replenish_order;
    }
}
