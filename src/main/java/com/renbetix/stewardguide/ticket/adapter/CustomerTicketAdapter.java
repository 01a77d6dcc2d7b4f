/*
 * Shows a customer's tickets in a RecyclerView where every row uses the single view type passed to
 * the constructor: types 1 and 4 inflate the available-ticket layout, and types 2 and 3 inflate
 * the used-ticket layout. Both holders share fillView and ticketType for the name, count, face
 * value and threshold text. Each holder owns a nested TicketNumAdapter that is refreshed with its
 * row's ticket on every bind. For type 4, a verify button opens a count dialog through DialogUtils
 * that reports back to the host activity when the host implements TicketModifiedNumberListener.
 */
package com.renbetix.stewardguide.ticket.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.base.BaseActivity;
import com.renbetix.stewardguide.listener.TicketModifiedNumberListener;
import com.renbetix.stewardguide.system.utils.DialogUtils;
import com.renbetix.stewardguide.system.utils.MeasureWidthUtils;
import com.renbetix.stewardguide.system.utils.Utility;
import com.renbetix.stewardguide.ticket.activity.VerificationTicketListActivity;
import com.renbetix.stewardguide.ticket.entity.TTicketInfoVO;
import com.renbetix.stewardguide.ticket.utils.SimpleDividerDecoration;
import com.qmuiteam.qmui.layout.QMUILinearLayout;

import java.util.List;

public class CustomerTicketAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<TTicketInfoVO> list;
    private Context context;
    /**
     * One row type for the whole list, returned by getItemViewType for every position. It chooses
     * the layout and decides whether the verify button or the used status appears.
     */
    private int type;
    private OnItemClickListener mOnItemClickListener;
    private VerificationTicketListActivity activity;
    /**
     * Only sets whether the type-4 verify button is enabled; the button is shown even when this is
     * false.
     */
    private boolean isVerification;
    private TicketModifiedNumberListener listener;

    /**
     * The host is stored as activity or listener only when it is of that type, otherwise the field
     * stays null and the verify click skips that step. The context field is not set here but in
     * onCreateViewHolder.
     */
    public CustomerTicketAdapter(BaseActivity activity, List<TTicketInfoVO> list, int type, boolean isVerification) {
        this.list = list;
        this.type = type;
        this.isVerification = isVerification;
        if (activity instanceof VerificationTicketListActivity) {
            this.activity = ((VerificationTicketListActivity) activity);
        }
        if (activity instanceof TicketModifiedNumberListener) {
            this.listener = ((TicketModifiedNumberListener) activity);
        }
    }


    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public int getItemViewType(int position) {
        return type;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        // Assigned before the holders are built because their constructors call setAdapter, which
        // reads context. The verify dialog also uses it.
        context = parent.getContext();
        if (viewType == 1 || viewType == 4) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_customer_ticket_available, parent, false);
            return new AvailableViewHolder(view);
        } else if (viewType == 2 || viewType == 3) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_customer_ticket_use, parent, false);
            return new UseViewHolder(view);
        }
        return null;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (mOnItemClickListener != null) {
//为ItemView设置监听器
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The layout position is read when the click happens, so the callback gets the
                    // row's current place rather than the position it was bound at.
                    int position = holder.getLayoutPosition();
                    mOnItemClickListener.onItemClick(holder.itemView, position);
                }
            });
        }

        TTicketInfoVO vo = list.get(position);
        if (holder instanceof AvailableViewHolder) {
            AvailableViewHolder availableViewHolder = (AvailableViewHolder) holder;
            fillView(vo, availableViewHolder.tv_ticket_name, availableViewHolder.tv_ticket_number, availableViewHolder.tv_ticket_money,
                    availableViewHolder.tv_ticket_full_cut);

            // Holders are recycled along with their nested adapter, so it is refilled on each
            // bind; otherwise it would keep showing the last ticket bound to it.
            availableViewHolder.childAdapter.updateList(vo);

            if (type == 4) {
                availableViewHolder.tv_verification.setEnabled(isVerification);
                availableViewHolder.tv_verification.setVisibility(View.VISIBLE);
            } else {
                availableViewHolder.tv_verification.setVisibility(View.GONE);
            }

            /**
             * 普通核销红包
             */
            availableViewHolder.tv_verification.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads list at the position captured when this row was bound.
                    TTicketInfoVO vo = list.get(position);

                    // A VerificationTicketListActivity host gets its ticketMaxNumber set to 1
                    // before the dialog opens. The dialog itself only opens for a listener host
                    // and is given the ticket's count.
                    if (activity != null) {
                        activity.ticketMaxNumber = 1;
                    }
                    if (listener != null) {
                        DialogUtils.ticketNumber(null, context, vo.getCount(),
                                vo, listener, "选择核销张数", "确认核销");
                    }

                }
            });

        } else if (holder instanceof UseViewHolder) {
            UseViewHolder useViewHolder = (UseViewHolder) holder;
            fillView(vo, useViewHolder.tv_ticket_name, useViewHolder.tv_ticket_number, useViewHolder.tv_ticket_money,
                    useViewHolder.tv_ticket_full_cut);

            useViewHolder.childAdapter.updateList(vo);

            // Type 2 shows the used status label, while type 3 shares the layout with the label
            // hidden.
            if (type == 2) {
                useViewHolder.tv_status.setText("已使用");
                useViewHolder.tv_status.setVisibility(View.VISIBLE);
            } else {
                useViewHolder.tv_status.setVisibility(View.GONE);
            }

        }
    }

    class AvailableViewHolder extends RecyclerView.ViewHolder {
        QMUILinearLayout mLinearLayout_item;
        TextView tv_ticket_money, tv_ticket_number, tv_ticket_name, tv_ticket_full_cut, tv_verification;
        RecyclerView mRecyclerView;
        TicketNumAdapter childAdapter;

        public AvailableViewHolder(View itemView) {
            super(itemView);
            mLinearLayout_item = itemView.findViewById(R.id.mLinearLayout_item);
            tv_ticket_money = itemView.findViewById(R.id.tv_ticket_money);
            tv_ticket_number = itemView.findViewById(R.id.tv_ticket_number);
            tv_ticket_name = itemView.findViewById(R.id.tv_ticket_name);
            tv_ticket_full_cut = itemView.findViewById(R.id.tv_ticket_full_cut);
            mRecyclerView = itemView.findViewById(R.id.mRecyclerView);
            tv_verification = itemView.findViewById(R.id.tv_verification);
            childAdapter = setAdapter(mRecyclerView);

            // QMUI corner radius of 4dp and shadow elevation of 8dp, both converted to pixels,
            // with 0.2 shadow alpha.
            mLinearLayout_item.setRadiusAndShadow(MeasureWidthUtils.dp2px(4), MeasureWidthUtils.dp2px(8), 0.2f);
        }
    }

    class UseViewHolder extends RecyclerView.ViewHolder {
        QMUILinearLayout mLinearLayout_item;
        TextView tv_ticket_money, tv_ticket_number, tv_ticket_name, tv_ticket_full_cut, tv_status;
        RecyclerView mRecyclerView;
        TicketNumAdapter childAdapter;

        public UseViewHolder(View itemView) {
            super(itemView);
            mLinearLayout_item = itemView.findViewById(R.id.mLinearLayout_item);
            tv_ticket_money = itemView.findViewById(R.id.tv_ticket_money);
            tv_ticket_number = itemView.findViewById(R.id.tv_ticket_number);
            tv_ticket_name = itemView.findViewById(R.id.tv_ticket_name);
            tv_ticket_full_cut = itemView.findViewById(R.id.tv_ticket_full_cut);
            tv_status = itemView.findViewById(R.id.tv_status);
            mRecyclerView = itemView.findViewById(R.id.mRecyclerView);
            childAdapter = setAdapter(mRecyclerView);

            mLinearLayout_item.setRadiusAndShadow(MeasureWidthUtils.dp2px(4), MeasureWidthUtils.dp2px(8), 0.2f);
        }
    }

    private void fillView(TTicketInfoVO vo, TextView tv_ticket_name, TextView tv_ticket_number, TextView tv_ticket_money, TextView tv_ticket_full_cut) {
        tv_ticket_name.setText(vo.getTicketName());

        // The count badge is visible only for more than one ticket, though its text is set either
        // way. For example, a count of 3 shows "3张", while a count of 1 is hidden.
        if (Utility.isNotEmpty(vo.getCount()) && vo.getCount() > 1) {
            tv_ticket_number.setVisibility(View.VISIBLE);
        } else {
            tv_ticket_number.setVisibility(View.GONE);
        }

        tv_ticket_number.setText(vo.getCount() + "张");
        // Type "1" shows the face value with fixed no-threshold text. Type "2" shows the plain
        // face value and type "3" appends the discount character; both take their threshold text
        // from ticketType.
        switch (vo.getType()) {
            case "1":        //抵扣券
                tv_ticket_money.setText(vo.getFaceValue() + "");
                tv_ticket_full_cut.setText("无门槛红包");
                break;
            case "2":        //现金券
                tv_ticket_money.setText(vo.getFaceValue() + "");
                ticketType(vo, tv_ticket_full_cut);
                break;
            case "3":        //折扣活动券
                tv_ticket_money.setText(vo.getFaceValue() + "折");
                ticketType(vo, tv_ticket_full_cut);
                break;
        }
    }

    /**
     * 现金券  门槛
     *
     * @param vo
     * @param tv_ticket_full_cut
     */
    private void ticketType(TTicketInfoVO vo, TextView tv_ticket_full_cut) {
        // useType "1" builds a minimum-spend text in yuan and "2" a minimum item count, both from
        // getLeastMoney. For example, useType "1" with a least money of 100 gives "满100元可用". Any
        // other value leaves the text as it was.
        if (!Utility.isEmpty(vo.getUseType()) && !Utility.isEmpty(vo.getUseType())) {
            if (vo.getUseType().equals("1")) {
                tv_ticket_full_cut.setText("满" + vo.getLeastMoney() + "元可用");
            } else if (vo.getUseType().equals("2")) {
                tv_ticket_full_cut.setText("满" + vo.getLeastMoney() + "件可用");
            }
        }
    }

    /**
     * Gives each holder's inner list a vertical layout, a divider decoration and a new
     * TicketNumAdapter. That adapter holds an empty TTicketInfoVO until the first bind calls
     * updateList.
     */
    private TicketNumAdapter setAdapter(RecyclerView mRecyclerView) {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        mRecyclerView.addItemDecoration(new SimpleDividerDecoration(context, R.color.colorFAFA, R.dimen.divider_8));
        TicketNumAdapter childAdapter = new TicketNumAdapter();
        childAdapter.updateList(new TTicketInfoVO());
        mRecyclerView.setAdapter(childAdapter);
        return childAdapter;
    }

    /**
     * 自定义点击事件接口
     */
    public interface OnItemClickListener {
        /**
         * Gets the row view and its position at click time. Rows bound before
         * setOnItemClickListener is called get no click handler until they are bound again.
         */
        void onItemClick(View view, int position);
    }

}
