/*
 * Pages through a fixed list of prebuilt views, adding a view to the container when its page is
 * created and removing it on destroy. Each view object also serves as the key for its page.
 */
package com.renbetix.stewardguide.my.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class PhysicalStoreAdapter extends PagerAdapter {
    private Context context;
    private List<View> mViews;

    public PhysicalStoreAdapter(Context context,List<View> views) {
        this.context = context;
        this.mViews = views;
        

    }
    @Override
    public int getCount() {
        return mViews.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Works because instantiateItem returns the view itself as the page key.
        return view == object;
    }


    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(mViews.get(position));
        return mViews.get (position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The modulo maps the page number onto the list; within range it is the position itself,
        // e.g. 2 of 5 gives 2.
        int index = position % mViews.size();
        container.removeView(mViews.get(index));
    }
}
