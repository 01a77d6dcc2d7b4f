/*
 * RecyclerView adapter that draws a vertical timeline. Row 0 is always a fixed address row built
 * from tel, and each later row shows one LogisticsVO from list, shifted by one. Only row 1, the
 * first list element, gets the status label and highlight colours, and its label is chosen from
 * state. Rows are recycled, so every bind sets the visibility, text and colours of all views again
 * instead of relying on earlier values. The list is kept by reference, so a notify call is needed
 * after the caller changes it.
 */
package com.renbetix.stewardguide.order.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.order.entity.LogisticsVO;
import com.renbetix.stewardguide.system.utils.Utility;

import java.util.List;

/**
 * 物流对话框的轨迹列表：第一行是收货地址，其后是物流轨迹（最新的在前，并高亮）。
 */
public class LogisticsAdapter extends RecyclerView.Adapter<LogisticsAdapter.ViewHolder> {

    private Context context;
    private List<LogisticsVO> list;
    /**
     * 收货地址
     */
    private String tel;
    /**
     * 物流状态，"3" 已签收
     */
    private String state;

    public LogisticsAdapter(Context context, List<LogisticsVO> list, String tel, String state) {
        this.context = context;
        this.list = list;
        this.tel = tel;
        this.state = state;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_logistics, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The connector line above the first row and below the last row is hidden, so the timeline
        // starts and ends at a dot. With 3 traces there are 4 rows, and row 3 hides its bottom
        // line. With no traces, the single address row hides both lines.
        holder.v_line_top.setVisibility(position == 0 ? View.INVISIBLE : View.VISIBLE);
        holder.v_line_bottom.setVisibility(position == getItemCount() - 1 ? View.INVISIBLE : View.VISIBLE);
        if (position == 0) {
            //收货地址
            holder.tv_state.setVisibility(View.VISIBLE);
            holder.tv_state.setText("收货地址");
            // A null or empty tel shows as an empty string instead of the text null.
            holder.tv_content.setText(Utility.isNotEmpty(tel) ? tel : "");
            // Time is GONE for the address row and is set VISIBLE again for trace rows, since a
            // recycled holder may come from either kind of row.
            holder.tv_time.setVisibility(View.GONE);
            setHighlight(holder, false);
            return;
        }
        // Trace rows are offset by one because of the address row: position 1 reads list[0], and
        // position 4 reads list[3].
        LogisticsVO vo = list.get(position - 1);
        boolean newest = position == 1;
        if (newest) {
            holder.tv_state.setVisibility(View.VISIBLE);
            // A null or empty state, or any value other than "3", gives the in-transit label.
            holder.tv_state.setText(Utility.isNotEmpty(state) && state.equals("3") ? "已签收" : "运输中");
        } else {
            holder.tv_state.setVisibility(View.GONE);
        }
        holder.tv_content.setText(vo.getAcceptStation());
        holder.tv_time.setVisibility(View.VISIBLE);
        holder.tv_time.setText(vo.getAcceptTime());
        // Always called, so a recycled view never keeps the highlighted colours or the on dot of a
        // previous row.
        setHighlight(holder, newest);
    }

    /**
     * 最新的一条用主色显示，其余灰色
     */
    private void setHighlight(ViewHolder holder, boolean highlight) {
        // Highlighted rows use colorFF37 for both status and content, together with the on dot.
        // Other rows use color33 for status, color66 for content, and the off dot.
        int color = ContextCompat.getColor(context, highlight ? R.color.colorFF37 : R.color.color99);
        holder.tv_state.setTextColor(highlight ? color : ContextCompat.getColor(context, R.color.color33));
        holder.tv_content.setTextColor(highlight ? color : ContextCompat.getColor(context, R.color.color66));
        holder.v_dot.setBackgroundResource(highlight ? R.drawable.circle_logistics_on : R.drawable.circle_logistics_off);
    }

    @Override
    public int getItemCount() {
        // One extra row is added for the address. A null list counts as empty, so the adapter
        // still shows the address row alone.
        return (list == null ? 0 : list.size()) + 1;
    }

    /**
     * Holds the three timeline views and three texts of item_logistics; findViewById runs once per
     * inflated row, not once per bind.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        View v_line_top, v_line_bottom, v_dot;
        TextView tv_state, tv_content, tv_time;

        ViewHolder(View view) {
            super(view);
            v_line_top = view.findViewById(R.id.v_line_top);
            v_line_bottom = view.findViewById(R.id.v_line_bottom);
            v_dot = view.findViewById(R.id.v_dot);
            tv_state = (TextView) view.findViewById(R.id.tv_state);
            tv_content = (TextView) view.findViewById(R.id.tv_content);
            tv_time = (TextView) view.findViewById(R.id.tv_time);
        }
    }
}
