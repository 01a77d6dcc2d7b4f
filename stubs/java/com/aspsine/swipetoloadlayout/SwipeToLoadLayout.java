// Stand-in for the SwipeToLoadLayout library (com.aspsine:swipetoloadlayout), which no registry serves here.
// A layout around its content (child id swipe_target) with a header (swipe_refresh_header) above it and a
// footer (swipe_load_more_footer) below it. Pulling the content down past the header's height, or calling
// setRefreshing(true), shows the header and calls OnRefreshListener.onRefresh(); pulling up at the end, or
// setLoadingMore(true), shows the footer and calls OnLoadMoreListener.onLoadMore(). setRefreshing(false) /
// setLoadingMore(false) hide them again. A header or footer missing from the layout is made in code.
package com.aspsine.swipetoloadlayout;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.TextView;

public class SwipeToLoadLayout extends ViewGroup {

    private static final int DEFAULT = 0;
    private static final int REFRESHING = 1;
    private static final int REFRESH_RETURNING = 2;
    private static final int LOADING_MORE = 3;
    private static final int LOAD_MORE_RETURNING = 4;

    private View header;
    private View target;
    private View footer;
    private boolean ownHeader;
    private boolean ownFooter;

    private int status = DEFAULT;
    private int offset;
    private boolean refreshEnabled = true;
    private boolean loadMoreEnabled = true;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;

    private final int touchSlop;
    private float downY;
    private int dragDirection;      // 1 pulling down (refresh), -1 pulling up (load more), 0 none
    private ValueAnimator animator;

    public SwipeToLoadLayout(Context context) {
        this(context, null);
    }

    public SwipeToLoadLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeToLoadLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        header = childById("swipe_refresh_header");
        target = childById("swipe_target");
        footer = childById("swipe_load_more_footer");
        if (target == null) {
            if (getChildCount() == 3 && header == null && footer == null) {
                header = getChildAt(0);
                target = getChildAt(1);
                footer = getChildAt(2);
            } else {
                for (int i = 0; i < getChildCount(); i++) {
                    View child = getChildAt(i);
                    if (child != header && child != footer) {
                        target = child;
                        break;
                    }
                }
            }
        }
        if (header == null) {
            header = stateView();
            ownHeader = true;
            addView(header, 0);
        }
        if (footer == null) {
            footer = stateView();
            ownFooter = true;
            addView(footer);
        }
        showState();
    }

    private View childById(String name) {
        int id = getResources().getIdentifier(name, "id", getContext().getPackageName());
        if (id == 0) return null;
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i).getId() == id) return getChildAt(i);
        }
        return null;
    }

    private TextView stateView() {
        TextView tv = new TextView(getContext());
        int pad = (int) (14 * getResources().getDisplayMetrics().density);
        tv.setPadding(pad, pad, pad, pad);
        tv.setGravity(Gravity.CENTER);
        tv.setTextColor(Color.GRAY);
        tv.setTextSize(14);
        tv.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        return tv;
    }

    private void showState() {
        if (ownHeader) {
            String text = "下拉刷新";
            if (status == REFRESHING) text = "正在刷新...";
            else if (status == REFRESH_RETURNING) text = "刷新完成";
            else if (dragDirection == 1 && offset >= header.getHeight()) text = "释放刷新";
            ((TextView) header).setText(text);
        }
        if (ownFooter) {
            String text = "上拉加载更多";
            if (status == LOADING_MORE) text = "正在加载...";
            else if (status == LOAD_MORE_RETURNING) text = "加载完成";
            else if (dragDirection == -1 && -offset >= footer.getHeight()) text = "释放加载更多";
            ((TextView) footer).setText(text);
        }
        header.setVisibility(refreshEnabled ? VISIBLE : INVISIBLE);
        footer.setVisibility(loadMoreEnabled ? VISIBLE : INVISIBLE);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int padW = getPaddingLeft() + getPaddingRight();
        int padH = getPaddingTop() + getPaddingBottom();
        int w = MeasureSpec.getSize(widthMeasureSpec);
        int h = MeasureSpec.getSize(heightMeasureSpec);
        if (target != null) {
            measureChild(target, widthMeasureSpec, heightMeasureSpec);
            w = resolveSize(target.getMeasuredWidth() + padW, widthMeasureSpec);
            h = resolveSize(target.getMeasuredHeight() + padH, heightMeasureSpec);
            target.measure(MeasureSpec.makeMeasureSpec(Math.max(0, w - padW), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(Math.max(0, h - padH), MeasureSpec.EXACTLY));
        }
        setMeasuredDimension(w, h);
        int childW = MeasureSpec.makeMeasureSpec(Math.max(0, w - padW), MeasureSpec.EXACTLY);
        for (View v : new View[]{header, footer}) {
            if (v == null) continue;
            LayoutParams lp = v.getLayoutParams();
            int hs = lp != null && lp.height >= 0 ? MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY)
                    : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            v.measure(childW, hs);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if ((animator == null || !animator.isRunning()) && dragDirection == 0) {
            offset = restingOffset();
        }
        layoutChildren();
    }

    private int restingOffset() {
        if (status == REFRESHING && header != null) return header.getMeasuredHeight();
        if (status == LOADING_MORE && footer != null) return -footer.getMeasuredHeight();
        return 0;
    }

    /**
     * Only moves the views: a header or footer that implements the library's SwipeTrigger gets no
     * onPrepare, onMove, onRelease, onComplete or onReset calls here, unlike SwipeToLoadLayout,
     * which drives them through a pull.
     */
    private void layoutChildren() {
        int left = getPaddingLeft();
        int top = getPaddingTop() + offset;
        int right = getMeasuredWidth() - getPaddingRight();
        int contentBottom = getMeasuredHeight() - getPaddingBottom() + offset;
        if (target != null) target.layout(left, top, right, contentBottom);
        if (header != null) header.layout(left, top - header.getMeasuredHeight(), right, top);
        if (footer != null) footer.layout(left, contentBottom, right, contentBottom + footer.getMeasuredHeight());
    }

    private void setOffset(int value) {
        offset = value;
        layoutChildren();
        showState();
        invalidate();
    }

    private void animateTo(int to, final Runnable end) {
        if (animator != null) animator.cancel();
        animator = ValueAnimator.ofInt(offset, to);
        animator.setDuration(200);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setOffset((Integer) animation.getAnimatedValue());
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            private boolean cancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (cancelled) return;
                if (end != null) end.run();
                if (dragDirection == 0 && offset != restingOffset()) setOffset(restingOffset());
            }
        });
        animator.start();
    }

    private void startRefresh() {
        status = REFRESHING;
        showState();
        animateTo(header == null ? 0 : header.getMeasuredHeight(), null);
        post(new Runnable() {
            @Override
            public void run() {
                if (status == REFRESHING && refreshListener != null) refreshListener.onRefresh();
            }
        });
    }

    private void startLoadMore() {
        status = LOADING_MORE;
        showState();
        animateTo(footer == null ? 0 : -footer.getMeasuredHeight(), null);
        post(new Runnable() {
            @Override
            public void run() {
                if (status == LOADING_MORE && loadMoreListener != null) loadMoreListener.onLoadMore();
            }
        });
    }

    private void returnToDefault(int returningStatus) {
        status = returningStatus;
        showState();
        animateTo(0, new Runnable() {
            @Override
            public void run() {
                status = DEFAULT;
                showState();
            }
        });
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.refreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        this.loadMoreListener = listener;
    }

    public void setRefreshing(boolean refreshing) {
        if (refreshing) {
            if (refreshEnabled && (status == DEFAULT || status == REFRESH_RETURNING || status == LOAD_MORE_RETURNING)) {
                startRefresh();
            }
        } else if (status == REFRESHING) {
            returnToDefault(REFRESH_RETURNING);
        }
    }

    public void setLoadingMore(boolean loadingMore) {
        if (loadingMore) {
            if (loadMoreEnabled && (status == DEFAULT || status == REFRESH_RETURNING || status == LOAD_MORE_RETURNING)) {
                startLoadMore();
            }
        } else if (status == LOADING_MORE) {
            returnToDefault(LOAD_MORE_RETURNING);
        }
    }

    /** True while refreshing, and while the header is still going back after setRefreshing(false). */
    public boolean isRefreshing() {
        return status == REFRESHING || status == REFRESH_RETURNING;
    }

    /** True while loading more, until setLoadingMore(false). */
    public boolean isLoadingMore() {
        return status == LOADING_MORE;
    }

    public void setRefreshEnabled(boolean enabled) {
        this.refreshEnabled = enabled;
        if (header != null) showState();
    }

    public void setLoadMoreEnabled(boolean enabled) {
        this.loadMoreEnabled = enabled;
        if (footer != null) showState();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!isEnabled() || target == null || status != DEFAULT) return false;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragDirection = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                startDragIfPulled(ev.getY());
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragDirection = 0;
                break;
        }
        return dragDirection != 0;
    }

    private void startDragIfPulled(float y) {
        if (dragDirection != 0) return;
        float dy = y - downY;
        if (dy > touchSlop && refreshEnabled && !target.canScrollVertically(-1)) {
            dragDirection = 1;
            downY += touchSlop;
        } else if (dy < -touchSlop && loadMoreEnabled && !target.canScrollVertically(1)) {
            dragDirection = -1;
            downY -= touchSlop;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!isEnabled() || target == null || status != DEFAULT) return super.onTouchEvent(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragDirection = 0;
                return true;
            case MotionEvent.ACTION_MOVE:
                startDragIfPulled(ev.getY());
                if (dragDirection != 0) {
                    int pulled = (int) ((ev.getY() - downY) / 2);
                    setOffset(dragDirection == 1 ? Math.max(0, pulled) : Math.min(0, pulled));
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                int direction = dragDirection;
                dragDirection = 0;
                if (direction == 1 && ev.getActionMasked() == MotionEvent.ACTION_UP
                        && offset >= Math.max(1, header.getMeasuredHeight())) {
                    startRefresh();
                } else if (direction == -1 && ev.getActionMasked() == MotionEvent.ACTION_UP
                        && -offset >= Math.max(1, footer.getMeasuredHeight())) {
                    startLoadMore();
                } else if (offset != 0) {
                    animateTo(0, null);
                }
                return true;
        }
        return true;
    }
}
