/*
 * For one TTicketInfoVO, lists how many coupons a customer holds per validity period, showing
 * either the full list or the one-entry list depending on a per-ticket expanded flag. The checkbox
 * on the first row stores that flag in checkMap under the ticket id and calls updateList again to
 * swap lists and refresh. The rule text appears under the last row only while the ticket is
 * expanded and has a remark. updateList must run before the first layout, because list and bean
 * are set only there.
 */
package com.renbetix.stewardguide.ticket.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.system.utils.TimeUtil;
import com.renbetix.stewardguide.system.utils.Utility;
import com.renbetix.stewardguide.ticket.entity.TTicketInfoVO;
import com.renbetix.stewardguide.ticket.entity.TicketNumAndTime;
import com.renbetix.stewardguide.views.LastLineNoSpaceTextView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * <p>描述：客户可用优惠券数量详情</p>
 */
public class TicketNumAdapter extends RecyclerView.Adapter {

    private List<TicketNumAndTime> list;
    private Context context;
    private TTicketInfoVO bean;

    /**
     * Entries stay across updateList calls for other tickets, so each ticket id remembers its own
     * expanded state; an id with no entry counts as collapsed.
     */
    private Map<String,Boolean> checkMap=new HashMap<>();

    public void updateList(TTicketInfoVO bean) {
        this.bean=bean;
        // Checks for null before unboxing, because get returns null for an id that has never been
        // toggled.
        if (checkMap.get(bean.getTicketId())!=null&&checkMap.get(bean.getTicketId())){
            this.list = bean.getList();
        }else {
            this.list = bean.getOneNumberList();
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ViewHolder) {
            ViewHolder viewHolder = (ViewHolder) holder;
            final TicketNumAndTime numAndTime=list.get(position);
            // A future begin time gets the highlight colour and the usable-after text; otherwise
            // the row shows the end date. The "N张 " prefix appears only when the bean's count
            // exceeds 1, so a num of 3 shows "3张 ".
            if (numAndTime.getBeginTime()>System.currentTimeMillis()){
                viewHolder.tv_ticket_time.setTextColor(ContextCompat.getColor(context,R.color.colorCE));
                viewHolder.tv_ticket_time.setText((bean.getCount()>1?numAndTime.getNum()+"张 ":"")+ TimeUtil.getTime(numAndTime.getBeginTime())+" 后可使用");
            }else {
                viewHolder.tv_ticket_time.setTextColor(ContextCompat.getColor(context, R.color.color99));
                viewHolder.tv_ticket_time.setText((bean.getCount()>1?numAndTime.getNum()+"张 ":"")+"有效期至"+ TimeUtil.getTime(numAndTime.getEndTime()));
            }
            viewHolder.tv_rule.setText(bean.getRemark());
            // The toggle shows only on the first row, and only when the full list has more than
            // one entry or there is a remark to reveal.
            if ((bean.getList().size()>1||Utility.isNotEmpty(bean.getRemark()))&&position==0){
                viewHolder.cb_rule.setVisibility(View.VISIBLE);
            }else {
                viewHolder.cb_rule.setVisibility(View.GONE);
            }

            if (position==list.size()-1&&checkMap.get(bean.getTicketId())!=null&&checkMap.get(bean.getTicketId())&&Utility.isNotEmpty(bean.getRemark())){
                viewHolder.tv_rule.setVisibility(View.VISIBLE);
            }else {
                viewHolder.tv_rule.setVisibility(View.GONE);
            }
            // The old listener is removed and replaced, so the callback works on the bean that is
            // current at this bind.
            viewHolder.cb_rule.setOnCheckedChangeListener(null);
            viewHolder.cb_rule.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    checkMap.put(bean.getTicketId(),b);

                    // updateList reads checkMap again, picks the full or single list, and calls
                    // notifyDataSetChanged, so every row is rebound.
                    updateList(bean);
                }
            });
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The context is stored here because onBindViewHolder uses it to resolve colours.
        context=parent.getContext();
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_customer_ticket_num, null);
        return new ViewHolder(itemView);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_ticket_time;
        CheckBox cb_rule;
        LastLineNoSpaceTextView tv_rule;

        public ViewHolder(View view) {
            super(view);
            tv_ticket_time = (TextView) view.findViewById(R.id.tv_ticket_time);
            cb_rule = (CheckBox) view.findViewById(R.id.cb_rule);
            tv_rule = (LastLineNoSpaceTextView) view.findViewById(R.id.tv_rule);
        }
    }
}
