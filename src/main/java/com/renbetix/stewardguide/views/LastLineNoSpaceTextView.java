/*
 * Measures as a normal TextView, then, unless the height is fixed, removes the gap between the
 * bottom of the last line's text and the bottom of that line's bounds.
 */
package com.renbetix.stewardguide.views;

import android.content.Context;
import android.graphics.Rect;
import android.text.Layout;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * TextView with line spacing that leaves no extra spacing under its last line.
 */
public class LastLineNoSpaceTextView extends TextView {

    /**
     * Reused for the line bounds so measuring allocates nothing.
     */
    private final Rect mRect = new Rect();

    public LastLineNoSpaceTextView(Context context) {
        super(context);
    }

    public LastLineNoSpaceTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LastLineNoSpaceTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        Layout layout = getLayout();
        // With no layout or no lines yet, the superclass result stands.
        if (layout == null || getLineCount() == 0) {
            return;
        }
        int lastLine = getLineCount() - 1;
        getLineBounds(lastLine, mRect);
        // 最后一行的行距 = 行底 - 文字底
        int spacing = mRect.bottom - (layout.getLineBaseline(lastLine) + getPaddingTop() + layout.getPaint().getFontMetricsInt().descent);
        // A height fixed by the parent is left alone, and a gap of 0 or less leaves nothing to
        // trim.
        if (spacing > 0 && MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            setMeasuredDimension(getMeasuredWidth(), getMeasuredHeight() - spacing);
        }
    }
}
