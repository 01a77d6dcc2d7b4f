/*
 * Adds a row-by-row swipe menu to ListView. setAdapter wraps the caller's adapter so that every
 * row view sits inside a SwipeMenuLayout, which holds the content and, to its right, the buttons
 * the SwipeMenuCreator made for that row. Touch handling records the row under the finger at
 * ACTION_DOWN, takes over the gesture once it turns horizontal, and scrolls that row's layout to
 * reveal the buttons. On release the row snaps open or shut. At most one row stays open, tracked
 * in openLayout, and it closes when another row is touched.
 */
package com.renbetix.stewardguide.system.swipeMenuListView;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.WrapperListAdapter;

/**
 * ListView whose rows can be swiped left to show the buttons that the SwipeMenuCreator makes for
 * them. A tap on a button calls the OnMenuItemClickListener with the row position and the button
 * index, then closes the row.
 */
public class SwipeMenuListView extends ListView {

    private SwipeMenuCreator mMenuCreator;
    private OnMenuItemClickListener mOnMenuItemClickListener;
    /**
     * Distance in pixels that a finger must travel sideways before a move counts as a swipe.
     */
    private final int touchSlop;

    private float downX;
    private float downY;
    /**
     * Set once a horizontal drag is recognised and kept until the finger lifts, so later moves
     * keep scrolling the row even if they turn vertical.
     */
    private boolean swiping;
    /**
     * Row under the finger at ACTION_DOWN, or null when there is no row there or the child is not
     * a SwipeMenuLayout.
     */
    private SwipeMenuLayout touchLayout;
    /**
     * The one row left open, if any; it is closed when a different row is touched.
     */
    private SwipeMenuLayout openLayout;

    public SwipeMenuListView(Context context) {
        this(context, null);
    }

    public SwipeMenuListView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.listViewStyle);
    }

    public SwipeMenuListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setMenuCreator(SwipeMenuCreator menuCreator) {
        this.mMenuCreator = menuCreator;
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener onMenuItemClickListener) {
        this.mOnMenuItemClickListener = onMenuItemClickListener;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // Null is passed through unwrapped; getAdapter then returns the wrapper, whose
        // getWrappedAdapter gives back the caller's adapter.
        super.setAdapter(adapter == null ? null : new SwipeMenuAdapter(adapter));
    }

    /**
     * Closes the row whose menu is open.
     */
    public void smoothCloseMenu() {
        // close() sets the row's scroll back to 0 at once.
        if (openLayout != null) {
            openLayout.close();
            openLayout = null;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // The start point is also recorded here, because a clickable child may take the down
        // event, and onTouchEvent would then not see it.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            startTouch(ev);
        } else if (ev.getAction() == MotionEvent.ACTION_MOVE && isHorizontalSwipe(ev)) {
            // Intercepting a horizontal move sends the rest of the gesture to onTouchEvent instead
            // of to the child under the finger.
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startTouch(ev);
                break;
            case MotionEvent.ACTION_MOVE:
                if (swiping || isHorizontalSwipe(ev)) {
                    swiping = true;
                    // Stops parent views from taking the gesture while the row is being dragged.
                    getParent().requestDisallowInterceptTouchEvent(true);
                    // Scroll is the distance moved left plus the row's starting scroll: for a
                    // closed row, a finger moving from 300 to 200 gives 100; an open row at 240
                    // dragged 50 to the right gives 190. swipeTo clamps the result to the menu
                    // width.
                    touchLayout.swipeTo((int) (downX - ev.getX()) + touchLayout.startScroll);
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (swiping) {
                    swiping = false;
                    // Snaps at the halfway point: with a 360 px menu, a scroll of 181 opens the
                    // row and 180 closes it.
                    if (touchLayout.getScrollX() > touchLayout.getMenuWidth() / 2) {
                        touchLayout.open();
                        openLayout = touchLayout;
                    } else {
                        touchLayout.close();
                    }
                    // A copy marked ACTION_CANCEL goes to ListView so it drops its pressed state
                    // and does not treat the swipe as a tap or a scroll; the copy is recycled
                    // afterwards.
                    MotionEvent cancel = MotionEvent.obtain(ev);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    super.onTouchEvent(cancel);
                    cancel.recycle();
                    return true;
                }
                break;
        }
        return super.onTouchEvent(ev);
    }

    private void startTouch(MotionEvent ev) {
        downX = ev.getX();
        downY = ev.getY();
        swiping = false;
        // pointToPosition gives INVALID_POSITION (-1) when no row is hit, and getChildAt then
        // returns null, so touchLayout ends up null.
        int position = pointToPosition((int) ev.getX(), (int) ev.getY());
        View child = getChildAt(position - getFirstVisiblePosition());
        touchLayout = child instanceof SwipeMenuLayout ? (SwipeMenuLayout) child : null;
        // Touching a different row closes the open one first. Touching the open row keeps it open,
        // and startScroll captures its scroll so the drag continues from there.
        if (openLayout != null && openLayout != touchLayout) {
            smoothCloseMenu();
        }
        if (touchLayout != null) {
            touchLayout.startScroll = touchLayout.getScrollX();
        }
    }

    private boolean isHorizontalSwipe(MotionEvent ev) {
        // Rows with no buttons (menu width 0) never swipe.
        if (touchLayout == null || touchLayout.getMenuWidth() == 0) {
            return false;
        }
        float dx = Math.abs(ev.getX() - downX);
        float dy = Math.abs(ev.getY() - downY);
        // Needs sideways travel past the slop that is also greater than the vertical travel: with
        // a slop of 8, dx 20 and dy 10 is a swipe, while dx 20 and dy 25 is not.
        return dx > touchSlop && dx > dy;
    }

    public interface OnMenuItemClickListener {
        /**
         * position is the adapter position of the row; index is the button's place in SwipeMenu
         * order, counted from the left.
         */
        void onMenuItemClick(int position, SwipeMenu menu, int index);
    }

    /**
     * A row: the adapter's view with the menu buttons laid out to its right; swiping scrolls the
     * row so the buttons come into sight.
     */
    private class SwipeMenuLayout extends ViewGroup {

        private final View contentView;
        private final LinearLayout menuView;
        private final SwipeMenu menu;
        /**
         * Set by getView on every bind, so a reused layout reports the row it now shows.
         */
        private int position;
        /**
         * Scroll at ACTION_DOWN, used as the base for the drag offset.
         */
        private int startScroll;

        SwipeMenuLayout(View contentView, final SwipeMenu menu) {
            super(contentView.getContext());
            this.contentView = contentView;
            this.menu = menu;
            menuView = new LinearLayout(getContext());
            menuView.setOrientation(LinearLayout.HORIZONTAL);
            int index = 0;
            for (SwipeMenuItem item : menu.getMenuItems()) {
                TextView button = new TextView(getContext());
                button.setLayoutParams(new LinearLayout.LayoutParams(item.getWidth(), LayoutParams.MATCH_PARENT));
                button.setGravity(Gravity.CENTER);
                button.setBackgroundDrawable(item.getBackground());
                button.setText(item.getTitle());
                button.setTextColor(item.getTitleColor());
                // A size of 0 (the default) keeps the TextView's default text size.
                if (item.getTitleSize() > 0) {
                    button.setTextSize(TypedValue.COMPLEX_UNIT_SP, item.getTitleSize());
                }
                if (item.getIcon() != null) {
                    // The icon is drawn above the title.
                    button.setCompoundDrawablesWithIntrinsicBounds(null, item.getIcon(), null, null);
                }
                // Captured per button so that each listener reports its own index.
                final int buttonIndex = index++;
                button.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mOnMenuItemClickListener != null) {
                            mOnMenuItemClickListener.onMenuItemClick(position, menu, buttonIndex);
                        }
                        // Closes the row after the listener has run.
                        close();
                    }
                });
                menuView.addView(button);
            }
            addView(contentView);
            addView(menuView);
        }

        int getMenuWidth() {
            int width = 0;
            // Sum of the item widths, recomputed on each call; two items of 180 px give 360.
            for (SwipeMenuItem item : menu.getMenuItems()) {
                width += item.getWidth();
            }
            return width;
        }

        void swipeTo(int x) {
            // Clamps to the range 0 to menu width: with a 360 px menu, -30 becomes 0 and 500
            // becomes 360.
            scrollTo(Math.max(0, Math.min(getMenuWidth(), x)), 0);
        }

        void open() {
            swipeTo(getMenuWidth());
        }

        void close() {
            scrollTo(0, 0);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            measureChild(contentView, widthMeasureSpec, heightMeasureSpec);
            int width = MeasureSpec.getSize(widthMeasureSpec);
            // With no width limit, the content's own width is used.
            if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) {
                width = contentView.getMeasuredWidth();
            }
            int height = contentView.getMeasuredHeight();
            // The buttons are measured to exactly the total menu width and the row's height, so
            // they fill the height of the row.
            menuView.measure(MeasureSpec.makeMeasureSpec(getMenuWidth(), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
            setMeasuredDimension(width, height);
        }

        @Override
        protected void onLayout(boolean changed, int l, int t, int r, int b) {
            int width = getMeasuredWidth();
            contentView.layout(0, 0, width, contentView.getMeasuredHeight());
            // The menu sits just past the right edge and comes into sight only as the row scrolls
            // left.
            menuView.layout(width, 0, width + menuView.getMeasuredWidth(), menuView.getMeasuredHeight());
        }
    }

    /**
     * Wraps the caller's adapter so that each row view is put in a SwipeMenuLayout.
     */
    private class SwipeMenuAdapter implements WrapperListAdapter {

        private final ListAdapter mAdapter;

        SwipeMenuAdapter(ListAdapter adapter) {
            mAdapter = adapter;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            SwipeMenuLayout layout;
            // A recycled layout keeps its content and its menu. Because view types are forwarded,
            // ListView only hands back convert views of the same type, so a menu built for that
            // type still fits.
            if (convertView instanceof SwipeMenuLayout) {
                layout = (SwipeMenuLayout) convertView;
                View content = mAdapter.getView(position, layout.contentView, parent);
                // If the wrapped adapter made a new view instead of reusing the old one, the
                // layout is rebuilt around it.
                if (content != layout.contentView) {
                    layout = newLayout(content, position);
                }
                // A recycled row may have been left open, so it is shut before reuse.
                layout.close();
            } else {
                layout = newLayout(mAdapter.getView(position, null, parent), position);
            }
            layout.position = position;
            return layout;
        }

        private SwipeMenuLayout newLayout(View content, int position) {
            SwipeMenu menu = new SwipeMenu(getContext());
            // The view type is set before the creator runs so it can build different buttons per
            // row type; without a creator the menu is empty and the row cannot swipe.
            menu.setViewType(mAdapter.getItemViewType(position));
            if (mMenuCreator != null) {
                mMenuCreator.create(menu);
            }
            return new SwipeMenuLayout(content, menu);
        }

        @Override
        public ListAdapter getWrappedAdapter() {
            return mAdapter;
        }

        @Override
        public boolean areAllItemsEnabled() {
            return mAdapter.areAllItemsEnabled();
        }

        @Override
        public boolean isEnabled(int position) {
            return mAdapter.isEnabled(position);
        }

        @Override
        public void registerDataSetObserver(DataSetObserver observer) {
            // Forwarded so that notifyDataSetChanged on the caller's adapter reaches the list
            // directly.
            mAdapter.registerDataSetObserver(observer);
        }

        @Override
        public void unregisterDataSetObserver(DataSetObserver observer) {
            mAdapter.unregisterDataSetObserver(observer);
        }

        @Override
        public int getCount() {
            return mAdapter.getCount();
        }

        @Override
        public Object getItem(int position) {
            return mAdapter.getItem(position);
        }

        @Override
        public long getItemId(int position) {
            return mAdapter.getItemId(position);
        }

        @Override
        public boolean hasStableIds() {
            return mAdapter.hasStableIds();
        }

        @Override
        public int getItemViewType(int position) {
            return mAdapter.getItemViewType(position);
        }

        @Override
        public int getViewTypeCount() {
            return mAdapter.getViewTypeCount();
        }

        @Override
        public boolean isEmpty() {
            return mAdapter.isEmpty();
        }
    }
}
