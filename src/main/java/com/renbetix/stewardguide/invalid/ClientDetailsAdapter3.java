/*
 * Fills a ListView with one full-width cover image per news entity. Each image's height is the
 * screen width scaled by 446/750. getView inflates the supplied layout resource only when no
 * recycled view is passed in. At that point it sizes the image once and stores the holder in the
 * view's tag, so recycled views only reload the picture. The context must be a BaseActivity.
 */
package com.renbetix.stewardguide.invalid;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.base.BaseActivity;
import com.renbetix.stewardguide.my.entity.TPersonSpaceNewsEntity;
import com.renbetix.stewardguide.system.utils.ImageUtils;
import com.renbetix.stewardguide.system.utils.MeasureWidthUtils;

import java.util.List;

public class ClientDetailsAdapter3 extends BaseAdapter {
    private Context context;
    private List<? extends TPersonSpaceNewsEntity> list;
    private int resource;
    private BaseActivity activity;

    public ClientDetailsAdapter3(Context context, List<? extends TPersonSpaceNewsEntity> list, int resource) {
        this.context = context;
        this.list = list;
        this.resource = resource;
        // Throws ClassCastException if the context is not a BaseActivity; the activity is needed
        // for the width measurement.
        activity=(BaseActivity) context;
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
        // The row position doubles as the id, so ids are not stable if the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // Sizing happens only for freshly inflated rows; recycled rows keep the height set here.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(context, resource, null);
            holder.img = (ImageView) convertView.findViewById(R.id.img);
            // Multiplying before dividing keeps precision, so a width of 1080 gives 481680 / 750 =
            // 642 pixels after integer truncation.
            int height = MeasureWidthUtils.measure(activity) * 446 / 750;
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, height);
            holder.img.setLayoutParams(params);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        TPersonSpaceNewsEntity entity=list.get(position);
        // The image is reloaded on every call, so a recycled row shows the new entity's cover, or
        // the default_info placeholder while it loads.
        ImageUtils.setImageUrl(entity.getCoverPic(),holder.img,R.mipmap.default_info);
        return convertView;
    }

    class ViewHolder {
        private ImageView img;

    }
}
