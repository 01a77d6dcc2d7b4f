/*
 * Shows four fixed order-status tiles, each pairing an icon and a label taken from two arrays at
 * the same index, plus a count badge. The counts come from an OrderMainVO set through
 * setOrderMain. Until that data arrives, badges keep whatever visibility the layout or a recycled
 * row gave them. setOrderMain does not refresh the view itself, so callers must notify the adapter
 * after setting data.
 */
package com.renbetix.stewardguide.order.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.order.entity.OrderMainVO;
import com.renbetix.stewardguide.system.utils.Utility;

public class OrderMainStatusListAdapter extends BaseAdapter {

    private Context context;
    /**
     * resource and orderText must stay the same length and in matching order: getCount uses the
     * length of resource, while getView indexes both arrays by one position.
     */
    private int[] resource = new int[]{R.mipmap.order_pay, R.mipmap.order_receipt, R.mipmap.order_delivered, R.mipmap.order_refund};
    private String[] orderText = new String[]{"待付款", "待发货", "待收货", "售后"};
    private OrderMainVO onlineOrderBean;

    public OrderMainStatusListAdapter(Context c) {
        this.context = c;
    }

    public void setOrderMain(OrderMainVO onlineOrderBean) {
        this.onlineOrderBean = onlineOrderBean;
    }

    @Override
    public int getCount() {
        return resource.length;
    }

    @Override
    public Object getItem(int position) {
        return resource[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder holder = null;
        if (view == null) {
            view = View.inflate(context, R.layout.item_order_main_status_list, null);
            holder = new ViewHolder();
            holder.iv_order_status = view.findViewById(R.id.iv_order_status);
            holder.tv_order_status = view.findViewById(R.id.tv_order_status);
            holder.tv_order_number = view.findViewById(R.id.tv_order_number);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        holder.tv_order_status.setText(orderText[position]);
        holder.iv_order_status.setImageResource(resource[position]);
        // Without data, the badge is left untouched.
        if (onlineOrderBean != null) {
            // Positions 0 to 3 map in turn to od1, od2, od3 and tk.
            switch (position) {
                case 0://待付款
                    setOrderVis(holder.tv_order_number, onlineOrderBean.getOd1());
                    break;
                case 1://待发货
                    setOrderVis(holder.tv_order_number, onlineOrderBean.getOd2());
                    break;
                case 2://待收货
                    setOrderVis(holder.tv_order_number, onlineOrderBean.getOd3());
                    break;
                case 3://退款
                    setOrderVis(holder.tv_order_number, onlineOrderBean.getTk());
                    break;
            }
        }
        return view;
    }

    /**
     * 设置是否显示
     *
     * @param textView
     * @param orderSize
     */
    private void setOrderVis(TextView textView, String orderSize) {
        // Hides the badge for an empty count or "0"; otherwise shows it, capping values above 99
        // as "9+": "5" shows "5", while "150" shows "9+". A non-numeric count makes parseInt throw
        // NumberFormatException.
        if (Utility.isEmpty(orderSize) || orderSize.equals("0")) {
            textView.setVisibility(View.GONE);
        } else {
            textView.setVisibility(View.VISIBLE);
            textView.setText(Integer.parseInt(orderSize) > 99 ? "9+" : orderSize);
        }
    }

    class ViewHolder {
        ImageView iv_order_status;
        TextView tv_order_status, tv_order_number;
    }
}
