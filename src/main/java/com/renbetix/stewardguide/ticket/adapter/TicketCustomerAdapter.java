/*
 * Binds a list of TicketCustomerVO rows into ListView items. Each row is inflated once from
 * item_ticket_customer, and its child views are cached in a ViewHolder stored as the view's tag.
 * Every position is then refilled on reuse. The adapter keeps the caller's list object itself, so
 * it reads that list's current contents on every call.
 */
package com.renbetix.stewardguide.ticket.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.base.BaseActivity;
import com.renbetix.stewardguide.system.utils.ImageUtils;
import com.renbetix.stewardguide.system.utils.Utility;
import com.renbetix.stewardguide.ticket.entity.TicketCustomerVO;
import com.renbetix.stewardguide.views.CircleImageView;

import java.util.List;

/**
 * ListView adapter for customers holding coupons: avatar, name (phone when there is no name) and
 * the number of coupons held.
 */
public class TicketCustomerAdapter extends BaseAdapter {

    private LayoutInflater mInflater;
    private List<TicketCustomerVO> list;

    /**
     * The list must not be null, because getCount calls size on it with no guard.
     */
    public TicketCustomerAdapter(BaseActivity activity, List<TicketCustomerVO> list) {
        this.mInflater = LayoutInflater.from(activity);
        this.list = list;
    }

    /**
     * The row's child views are looked up once per inflated row, so recycled rows skip
     * findViewById.
     */
    class ViewHolder {
        CircleImageView iv_customer_photo;
        TextView tv_customer_name;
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
        ViewHolder holder;
        // A null convertView means no recycled row is available, so a new one is inflated and its
        // holder attached. Otherwise the holder saved in the tag is reused.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_ticket_customer, parent, false);
            holder = new ViewHolder();
            holder.iv_customer_photo = (CircleImageView) convertView.findViewById(R.id.iv_customer_photo);
            holder.tv_customer_name = (TextView) convertView.findViewById(R.id.tv_customer_name);
            holder.tv_ticket_number = (TextView) convertView.findViewById(R.id.tv_ticket_number);
            holder.line = convertView.findViewById(R.id.line);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        TicketCustomerVO vo = list.get(position);
        // An empty name falls back to the phone number. For example, customerName "" with phoneNo
        // set shows the phone number.
        holder.tv_customer_name.setText(Utility.isNotEmpty(vo.getCustomerName()) ? vo.getCustomerName() : vo.getPhoneNo());
        // An empty count shows as zero. For example, ticketNum "3" gives "优惠券3张", and null gives
        // "优惠券0张".
        holder.tv_ticket_number.setText("优惠券" + (Utility.isNotEmpty(vo.getTicketNum()) ? vo.getTicketNum() : "0") + "张");
        ImageUtils.setImageUrl(vo.getHeadimgurl(), holder.iv_customer_photo, R.mipmap.customer_head_small);
        // Only the last row hides its divider: with 4 rows, position 3 hides it and positions 0 to
        // 2 show it. A recycled row keeps its old visibility, so the visibility is set on every
        // bind.
        holder.line.setVisibility(position == list.size() - 1 ? View.GONE : View.VISIBLE);
        return convertView;
    }
}
