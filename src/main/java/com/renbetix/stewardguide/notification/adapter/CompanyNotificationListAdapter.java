/*
 * Backs a list view with NotificationEntity records, one row per entry. Each row shows the
 * business title, the message content and a send time formatted by TimeUtil.getBrowse. It also
 * shows a red marker unless the status is "6". Rows are inflated once and their child views are
 * cached in a ViewHolder kept in the row's tag, so recycled rows skip the lookups.
 */
package com.renbetix.stewardguide.notification.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.notification.entity.NotificationEntity;
import com.renbetix.stewardguide.system.utils.TimeUtil;
import com.renbetix.stewardguide.system.utils.Utility;

import java.util.List;

public class CompanyNotificationListAdapter extends BaseAdapter {

    private Context context;
    /**
     * Stored by reference, not copied, so the caller's later edits show once notifyDataSetChanged
     * is called. getCount, getItem and getView all read this list directly.
     */
    private List<NotificationEntity> list;

    public CompanyNotificationListAdapter(Context context, List<NotificationEntity> list) {
        this.context = context;
        this.list = list;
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
        // The position doubles as the id, so an item's id changes whenever items before it are
        // inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new row is inflated and its views are looked up once. A recycled row reuses the holder
        // stored in its tag instead of calling findViewById again.
        if (null == convertView) {
            holder = new ViewHolder();
            convertView = View.inflate(context, R.layout.item_company_notification_list, null);

            holder.img = (ImageView) convertView.findViewById(R.id.img);
            //messageTitleText, messageContext, sendTime
            holder.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
            holder.tv_content = (TextView) convertView.findViewById(R.id.tv_content);
            holder.time = (TextView) convertView.findViewById(R.id.time);
            holder.tv_red = (TextView) convertView.findViewById(R.id.tv_red);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        NotificationEntity entity = list.get(position);
        // Both branches set the visibility because a recycled row still carries the previous
        // item's state. A null or empty status, or any value other than "6", shows the red marker.
        if (Utility.isEmpty(entity.getMsgStatus()) || !entity.getMsgStatus().equals("6")) {
            holder.tv_red.setVisibility(View.VISIBLE);
        } else {
            holder.tv_red.setVisibility(View.GONE);
        }
        holder.tv_title.setText(entity.getBizTitle());
        holder.tv_content.setText(entity.getMsgContent());

        // A send date of 0, which is what the long field holds when it was never set, hides the
        // time view instead of formatting it.
        if (!Utility.isEmpty(entity.getSendDate()) && entity.getSendDate() != 0) {
            String browse = TimeUtil.getBrowse(entity.getSendDate());
            holder.time.setText(browse);
            holder.time.setVisibility(View.VISIBLE);
        } else {
            holder.time.setVisibility(View.GONE);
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
