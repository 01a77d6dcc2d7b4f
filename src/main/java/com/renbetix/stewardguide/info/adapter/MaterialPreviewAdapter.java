/*
 * Supplies ViewPager pages that each show one image, loaded from the URL at that position in the
 * list, and reuses page views through a small cache. instantiateItem takes the first cached view
 * if there is one, or inflates and tags a new one. It then starts a Glide load for the position
 * and adds the view to the container. destroyItem removes the view from the container and puts it
 * back in the cache for the next instantiateItem.
 */
package com.renbetix.stewardguide.info.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.system.utils.MyApplication;

import java.util.LinkedList;
import java.util.List;

/**
 * 类描述：图片预览适配器
 **/

public class MaterialPreviewAdapter extends PagerAdapter {
    private Context context;
    private List<String> list;

    public MaterialPreviewAdapter(Context context, List<String> list) {
        this.context = context;
        this.list = list;
        mViewCache = new LinkedList<View>();
    }

    /**
     * Holds views that destroyItem has taken off screen. It starts empty, so the first pages are
     * always inflated.
     */
    private LinkedList<View> mViewCache = null;


    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The object returned by instantiateItem is the page view itself, so an identity
        // comparison is enough.
        return view == object;

    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = null;
        ViewHolder holder = null;
        // 如果没有缓存，则去创建布局
        if (mViewCache.size() == 0) {
            view = View.inflate(context, R.layout.item_material_preview_photo, null);
            holder = new ViewHolder();
            holder.mTouchImageView = (ImageView) view.findViewById(R.id.mTouchImageView);
            // 设置tag
            view.setTag(holder);
        } else {
            // 直接取出第一条缓存
            view = mViewCache.removeFirst();
            // 取出绑定的tag，避免重复创建新的控件
            holder = (ViewHolder) view.getTag();
        }
        // The load uses the application context rather than the adapter's context. A reused view
        // gets a fresh request for its new position, replacing the image it showed before.
        Glide.with(MyApplication.getContext()).load(list.get(position)).asBitmap().placeholder(0).into(holder.mTouchImageView);
        container.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        View view = (View) object;
        // 移除view
        container.removeView(view);
        // 回收view
        mViewCache.add(view);
    }

    class ViewHolder {
        ImageView mTouchImageView;
    }
}
