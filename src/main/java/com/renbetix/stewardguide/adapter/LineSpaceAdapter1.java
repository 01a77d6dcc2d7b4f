/*
 * Shows TPersonSpaceNewsEntity cover images in rows inflated from a caller-supplied layout, where
 * the last position is drawn as the add06 tile instead of an entity. While the activity's compile
 * text reads 保存, every other row shows a close button that removes that entry from the list and
 * from the activity's fragment1.infoMap at the same index.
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

public class LineSpaceAdapter1 extends BaseAdapter {

    private Context context;
    private List<TPersonSpaceNewsEntity> list;
    private MySpaceActivity activity;
    private int resource;

    public LineSpaceAdapter1(Context context, List<TPersonSpaceNewsEntity> list, int resource) {
        this.context = context;
        this.list = list;
        this.resource = resource;
        // The context must be a MySpaceActivity; its compile text and fragment1 are read on every
        // bind and close click.
        activity = (MySpaceActivity) context;
    }

    public void setData(List<TPersonSpaceNewsEntity> list) {
        // Swaps the list reference only; the caller must call notifyDataSetChanged for the view to
        // refresh.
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(context, resource, null);
            holder.img = (ImageView) convertView.findViewById(R.id.img);
            holder.close = (ImageView) convertView.findViewById(R.id.close);
            // Height follows a 446:750 ratio to screen width, e.g. 1080 gives 642; it is set only
            // on inflation.
            int width = MeasureWidthUtils.measure(activity);
            int height = width * 446 / 750;
            holder.img.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, height));
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The final slot is always the add image, so with 4 items only the first 3 covers are
        // loaded.
        if (position == list.size() - 1) {
            holder.img.setImageResource(R.mipmap.add06);
        } else {
            TPersonSpaceNewsEntity bean = list.get(position);
            ImageLoader.getInstance().displayImage(bean.getCoverPic(), holder.img);
        }
        // 修改
        if (activity.compile.getText().toString().trim().equals("保存")) {
           if(position<list.size()-1) {
               holder.close.setVisibility(View.VISIBLE);
           }else{
               holder.close.setVisibility(View.GONE);
           }
        } else {
            holder.close.setVisibility(View.GONE);
        }
        holder.close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The bounds check skips a stale position after earlier removals;
                // notifyDataSetChanged rebinds rows so their captured positions match the list
                // again.
                if(position<list.size()){
                    list.remove(position);
                    activity.fragment1.infoMap.remove(position);
                    notifyDataSetChanged();
                }
            }
        });
        return convertView;
    }

    class ViewHolder {
        private ImageView img, close;
    }

}
