/*
 * Makes one centre-cropped ImageView per page and loads the URL at that index into it; the view
 * itself serves as the page key.
 */
package com.renbetix.stewardguide.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/** A goods' pictures, one a page. */
public class StoreViewPagerAdapter extends PagerAdapter {
    private List<String> list;

    public StoreViewPagerAdapter(List<String> list) {
        this.list = list;
    }

    @Override
    public int getCount() {
        // The list must be non-null, and its size fixes the page count.
        return list.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the view itself, so an identity check is enough.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView iv = new ImageView(container.getContext());
        iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
        ImageLoader.getInstance().displayImage(list.get(position), iv);
        container.addView(iv);
        return iv;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removing the page's view lets it go; paging back builds and loads a new one.
        container.removeView((View) object);
    }
}
