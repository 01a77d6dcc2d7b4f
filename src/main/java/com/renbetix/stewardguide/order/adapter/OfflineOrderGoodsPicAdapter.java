/*
 * Shows a list of image URLs as square pictures, each loaded through ImageUtils with a default
 * placeholder. The side length in pixels comes from the constructor. Rows are reused through a
 * holder kept in the view tag.
 */
package com.renbetix.stewardguide.order.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.system.utils.ImageUtils;

import java.util.List;

public class OfflineOrderGoodsPicAdapter extends BaseAdapter {

    private Context context;
    private List<String> list;
    /**
     * Used as both width and height of each picture, in pixels.
     */
    private int width;

    public OfflineOrderGoodsPicAdapter(Context c, List<String> strings, int width) {
        this.context = c;
        this.list=strings;
        this.width=width;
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
    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder holder = null;
        if (view == null) {
            holder = new ViewHolder();
            view = View.inflate(context, R.layout.item_goods_pic, null);
            holder.iv_goods_pic = view.findViewById(R.id.iv_goods_pic);
            // Sizing happens only when a row is first inflated; recycled rows keep these params,
            // so changing width later would not resize existing rows.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width,width);
            holder.iv_goods_pic.setLayoutParams(params);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // The default picture appears while loading or when the URL gives nothing, as passed to
        // ImageUtils.
        ImageUtils.setImageUrl(list.get(position),holder.iv_goods_pic, R.mipmap.default_small);
        return view;
    }

    class ViewHolder {
        ImageView iv_goods_pic;
    }
}
