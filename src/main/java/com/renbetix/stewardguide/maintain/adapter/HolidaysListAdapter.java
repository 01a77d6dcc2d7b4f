/*
 * Lists upcoming holidays, and each row shows the holiday name and a countdown built from the
 * holiday's days string. Rows are reused through a ViewHolder stored as the view tag.
 */
package com.renbetix.stewardguide.maintain.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.maintain.entity.HolidaysVO;
import com.renbetix.stewardguide.system.utils.Utility;

import java.util.ArrayList;
import java.util.List;

public class HolidaysListAdapter  extends BaseAdapter{

    /**
     * The empty list initializer is replaced by whatever the constructor receives.
     */
    private List<HolidaysVO> list = new ArrayList<>();
    private Context context;
    public HolidaysListAdapter(Context context, List<HolidaysVO> list) {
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

    /**
    * 控制实际当前需要显示的视图
    * @param position
    * @param convertView
    * @param parent
    */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(context,R.layout.holidays_list_item,null);
            holder.tv_holidaysText = (TextView) convertView.findViewById(R.id.tv_holidaysText);
            holder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final HolidaysVO temp = list.get(position);

        holder.tv_holidaysText.setText(temp.getName());
        // days is a string, and exactly "0" gives "今天是" followed by the name. Any other value goes
        // into the countdown, so "5" reads "距离节日还有5天", and an empty value leaves no number between
        // the words.
        if (!Utility.isEmpty(temp.getDays()) && temp.getDays().equals("0")) {
            holder.tv_time.setText("今天是" + temp.getName());
        }else{
            holder.tv_time.setText("距离节日还有" + temp.getDays() + "天");
        }
        return convertView;
    }

    class ViewHolder{
        TextView tv_holidaysText;
        TextView tv_time;
    }
}
