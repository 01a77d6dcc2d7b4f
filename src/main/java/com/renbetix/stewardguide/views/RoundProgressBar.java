/*
 * Custom View whose onDraw draws, in order, the background ring, the percentage text (STROKE style
 * only), and an arc for progress over max. Sizes are set from the display in the constructor and
 * colours come from fields with setters. Each setter posts a redraw, and max and progress are read
 * and written under the view's lock.
 */
package com.renbetix.stewardguide.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Round progress: a ring filled clockwise (or, with style FILL, a growing pie) with the
 * percentage in the middle.
 */
public class RoundProgressBar extends View {

    public static final int STROKE = 0;
    public static final int FILL = 1;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private int roundColor = 0xFFE5E5E5;
    private int roundProgressColor = 0xFFC69C6D;
    private int textColor = 0xFFC69C6D;
    private float textSize;
    private float roundWidth;
    private int max = 100;
    private int progress;
    private int style = STROKE;

    public RoundProgressBar(Context context) {
        this(context, null);
    }

    public RoundProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundProgressBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        float density = getResources().getDisplayMetrics().density;
        // 15 sp for the text and, on the next lines, 5 dp for the ring width, both converted to
        // pixels.
        textSize = 15 * getResources().getDisplayMetrics().scaledDensity;
        roundWidth = 5 * density;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float centre = getWidth() / 2f;
        // Half the stroke is taken off so the ring stays inside the view: 100 px wide with a 10 px
        // ring gives radius 45, the stroke covering 40 to 50 from the centre.
        float radius = Math.min(getWidth(), getHeight()) / 2f - roundWidth / 2;
        paint.setColor(roundColor);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(roundWidth);
        canvas.drawCircle(centre, getHeight() / 2f, radius, paint);

        // Truncates: progress 37 of max 200 is 18.5 and shows 18%; max 0 shows 0%.
        int percent = max > 0 ? (int) ((progress / (float) max) * 100) : 0;
        paint.setStrokeWidth(0);
        paint.setColor(textColor);
        paint.setTextSize(textSize);
        paint.setStyle(Paint.Style.FILL);
        if (style == STROKE) {
            String text = percent + "%";
            float textWidth = paint.measureText(text);
            // The baseline sits half a text size below the centre, less half the descent, which
            // roughly centres the digits vertically.
            canvas.drawText(text, centre - textWidth / 2, getHeight() / 2f + textSize / 2 - paint.descent() / 2, paint);
        }

        paint.setStrokeWidth(roundWidth);
        paint.setColor(roundProgressColor);
        oval.set(centre - radius, getHeight() / 2f - radius, centre + radius, getHeight() / 2f + radius);
        // Progress 50 of max 200 sweeps 90 degrees; Math.max keeps the sweep finite when max is 0.
        float sweep = 360f * progress / Math.max(1, max);
        if (style == STROKE) {
            paint.setStyle(Paint.Style.STROKE);
            // Start angle -90 is the top of the circle, and positive sweeps run clockwise.
            canvas.drawArc(oval, -90, sweep, false, paint);
        } else if (progress != 0) {
            paint.setStyle(Paint.Style.FILL_AND_STROKE);
            canvas.drawArc(oval, -90, sweep, true, paint);
        }
    }

    public synchronized int getMax() {
        return max;
    }

    /**
     * The new max is used from the next redraw, for example the one a later setProgress posts.
     */
    public synchronized void setMax(int max) {
        if (max < 0) {
            throw new IllegalArgumentException("max not less than 0");
        }
        this.max = max;
    }

    public synchronized int getProgress() {
        return progress;
    }

    /**
     * Safe to call from any thread.
     */
    public synchronized void setProgress(int progress) {
        if (progress < 0) {
            throw new IllegalArgumentException("progress not less than 0");
        }
        // Progress above max is clamped, so setProgress(150) with max 100 stores 100.
        this.progress = Math.min(progress, max);
        postInvalidate();
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
        postInvalidate();
    }

    public void setCricleColor(int cricleColor) {
        this.roundColor = cricleColor;
        postInvalidate();
    }

    public void setCricleProgressColor(int cricleProgressColor) {
        this.roundProgressColor = cricleProgressColor;
        postInvalidate();
    }

    /**
     * @param style STROKE (ring with percentage) or FILL (pie)
     */
    public void setStyle(int style) {
        this.style = style;
        postInvalidate();
    }
}
