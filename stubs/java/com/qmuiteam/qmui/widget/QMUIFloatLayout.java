// Stand-in for QMUI Android (com.qmuiteam.qmui 1.x, support-library era): served only as 2.x on androidx, which
// cannot sit beside the support library here.
package com.qmuiteam.qmui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/** Lays its children out left to right, wrapping to a new row when a row is full. */
public class QMUIFloatLayout extends ViewGroup {

    private int childHorizontalSpacing;
    private int childVerticalSpacing;

    public QMUIFloatLayout(Context context) {
        this(context, null);
    }

    public QMUIFloatLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QMUIFloatLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Both gaps are fixed at 8dp and XML attributes are ignored, unlike QMUI, where spacing,
        // gravity and row limits can be set.
        int gap = (int) (8 * getResources().getDisplayMetrics().density);
        childHorizontalSpacing = gap;
        childVerticalSpacing = gap;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int maxWidth = widthMode == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE
                : MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int x = 0, rowHeight = 0, height = 0, widest = 0;
        boolean rowEmpty = true;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            int cw = child.getMeasuredWidth(), ch = child.getMeasuredHeight();
            if (!rowEmpty && x + childHorizontalSpacing + cw > maxWidth) {
                height += rowHeight + childVerticalSpacing;
                x = 0;
                rowHeight = 0;
                rowEmpty = true;
            }
            x += (rowEmpty ? 0 : childHorizontalSpacing) + cw;
            rowHeight = Math.max(rowHeight, ch);
            widest = Math.max(widest, x);
            rowEmpty = false;
        }
        height += rowHeight;
        setMeasuredDimension(resolveSize(widest + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int maxRight = r - l - getPaddingRight();
        int x = getPaddingLeft(), y = getPaddingTop(), rowHeight = 0;
        boolean rowEmpty = true;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            int cw = child.getMeasuredWidth(), ch = child.getMeasuredHeight();
            if (!rowEmpty && x + childHorizontalSpacing + cw > maxRight) {
                y += rowHeight + childVerticalSpacing;
                x = getPaddingLeft();
                rowHeight = 0;
                rowEmpty = true;
            }
            if (!rowEmpty) x += childHorizontalSpacing;
            child.layout(x, y, x + cw, y + ch);
            x += cw;
            rowHeight = Math.max(rowHeight, ch);
            rowEmpty = false;
        }
    }
}
