/*
 * Binds a list of coupon records into RecyclerView rows and lets the user keep one coupon checked
 * at a time. The map of checked positions and chooseVo together hold the current pick. Each
 * checkbox change clears or replaces that pick and then redraws every row, so the other rows read
 * as unchecked. The type string given to the constructor, "1" or "0", picks the row layout and
 * which parts are shown. For "1", the owning activity's own type field also decides whether the
 * selection area appears. The context must be a DiscountCouponActivity, since the constructor
 * casts it.
 */
package com.renbetix.stewardguide.adapter;

import com.renbetix.stewardguide.activity.DiscountCouponActivity;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.bean.TTicketInfoVO;
import com.renbetix.stewardguide.system.utils.Utility;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 优惠券
 */
public class DiscountCouponAdapter extends RecyclerView.Adapter<DiscountCouponAdapter.ViewHolder> {
    private LayoutInflater mInflater;
    private OnItemClickLitener mOnItemClickLitener;
    private List<TTicketInfoVO> list;
    /**
     * Shared by every row: true means the next tap on any rule label expands that row's rule
     * panel, false means it collapses it.
     */
    private boolean flag = true;
    /**
     * Positions of checked rows mapped to true; binding only tests whether a position is present
     * as a key.
     */
    public Map<Integer, Boolean> map = new HashMap<>();
    /**
     * True while nothing is picked, so the next check can add directly; addVo sets it false so a
     * later check replaces the pick instead.
     */
    private boolean isChoose = true;
    private String type;
    private DiscountCouponActivity activity;
    /**
     * The record of the checked row, or null when no row is checked.
     */
    public TTicketInfoVO chooseVo;

    /**
     * The list is kept by reference, so changes made to it by the caller show after a notify.
     */
    public DiscountCouponAdapter(Context context, List<TTicketInfoVO> list, String type) {
        mInflater = LayoutInflater.from(context);
        this.list = list;
        this.type = type;
        activity = (DiscountCouponActivity) context;
    }

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // 如果设置了回调，则设置点击事件
        if (mOnItemClickLitener != null) {
            // getLayoutPosition is read at tap time, not taken from the bound position, so the
            // reported index matches where the row is now.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int pos = holder.getLayoutPosition();
                    mOnItemClickLitener.onItemClick(holder.itemView, pos);
                }
            });

            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    int pos = holder.getLayoutPosition();
                    mOnItemClickLitener.onItemLongClick(holder.itemView, pos);
                    // Returning false leaves the long press unconsumed, so the platform may also
                    // deliver the ordinary click to the listener above.
                    return false;
                }
            });
        }

        holder.rule.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The menu4 icon marks an expanded rule panel and the menu3 icon a collapsed one;
                // the divider line follows the panel.
                if (flag) {
                    holder.rule.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.menu4, 0);
                    holder.rl_rule.setVisibility(View.VISIBLE);
                    holder.line.setVisibility(View.VISIBLE);
                    flag = false;
                } else {
                    holder.rule.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.menu3, 0);
                    holder.rl_rule.setVisibility(View.GONE);
                    holder.line.setVisibility(View.GONE);
                    flag = true;
                }
            }
        });


        TTicketInfoVO vo = list.get(position);
        // Concatenating with "" turns the value into text; a null discount shows as "null".
        holder.money.setText(vo.getDiscount() + "");
        holder.time.setText("使用期限" + vo.getBeginTime() + "-" + vo.getEndTime());
        // A least-spend above zero gives a threshold text, e.g. least 100 and discount 20 show as
        // 满100减20; a value Utility.isEmpty rejects, or zero or less, shows the no-threshold text.
        if (!Utility.isEmpty(vo.getLeastMoney()) && vo.getLeastMoney().compareTo(BigDecimal.ZERO) > 0) {
            holder.condition.setText("满" + vo.getLeastMoney() + "减" + vo.getDiscount());
        } else {
            holder.condition.setText("买就减");
        }
        // Only type "1" enables the rule toggle and fills the remark and remaining-sheet count.
        if (type.equals("1")) {
            holder.rule.setEnabled(true);
            holder.tv_rule.setText(vo.getRemark() + "");
            holder.number.setText("(" + vo.getSheetRemain() + "张)");
            // The selection area is shown only when the activity's type is non-empty per
            // Utility.isEmpty; otherwise the padding view takes its place.
            if (!Utility.isEmpty(activity.type)) {
                holder.mRelativeLayout.setVisibility(View.VISIBLE);
                holder.padding.setVisibility(View.GONE);
            } else {
                holder.mRelativeLayout.setVisibility(View.GONE);
                holder.padding.setVisibility(View.VISIBLE);
            }
        } else {
            // Any type other than "1" disables the rule label and hides both the selection area
            // and the padding.
            holder.rule.setEnabled(false);
            holder.mRelativeLayout.setVisibility(View.GONE);
            holder.padding.setVisibility(View.GONE);
        }
        //初始化选中状态，判断当前位置是否已被选中
        holder.checkbox.setOnCheckedChangeListener(null);
        // The listener was detached first so that setting the state of a recycled row does not
        // fire the listener left from its previous binding.
        if (map.get(position) != null) {
            holder.checkbox.setChecked(true);
        } else {
            holder.checkbox.setChecked(false);
        }
        holder.checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                // Example: checking row 2 with nothing picked calls addVo(2); checking row 5 next
                // finds isChoose false, empties map and adds 5, so chooseVo becomes row 5's
                // record.
                if (isChecked) {
                    if (isChoose) {
                        addVo(position);
                    } else {
                        isChoose = true;
                        //如果集合里面有数据，则移除
                        List<Integer> key = new ArrayList<>(map.keySet());
                        for (int i = 0; i < key.size(); i++) {
                            map.remove(key.get(i));
                            chooseVo = null;
                        }
                        //add信息
                        addVo(position);
                    }
                } else {
                    // Unchecking clears the pick and sets isChoose true so the next check adds
                    // without clearing.
                    isChoose = true;
                    chooseVo = null;
                    map.remove(position);
                }
                // Redraws all rows so a previously checked row now reads as unchecked from map.
                notifyDataSetChanged();
            }
        });
    }

    /**
     * Records position as the pick: saves its record, marks it in map, and sets isChoose false so
     * the next check replaces it.
     */
    private void addVo(int position) {
        isChoose = false;
        chooseVo = list.get(position);
        map.put(position, true);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only "1" and "0" inflate a layout; any other type leaves v null.
        View v = null;
        if (type.equals("1")) {
            v = mInflater.inflate(R.layout.item_discount_recyclerview, parent, false);
        } else if (type.equals("0")) {
            v = mInflater.inflate(R.layout.item_discount_recyclerview1, parent, false);
        }
        ViewHolder viewHolder = new ViewHolder(v);
        viewHolder.money = (TextView) v.findViewById(R.id.money);
        viewHolder.time = (TextView) v.findViewById(R.id.time);
        viewHolder.condition = (TextView) v.findViewById(R.id.condition);
        viewHolder.rule = (TextView) v.findViewById(R.id.rule);
        viewHolder.tv_rule = (TextView) v.findViewById(R.id.tv_rule);
        viewHolder.rl_rule = (RelativeLayout) v.findViewById(R.id.rl_rule);
        viewHolder.number = (TextView) v.findViewById(R.id.number);
        viewHolder.checkbox = (CheckBox) v.findViewById(R.id.checkbox);
        viewHolder.mRelativeLayout = (RelativeLayout) v.findViewById(R.id.mRelativeLayout);
        viewHolder.line = v.findViewById(R.id.line);
        viewHolder.padding = v.findViewById(R.id.padding);
        return viewHolder;
    }

    /**
     * Holds the row's child views, looked up once in onCreateViewHolder so binding skips the
     * lookups.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView money;
        TextView time;
        TextView condition;
        TextView rule;
        TextView tv_rule;
        RelativeLayout rl_rule;
        TextView number;
        CheckBox checkbox;
        RelativeLayout mRelativeLayout;
        View line;
        View padding;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Receives taps on a whole row with its current adapter position; binding attaches these
     * listeners only while one is set, so rows bound before setOnItemClickLitener get none.
     */
    public interface OnItemClickLitener {
        void onItemClick(View view, int position);

        void onItemLongClick(View view, int position);
    }
}
