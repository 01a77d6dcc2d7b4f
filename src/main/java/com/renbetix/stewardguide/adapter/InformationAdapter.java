/*
 * Lists TNewsTypeEntity items as full-width cover images whose height keeps a 446:750 ratio to the
 * measured screen width, loaded through ImageLoader.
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
import com.renbetix.stewardguide.bean.TNewsTypeEntity;
import com.renbetix.stewardguide.system.utils.MeasureWidthUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class InformationAdapter extends BaseAdapter {

    private Context context;
    private List<TNewsTypeEntity> list;
    private BaseActivity activity;
    public InformationAdapter(Context context, List<TNewsTypeEntity> list) {
        this.context = context;
        this.list = list;
        // The context must be a BaseActivity; it is used only to measure the screen width.
        activity=(BaseActivity)context;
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
                    R.layout.item_information, null);
            holder.item_img_information = (ImageView) convertView.findViewById(
                    R.id.item_img_information);
            // Computed once per inflated row; e.g. a width of 720 gives 720*446/750 = 428, as
            // integer division drops the .16.
            int width = MeasureWidthUtils.measure(activity);
            int height = width * 446 / 750;
            holder.item_img_information.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,height));
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        TNewsTypeEntity bean = list.get(position);
        // Only the cover picture is bound; a recycled row gets the new URL and no other field of
        // the entity is shown.
        ImageLoader.getInstance().displayImage(bean.getCoverPic(), holder.item_img_information);
        return convertView;
    }

    class ViewHolder {
        private ImageView item_img_information;
    }

}
