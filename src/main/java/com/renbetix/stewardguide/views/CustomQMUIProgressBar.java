/*
 * Draws a value as a filled bar, a bar with fully rounded ends, or a ring that starts at the top,
 * with optional centred text. Setters store the colours, type, maximum and value, then call
 * invalidate. onDraw turns value / maxValue, capped at 1, into a fraction and sizes every shape
 * from the padded content box. The text generator is asked again on each draw, so the label always
 * matches the current value.
 */
package com.renbetix.stewardguide.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Progress bar like QMUIProgressBar, but with a float value (e.g. 37.5 %): a plain bar, a bar
 * with round ends or a ring, with the text the QMUIProgressBarTextGenerator makes drawn in it.
 */
public class CustomQMUIProgressBar extends View {

    public static final int TYPE_RECT = 0;
    public static final int TYPE_CIRCLE = 1;
    public static final int TYPE_ROUND_RECT = 2;

    /**
     * Any type other than TYPE_CIRCLE or TYPE_ROUND_RECT draws as a plain rectangle.
     */
    private int type = TYPE_RECT;
    private int maxValue = 100;
    /**
     * Never negative, but may exceed maxValue; the cap applies only to the drawn fraction, not to
     * the value handed to the text generator.
     */
    private float value;
    private QMUIProgressBarTextGenerator textGenerator;
    private final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();

    public CustomQMUIProgressBar(Context context) {
        this(context, null);
    }

    public CustomQMUIProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomQMUIProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        backgroundPaint.setColor(0xFFE5E5E5);
        barPaint.setColor(0xFFFF3737);
        textPaint.setColor(0xFF333333);
        textPaint.setTextAlign(Paint.Align.CENTER);
        // Text is 10 sp, scaled by the user's font size setting as well as by density.
        textPaint.setTextSize(10 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setType(int type) {
        this.type = type;
        invalidate();
    }

    public void setMaxValue(int maxValue) {
        this.maxValue = maxValue;
        invalidate();
    }

    public int getMaxValue() {
        return maxValue;
    }

    public float getProgress() {
        return value;
    }

    public void setProgress(float current) {
        setProgress(current, false);
    }

    /**
     * @param animated kept for QMUIProgressBar's signature; the new value is drawn at once
     */
    public void setProgress(float current, boolean animated) {
        // Negative input is stored as 0; there is no upper clamp here.
        value = Math.max(0, current);
        invalidate();
    }

    public void setBarColor(int backgroundColor, int progressColor) {
        backgroundPaint.setColor(backgroundColor);
        barPaint.setColor(progressColor);
        invalidate();
    }

    public void setTextColor(int color) {
        textPaint.setColor(color);
        invalidate();
    }

    public void setQMUIProgressBarTextGenerator(QMUIProgressBarTextGenerator generator) {
        this.textGenerator = generator;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth() - getPaddingLeft() - getPaddingRight();
        int h = getHeight() - getPaddingTop() - getPaddingBottom();
        if (w <= 0 || h <= 0) {
            return;
        }
        // A zero or negative maximum gives an empty bar rather than a division by zero; 37.5 of
        // 100 gives 0.375, and 150 of 100 gives 1.
        float fraction = maxValue > 0 ? Math.min(1f, value / maxValue) : 0f;
        float left = getPaddingLeft();
        float top = getPaddingTop();
        if (type == TYPE_CIRCLE) {
            // The ring is a tenth of the shorter side thick, at least 2 px; a 100×100 box gives
            // 10.
            float stroke = Math.max(2f, Math.min(w, h) / 10f);
            backgroundPaint.setStyle(Paint.Style.STROKE);
            barPaint.setStyle(Paint.Style.STROKE);
            backgroundPaint.setStrokeWidth(stroke);
            barPaint.setStrokeWidth(stroke);
            // A stroke is centred on its path, so the oval shrinks by one stroke width to keep the
            // ring inside the box: 100 − 10 = 90.
            float size = Math.min(w, h) - stroke;
            rect.set(left + (w - size) / 2, top + (h - size) / 2, left + (w + size) / 2, top + (h + size) / 2);
            canvas.drawArc(rect, 0, 360, false, backgroundPaint);
            // Starting at −90° puts the start at the top; the arc sweeps clockwise 360 × fraction
            // degrees, which is 135° at 0.375.
            canvas.drawArc(rect, -90, 360 * fraction, false, barPaint);
        } else {
            backgroundPaint.setStyle(Paint.Style.FILL);
            barPaint.setStyle(Paint.Style.FILL);
            // Half the height as corner radius gives semicircular ends.
            float radius = type == TYPE_ROUND_RECT ? h / 2f : 0f;
            rect.set(left, top, left + w, top + h);
            canvas.drawRoundRect(rect, radius, radius, backgroundPaint);
            if (fraction > 0) {
                // The filled part is at least two radii wide so a small value still draws a full
                // round cap; with h 20 and w 200, 5 % gives 10 px, widened to 20.
                rect.set(left, top, left + Math.max(w * fraction, radius * 2), top + h);
                canvas.drawRoundRect(rect, radius, radius, barPaint);
            }
        }
        if (textGenerator != null) {
            String text = textGenerator.generateText(this, value, maxValue);
            if (text != null) {
                Paint.FontMetrics fm = textPaint.getFontMetrics();
                // Places the baseline so the glyphs' vertical centre sits on the box centre;
                // ascent is negative, so subtracting the mean of ascent and descent moves the
                // baseline down.
                float y = top + h / 2f - (fm.ascent + fm.descent) / 2;
                canvas.drawText(text, left + w / 2f, y, textPaint);
            }
        }
    }

    /**
     * Supplied by the caller to make the label; returning null draws no text.
     */
    public interface QMUIProgressBarTextGenerator {
        String generateText(CustomQMUIProgressBar progressBar, float value, int maxValue);
    }
}
