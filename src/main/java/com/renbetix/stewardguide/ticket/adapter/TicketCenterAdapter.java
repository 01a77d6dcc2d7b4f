/*
 * Fills the rows of a ListView-style BaseAdapter from a list of TTicketInfoVO, reusing row views
 * through a ViewHolder stored as each view's tag. Each row shows the ticket name, its scope, an
 * optional customer hint, a value whose format depends on the ticket type, and a validity line.
 * The confirm button either opens a customer list activity for the ticket or opens a share dialog,
 * and both are launched through the held TicketCenterActivity.
 */
package com.renbetix.stewardguide.ticket.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.system.utils.TimeUtil;
import com.renbetix.stewardguide.system.utils.Utility;
import com.renbetix.stewardguide.ticket.activity.MarketingTicketCustomerListActivity;
import com.renbetix.stewardguide.ticket.activity.TicketCenterActivity;
import com.renbetix.stewardguide.ticket.entity.TTicketInfoVO;
import com.renbetix.stewardguide.ticket.utils.TicketUtils;
import com.renbetix.stewardguide.toolBox.entity.ShareDialogEntity;
import com.renbetix.stewardguide.toolBox.utils.ShareDialogUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * <p>描述：卡券中心Adapter</p>
 */
public class TicketCenterAdapter extends BaseAdapter{
    private Context context;
    private List<TTicketInfoVO> list;
    private LayoutInflater mInflater;
    private TicketCenterActivity activity;
    public Map<Integer,Boolean> map= new HashMap<>();
    /**
     * Keeps the caller's list instance rather than a copy, so getCount and getView read whatever
     * that list holds when they are called.
     */
    public TicketCenterAdapter(Context context, TicketCenterActivity activity,List<TTicketInfoVO> list) {
        this.mInflater = LayoutInflater.from(context);
        this.context=context;
        this.list=list;
        this.activity=activity;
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
        // The row id is simply the position, so ids do not stay with an item when the list
        // changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // Rows are inflated and their views looked up only when no recycled view is offered;
        // recycled rows get the cached holder back from the tag.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_ticket_list,parent,false);
            holder = new ViewHolder();
            holder.tv_ticket_money=(TextView)convertView.findViewById(R.id.tv_ticket_money);
            holder.tv_ticket_full_cut=(TextView)convertView.findViewById(R.id.tv_ticket_full_cut);
            holder.tv_ticket_name=(TextView)convertView.findViewById(R.id.tv_ticket_name);
            holder.tv_ticket_time=(TextView)convertView.findViewById(R.id.tv_ticket_time);
            holder.tv_ticket_scope=(TextView)convertView.findViewById(R.id.tv_ticket_scope);
            holder.tv_ticket_customer=(TextView)convertView.findViewById(R.id.tv_ticket_customer);
            holder.tv_affirm=(TextView)convertView.findViewById(R.id.tv_affirm);
            convertView.setTag(holder);
        }else {
            holder = (ViewHolder) convertView.getTag();
        }
        TTicketInfoVO info=list.get(position);
        holder.tv_ticket_name.setText(info.getTicketName());
        // Only a usingRange of "1" gives the store-wide text; any other value, including null or
        // empty, shows the partial-goods text.
        if (Utility.isNotEmpty(info.getUsingRange())&&info.getUsingRange().equals("1")){
            holder.tv_ticket_scope.setText("全场通用");
        }else {
            holder.tv_ticket_scope.setText("部分商品可用");
        }
        // The hint shows only for customer types "0" and "2". Other rows set it to GONE so that a
        // recycled view from a hinted row does not keep showing it.
        if (Utility.isNotEmpty(info.getCustType())&&(info.getCustType().equals("0")||info.getCustType().equals("2"))){
            holder.tv_ticket_customer.setVisibility(View.VISIBLE);
            holder.tv_ticket_customer.setText(TicketUtils.getTicketCustomerHint(info.getCustType(),info.getTagLimit()));
        }else {
            holder.tv_ticket_customer.setVisibility(View.GONE);
        }
        // Type "1" shows the face value with the no-threshold text. Types "2" and "3" let
        // TicketUtils.ticketType fill the threshold text from useType and leastMoney, and "3"
        // appends 折, so a face value of 8.5 shows as "8.5折".
        switch (info.getType()){
            case "1":
                holder.tv_ticket_money.setText(info.getFaceValue()+"");
                holder.tv_ticket_full_cut.setText("无门槛红包");
                break;
            case "2":
                holder.tv_ticket_money.setText(info.getFaceValue()+"");
                TicketUtils.ticketType(info.getUseType(),info.getLeastMoney()+"",holder.tv_ticket_full_cut);
                break;
            case "3":
                holder.tv_ticket_money.setText(info.getFaceValue()+"折");
                TicketUtils.ticketType(info.getUseType(),info.getLeastMoney()+"",holder.tv_ticket_full_cut);
                break;
        }
        // A non-empty dynamicDesc replaces the begin-to-end range that TimeUtil.getTime2 would
        // otherwise format.
        holder.tv_ticket_time.setText(Utility.isNotEmpty(info.getDynamicDesc())? info.getDynamicDesc():TimeUtil.getTime2(info.getBeginTime())+"至"+TimeUtil.getTime2(info.getEndTime())+"可使用");
        // A new listener is set on every bind and replaces the one left by the view's previous
        // row. It captures this position and reads the list again at click time.
        holder.tv_affirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TTicketInfoVO info=list.get(position);
                // Customer type "2" opens the customer list with the ticketId extra. Any other
                // type, including null, opens the share dialog with content type "5".
                if ("2".equals(info.getCustType())){
                    Intent intent=new Intent(activity,MarketingTicketCustomerListActivity.class);
                    intent.putExtra("ticketId",info.getTicketId());
                    activity.startActivity(intent,activity);
                }else {
                    ShareDialogEntity entity=new ShareDialogEntity();
                    entity.setContentType("5");
                    entity.settTicketInfoVO(info);
                    ShareDialogUtils.startShareDialog(activity,null,entity);
                }
            }
        });
        return convertView;
    }

    /**
     * Caches the seven text views so that findViewById runs only once per inflated row.
     */
    class ViewHolder {
        TextView tv_ticket_money,tv_ticket_full_cut,tv_ticket_name,tv_ticket_time,tv_ticket_scope,tv_ticket_customer,tv_affirm;
    }
}
