/*
 * Integer version of the birthday range slider. The constructor switches the parent to whole
 * numbers and sets the end to 100 when the layout gives none. assembleResultText passes the
 * parent's start and end texts to the listener through cursorAge.
 */
package com.renbetix.stewardguide.views;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The range slider of BirthdayRangeSelectionView for whole numbers (the customer filter's age
 * range, 0 to 100 unless the layout sets endNum): the listener gets the two numbers as text.
 */
public class RangeSelectionView extends BirthdayRangeSelectionView {

    private OnChangeListener listener;

    public RangeSelectionView(Context context) {
        this(context, null);
    }

    public RangeSelectionView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RangeSelectionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setInteger(true);
        // Only the res-auto namespace is checked, and a view built in code has null attrs, so both
        // cases get an end of 100.
        if (attrs == null || attrs.getAttributeValue("http://schemas.android.com/apk/res-auto", "endNum") == null) {
            setEndNum(100);
        }
    }

    @Override
    public void setOnChangeListener(OnChangeListener mOnChangeListener) {
        super.setOnChangeListener(mOnChangeListener);
        this.listener = mOnChangeListener;
    }

    /**
     * 回调当前选中的数值范围
     */
    @Override
    protected void assembleResultText() {
        if (listener != null) {
            listener.cursorAge(assembleStartText(), assembleEndText());
        }
    }
}
