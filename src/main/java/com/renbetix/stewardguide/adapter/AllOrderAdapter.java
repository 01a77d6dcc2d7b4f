/*
 * Feeds an expandable list of orders. Each group is an OrderInfoVO row with consignee, total and
 * freight, and its children are the DetailVO goods lines kept in childList at the same index. Both
 * lists are read by position, so childList needs an entry for every group. Group rows carry a year
 * header that getGroupView shows only where the year changes from the group above, which splits
 * the list by year. Both row kinds share one ViewHolder class, and each row kind fills only its
 * own fields.
 */
package com.renbetix.stewardguide.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.bean.DetailVO;
import com.renbetix.stewardguide.bean.OrderInfoVO;
import com.renbetix.stewardguide.system.utils.Utility;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class AllOrderAdapter extends BaseExpandableListAdapter {
    private Context context;
    private List<OrderInfoVO> groupList;
    private List<List<DetailVO>> childList;
    /**
     * Scratch value that each getGroupView call rewrites and compares only within that call, so it
     * carries nothing from one row to the next.
     */
    private int expandPosition = -1;

    public AllOrderAdapter(Context context,List<OrderInfoVO> groupList,List <List<DetailVO>> childList) {
        this.context=context;
        this.groupList=groupList;
        this.childList=childList;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return childList.get(groupPosition).get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ViewHolder vh;
        if (convertView == null) {
            vh = new ViewHolder();
            convertView= View.inflate(context, R.layout.item_privilege_listview, null);
            vh.commodity_name=(TextView) convertView.findViewById(R.id.commodity_name);
            vh.standard=(TextView) convertView.findViewById(R.id.standard);
            vh.commodity_money=(TextView) convertView.findViewById(R.id.commodity_money);
            vh.commodity_number=(TextView) convertView.findViewById(R.id.commodity_number);
            vh.orderState=(TextView) convertView.findViewById(R.id.orderState);
            vh.commodity_img=(ImageView) convertView .findViewById(R.id.commodity_img);
            convertView.setTag(vh);
        } else {
            vh =(ViewHolder) convertView.getTag();
        }
        if(childList!=null && childList.size()>0){
            // The child position indexes the group's own entry in childList, matching the size
            // that getChildrenCount reports for that group.
            DetailVO bean = childList.get(groupPosition).get(childPosition);
            vh.commodity_name.setText(bean.getGoodsName());
            vh.standard.setText(bean.getSpecInfo());
            // Concatenating with "" turns the price into text before it is passed to setText.
            vh.commodity_money.setText(""+bean.getPriceNow());
            vh.commodity_number.setText("x"+bean.getQuantity());
            ImageLoader.getInstance().displayImage(bean.getGoodsPic(),vh.commodity_img);
        }
        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // With no groups this returns 0 without touching childList; otherwise the group's child
        // list must exist at the same index.
        return groupList.size()>0 ? childList.get(groupPosition).size():0 ;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groupList.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return groupList.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        ViewHolder vh;
        if (convertView == null) {
            vh = new ViewHolder();
            convertView= View.inflate(context, R.layout.ietm_all_order_parent, null);
            vh.rl01=(RelativeLayout) convertView.findViewById(R.id.rl01);
            vh.year=(TextView) convertView.findViewById(R.id.year);
            vh.consignee=(TextView) convertView.findViewById(R.id.consignee);
            vh.all_money=(TextView) convertView.findViewById(R.id.all_money);
            vh.date=(TextView) convertView.findViewById(R.id.date);
            convertView.setTag(vh);
        } else {
            vh =(ViewHolder) convertView.getTag();
        }
        if(groupList.size()>0){
            OrderInfoVO bean =groupList.get(groupPosition);
            vh.consignee.setText("收货人："+bean.getReciverName());
            // Shows the total with freight in brackets, so an amount of 100 with freight 10
            // renders as "¥100（运费：10）".
            vh.all_money.setText("¥"+bean.getOrderAmount()+"（运费："+bean.getFareAmount()+"）");
            // The first 4 characters of getOrderTime() are shown as the year, the first 10 as the
            // date. A shorter order time is shown whole as the date.
            String orderTime=bean.getOrderTime();
            String mYear=orderTime!=null && orderTime.length()>=4 ? orderTime.substring(0, 4) : "";
            String monthOrDate=orderTime!=null && orderTime.length()>=10 ? orderTime.substring(0, 10) : orderTime;
            if(!Utility.isEmpty(bean.getOrderTime())){
                vh.date.setText(monthOrDate);
                vh.year.setText(mYear + "年");
            }
            // The header is compared with the previous group only when there is a previous group
            // and this order has a time. Group 0, and any order without a time, always shows it.
            if(groupPosition>0 && !Utility.isEmpty(bean.getOrderTime())){
                String prevTime=groupList.get(groupPosition-1).getOrderTime();
                String nextYear=prevTime!=null && prevTime.length()>=4 ? prevTime.substring(0, 4) : "";
                // If this order's first four characters equal those of the group above, the header
                // is hidden. If they differ, a new year starts here and the header is shown.
                if(!mYear.equals(nextYear)){
                    expandPosition=groupPosition;
                }else{
                    expandPosition=-1;
                }
                if(expandPosition==groupPosition){
                    vh.rl01.setVisibility(View.VISIBLE);
                }else{
                    vh.rl01.setVisibility(View.GONE);
                }
            }else{
                vh.rl01.setVisibility(View.VISIBLE);
            }
        }
        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        // Ids are plain positions, so they do not stay tied to an order when the lists change.
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }
    class ViewHolder{
        TextView year;
        TextView consignee;
        TextView date;
        TextView all_money;
        TextView commodity_name;
        TextView standard;
        TextView commodity_money;
        TextView commodity_number;
        TextView orderState;
        ImageView commodity_img;
        RelativeLayout rl01;
    }
}
