/*
 * Extends the banner gallery with an optional title. The extra start overload stores a TextView
 * and then hands every other argument to the inherited start. The onPageShown override then writes
 * the shown item's type name into that view.
 */
package com.renbetix.stewardguide.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renbetix.stewardguide.bean.TNewsDetailVO;

import java.util.List;

/**
 * The store page's banner: MyPagerGalleryView with a title TextView that shows the type name of
 * the item in sight.
 */
public class MyPagerGalleryView1 extends MyPagerGalleryView {

    private TextView titleView;

    public MyPagerGalleryView1(Context context) {
        super(context);
    }

    public MyPagerGalleryView1(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void start(Context context, List<?> list, int[] imageIds, int switchTime, LinearLayout ovalLayout,
                      int focusedId, int normalId, TextView captionView, String[] captions, TextView titleView) {
        // Stored before the inherited start runs, so the title view is already set if that call
        // shows a first item.
        this.titleView = titleView;
        start(context, list, imageIds, switchTime, ovalLayout, focusedId, normalId, captionView, captions);
    }

    @Override
    protected void onPageShown(Object item) {
        if (titleView != null && item instanceof TNewsDetailVO) {
            titleView.setText(((TNewsDetailVO) item).getTypeName());
        }
    }
}
