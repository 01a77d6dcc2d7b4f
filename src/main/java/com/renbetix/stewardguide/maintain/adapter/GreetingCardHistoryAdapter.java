/*
 * Lists greeting cards already made, one row per history entry. Each row shows the card name, the
 * customer name, the cover image and the made date formatted by TimeUtil.getTimeChinese. Rows are
 * reused through a ViewHolder stored as the view tag. The list is read by reference, so the owner
 * must refresh the adapter after changing it.
 */
package com.renbetix.stewardguide.maintain.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.base.BaseActivity;
import com.renbetix.stewardguide.maintain.entity.GreetingCardHistoryEntity;
import com.renbetix.stewardguide.system.utils.ImageUtils;
import com.renbetix.stewardguide.system.utils.TimeUtil;
import com.renbetix.stewardguide.system.utils.Utility;

import java.util.List;

public class GreetingCardHistoryAdapter extends BaseAdapter{

    private List<GreetingCardHistoryEntity> list;
    private BaseActivity activity;

    public GreetingCardHistoryAdapter(BaseActivity activity, List<GreetingCardHistoryEntity> list) {
        this.activity = activity;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position serves as the id.
        return i;
    }

    /**
    * 控制实际当前需要显示的视图
    * @param position
    * @param convertView
    * @param parent
    */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        // A new row caches its views in a holder; a recycled row takes the holder back from its
        // tag, and every field is rewritten below.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(activity,R.layout.item_greeting_card_history,null);
            holder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
            holder.iv_img  = (ImageView) convertView.findViewById(R.id.iv_img);
            holder.tv_customer_name = (TextView) convertView.findViewById(R.id.tv_customer_name);
            holder.tv_greeting_card_name = (TextView) convertView.findViewById(R.id.tv_greeting_card_name);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final GreetingCardHistoryEntity temp = list.get(position);

        holder.tv_greeting_card_name.setText(temp.getName());
        // An empty customer name is shown as blank text rather than left unset, so a recycled row
        // does not keep the previous name.
        holder.tv_customer_name.setText(Utility.isNotEmpty(temp.getCustomerName()) ? temp.getCustomerName() : "");
        ImageUtils.setImageUrl(temp.getCoverPic(), holder.iv_img, R.mipmap.default_small);

        // The made date is passed unchecked to TimeUtil.getTimeChinese, which decides how it is
        // shown.
        holder.tv_time.setText(TimeUtil.getTimeChinese(temp.getMadeDate()));
        return convertView;
    }


    class ViewHolder{
        TextView tv_time;
        ImageView iv_img;
        TextView tv_customer_name;
        TextView tv_greeting_card_name;
    }
}
