/*
 * Shows preorders in an expandable list: each group row is one order (an OrderInfoVO) and its
 * children are that order's goods (the DetailVO list at the same index in childList). Only the
 * last child of a group shows the footer with order totals and the copy button. Tapping copy calls
 * copyOrder, which posts the order id through the hosting QueryPushActivity. Depending on the
 * returned flag, start then opens CreateBeforehandOrderActivity with the copied goods.
 */
package com.renbetix.stewardguide.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.activity.CreateBeforehandOrderActivity;
import com.renbetix.stewardguide.activity.QueryPushActivity;
import com.renbetix.stewardguide.bean.DetailVO;
import com.renbetix.stewardguide.bean.OrderInfoVO;
import com.renbetix.stewardguide.bean.TGoodsCartEntity;
import com.renbetix.stewardguide.utils.HttpUtils;
import com.renbetix.stewardguide.utils.JsonParse;
import com.renbetix.stewardguide.system.utils.Utility;
import com.renbetix.stewardguide.system.utils.JsonResponseHandler;
import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * 预约订单
 */
public class QueryPredictOrderAdapter extends BaseExpandableListAdapter {
    private Context context;
    private List<OrderInfoVO> groupList;
    /**
     * Parallel to groupList: childList.get(i) holds the goods of groupList.get(i), so both lists
     * must have the same length and order.
     */
    private List<List<DetailVO>> childList;
    /**
     * Scratch value that getChildView rewrites on every call; it carries no state between rows.
     */
    private int expandPosition=-1;
    private QueryPushActivity activity;
    public QueryPredictOrderAdapter(Context context, List<OrderInfoVO> groupList,
                                       List<List<DetailVO>> childList) {
        super();
        this.context = context;
        this.groupList = groupList;
        this.childList = childList;
        // The context must be a QueryPushActivity, or this cast throws ClassCastException; its
        // progress, toast, post and navigation helpers are used by copyOrder and start.
        activity = (QueryPushActivity) context;
    }
    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Returns null only when there are no orders at all; any other out-of-range index still
        // throws from the list lookup.
        if (groupList.size() > 0) {
            return childList.get(groupPosition).get(childPosition);
        }
        return null;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public View getChildView(final int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {

        final ViewHolder vh;
        if (convertView == null) {
            vh = new ViewHolder();
            convertView = View.inflate(context, R.layout.item_child_query_order_listview, null);
            vh.commodity_name = (TextView) convertView.findViewById(R.id.commodity_name);
            vh.standard = (TextView) convertView.findViewById(R.id.standard);
            vh.commodity_money = (TextView) convertView.findViewById(R.id.commodity_money);
            vh.commodity_number = (TextView) convertView.findViewById(R.id.commodity_number);
            vh.commodity_img = (ImageView) convertView.findViewById(R.id.commodity_img);
            vh.all_commodity_money = (TextView) convertView.findViewById(R.id.all_commodity_money);
            vh.all_commodity_number = (TextView) convertView.findViewById(R.id.all_commodity_number);
            vh.bottom = (RelativeLayout) convertView.findViewById(R.id.bottom);
            vh.copy_order = (TextView) convertView.findViewById(R.id.copy_order);
            vh.close_order = (TextView) convertView.findViewById(R.id.close_order);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        // The group's OrderInfoVO supplies the order-wide count and total shown in this child's
        // footer.
        final  DetailVO bean = childList.get(groupPosition).get(childPosition);
        OrderInfoVO vo = groupList.get(groupPosition);
        // The close button is hidden for every child, so copy is the only action offered in the
        // footer.
        vh.close_order.setVisibility(View.GONE);
        vh.commodity_money.setText(""+bean.getPriceNow());
        vh.commodity_number.setText("x"+bean.getQuantity());
        vh.commodity_name.setText(bean.getGoodsName());
        vh.all_commodity_number.setText("共计"+vo.getQuantityAmount()+"件商品");
        vh.all_commodity_money.setText("合计：¥"+vo.getOrderAmount());
        vh.standard.setText(bean.getSpecInfo());
        ImageLoader.getInstance().displayImage(bean.getGoodsPic(), vh.commodity_img);
        // Net effect of both checks: the footer is visible only on the last child. For a group of
        // 3 children, rows 0 and 1 set expandPosition to their own index and hide it; row 2 sets
        // -1, and since -1 never equals a child index, it shows it.
        if(childPosition==childList.get(groupPosition).size()-1){
            expandPosition=- 1;
            vh.bottom.setVisibility(View.VISIBLE);
        }else{
            expandPosition=childPosition;
            vh.bottom.setVisibility(View.GONE);
        }
        if(expandPosition==childPosition){
            vh.bottom.setVisibility(View.GONE);
        }else{
            vh.bottom.setVisibility(View.VISIBLE);
        }
        // The listener is replaced on every bind, so a recycled row copies the order of the group
        // it now shows, not the one it was first built for.
        vh.copy_order.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                copyOrder(groupList.get(groupPosition).getId());
            }
        });
        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return childList.get(groupPosition).size();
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
        final ViewHolder vh;
        if (convertView == null) {
            vh = new ViewHolder();
            // Group rows use a different layout from child rows. Only the header fields are looked
            // up here, and the rest of the shared ViewHolder stays null.
            convertView = View.inflate(context, R.layout.item_query_push_listview, null);
            vh.time_or_number = (TextView) convertView.findViewById(R.id.time_or_number);
            vh.consignee = (TextView) convertView.findViewById(R.id.consignee);
            vh.all_money = (TextView) convertView.findViewById(R.id.all_money);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        final OrderInfoVO bean= groupList.get(groupPosition);
        vh.time_or_number.setText(bean.getOrderTime()+" / "+bean.getOrderNo());
        vh.consignee.setText("收货人："+bean.getUserName());
        // Renders as, e.g., "¥120.5（运费：10）", with the freight amount in brackets after the order
        // total.
        vh.all_money.setText("¥"+bean.getOrderAmount()+"（运费："+bean.getFareAmount()+"）");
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

    /**
     * 复制预约订单
     */
    public void copyOrder(String orderId) {
        // The progress indicator is closed in both the success and the failure callback, so every
        // request path dismisses it.
        activity.showProgress();
        RequestParams params = HttpUtils.getInstances(activity);
        params.put("orderId",orderId);
        activity.onPost("http://api.shop.example:8889/tOrderInfoController.do?copyOrder1", params, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                activity.closeProgress();
                // Any non-200 status or a null body does nothing beyond closing the progress
                // indicator.
                if (statusCode == 200 && response != null) {
                    List<TGoodsCartEntity> list=new ArrayList<>();
                    String loginStaus = response.optString("loginStaus");
                    // A loginStaus of "204" shows the account-removed dialog, but the flag
                    // handling below still runs.
                    if (!TextUtils.isEmpty(loginStaus) && loginStaus.equals("204")) {
                        activity.showAccountRemovedDialog();
                    }
                    // optString gives "" when the key is missing, so flag.equals cannot throw; a
                    // flag outside "0", "1" or "2" leads to no action.
                    String flag = response.optString("flag");
                    String orderNo=response.optString("orderNo");
                    String orderTime=response.optString("orderTime");
                    list.addAll(JsonParse.getOrderCommodity(response));
                    if (flag.equals("2")) {
                        start(orderNo,orderTime,list);
                    } else if(flag.equals("1")){
                        start(orderNo,orderTime,list);
                        activity.showToast("部分商品已失效");
                    }else if(flag.equals("0")){
                        activity.showToast("商品已失效，无法复制订单");
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                // Any transport or HTTP error ends here and shows the generic network message from
                // resources.
                super.onFailure(statusCode, headers, responseString, throwable);
                activity.closeProgress();
                activity.showToast(activity.getResources().getString(R.string.network));
            }
        });
    }
    /**
     * One holder type serves both group and child layouts; each layout fills only the fields it
     * looks up.
     */
    class ViewHolder{
        TextView time_or_number,consignee,commodity_name,all_money,standard,commodity_money,commodity_number,all_commodity_money,all_commodity_number,close_order,copy_order;
        ImageView commodity_img;
        RelativeLayout bottom;
    }

    /**
     * 跳转界面
     */
    private void start(String orderNumber,String creatTime,List<TGoodsCartEntity> list){
        // Navigation happens only when at least one goods item came back and the new order number
        // is not empty by Utility.isEmpty; otherwise the copy ends silently.
        if(list!=null&&list.size()>0){
            if(!Utility.isEmpty(orderNumber)){
                Intent intent=new Intent(activity,CreateBeforehandOrderActivity.class);
                intent.putExtra("orderNumber",orderNumber);
                intent.putExtra("creatTime",creatTime);
                // The list goes into the Intent as a Serializable extra, so TGoodsCartEntity
                // instances must be serializable for this to work.
                intent.putExtra("list",(Serializable)list);
                activity.startActivity(intent,activity);
            }
        }
    }
}
