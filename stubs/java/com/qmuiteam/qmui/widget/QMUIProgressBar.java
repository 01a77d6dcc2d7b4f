// Stand-in for QMUI Android (com.qmuiteam.qmui 1.x, support-library era): served only as 2.x on androidx, which
// cannot sit beside the support library here.
package com.qmuiteam.qmui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/** A progress bar drawn as a plain bar, a bar with round ends or a ring. */
public class QMUIProgressBar extends View {

    public static final int TYPE_RECT = 0;
    public static final int TYPE_CIRCLE = 1;
    public static final int TYPE_ROUND_RECT = 2;

    private int type = TYPE_RECT;
    private int maxValue = 100;
    private int value;
    private final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();

    public QMUIProgressBar(Context context) {
        this(context, null);
    }

    public QMUIProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QMUIProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Colours are fixed and XML attributes are ignored, unlike QMUI, which reads its colours
        // from them.
        backgroundPaint.setColor(0xFFE5E5E5);
        barPaint.setColor(0xFF2396FF);
    }

    public void setType(int type) {
        this.type = type;
        invalidate();
    }

    public int getType() {
        return type;
    }

    public void setMaxValue(int maxValue) {
        this.maxValue = maxValue;
        invalidate();
    }

    public int getMaxValue() {
        return maxValue;
    }

    public void setProgress(int current) {
        setProgress(current, false);
    }

    /**
     * animated is ignored and the bar jumps straight to the value, unlike QMUI, which can animate
     * the change.
     */
    public void setProgress(int current, boolean animated) {
        this.value = current;
        invalidate();
    }

    public int getProgress() {
        return value;
    }

    /** Share of the bar to fill, 0 to 1. */
    protected float fraction() {
        return maxValue <= 0 ? 0f : Math.max(0f, Math.min(1f, value / (float) maxValue));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth() - getPaddingLeft() - getPaddingRight();
        float h = getHeight() - getPaddingTop() - getPaddingBottom();
        float left = getPaddingLeft(), top = getPaddingTop();
        if (type == TYPE_CIRCLE) {
            float stroke = Math.max(2f, Math.min(w, h) / 10f);
            backgroundPaint.setStyle(Paint.Style.STROKE);
            barPaint.setStyle(Paint.Style.STROKE);
            backgroundPaint.setStrokeWidth(stroke);
            barPaint.setStrokeWidth(stroke);
            float size = Math.min(w, h) - stroke;
            rect.set(left + (w - size) / 2, top + (h - size) / 2, left + (w + size) / 2, top + (h + size) / 2);
            canvas.drawArc(rect, 0, 360, false, backgroundPaint);
            canvas.drawArc(rect, -90, 360 * fraction(), false, barPaint);
            return;
        }
        backgroundPaint.setStyle(Paint.Style.FILL);
        barPaint.setStyle(Paint.Style.FILL);
        float radius = type == TYPE_ROUND_RECT ? h / 2 : 0;
        rect.set(left, top, left + w, top + h);
        canvas.drawRoundRect(rect, radius, radius, backgroundPaint);
        rect.set(left, top, left + w * fraction(), top + h);
        canvas.drawRoundRect(rect, radius, radius, barPaint);
    }
}
