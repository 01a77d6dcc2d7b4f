/*
 * View that draws a baseline axis, the labels under it, and a polyline through the values, with
 * each value written above its point. It draws nothing when there are neither labels nor values.
 * The setters store the given arrays or max and invalidate; null arrays become empty.
 */
package com.renbetix.stewardguide.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * A line chart of one value per label (setBottomStr), on a scale from 0 to setMaxValue; the
 * labels run along the bottom and each point carries its value.
 */
public class StatisticsView extends View {
    private String[] bottomStr = new String[0];
    private float[] values = new float[0];
    private int maxValue = 100;
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint axisPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public StatisticsView(Context context) {
        this(context, null);
    }

    public StatisticsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        linePaint.setColor(Color.rgb(198, 156, 109));
        linePaint.setStrokeWidth(2 * density);
        linePaint.setStyle(Paint.Style.STROKE);
        textPaint.setColor(Color.rgb(102, 102, 102));
        textPaint.setTextSize(10 * density);
        textPaint.setTextAlign(Paint.Align.CENTER);
        axisPaint.setColor(Color.rgb(232, 232, 232));
        axisPaint.setStrokeWidth(density);
    }

    public void setBottomStr(String[] bottomStr) {
        this.bottomStr = bottomStr == null ? new String[0] : bottomStr;
        invalidate();
    }

    public void setMaxValue(int maxValue) {
        this.maxValue = maxValue > 0 ? maxValue : 100;
        invalidate();
    }

    public void setValues(float[] values) {
        this.values = values == null ? new float[0] : values;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The point count is the longer array, so extra labels get no point and extra values get
        // no label.
        int count = Math.max(bottomStr.length, values.length);
        if (count == 0) {
            return;
        }
        float text = textPaint.getTextSize();
        // Margins are multiples of the 10 dp text size: with 30 px text on a 400 by 300 view, the
        // plot runs from x 60 to 370 and y 60 to 240.
        float left = text * 2, right = getWidth() - text, top = text * 2, bottom = getHeight() - text * 2;
        canvas.drawLine(left, bottom, right, bottom, axisPaint);
        // A single item is drawn at the left edge; seven items on that view are 51.7 px apart.
        float step = count > 1 ? (right - left) / (count - 1) : 0;
        Path path = new Path();
        for (int i = 0; i < count; i++) {
            float x = left + step * i;
            if (i < bottomStr.length && bottomStr[i] != null) {
                canvas.drawText(bottomStr[i], x, getHeight() - text / 2, textPaint);
            }
            if (i < values.length) {
                // Values above maxValue are drawn at the top; 50 of max 100 in that example lands
                // at y 150.
                float y = bottom - (bottom - top) * Math.min(values[i], maxValue) / maxValue;
                if (i == 0) {
                    path.moveTo(x, y);
                } else {
                    path.lineTo(x, y);
                }
                // The label drops the fraction: 12.7 shows as 12.
                canvas.drawText(String.valueOf((int) values[i]), x, y - text / 2, textPaint);
            }
        }
        canvas.drawPath(path, linePaint);
    }
}
