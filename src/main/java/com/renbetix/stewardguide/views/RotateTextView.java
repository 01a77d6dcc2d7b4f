/*
 * A TextView that draws its text turned 45 degrees counterclockwise about a pivot near its center.
 */
package com.renbetix.stewardguide.views;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.TextView;

import com.renbetix.stewardguide.system.utils.DialogUtils;

public class RotateTextView extends TextView {

    public RotateTextView(Context context) {
        super(context);
    }

    public RotateTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // A rotation of 315 degrees equals 45 degrees counterclockwise; it is applied before
        // super.onDraw so all text is turned, pivoting at mid-height with DialogUtils.dp2px(10)
        // subtracted from the horizontal center.
        canvas.rotate(315, getMeasuredWidth() / 2 - DialogUtils.dp2px(10), getMeasuredHeight() / 2);
        super.onDraw(canvas);
    }
}
