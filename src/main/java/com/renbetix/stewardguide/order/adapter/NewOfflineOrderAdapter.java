/*
 * Binds a list of offline order records into list rows, reusing inflated rows through a holder
 * kept in each row's tag. The type string given at construction decides how a row is filled. For
 * "1", a row shows either a ticket icon with a fixed label or the order picture with an item
 * count. For "2", a row shows the order picture, falling back to a quick-pay icon, and may reveal
 * a button area. The list is held by reference, so the caller sees changes only after it refreshes
 * the adapter.
 */
package com.renbetix.stewardguide.order.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.order.entity.OfflineOrderInfoVO;
import com.renbetix.stewardguide.system.utils.ImageUtils;
import com.renbetix.stewardguide.system.utils.TimeUtil;
import com.renbetix.stewardguide.system.utils.Utility;

import java.math.BigDecimal;
import java.util.List;

public class NewOfflineOrderAdapter extends BaseAdapter {

    /**
     * Fixed at construction and compared with "1" and "2" on every bind, so a null here fails on
     * the first row bound.
     */
    private String type;
    private Context context;
    /**
     * Held by reference; getCount and getView read it directly, so a null list fails as soon as
     * the count is asked for.
     */
    private List<OfflineOrderInfoVO> list;

    public NewOfflineOrderAdapter(Context c, List<OfflineOrderInfoVO> offlineOrderInfoList, String type) {
        this.context = c;
        this.list = offlineOrderInfoList;
        this.type=type;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder holder = null;
        // A new row is inflated and its child views are looked up only once, then stored via
        // setTag; a recycled row gets the holder back with getTag and skips findViewById.
        if (view == null) {
            holder = new ViewHolder();
            view = View.inflate(context, R.layout.item_new_offlinet_order, null);
            holder.goods_pic = view.findViewById(R.id.goods_pic);
            holder.goods_name = view.findViewById(R.id.goods_name);
            holder.tv_pay_time = view.findViewById(R.id.tv_pay_time);
            holder.tv_pay_amount = view.findViewById(R.id.tv_pay_amount);
            holder.tv_ticket_money = view.findViewById(R.id.tv_ticket_money);
            holder.mRelativeLayout_btn = view.findViewById(R.id.mRelativeLayout_btn);
            holder.tv_replenish_order = view.findViewById(R.id.tv_replenish_order);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        OfflineOrderInfoVO offlineOrderInfo = list.get(position);
        holder.tv_pay_time.setText(TimeUtil.getTime8(offlineOrderInfo.getPayTime()));
        holder.tv_pay_amount.setText("¥ " + offlineOrderInfo.getPayAmount());
        // The label text is set even when the row ends up hidden, so a recycled row never keeps
        // the previous order's amount.
        holder.tv_ticket_money.setText("优惠券抵扣 (¥" + offlineOrderInfo.getTicketPreferential() + ")");
        // Shown only when Utility.isNotEmpty accepts the discount and it is above zero; a discount
        // of 0 or less hides the label.
        if (Utility.isNotEmpty(offlineOrderInfo.getTicketPreferential()) && offlineOrderInfo.getTicketPreferential().compareTo(BigDecimal.ZERO) > 0){
            holder.tv_ticket_money.setVisibility(View.VISIBLE);
        }else {
            holder.tv_ticket_money.setVisibility(View.GONE);
        }
        //type:1->核销订单  2->快速买单
        if(type.equals("2") && Utility.isNotEmpty(offlineOrderInfo.getCompleteFlag()) && offlineOrderInfo.getCompleteFlag().equals("0")){
            holder.mRelativeLayout_btn.setVisibility(View.VISIBLE);
        }else{
            holder.mRelativeLayout_btn.setVisibility(View.GONE);
        }
        //商品图片
        switch (type) {
            case "1"://核销订单
                // For type "1", any discount other than zero, negative included, selects the
                // ticket icon and label instead of the order picture.
                if (!Utility.isEmpty(offlineOrderInfo.getTicketPreferential()) && offlineOrderInfo.getTicketPreferential().compareTo(BigDecimal.ZERO) != 0) {
                    holder.goods_pic.setImageResource(R.mipmap.offline_order_ticket_icon);
                    holder.goods_name.setText(offlineOrderInfo.getUserName() + " - " + "核销卡券");
                } else {
                    ImageUtils.setImageUrl(offlineOrderInfo.getPicUrl(), holder.goods_pic,R.mipmap.default_small);
                    // An empty quantity falls back to "1", so such a row reads as one item.
                    holder.goods_name.setText(offlineOrderInfo.getUserName() + " - " + (Utility.isNotEmpty(offlineOrderInfo.getQuantityAmount()) ? offlineOrderInfo.getQuantityAmount() : "1" ) + "件商品");
                }
                break;
            case "2"://快速买单
                ImageUtils.setImageUrl(offlineOrderInfo.getPicUrl(), holder.goods_pic,R.mipmap.offline_order_quick_icon);
                // The user-name prefix is dropped when empty, but unlike type "1" no fallback is
                // applied to the quantity.
                holder.goods_name.setText((Utility.isNotEmpty(offlineOrderInfo.getUserName())? offlineOrderInfo.getUserName()+" - ": "") + offlineOrderInfo.getQuantityAmount()+"件商品");
                break;
        }
        // A new listener is attached on every bind, replacing the one from the row's previous use.
        holder.tv_replenish_order.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        return view;
    }

    class ViewHolder {
        ImageView goods_pic;
        TextView goods_name;
        TextView tv_pay_time,tv_pay_amount,tv_ticket_money,tv_replenish_order;
        RelativeLayout mRelativeLayout_btn;
    }
}
