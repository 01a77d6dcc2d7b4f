/*
 * Auto-advancing banner pager. start() fills the item list, installs an adapter with one image
 * page per item or drawable, adds one indicator dot per page, and starts a main-thread timer that
 * moves to the next page every switchTime ms, wrapping back to the first. A press pauses the timer
 * and a release resumes it; a release within 10 px of the press counts as a click on the current
 * page. Every page change, including the first, goes through showPosition to update dots, caption
 * and onPageShown.
 */
package com.renbetix.stewardguide.views;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.info.entity.TNewsEntity;
import com.renbetix.stewardguide.system.utils.ImageUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Banner of pictures that turns every switchTime ms (0: not at all), with a row of dots in
 * ovalLayout marking the current one and, when given, the current caption in a TextView. The
 * pictures are the items' cover pictures (or the URLs themselves), else the given drawables.
 */
public class MyPagerGalleryView extends ViewPager {

    /**
     * Items given to start(); while empty, the pages come from imageIds instead.
     */
    private final List<Object> items = new ArrayList<>();
    private int[] imageIds;
    private int switchTime;
    private LinearLayout ovalLayout;
    private int focusedId;
    private int normalId;
    private TextView captionView;
    private String[] captions;
    private MyOnItemClickListener myOnItemClickListener;
    /**
     * Bound to the main looper, so the switcher always runs on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Checked after each switch, so a stopTimer call made during the switch stops the re-post.
     */
    private boolean timerRunning = false;
    private float downX;

    /**
     * Each run moves one page and posts itself again, which forms the loop; with 3 pages it goes 0
     * → 1 → 2 → 0.
     */
    private final Runnable switcher = new Runnable() {
        @Override
        public void run() {
            int count = getPageCount();
            if (count > 1) {
                setCurrentItem((getCurrentItem() + 1) % count, true);
            }
            if (timerRunning && switchTime > 0) {
                handler.postDelayed(this, switchTime);
            }
        }
    };

    public MyPagerGalleryView(Context context) {
        super(context);
    }

    public MyPagerGalleryView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * @param list      the items (TNewsEntity, or picture URLs); empty to show imageIds
     * @param imageIds  drawables shown when list is empty, or for an item without a picture
     * @param captionView and captions: the caption of the current picture, both may be null
     */
    public void start(Context context, List<?> list, int[] imageIds, int switchTime, LinearLayout ovalLayout,
                      int focusedId, int normalId, TextView captionView, String[] captions) {
        // Old items are dropped, so calling start again replaces the content.
        items.clear();
        if (list != null) {
            items.addAll(list);
        }
        this.imageIds = imageIds;
        this.switchTime = switchTime;
        this.ovalLayout = ovalLayout;
        this.focusedId = focusedId;
        this.normalId = normalId;
        this.captionView = captionView;
        this.captions = captions;
        // A new adapter is made each time so the page count matches the new content.
        setAdapter(new GalleryAdapter());
        // Removes every page listener, including any added from outside, so repeated start calls
        // don't stack listeners.
        clearOnPageChangeListeners();
        addOnPageChangeListener(new SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showPosition(position);
            }
        });
        initOvalLayout();
        // onPageSelected is not fired for the page already showing, so the first page is shown
        // here.
        showPosition(0);
        startTimer();
    }

    public void setMyOnItemClickListener(MyOnItemClickListener listener) {
        this.myOnItemClickListener = listener;
    }

    public void startTimer() {
        // Clears any pending switch first so the loop never runs twice; nothing is posted for a
        // single page or a switchTime of 0.
        stopTimer();
        if (switchTime > 0 && getPageCount() > 1) {
            timerRunning = true;
            handler.postDelayed(switcher, switchTime);
        }
    }

    public void stopTimer() {
        timerRunning = false;
        handler.removeCallbacks(switcher);
    }

    /**
     * Items take priority; imageIds count only while the item list is empty.
     */
    protected int getPageCount() {
        if (!items.isEmpty()) {
            return items.size();
        }
        return imageIds == null ? 0 : imageIds.length;
    }

    /**
     * The picture URL of an item: a TNewsEntity's cover picture, or the text itself.
     */
    protected String imageUrlOf(Object item) {
        // A null or empty cover picture makes the page fall back to a drawable.
        if (item instanceof TNewsEntity) {
            return ((TNewsEntity) item).getCoverPic();
        }
        if (item instanceof String) {
            return (String) item;
        }
        return null;
    }

    private int defaultImage(int position) {
        if (imageIds != null && imageIds.length > 0) {
            // Cycles through imageIds by position, so with 2 drawables page 3 reuses index 1.
            return imageIds[position % imageIds.length];
        }
        return R.mipmap.default_small;
    }

    private void initOvalLayout() {
        if (ovalLayout == null) {
            return;
        }
        ovalLayout.removeAllViews();
        // Dots are 6 dp square with 3 dp on each side.
        int size = (int) (6 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < getPageCount(); i++) {
            ImageView dot = new ImageView(getContext());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            params.setMargins(size / 2, 0, size / 2, 0);
            dot.setLayoutParams(params);
            dot.setBackgroundResource(normalId);
            ovalLayout.addView(dot);
        }
    }

    private void showPosition(int position) {
        if (ovalLayout != null) {
            for (int i = 0; i < ovalLayout.getChildCount(); i++) {
                // Dot index i stands for page i, since start() made one dot per page.
                ovalLayout.getChildAt(i).setBackgroundResource(i == position ? focusedId : normalId);
            }
        }
        // A page without a caption leaves the previous text in place.
        if (captionView != null && captions != null && position < captions.length) {
            captionView.setText(captions[position]);
        }
        // The item is null for pages that come only from imageIds.
        onPageShown(position < items.size() ? items.get(position) : null);
    }

    /**
     * Called each time a page comes into sight, with its item (null for a drawable page).
     */
    protected void onPageShown(Object item) {
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // 手指按住时停止轮播，点击（没有滑动）时回调点击的位置
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Pausing on press keeps the banner from moving under the finger.
                downX = ev.getX();
                stopTimer();
                break;
            case MotionEvent.ACTION_UP:
                // Less than 10 px of travel counts as a tap rather than a swipe; the index
                // reported is the page current at release.
                if (Math.abs(ev.getX() - downX) < 10 && myOnItemClickListener != null) {
                    myOnItemClickListener.onItemClick(getCurrentItem());
                }
                startTimer();
                break;
            case MotionEvent.ACTION_CANCEL:
                // Cancel resumes the timer but reports no click.
                startTimer();
                break;
        }
        // super still gets every event, so the pager keeps handling swipes.
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Drops the pending switch so no page change runs after the view leaves the window.
        stopTimer();
        super.onDetachedFromWindow();
    }

    public interface MyOnItemClickListener {
        void onItemClick(int curIndex);
    }

    private class GalleryAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return getPageCount();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page is identified by the ImageView that instantiateItem returns.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView imageView = new ImageView(container.getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // When items exist, the URL comes from the item at this position.
            String url = position < items.size() ? imageUrlOf(items.get(position)) : null;
            if (url != null && url.length() > 0) {
                // The drawable for this position is passed as the fallback picture.
                ImageUtils.setImageUrl(url, imageView, defaultImage(position));
            } else {
                imageView.setImageResource(defaultImage(position));
            }
            container.addView(imageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Pages that leave range are removed, and a new ImageView is built when a page comes
            // back.
            container.removeView((View) object);
        }
    }
}
