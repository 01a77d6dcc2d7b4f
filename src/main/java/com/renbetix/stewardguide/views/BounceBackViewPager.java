/*
 * Lets the pager be dragged past its first or last page and springs it back when the finger lifts.
 * dispatchTouchEvent records the press position and current page before the pager sees the
 * gesture. onTouchEvent then moves the whole view with layout() while the drag points outward from
 * an end page, keeping the resting bounds in mRect. onTouchActionUp animates the view back and
 * restores those bounds. An empty mRect means the view sits at rest.
 */
package com.renbetix.stewardguide.views;

import android.content.Context;
import android.graphics.Rect;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.animation.TranslateAnimation;

/**
 * ViewPager that can be pulled a little past its first and last page and springs back on
 * release.
 */
public class BounceBackViewPager extends ViewPager {

    /**
     * Fraction of finger travel applied to the view during an over-pull, so a 40 px move shifts it
     * 20 px.
     */
    private static final float RATIO = 0.5f;
    /**
     * Length of the spring-back animation in milliseconds.
     */
    private static final int ANIM_TIME = 300;

    private int currentPosition = 0;
    /**
     * Resting bounds captured when an over-pull starts; empty while the view is not pulled.
     */
    private final Rect mRect = new Rect();
    private float preX = 0f;

    public BounceBackViewPager(Context context) {
        super(context);
    }

    public BounceBackViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Done in dispatch so both values are set before any move reaches onTouchEvent;
        // currentPosition stays fixed for the gesture, so which end counts is decided at the
        // press.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            preX = ev.getX();
            currentPosition = getCurrentItem();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Zero when there is no adapter, which skips the bounce logic entirely.
        int count = getAdapter() == null ? 0 : getAdapter().getCount();
        switch (ev.getAction()) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Cancel is handled like a release, so an interrupted pull still springs back.
                onTouchActionUp();
                break;
            case MotionEvent.ACTION_MOVE:
                float nowX = ev.getX();
                float offset = nowX - preX;
                // preX moves with every event, so offset is the step since the last move, not
                // since the press.
                preX = nowX;
                if (count > 0) {
                    boolean atStart = currentPosition == 0;
                    boolean atEnd = currentPosition == count - 1;
                    // How far the view is already displaced; 0 while at rest.
                    int shift = mRect.isEmpty() ? 0 : getLeft() - mRect.left;
                    // Example: shift 30 and a finger step of +10 give next 35; on the first page a
                    // positive next keeps the over-pull, on the last page a negative one.
                    int next = shift + (int) (offset * RATIO);
                    if ((atStart && next > 0) || (atEnd && next < 0)) {
                        // 第一页右拉或最后一页左拉：整页跟手移动
                        if (mRect.isEmpty()) {
                            mRect.set(getLeft(), getTop(), getRight(), getBottom());
                        }
                        // Returning true without calling super keeps the pager from also scrolling
                        // its pages during the pull.
                        layout(mRect.left + next, mRect.top, mRect.right + next, mRect.bottom);
                        return true;
                    } else if (!mRect.isEmpty()) {
                        // The drag came back past the rest point, so the view snaps to its resting
                        // bounds and the gesture goes back to the pager.
                        layout(mRect.left, mRect.top, mRect.right, mRect.bottom);
                        mRect.setEmpty();
                    }
                }
                break;
        }
        return super.onTouchEvent(ev);
    }

    private void onTouchActionUp() {
        if (!mRect.isEmpty()) {
            TranslateAnimation ta = new TranslateAnimation(getLeft(), mRect.left, 0, 0);
            ta.setDuration(ANIM_TIME);
            startAnimation(ta);
            // After the animation starts, layout puts the view back at its resting bounds, and
            // clearing mRect marks it as at rest.
            layout(mRect.left, mRect.top, mRect.right, mRect.bottom);
            mRect.setEmpty();
        }
    }
}
