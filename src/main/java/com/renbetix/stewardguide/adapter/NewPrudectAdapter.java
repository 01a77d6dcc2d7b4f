/*
 * Shows new-product cover pictures, one ImageView per TNewsEntity, loaded through Universal Image
 * Loader. The picture height is set from the screen width scaled by 446/750 when a row is first
 * inflated, and recycled rows keep that size.
 */
package com.renbetix.stewardguide.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.activity.BaseActivity;
import com.renbetix.stewardguide.info.entity.TNewsEntity;
import com.renbetix.stewardguide.system.utils.MeasureWidthUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 新品
 *
 */
public class NewPrudectAdapter extends BaseAdapter {
    private List<TNewsEntity> list;
    private Context context;
    private BaseActivity activity;
    public NewPrudectAdapter(Context context, List<TNewsEntity> list) {
        this.context = context;
        this.list = list;
        // The context must be a BaseActivity or this cast throws; the activity is needed to
        // measure the screen width.
        activity = (BaseActivity) context;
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
        if(view == null){
            ViewHolder holder = new ViewHolder();
            view = View.inflate(context, R.layout.item_new_prudect,null);

            holder.img_new_prudect = (ImageView)view.findViewById(R.id.img_new_prudect);
            int width = MeasureWidthUtils.measure(activity);//获取当前屏幕宽度的像素
            // Integer arithmetic keeps a 750:446 aspect; a 1080-pixel-wide screen gives
            // 1080*446/750 = 642 pixels.
            int height = width*446/750;

            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT,height);
            holder.img_new_prudect.setLayoutParams(params);

            view.setTag(holder);
        }

        // Read back after the null branch so new and recycled rows share one path to the holder.
        ViewHolder holder = (ViewHolder)view.getTag();
        TNewsEntity bean = list.get(i);
        ImageLoader.getInstance().displayImage(bean.getCoverPic(),holder.img_new_prudect);


        return view;
    }

    class ViewHolder{
        private ImageView img_new_prudect;//新品图片
    }
}
