/*
 * ImageView that clips its own drawing to a shape rebuilt in every onDraw from the current size.
 * The shape is a rounded rectangle with cornerRadius or, when isCircle is set, the largest centred
 * circle. Both setters invalidate, so the next frame uses the new values.
 */
package com.renbetix.stewardguide.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/**
 * ImageView with rounded corners (radius in dp, 4 unless set) or, with setCircle(true), cut to a
 * circle.
 */
public class NiceImageView extends AppCompatImageView {

    /**
     * Held in pixels; setCornerRadius converts from dp, so at density 3 the default 4 dp becomes
     * 12 px.
     */
    private float cornerRadius;
    private boolean isCircle = false;
    private final Path path = new Path();
    private final RectF rect = new RectF();

    public NiceImageView(Context context) {
        this(context, null);
    }

    public NiceImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NiceImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        cornerRadius = 4 * getResources().getDisplayMetrics().density;
    }

    public void setCornerRadius(int dp) {
        cornerRadius = dp * getResources().getDisplayMetrics().density;
        invalidate();
    }

    public void setCircle(boolean circle) {
        isCircle = circle;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        rect.set(0, 0, getWidth(), getHeight());
        path.reset();
        if (isCircle) {
            // A 200 by 100 view gives a circle at (100, 50) with radius 50, trimming the sides.
            path.addCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f, Path.Direction.CW);
        } else {
            path.addRoundRect(rect, cornerRadius, cornerRadius, Path.Direction.CW);
        }
        // Saving and restoring around the clip limits it to the image drawn by super.onDraw.
        int save = canvas.save();
        canvas.clipPath(path);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
    }
}
