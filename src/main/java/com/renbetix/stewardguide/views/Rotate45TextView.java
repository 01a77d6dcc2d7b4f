/*
 * A TextView that draws its text turned 45 degrees clockwise about a pivot near its center.
 */
package com.renbetix.stewardguide.views;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.TextView;

import com.renbetix.stewardguide.system.utils.DialogUtils;

public class Rotate45TextView extends TextView {

    public Rotate45TextView(Context context) {
        super(context);
    }

    public Rotate45TextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Rotating the canvas before super.onDraw turns everything TextView draws; the pivot is at
        // mid-height, with DialogUtils.dp2px(10) subtracted from the horizontal center.
        canvas.rotate(45, getMeasuredWidth() / 2 - DialogUtils.dp2px(10), getMeasuredHeight() / 2);
        super.onDraw(canvas);
    }
}
