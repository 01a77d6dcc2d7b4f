/*
 * Binds offline order detail records into ListView rows. Each row shows the customer's name and
 * phone, a product image, an optional payment time, and the paid amount with any coupon deduction.
 * getView inflates a row only when no recycled one is given and keeps its views in a ViewHolder
 * stored in the tag. It then rebinds the name, image, payment time and amount on every call, so
 * recycled rows keep none of them from the previous record.
 */
package com.renbetix.stewardguide.maintain.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.order.entity.OfflineOrderDetailVO;
import com.renbetix.stewardguide.system.utils.ImageUtils;
import com.renbetix.stewardguide.system.utils.TimeUtil;
import com.renbetix.stewardguide.system.utils.Utility;

import java.util.List;

/**
 * 描述：线下明细的适配器
 */
public class OfflineOrderVisitAdapter extends BaseAdapter {

    private LayoutInflater layoutInflater;
    private List<OfflineOrderDetailVO> detailList;

    public OfflineOrderVisitAdapter(LayoutInflater layoutInflater, List<OfflineOrderDetailVO> detailList) {
        this.layoutInflater = layoutInflater;
        this.detailList = detailList;
    }

    @Override
    public int getCount() {
        return detailList.size();
    }

    @Override
    public Object getItem(int position) {
        return detailList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView==null){
            holder=new ViewHolder();
            // The row is inflated with a null parent, so the layout attributes on the XML root are
            // not applied.
            convertView=layoutInflater.inflate(R.layout.item_offline_order_visit,null);
            holder.iv_img= (ImageView) convertView.findViewById(R.id.iv_img);
            holder.consignee= (TextView) convertView.findViewById(R.id.consignee);
            holder.tv_pay_time= (TextView) convertView.findViewById(R.id.tv_pay_time);
            holder.tv_all_number= (TextView) convertView.findViewById(R.id.tv_all_number);
            holder.all_order_money= (TextView) convertView.findViewById(R.id.all_order_money);
            holder.rl_all_money= (RelativeLayout) convertView.findViewById(R.id.rl_all_money);
            convertView.setTag(holder);
        }else {
            holder= (ViewHolder) convertView.getTag();
        }
        OfflineOrderDetailVO detailVO=detailList.get(position);
        holder.consignee.setText("顾客："+detailVO.getUserName()+"  "+detailVO.getUserPhone());
        ImageUtils.setImageUrl(detailVO.getPicUrl(),holder.iv_img,R.mipmap.default_small);

        // The payment time is shown only when it is present and greater than zero. Otherwise the
        // label is set to GONE so it takes no space in the row.
        if (!Utility.isEmpty(detailVO.getPayTime()) && detailVO.getPayTime()>0){
            holder.tv_pay_time.setVisibility(View.VISIBLE);
            holder.tv_pay_time.setText("成交时间："+TimeUtil.getTime2(detailVO.getPayTime()));
        }else {
            holder.tv_pay_time.setVisibility(View.GONE);
        }
        // The amount block is made visible on every bind, so it shows on each row regardless of
        // its earlier state.
        holder.rl_all_money.setVisibility(View.VISIBLE);
        // The coupon part is added only when a deduction is present. For example, amount 100 with
        // coupon 10 gives 实付100元（优惠券抵扣10元）, and without a coupon the text is just 实付100元.
        holder.all_order_money.setText("实付"+detailVO.getPayAmount()+"元"+
                (Utility.isNotEmpty(detailVO.getTicketPreferential())?("（优惠券抵扣"+detailVO.getTicketPreferential()+"元）"):""));


        return convertView;
    }


    class ViewHolder{
        ImageView iv_img;
        TextView consignee;
        TextView tv_pay_time;
        TextView tv_all_number;
        TextView all_order_money;
        RelativeLayout rl_all_money;
    }
}
