/*
 * Turns drags, flings and taps into item changes and draws the column of rows around the current
 * item. Gestures and the Scroller only move scrollingOffset through doScroll, which converts whole
 * items of offset into a new currentItem and tells the change listeners. computeScroll feeds the
 * Scroller's animated positions into doScroll frame by frame. When a gesture or animation ends,
 * justify eases the leftover offset back to zero and then sends the scrolling-finished callback.
 * itemHeight is measured once from the adapter's first item and cached until the data changes.
 */
package com.renbetix.stewardguide.system.wheelview;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Scroller;

import java.util.LinkedList;
import java.util.List;

/**
 * A vertical picker wheel: the items of a WheelViewAdapter are drawn in a column, the middle one
 * is the current item, and the user drags or flings the column to choose another. With cyclic
 * set, the items repeat endlessly.
 */
public class WheelView extends View {

    private static final int DEF_VISIBLE_ITEMS = 5;
    private static final int SHADOW_COLOR = 0xEEFFFFFF;

    private WheelViewAdapter viewAdapter;
    private int currentItem = 0;
    private int visibleItems = DEF_VISIBLE_ITEMS;
    private boolean isCyclic = false;

    /**
     * Cached row height in pixels; 0 means not yet measured, and getItemHeight fills it on demand.
     */
    private int itemHeight = 0;
    /**
     * How far the column is moved from the current item's rest position, in pixels.
     */
    private int scrollingOffset;
    /**
     * True from the first drag, fling or programmatic scroll until justify settles the wheel, so
     * the started and finished callbacks come once per scroll.
     */
    private boolean isScrollingPerformed;
    /**
     * Scroller position seen on the previous frame; computeScroll moves the wheel by the
     * difference, so it is reset to 0 whenever a new scroll or fling starts from 0.
     */
    private int lastScrollY;

    private final Scroller scroller;
    private final GestureDetector gestureDetector;
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final GradientDrawable topShadow;
    private final GradientDrawable bottomShadow;

    private final List<OnWheelChangedListener> changingListeners = new LinkedList<>();
    private final List<OnWheelScrollListener> scrollingListeners = new LinkedList<>();
    private final List<OnWheelClickedListener> clickingListeners = new LinkedList<>();

    private final DataSetObserver dataObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            invalidateWheel();
        }

        @Override
        public void onInvalidated() {
            invalidateWheel();
        }
    };

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        scroller = new Scroller(context);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // A touch stops a running fling or animation, so the finger takes over at the
                // current position.
                if (!scroller.isFinished()) {
                    scroller.forceFinished(true);
                }
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                startScrolling();
                // distanceY is the old position minus the new one, so negating it gives how far
                // the finger moved down; a downward drag increases scrollingOffset.
                doScroll((int) -distanceY);
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                lastScrollY = 0;
                // Integer.MAX_VALUE bounds either way let the fling run as far as its velocity
                // carries; doScroll alone stops it at the ends of a non-cyclic wheel.
                int maxY = 0x7FFFFFFF;
                startScrolling();
                scroller.fling(0, 0, 0, (int) velocityY, 0, 0, -maxY, maxY);
                postInvalidateOnAnimation();
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                if (itemHeight > 0) {
                    int distance = (int) e.getY() - getHeight() / 2;
                    // Rounds the tap's distance from the centre to the nearest item. With
                    // itemHeight 100 and height 500, a tap at y 320 gives distance 70 and (70 +
                    // 50) / 100 = 1, which scrolls one item forward. A tap at y 280 gives 0 and
                    // reports a click on the current item.
                    int items = (distance + (distance > 0 ? itemHeight / 2 : -itemHeight / 2)) / itemHeight;
                    if (items == 0) {
                        for (OnWheelClickedListener listener : clickingListeners) {
                            listener.onItemClicked(WheelView.this, currentItem);
                        }
                    } else {
                        scroll(items);
                    }
                }
                return true;
            }
        });
        gestureDetector.setIsLongpressEnabled(false);
        linePaint.setColor(0xFFDDDDDD);
        linePaint.setStrokeWidth(Math.max(1, getResources().getDisplayMetrics().density));
        // The top and bottom fades run from SHADOW_COLOR to fully transparent white toward the
        // selection band.
        topShadow = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{SHADOW_COLOR, 0x00FFFFFF});
        bottomShadow = new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP, new int[]{SHADOW_COLOR, 0x00FFFFFF});
    }

    public WheelViewAdapter getViewAdapter() {
        return viewAdapter;
    }

    public void setViewAdapter(WheelViewAdapter viewAdapter) {
        // The old adapter is unregistered, so its data changes no longer reach this wheel.
        if (this.viewAdapter != null) {
            this.viewAdapter.unregisterDataSetObserver(dataObserver);
        }
        this.viewAdapter = viewAdapter;
        if (this.viewAdapter != null) {
            this.viewAdapter.registerDataSetObserver(dataObserver);
        }
        invalidateWheel();
    }

    public int getVisibleItems() {
        return visibleItems;
    }

    public void setVisibleItems(int count) {
        visibleItems = count;
        requestLayout();
        invalidate();
    }

    public boolean isCyclic() {
        return isCyclic;
    }

    public void setCyclic(boolean isCyclic) {
        this.isCyclic = isCyclic;
        invalidate();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int index) {
        setCurrentItem(index, false);
    }

    /**
     * Out-of-range indexes wrap round on a cyclic wheel and are ignored otherwise.
     */
    public void setCurrentItem(int index, boolean animated) {
        int count = getItemsCount();
        if (count == 0) {
            return;
        }
        if (index < 0 || index >= count) {
            if (isCyclic) {
                // Wraps into 0..count-1 even for negative values: with count 10, -1 becomes ((-1 %
                // 10) + 10) % 10 = 9.
                index = ((index % count) + count) % count;
            } else {
                return;
            }
        }
        if (index != currentItem) {
            if (animated) {
                int itemsToScroll = index - currentItem;
                if (isCyclic) {
                    // On a cyclic wheel, going round the other side may be shorter. With count 10,
                    // going from 1 to 9 is 8 items forward but 10 + 1 - 9 = 2 items back, so
                    // itemsToScroll becomes -2.
                    int scroll = count + Math.min(index, currentItem) - Math.max(index, currentItem);
                    if (scroll < Math.abs(itemsToScroll)) {
                        itemsToScroll = itemsToScroll < 0 ? scroll : -scroll;
                    }
                }
                scroll(itemsToScroll);
            } else {
                // Without animation the item changes at once and any partial offset is dropped;
                // only the change listeners are told, not the scrolling listeners.
                scrollingOffset = 0;
                int old = currentItem;
                currentItem = index;
                notifyChangingListeners(old, currentItem);
                invalidate();
            }
        }
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    public void removeChangingListener(OnWheelChangedListener listener) {
        changingListeners.remove(listener);
    }

    public void addScrollingListener(OnWheelScrollListener listener) {
        scrollingListeners.add(listener);
    }

    public void removeScrollingListener(OnWheelScrollListener listener) {
        scrollingListeners.remove(listener);
    }

    public void addClickingListener(OnWheelClickedListener listener) {
        clickingListeners.add(listener);
    }

    protected void notifyChangingListeners(int oldValue, int newValue) {
        for (OnWheelChangedListener listener : changingListeners) {
            listener.onChanged(this, oldValue, newValue);
        }
    }

    /**
     * Redraws after the adapter's data changed; a current item past the new end moves to the end.
     */
    public void invalidateWheel() {
        int count = getItemsCount();
        // Clamps only when items remain; with an empty adapter, currentItem keeps its value.
        if (count > 0 && currentItem >= count) {
            currentItem = count - 1;
        }
        // Clearing itemHeight makes the next getItemHeight measure the adapter's first item again.
        itemHeight = 0;
        scrollingOffset = 0;
        requestLayout();
        invalidate();
    }

    /**
     * Scrolls the wheel by the given number of items (animated).
     */
    public void scroll(int itemsToScroll) {
        scroller.forceFinished(true);
        lastScrollY = 0;
        startScrolling();
        // The distance subtracts scrollingOffset so the animation ends on an item boundary. With
        // itemHeight 100, offset 30 and one item, dy is -130 and the offset ends at -100, which
        // doScroll turns into exactly one item.
        scroller.startScroll(0, 0, 0, -itemsToScroll * getItemHeight() - scrollingOffset, 400);
        postInvalidateOnAnimation();
    }

    public void stopScrolling() {
        scroller.forceFinished(true);
    }

    private int getItemsCount() {
        return viewAdapter == null ? 0 : viewAdapter.getItemsCount();
    }

    /**
     * The height comes from the adapter's first item measured without constraints and is never
     * less than 36 density units, which is also the result for an empty adapter; every row is
     * drawn at this height.
     */
    private int getItemHeight() {
        if (itemHeight != 0) {
            return itemHeight;
        }
        int height = 0;
        if (getItemsCount() > 0) {
            View item = viewAdapter.getItem(0, null, null);
            if (item != null) {
                item.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                        MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                height = item.getMeasuredHeight();
            }
        }
        itemHeight = Math.max(height, (int) (36 * getResources().getDisplayMetrics().density));
        return itemHeight;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            width = (int) (80 * getResources().getDisplayMetrics().density);
        }
        // Asks for room for exactly visibleItems rows; an AT_MOST parent may cut it shorter, and
        // EXACTLY overrides it.
        int height = getItemHeight() * visibleItems;
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        if (heightMode == MeasureSpec.EXACTLY) {
            height = MeasureSpec.getSize(heightMeasureSpec);
        } else if (heightMode == MeasureSpec.AT_MOST) {
            height = Math.min(height, MeasureSpec.getSize(heightMeasureSpec));
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = getItemsCount();
        if (count == 0) {
            return;
        }
        int h = getItemHeight();
        int width = getWidth();
        int center = getHeight() / 2;
        // One extra row on each side keeps partly scrolled-in rows drawn: 5 visible items give i
        // from -3 to 3.
        int half = visibleItems / 2 + 1;
        for (int i = -half; i <= half; i++) {
            int index = currentItem + i;
            if (isCyclic) {
                index = ((index % count) + count) % count;
            } else if (index < 0 || index >= count) {
                continue;
            }
            // Each row view is fetched from the adapter with no view to reuse, then measured and
            // laid out at the full width and itemHeight before drawing.
            View item = viewAdapter.getItem(index, null, null);
            if (item == null) {
                continue;
            }
            item.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY));
            item.layout(0, 0, width, h);
            // Row i sits i rows away from the centred band, and all rows are shifted by
            // scrollingOffset; with height 500, row height 100 and offset 20, row 0's top is 250 -
            // 50 + 20 = 220.
            int top = center - h / 2 + i * h + scrollingOffset;
            canvas.save();
            canvas.translate(0, top);
            item.draw(canvas);
            canvas.restore();
        }
        // 选中框的上下两条线
        canvas.drawLine(0, center - h / 2, width, center - h / 2, linePaint);
        canvas.drawLine(0, center + h / 2, width, center + h / 2, linePaint);
        // 上下渐隐
        int shadowHeight = Math.max(0, center - h / 2);
        topShadow.setBounds(0, 0, width, shadowHeight);
        topShadow.draw(canvas);
        bottomShadow.setBounds(0, getHeight() - shadowHeight, width, getHeight());
        bottomShadow.draw(canvas);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returns true even when nothing can scroll, so the events stay with this view.
        if (!isEnabled() || getItemsCount() == 0) {
            return true;
        }
        if (event.getAction() == MotionEvent.ACTION_DOWN && getParent() != null) {
            // Keeps a scrolling parent from taking over a vertical drag that starts on the wheel.
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        boolean handled = gestureDetector.onTouchEvent(event);
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            // After a plain drag the Scroller is idle, so the wheel settles now; after a fling,
            // computeScroll settles it when the fling ends.
            if (scroller.isFinished()) {
                justify();
            }
        }
        return handled || super.onTouchEvent(event);
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            int currY = scroller.getCurrY();
            // The Scroller reports absolute positions counted from its start at 0, so only the
            // change since the last frame is applied.
            int delta = currY - lastScrollY;
            lastScrollY = currY;
            if (delta != 0) {
                doScroll(delta);
            }
            // A finished Scroller hands over to justify, which may start a short settle animation
            // and so lead back here.
            if (scroller.isFinished()) {
                justify();
            } else {
                postInvalidateOnAnimation();
            }
        }
    }

    private void startScrolling() {
        if (!isScrollingPerformed) {
            isScrollingPerformed = true;
            for (OnWheelScrollListener listener : scrollingListeners) {
                listener.onScrollingStarted(this);
            }
        }
    }

    /**
     * Moves the column back to rest on the nearest item, then tells the scrolling listeners.
     */
    private void justify() {
        // An offset beyond 1 px is animated back to zero over 200 ms; computeScroll calls justify
        // again when that ends, and that second pass finishes the scroll.
        if (Math.abs(scrollingOffset) > 1) {
            lastScrollY = 0;
            scroller.startScroll(0, 0, 0, -scrollingOffset, 200);
            postInvalidateOnAnimation();
            return;
        }
        scrollingOffset = 0;
        invalidate();
        if (isScrollingPerformed) {
            isScrollingPerformed = false;
            for (OnWheelScrollListener listener : scrollingListeners) {
                listener.onScrollingFinished(this);
            }
        }
    }

    /**
     * Moves the column by delta pixels (positive: down), changing the current item each time it
     * passes half an item.
     */
    private void doScroll(int delta) {
        scrollingOffset += delta;
        int h = getItemHeight();
        // Java division truncates toward zero and % keeps the sign, so rest has the offset's sign.
        // With itemHeight 100 and offset -160, count is -1 and rest is -60; that is past half an
        // item, so count becomes -2, the current item moves 2 forward, and the offset becomes -160
        // + 200 = 40.
        int count = scrollingOffset / h;
        int rest = scrollingOffset % h;
        if (Math.abs(rest) > h / 2) {
            count += rest > 0 ? 1 : -1;
        }
        // A positive offset means the column moved down, so earlier items come into the centre.
        int pos = currentItem - count;
        int itemCount = getItemsCount();
        if (isCyclic && itemCount > 0) {
            pos = ((pos % itemCount) + itemCount) % itemCount;
        } else if (pos < 0) {
            count = currentItem;
            pos = 0;
            scroller.forceFinished(true);
        } else if (pos >= itemCount) {
            count = currentItem - itemCount + 1;
            pos = itemCount - 1;
            scroller.forceFinished(true);
        }
        scrollingOffset -= count * h;
        if (!isCyclic) {
            // 两端不能拉出超过半个条目
            if (pos == 0 && scrollingOffset > h / 2) {
                scrollingOffset = h / 2;
            } else if (pos == itemCount - 1 && scrollingOffset < -h / 2) {
                scrollingOffset = -h / 2;
            }
        }
        // Listeners hear only real changes, once per doScroll even when several items are passed
        // at once.
        if (pos != currentItem) {
            int old = currentItem;
            currentItem = pos;
            notifyChangingListeners(old, currentItem);
        }
        invalidate();
    }
}
