// Stand-in for Android-PullToRefresh (com.handmark.pulltorefresh.library), which no registry serves here.
// A scrolling view (made by the subclass) between two indicator texts. When the view is at its start and is
// pulled further (or at its end, per the Mode), the indicator grows; let go far enough and it stays shown while
// OnRefreshListener2 is called, until onRefreshComplete(). Children given in XML go into the scrolling view.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    public enum Mode {
        DISABLED, PULL_FROM_START, PULL_FROM_END, BOTH;

        boolean showsStart() {
            return this == PULL_FROM_START || this == BOTH;
        }

        boolean showsEnd() {
            return this == PULL_FROM_END || this == BOTH;
        }
    }

    public interface OnRefreshListener2<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    private final T refreshableView;
    private final TextView startIndicator;
    private final TextView endIndicator;
    private final boolean horizontal;
    private boolean building = true;
    private Mode mode = Mode.PULL_FROM_START;
    private OnRefreshListener2<T> listener;
    private boolean refreshing;
    private int pullDirection;   // 1 from start, -1 from end
    private float down;
    private final int touchSlop;
    private final int triggerSize;
    private CharSequence pullLabel = "下拉刷新";
    private CharSequence releaseLabel = "松开刷新";
    private CharSequence refreshingLabel = "正在载入...";

    public PullToRefreshBase(Context context) {
        this(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        horizontal = isHorizontalScroller();
        setOrientation(horizontal ? HORIZONTAL : VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        triggerSize = (int) (56 * getResources().getDisplayMetrics().density);
        startIndicator = indicator();
        endIndicator = indicator();
        refreshableView = createRefreshableView(context, attrs);
        addView(startIndicator);
        addView(refreshableView, horizontal ? new LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1)
                : new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        addView(endIndicator);
        building = false;
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    protected abstract boolean isHorizontalScroller();

    private TextView indicator() {
        TextView tv = new TextView(getContext());
        tv.setGravity(Gravity.CENTER);
        tv.setTextColor(Color.GRAY);
        tv.setTextSize(13);
        tv.setVisibility(GONE);
        return tv;
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        // Once the view is built, children go into the scrolling view; when that view is not a
        // ViewGroup they are silently dropped here, unlike the library, which throws
        // UnsupportedOperationException.
        if (building) {
            super.addView(child, index, params);
        } else if (refreshableView instanceof ViewGroup) {
            ((ViewGroup) refreshableView).addView(child, index, params);
        }
    }

    public void setMode(Mode mode) {
        this.mode = mode;
    }

    public void setOnRefreshListener(OnRefreshListener2<T> listener) {
        this.listener = listener;
    }

    public ILoadingLayout getLoadingLayoutProxy() {
        return new ILoadingLayout() {
            @Override
            public void setPullLabel(CharSequence label) {
                pullLabel = label;
            }

            @Override
            public void setReleaseLabel(CharSequence label) {
                releaseLabel = label;
            }

            @Override
            public void setRefreshingLabel(CharSequence label) {
                refreshingLabel = label;
            }

            // This does nothing here because the indicator has no second line, unlike the library,
            // which shows this text under the main label.
            @Override
            public void setLastUpdatedLabel(CharSequence label) {
            }
        };
    }

    /** Hides the indicator after a refresh. */
    public void onRefreshComplete() {
        // The indicator disappears at once here, unlike the library, which scrolls the header back
        // smoothly.
        refreshing = false;
        pullDirection = 0;
        startIndicator.setVisibility(GONE);
        endIndicator.setVisibility(GONE);
    }

    private void showIndicator(TextView indicator, int size, CharSequence label) {
        ViewGroup.LayoutParams lp = indicator.getLayoutParams();
        if (horizontal) {
            lp.width = size;
            lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
        } else {
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.height = size;
        }
        indicator.setLayoutParams(lp);
        indicator.setText(label);
        indicator.setVisibility(size > 0 ? VISIBLE : GONE);
    }

    private boolean atStart() {
        return horizontal ? !refreshableView.canScrollHorizontally(-1) : !refreshableView.canScrollVertically(-1);
    }

    private boolean atEnd() {
        return horizontal ? !refreshableView.canScrollHorizontally(1) : !refreshableView.canScrollVertically(1);
    }

    private float coord(MotionEvent ev) {
        return horizontal ? ev.getX() : ev.getY();
    }

    private void startPullIfPulled(float pos) {
        if (pullDirection != 0) return;
        float d = pos - down;
        if (d > touchSlop && mode.showsStart() && atStart()) {
            pullDirection = 1;
        } else if (d < -touchSlop && mode.showsEnd() && atEnd()) {
            pullDirection = -1;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (refreshing || mode == Mode.DISABLED) return false;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                down = coord(ev);
                pullDirection = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                startPullIfPulled(coord(ev));
                break;
        }
        return pullDirection != 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (refreshing || mode == Mode.DISABLED) return false;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                down = coord(ev);
                pullDirection = 0;
                return true;
            case MotionEvent.ACTION_MOVE:
                startPullIfPulled(coord(ev));
                if (pullDirection != 0) {
                    int size = (int) Math.max(0, (coord(ev) - down) * pullDirection / 2);
                    showIndicator(pullDirection == 1 ? startIndicator : endIndicator, size,
                            size >= triggerSize ? releaseLabel : pullLabel);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                int direction = pullDirection;
                TextView indicator = direction == 1 ? startIndicator : endIndicator;
                int size = (int) Math.max(0, (coord(ev) - down) * direction / 2);
                if (direction != 0 && ev.getActionMasked() == MotionEvent.ACTION_UP && size >= triggerSize) {
                    refreshing = true;
                    showIndicator(indicator, triggerSize, refreshingLabel);
                    if (listener != null) {
                        if (direction == 1) listener.onPullDownToRefresh(this);
                        else listener.onPullUpToRefresh(this);
                    }
                } else {
                    onRefreshComplete();
                }
                pullDirection = 0;
                return true;
        }
        return true;
    }
}
