/*
 * Shows a history list of SpaceVO entries, each with a cover image, up to two thumbnails taken
 * from a comma-separated picture string, a publish time and a views and sales line. Image sizes
 * are derived from the screen width measured through the activity.
 */
package com.renbetix.stewardguide.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.activity.BaseActivity;
import com.renbetix.stewardguide.activity.MySpaceActivity;
import com.renbetix.stewardguide.bean.SpaceVO;
import com.renbetix.stewardguide.system.utils.MeasureWidthUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class HistorySpaceAdapter extends BaseAdapter {

    private Context context;
    private List<SpaceVO> list;
    private BaseActivity activity;
    public HistorySpaceAdapter(Context context, List<SpaceVO> list) {
        this.context = context;
        this.list = list;
        // The context must be a MySpaceActivity for this cast to succeed, though it is held only
        // as a BaseActivity for measuring.
        activity=(MySpaceActivity)context;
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
                    R.layout.item_history_space_listview, null);
            holder.img = (ImageView) convertView.findViewById(R.id.img);
            holder.com1 = (ImageView) convertView.findViewById(R.id.com1);
            holder.com2 = (ImageView) convertView.findViewById(R.id.com2);
            holder.time = (TextView) convertView.findViewById(R.id.time);
            holder.browse_sales = (TextView) convertView.findViewById(R.id.browse_sales);
            // Sizes are set only when a row is inflated, since recycled rows keep their layout
            // params; for a width of 1080 the cover is 1080*446/750 = 642 high and each thumbnail
            // is 540 square.
            int width = MeasureWidthUtils.measure(activity);
            int height = width * 446 / 750;
            int halfWidth=width/2;
            holder.img.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, height));
            holder.com1.setLayoutParams(new LinearLayout.LayoutParams(halfWidth,halfWidth));
            holder.com2.setLayoutParams(new LinearLayout.LayoutParams(halfWidth,halfWidth));
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        SpaceVO bean = list.get(position);
        //加载图片
        String[] str= bean.getPicOneStr().split(",");
        if(str.length>0){
            ImageLoader.getInstance().displayImage(str[0], holder.com1);
        }
        if(str.length>1){
            ImageLoader.getInstance().displayImage(str[1], holder.com2);
        }else {
            // Resource 0 clears com2 so a recycled row does not keep the previous item's second
            // picture.
            holder.com2.setImageResource(0);
        }
        ImageLoader.getInstance().displayImage(bean.getCoverPic(), holder.img);
        holder.time.setText(bean.getPublishTime());
        // The label shows history views, then history sales, separated by a slash.
        holder.browse_sales.setText("历史浏览:"+bean.getViewTimes()+"/历史销售:"+bean.getSaleNum());
        return convertView;
    }

    class ViewHolder {
        private TextView browse_sales;
        private TextView time;
        private ImageView img,com1,com2;
    }

}
