package com.renbetix.stewardguide.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.views.CircleImageView;
import com.renbetix.stewardguide.bean.UseDeo;
import com.renbetix.stewardguide.utils.SmileUtils;
import com.renbetix.stewardguide.system.utils.TimeUtil;
import com.renbetix.stewardguide.system.utils.Utility;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * Adapter for message threads: avatar, name, text with smileys, time, unread badge and a type
 * icon.
 */
public class MassageAdapter extends BaseAdapter {

    private Context context;
    private List<UseDeo> list;

    public MassageAdapter(Context context, List<UseDeo> list) {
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(context,
                    R.layout.item_massage, null);
            holder.text_number_massage = (TextView) convertView.findViewById(
                    R.id.text_number_massage);
            holder.text_name_massage = (TextView) convertView.findViewById(
                    R.id.text_name_massage);
            holder.text_content_massage = (TextView) convertView.findViewById(
                    R.id.text_content_massage);
            holder.text_time_massage = (TextView) convertView.findViewById(
                    R.id.text_time_massage);
            holder.img_massage_icon = (CircleImageView) convertView.findViewById(
                    R.id.img_massage_icon);
            holder.img_op = (ImageView) convertView.findViewById(R.id.img_op);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Concatenation turns a null photo into the text "null", and that passes the emptiness
        // check.
        String icon = list.get(position).getPhoto() + "";
        // 显示头像
        if (!Utility.isEmpty(icon)) {
            ImageLoader.getInstance().displayImage(icon, holder.img_massage_icon);
        } else {
            holder.img_massage_icon.setImageResource(R.mipmap.head);
        }
        // SmileUtils converts the content into a Spannable, which is set as SPANNABLE so its spans
        // are kept.
        Spannable span = SmileUtils.getSmiledText(context, list.get(position).getContent() + "");
        // 设置内容
        holder.text_content_massage.setText(span, TextView.BufferType.SPANNABLE);
        int number = list.get(position).getNumber();
        // The badge is hidden at 0, shows the count from 1 to 99, and shows "99+" from 100 up.
        // Negative counts are shown unchanged.
        if (number == 0) {
            holder.text_number_massage.setVisibility(View.GONE);
        } else {
            holder.text_number_massage.setVisibility(View.VISIBLE);
            // 显示的信息小于100
            if (number < 100) {
                holder.text_number_massage.setText(number + "");
            } else {
                holder.text_number_massage.setText("99+");
            }

        }
        // 设置名字
        holder.text_name_massage.setText(list.get(position).getName() + "");
        // 显示时间
        if (!Utility.isEmpty(list.get(position).getTime())) {
            holder.text_time_massage.setText(TimeUtil.getChatTime(list.get(position)
                    .getTime())
                    + "");
        }
        String type = list.get(position).getType();
        // Visibility is changed only for an empty type. Types "1" to "4" each pick an icon; any
        // other value leaves the view as it was.
        if (TextUtils.isEmpty(type)) {
            holder.img_op.setVisibility(View.GONE);
        } else {
            if (type.equals("1")) {
                holder.img_op.setImageResource(R.mipmap.zhuanjia);
            } else if (type.equals("2")) {
                holder.img_op.setImageResource(R.mipmap.daren);
            } else if (type.equals("3")) {
                holder.img_op.setImageResource(R.mipmap.tongmen);
            } else if (type.equals("4")) {
                holder.img_op.setImageResource(R.mipmap.bangding);
            }
        }
        return convertView;
    }

    class ViewHolder {
        private TextView text_number_massage, text_name_massage,
                text_content_massage, text_time_massage;
        private CircleImageView img_massage_icon;
        private ImageView img_op;
    }

}
