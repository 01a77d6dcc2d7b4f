/*
 * Shows personal-space cover pictures using a caller-supplied row layout, which must contain views
 * with ids img and close. The last position always shows the add06 image instead of its entry's
 * cover, so the list's final element serves as the add slot. Picture height is derived from screen
 * width once per inflated row.
 */
package com.renbetix.stewardguide.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.activity.MySpaceActivity;
import com.renbetix.stewardguide.bean.TPersonSpaceNewsEntity;
import com.renbetix.stewardguide.system.utils.MeasureWidthUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 我的空间
 *
 */
public class NewSpaceAdapter1 extends BaseAdapter {
    private List<TPersonSpaceNewsEntity> list;
    private Context context;
    private int resource;
    private MySpaceActivity activity;

    public NewSpaceAdapter1(Context context, List<TPersonSpaceNewsEntity> list,int resource) {
        this.context = context;
        this.list = list;
        this.resource = resource;
        // The context must be a MySpaceActivity or this cast throws; the activity is only used to
        // measure screen width.
        activity = (MySpaceActivity) context;
    }

    /**
     * Replaces only the list reference; the caller must call notifyDataSetChanged for the list
     * view to redraw.
     */
    public void setData(List<TPersonSpaceNewsEntity> list){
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
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if(view == null){
            holder= new ViewHolder();
            view = View.inflate(context, resource,null);
            holder.img = (ImageView)view.findViewById(R.id.img);
            holder.close = (ImageView)view.findViewById(R.id.close);

            // Same 446/750 ratio: a 720-pixel screen gives 720*446/750 = 428 pixels.
            int width = MeasureWidthUtils.measure(activity);//获取当前屏幕宽度的像素
            int height = width*446/750;
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT,height);
            holder.img.setLayoutParams(params);

            view.setTag(holder);
        }else{
            holder = (ViewHolder)view.getTag();
        }

        // 最后一项显示添加按钮
        if (i == list.size()-1) {
            // The entry at this position is never read, so its data is not shown.
            holder.img.setImageResource(R.mipmap.add06);
        } else {
            TPersonSpaceNewsEntity bean = list.get(i);
            ImageLoader.getInstance().displayImage(bean.getCoverPic(), holder.img);
        }
        // The close icon is hidden on every row, including recycled ones.
        holder.close.setVisibility(View.GONE);

        return view;
    }

    class ViewHolder{
        private ImageView img;
        private ImageView close;

    }
}
