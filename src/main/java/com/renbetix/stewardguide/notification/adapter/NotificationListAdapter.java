package com.renbetix.stewardguide.notification.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.notification.activity.NotificationActivity;
import com.renbetix.stewardguide.notification.entity.NotificationEntity;
import com.renbetix.stewardguide.system.utils.TimeUtil;
import com.renbetix.stewardguide.system.utils.Utility;

import java.util.List;

/**
 * Uses the same row layout as CompanyNotificationListAdapter and also sets an icon per bizType.
 */
public class NotificationListAdapter extends BaseAdapter {


    private Context context;
    private List<NotificationEntity> list;
    private NotificationActivity activity;
    /**
     * The index of each icon here must match the index used for its case in getView. Reordering
     * this array swaps the icons.
     */
    private Integer[] resource = {R.mipmap.push_order_icon, R.mipmap.push_ticket_icon, R.mipmap.push_info_icon, R.mipmap.push_customer_icon, R.mipmap.push_task_icon, R.mipmap.push_invite_icon, R.mipmap.push_port_icon};

    public NotificationListAdapter(Context context, List<NotificationEntity> list) {
        this.context = context;
        this.list = list;
        // The cast means this adapter must be built from a NotificationActivity. Any other Context
        // throws ClassCastException here.
        activity = (NotificationActivity) context;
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
        if (null == convertView) {
            holder = new ViewHolder();
            convertView = View.inflate(context, R.layout.item_company_notification_list, null);

            holder.img = (ImageView) convertView.findViewById(R.id.img);
            holder.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
            holder.tv_content = (TextView) convertView.findViewById(R.id.tv_content);
            holder.time = (TextView) convertView.findViewById(R.id.time);
            holder.tv_red = (TextView) convertView.findViewById(R.id.tv_red);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        NotificationEntity entity = list.get(position);
        // The badge shows unless the status is exactly "6", including when the status is null or
        // empty.
        if (Utility.isEmpty(entity.getMsgStatus()) || !entity.getMsgStatus().equals("6")) {
            holder.tv_red.setVisibility(View.VISIBLE);
        } else {
            holder.tv_red.setVisibility(View.GONE);
        }
        holder.tv_title.setText(entity.getBizTitle());
        holder.tv_content.setText(entity.getMsgContent());

        // A sendDate of 0 hides the time. It is hidden rather than left alone so a recycled row
        // drops the previous item's time.
        if (!Utility.isEmpty(entity.getSendDate()) && entity.getSendDate() != 0) {
            String browse = TimeUtil.getBrowse(entity.getSendDate());
            holder.time.setText(browse);
            holder.time.setVisibility(View.VISIBLE);
        } else {
            holder.time.setVisibility(View.GONE);
        }

        // Switching on a null String throws NullPointerException, so the guard is required. For an
        // empty type or one with no case (such as NOTICE), no icon is set. The ImageView then
        // keeps whatever image it already had.
        if (Utility.isNotEmpty(entity.getBizType())) {

            // Matching is exact and case-sensitive against the NotificationEntity constants.
            switch (entity.getBizType()) {
                case NotificationEntity.NOTIFICATION_TYPE_ORDER:
                    holder.img.setImageResource(resource[0]);
                    break;
                case NotificationEntity.NOTIFICATION_TYPE_TICKET:
                    holder.img.setImageResource(resource[1]);
                    break;
                case NotificationEntity.NOTIFICATION_TYPE_NEWS:
                    holder.img.setImageResource(resource[2]);
                    break;
                case NotificationEntity.NOTIFICATION_TYPE_CUSTOMER:
                    holder.img.setImageResource(resource[3]);
                    break;
                case NotificationEntity.NOTIFICATION_TYPE_JOB:
                    holder.img.setImageResource(resource[4]);
                    break;
                case NotificationEntity.NOTIFICATION_TYPE_INVITE:
                    holder.img.setImageResource(resource[5]);
                    break;
                case NotificationEntity.NOTIFICATION_TYPE_DAY_COUNT:
                    holder.img.setImageResource(resource[6]);
                    break;
            }
        }

        return convertView;
    }

    class ViewHolder {
        ImageView img;
        TextView tv_title;
        TextView tv_content;
        TextView time;
        TextView tv_red;
    }
}
