/*
 * Supplies customer head images to a list view. Each string in list becomes one row whose
 * CircleImageView is loaded through ImageUtils.setImageUrl, together with the customer_head_small
 * mipmap. The row view is inflated only when no view is offered for reuse; otherwise the
 * ViewHolder is taken back from the view tag.
 */
package com.renbetix.stewardguide.customer.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.system.utils.ImageUtils;
import com.renbetix.stewardguide.views.CircleImageView;

import java.util.List;

/**
 * 类描述：顾客头像适配器
 */

public class CustomerHeadImgAdapter extends BaseAdapter {

    private Context context;
    private List<String> list;

    public CustomerHeadImgAdapter(Context context, List<String> list) {
        this.list = list;
        this.context = context;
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
    public View getView(final int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view == null) {
            holder = new ViewHolder();
            view = View.inflate(context, R.layout.item_customer_head_img, null);
            holder.iv_img = view.findViewById(R.id.iv_img);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // Runs on every call, including for recycled views, so a reused view is given this
        // position's string rather than the previous one.
        ImageUtils.setImageUrl(list.get(i), holder.iv_img, R.mipmap.customer_head_small);
        return view;
    }

    class ViewHolder {
        CircleImageView iv_img;
    }

}
