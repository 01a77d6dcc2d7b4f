/*
 * Shows one ListView row per WeChat user holding coupons: nickname, a coupon count and a round
 * avatar loaded from a URL by ImageUtils. Rows are inflated once and reused through a ViewHolder
 * kept in the view tag. The divider under a row is hidden only for the last item.
 */
package com.renbetix.stewardguide.ticket.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.system.utils.ImageUtils;
import com.renbetix.stewardguide.ticket.entity.TicketWeChatVO;
import com.renbetix.stewardguide.views.CircleImageView;

import java.util.List;

public class TicketByWeChatCardAdapter extends BaseAdapter {

    private LayoutInflater mInflater;
    private Context context;
    private List<TicketWeChatVO> list;


    /**
     * Keeps the caller's list; getCount and the last-row check in getView both read its current
     * size.
     */
    public TicketByWeChatCardAdapter(Context context, List<TicketWeChatVO> list) {
        this.mInflater = LayoutInflater.from(context);
        this.context = context;
        this.list = list;
    }

    class ViewHolder {
        CircleImageView iv_we_chat_photo;
        TextView tv_we_chat_name;
        TextView tv_ticket_number;
        View line;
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_ticket_by_we_chat, parent, false);
            holder = new ViewHolder();
            holder.iv_we_chat_photo = (CircleImageView) convertView.findViewById(R.id.iv_we_chat_photo);
            holder.tv_we_chat_name = (TextView) convertView.findViewById(R.id.tv_we_chat_name);
            holder.tv_ticket_number = (TextView) convertView.findViewById(R.id.tv_ticket_number);
            holder.line = convertView.findViewById(R.id.line);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        TicketWeChatVO vo = list.get(position);
        holder.tv_we_chat_name.setText(vo.getNickname());
        // Example: ticketNum 4 gives "优惠券4张".
        holder.tv_ticket_number.setText("优惠券" + vo.getTicketNum() + "张");
        ImageUtils.setImageUrl(vo.getHeadimgurl(),holder.iv_we_chat_photo,R.mipmap.customer_head_small);
        // The divider is set in both branches because a recycled view from the last row may be
        // reused elsewhere; with 5 items only position 4 hides it.
        if (position == list.size() - 1){
            holder.line.setVisibility(View.GONE);
        }else {
            holder.line.setVisibility(View.VISIBLE);
        }
        return convertView;
    }

}
