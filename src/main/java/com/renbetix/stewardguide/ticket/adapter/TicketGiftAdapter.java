/*
 * Shows gift packs of coupons in a RecyclerView via BaseRecyclerAdapter, binding each TicketGiftVO
 * to its price, name, total value, coupon count, validity, and purchase and stock counts. The type
 * string passed at construction applies to every row: "2", "3" and "4" grey the texts, hide the
 * share button and show a rotated status label, whose text is set only for "2" and "3". Tapping
 * share writes the gift id into the optional ToolBoxEntity and opens the share dialog from the
 * fragment with content type "4".
 */
package com.renbetix.stewardguide.ticket.adapter;

import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.base.BaseFragment;
import com.renbetix.stewardguide.base.BaseRecyclerAdapter;
import com.renbetix.stewardguide.system.utils.TimeUtil;
import com.renbetix.stewardguide.system.utils.Utility;
import com.renbetix.stewardguide.ticket.entity.TicketGiftVO;
import com.renbetix.stewardguide.toolBox.entity.ShareDialogEntity;
import com.renbetix.stewardguide.toolBox.entity.ToolBoxEntity;
import com.renbetix.stewardguide.toolBox.utils.ShareDialogUtils;
import com.renbetix.stewardguide.views.Rotate45TextView;

import java.util.List;

/**
 * <p>描述：礼包卡券Adapter</p>
 */
public class TicketGiftAdapter extends BaseRecyclerAdapter<TicketGiftVO> {
    private BaseFragment fragment;
    private List<TicketGiftVO> list;

    /**
     * One status for the whole list; onBind also treats "4" as an inactive state alongside the two
     * noted here.
     */
    private String type;//2：已售罄，3：已下架

    /**
     * May be null. Because the click handler reads this field at click time, a replacement through
     * setToolBoxEntity also applies to rows that are already bound.
     */
    private ToolBoxEntity paramsEntity;

    /**
     * @param paramsEntity 卡券营销参数实体类
     */
    public TicketGiftAdapter(BaseFragment fragment, List<TicketGiftVO> list, String type, ToolBoxEntity paramsEntity) {
        this.list=list;
        this.fragment = fragment;
        this.type=type;
        this.paramsEntity = paramsEntity;
    }

    public void setToolBoxEntity(ToolBoxEntity entity){
        paramsEntity = entity;
    }

    @Override
    public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {
        // Inflating with a null parent means the item layout's root layout params are not applied.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ticket_gift, null);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBind(final RecyclerView.ViewHolder holder, final int position, TicketGiftVO bean) {
        if (holder instanceof ViewHolder) {
            ViewHolder viewHolder = (ViewHolder) holder;
            // Reads the row from the adapter's own list by position; the bean argument is not
            // used.
            final TicketGiftVO giftVO = list.get(position);
            viewHolder.tv_ticket_money.setText(giftVO.getCurrentPrice());
            viewHolder.tv_ticket_name.setText(giftVO.getGoodsName());
            viewHolder.tv_ticket_worth.setText("总值：" + giftVO.getTotalMoney() + "元");
            viewHolder.tv_ticket_sheet.setText("内含：" + giftVO.getTotalQuantity() + "张优惠券");
            // A non-empty dynamicDesc wins; otherwise the text is the expiry prefix plus
            // TimeUtil.getTime1 of the end time.
            viewHolder.tv_ticket_time.setText(Utility.isNotEmpty(giftVO.getDynamicDesc())?giftVO.getDynamicDesc():"有效期至" + TimeUtil.getTime1(giftVO.getEndTime()));
            viewHolder.tv_ticket_number.setText(giftVO.getPurchaseNum() + " 人已购，剩余" + giftVO.getGoodsStock() + "个礼包");
            viewHolder.tv_affirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    TicketGiftVO bean=list.get(position);
                    // sendId is written on the shared entity, so it carries the id of the gift
                    // tapped most recently.
                    if (paramsEntity != null){
                        paramsEntity.setSendId(bean.getId());
                    }
                    ShareDialogEntity entity=new ShareDialogEntity();
                    entity.setContentType("4");
                    entity.setTicketGiftVO(bean);
                    ShareDialogUtils.startShareDialog(null, fragment,entity,paramsEntity);
                }
            });
            // "2", "3" and "4" fall through to one block. The colours are resolved from
            // fragment.getActivity(), so this needs the fragment attached while binding.
            switch (type){
                case "2"://已售罄
                case "3"://已下架
                case "4":
                    viewHolder.tv_affirm.setVisibility(View.GONE);
                    viewHolder.tv_rmb.setTextColor(ContextCompat.getColor(fragment.getActivity(), R.color.color66));
                    viewHolder.tv_ticket_money.setTextColor(ContextCompat.getColor(fragment.getActivity(), R.color.color66));
                    viewHolder.tv_ticket_full_cut.setTextColor(ContextCompat.getColor(fragment.getActivity(),R.color.color66));
                    viewHolder.tv_ticket_name.setTextColor(ContextCompat.getColor(fragment.getActivity(), R.color.color66));
                    viewHolder.tv_status.setVisibility(View.VISIBLE);
                    break;
            }
            // Label text is set only for "2" and "3"; for "4" the label is shown with whatever
            // text the layout gives it.
            switch (type){
                case "2":
                    viewHolder.tv_status.setText("已售罄");
                    break;
                case "3":
                    viewHolder.tv_status.setText("已下架");
                    break;
            }
        }
    }

    class ViewHolder extends BaseRecyclerAdapter.Holder {
        @BindView(R.id.tv_rmb)
        TextView tv_rmb;
        @BindView(R.id.tv_status)
        Rotate45TextView tv_status;
        @BindView(R.id.tv_ticket_money)//金额
                TextView tv_ticket_money;
        @BindView(R.id.tv_ticket_full_cut)//满减
                TextView tv_ticket_full_cut;
        @BindView(R.id.tv_ticket_name)//优惠券名称
                TextView tv_ticket_name;
        @BindView(R.id.tv_ticket_time)//时间
                TextView tv_ticket_time;
        @BindView(R.id.tv_affirm)//确定
                TextView tv_affirm;
        @BindView(R.id.tv_ticket_worth)//总值
                TextView tv_ticket_worth;
        @BindView(R.id.tv_ticket_sheet)//内含
                TextView tv_ticket_sheet;
        @BindView(R.id.tv_ticket_number)//存量
                TextView tv_ticket_number;

        /**
         * ButterKnife.bind fills the annotated fields from the view through the matching
         * ViewBinding class.
         */
        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
