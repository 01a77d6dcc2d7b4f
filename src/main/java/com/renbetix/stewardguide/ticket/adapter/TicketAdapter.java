/*
 * Binds coupon records to RecyclerView rows inside a fragment. It turns each record's codes into
 * text for value, threshold, stock, scope, audience and validity. onCreateViewHolder inflates a
 * row and looks up its text views once, then onBindViewHolder fills them from the list.
 * onBindViewHolder also wires two clicks: the whole row reports to an optional
 * OnItemClickListener, and the confirm view opens either a customer picker or a share dialog. One
 * ToolBoxEntity is shared by every row and gets the chosen ticket id before either screen opens.
 */
package com.renbetix.stewardguide.ticket.adapter;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.base.BaseFragment;
import com.renbetix.stewardguide.system.utils.TimeUtil;
import com.renbetix.stewardguide.system.utils.Utility;
import com.renbetix.stewardguide.ticket.activity.MarketingTicketCustomerListActivity;
import com.renbetix.stewardguide.ticket.entity.TTicketInfoVO;
import com.renbetix.stewardguide.ticket.utils.TicketUtils;
import com.renbetix.stewardguide.toolBox.entity.ShareDialogEntity;
import com.renbetix.stewardguide.toolBox.entity.ToolBoxEntity;
import com.renbetix.stewardguide.toolBox.utils.ShareDialogUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TicketAdapter extends RecyclerView.Adapter<TicketAdapter.ViewHolder> {

    private BaseFragment fragment;
    /**
     * Shared by all rows and read when the confirm view is clicked, not when the row is bound, so
     * a later setToolBoxEntity call also affects rows already on screen; when null, no send id is
     * recorded.
     */
    private ToolBoxEntity paramsEntity;
    public Map<Integer, Boolean> map = new HashMap<Integer, Boolean>();
    private LayoutInflater mInflater;
    private List<TTicketInfoVO> list;

    public TicketAdapter(BaseFragment fragment, List<TTicketInfoVO> list , ToolBoxEntity paramsEntity) {
        this.mInflater = LayoutInflater.from(fragment.getActivity());
        this.list = list;
        this.fragment = fragment;
        this.paramsEntity = paramsEntity;
    }

    public void setToolBoxEntity(ToolBoxEntity entity){
        paramsEntity = entity;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_ticket_money;
        TextView tv_ticket_full_cut;
        TextView tv_ticket_name;
        TextView tv_ticket_time;
        TextView tv_ticket_number;
        TextView tv_ticket_scope;
        TextView tv_ticket_customer;
        TextView tv_affirm;

        public ViewHolder(View arg0) {
            super(arg0);
        }
    }

    @Override
    public int getItemCount() {
        // The adapter keeps the caller's list rather than a copy of its own, so the row count
        // follows that list.
        return list.size();
    }



    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, int i) {
        //添加的Item监听
        if (mOnItemClickListener != null) {
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = viewHolder.getLayoutPosition();
                    mOnItemClickListener.onItemClick(viewHolder.itemView, position);
                }
            });
        }
        final int position = i;
        final TTicketInfoVO vo = list.get(i);
        viewHolder.tv_ticket_name.setText(vo.getTicketName());//名称
        // Example: receivedCustNum 12 and sheetRemain 30 give "12人已领，剩余30张"; with both empty the
        // line reads "剩余不限量" (unlimited remaining).
        String count = "";
        if(Utility.isNotEmpty(vo.getReceivedCustNum())){
            count = vo.getReceivedCustNum()+"人已领，";
        }else{
            count = "";
        }

        viewHolder.tv_ticket_number.setText(count+"剩余"+(Utility.isNotEmpty(vo.getSheetRemain()) ?  vo.getSheetRemain()+"张" : "不限量"));
        // Only usingRange "1" gives the store-wide label; empty or any other value gives the
        // partial-goods label.
        if(Utility.isNotEmpty(vo.getUsingRange()) && vo.getUsingRange().equals("1")) {
            viewHolder.tv_ticket_scope.setText("全场通用");

        }else {
            viewHolder.tv_ticket_scope.setText("部分商品可用");

        }
        // Visibility is set in both branches because a recycled holder may still show the hint
        // from an earlier ticket. Only custType "0" and "2" show the hint, which is built from
        // custType and tagLimit.
        if(Utility.isNotEmpty(vo.getCustType()) && (vo.getCustType().equals("0")||vo.getCustType().equals("2"))){
            viewHolder.tv_ticket_customer.setVisibility(View.VISIBLE);
            viewHolder.tv_ticket_customer.setText(TicketUtils.getTicketCustomerHint(vo.getCustType(),vo.getTagLimit()));
        }else{
            viewHolder.tv_ticket_customer.setVisibility(View.GONE);
        }

        // The type code is mapped to 0..2 first: "1" shows a no-threshold label, "2" the face
        // value with a threshold line, "3" the face value with "折" and a threshold line. Any other
        // code leaves typeIndex at -1, so neither the money nor the threshold text is set in this
        // bind.
        int typeIndex = -1;
        String type = vo.getType();
        switch (type) {
            case "1":
                typeIndex=0;
                break;
            case "2":
                typeIndex=1;
                break;
            case "3":
                typeIndex=2;
                break;
        }
        switch (typeIndex){
            case 0:
                viewHolder.tv_ticket_money.setText(""+vo.getFaceValue());
                viewHolder.tv_ticket_full_cut.setText("无门槛红包");
                break;
            case 1:
                viewHolder.tv_ticket_money.setText(""+vo.getFaceValue());
                TicketUtils.ticketType(vo.getUseType(),""+vo.getLeastMoney(),viewHolder.tv_ticket_full_cut);
                break;
            case 2:
                viewHolder.tv_ticket_money.setText(vo.getFaceValue()+"折");
                TicketUtils.ticketType(vo.getUseType(),""+vo.getLeastMoney(),viewHolder.tv_ticket_full_cut);
                break;
        }


        // A non-empty dynamicDesc replaces the computed range; otherwise the begin and end times
        // are formatted by TimeUtil.getTime2 into "begin至end可使用".
        String time = null;
        if (Utility.isNotEmpty(vo.getDynamicDesc())){
            time = vo.getDynamicDesc();
        }else {
            time = TimeUtil.getTime2(vo.getBeginTime()) + "至" + TimeUtil.getTime2(vo.getEndTime()) + "可使用";
        }
        viewHolder.tv_ticket_time.setText(time);

        // Uses the bind-time position rather than the holder's current position, and re-reads the
        // list on click, so it gets whatever record sits at that index when tapped.
        viewHolder.tv_affirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TTicketInfoVO vo = list.get(position);
                // The ticket id is stored on the shared entity before the branch, so both the
                // picker screen and the share dialog receive it.
                if(paramsEntity != null) {
                    paramsEntity.setSendId(vo.getTicketId());
                }
                // custType "2" opens the customer list with the ticket id and the shared entity as
                // extras; every other value, null included, goes to the share dialog.
                if("2".equals(vo.getCustType())){ //指定顾客
                    Intent intent = new Intent(fragment.getActivity(),MarketingTicketCustomerListActivity.class);
                    intent.putExtra("ticketId",vo.getTicketId());
                    intent.putExtra("paramsEntity",paramsEntity);
                    fragment.startActivity(intent,fragment.getActivity());
                }else {
                    // The share dialog is handed the whole ticket record together with the shared
                    // entity.
                    ShareDialogEntity shareDialogEntity = new ShareDialogEntity();
                    shareDialogEntity.setContentType("5");
                    shareDialogEntity.settTicketInfoVO(vo);
                    ShareDialogUtils.startShareDialog(null, fragment, shareDialogEntity,paramsEntity);
                }
            }
        });
    }

    @Override
    public TicketAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int arg1) {
        // Views are looked up once here and cached on the holder so binding does not search the
        // layout again; attachToRoot is false because RecyclerView adds the row itself.
        View view = mInflater.inflate(R.layout.item_ticket_recyclerview,viewGroup,false);
        ViewHolder viewHolder = new ViewHolder(view);
        viewHolder.tv_ticket_money = (TextView) view.findViewById(R.id.tv_ticket_money);
        viewHolder.tv_ticket_full_cut = (TextView) view.findViewById(R.id.tv_ticket_full_cut);
        viewHolder.tv_ticket_name = (TextView) view.findViewById(R.id.tv_ticket_name);
        viewHolder.tv_ticket_time = (TextView) view.findViewById(R.id.tv_ticket_time);
        viewHolder.tv_ticket_number = (TextView) view.findViewById(R.id.tv_ticket_number);
        viewHolder.tv_ticket_scope = (TextView) view.findViewById(R.id.tv_ticket_scope);
        viewHolder.tv_ticket_customer = (TextView) view.findViewById(R.id.tv_ticket_customer);
        viewHolder.tv_affirm = (TextView) view.findViewById(R.id.tv_affirm);
        return viewHolder;
    }

    /**
     * Null until setOnItemClickListener is called; rows bound before that call get no row click.
     */
    private OnItemClickListener mOnItemClickListener;
    //点击事件回调接口
    public interface OnItemClickListener {
        void onItemClick(View view, int postion);
    }

    //设置点击事件回调
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }
}
