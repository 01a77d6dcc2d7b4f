/*
 * Draws a pie chart from a list of ScallopBean values, with a percentage label inside each slice.
 * setmData stores the list, and initData writes each bean's color, sweep angle, rounded percentage
 * and unit-circle label position back into the beans. onDraw reads only those derived fields,
 * sized from onSizeChanged. setStartAngle turns slices and labels together and requests a redraw.
 */
package com.renbetix.stewardguide.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.renbetix.stewardguide.invalid.ScallopBean;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.List;
import java.util.Locale;

public class ScallopView extends View {

    /**
     * Slices take these colors in list order, wrapping after nine, so the tenth slice gets the
     * first color again.
     */
    private int[] mColors = new int[]{0xFFCCFF00, 0xFF6495ED, 0xFFE32636, 0xFF800000, 0xFF808000, 0xFFFF8C69, 0xFF808080, 0xFFE6B800, 0xFF7CFC00};

    /**
     * Clockwise offset in degrees applied only at draw time; the beans keep angles measured from
     * 0.
     */
    private float mStartAngle = 0;
    /**
     * Radius of the last onDraw, so labels are scaled to the same circle as the arcs.
     */
    private float r;
    private List<ScallopBean> mData;

    private int mWidth, mHeight;

    private Paint mPaint = new Paint();

    private DecimalFormat df;
    private DecimalFormat df1;

    public ScallopView(Context context) {
        this(context, null);
    }

    public ScallopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // parsed back with Float.valueOf, so the decimal separator must be '.'
        df = new DecimalFormat("#.0000", DecimalFormatSymbols.getInstance(Locale.US));
        // Formats label text in the default locale; its output is only displayed, never parsed.
        df1 = new DecimalFormat("#.00");
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setAntiAlias(true);
        // Paint text size is in pixels, not scaled by density.
        mPaint.setTextSize(15);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mWidth = w;
        mHeight = h;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mData == null) {
            return;
        }
        // The arcs are offset by mStartAngle. Label positions come from initData, which
        // starts at 0, so they are rotated by it when drawn.
        float currentStartAngle = mStartAngle;
        double startRad = Math.toRadians(mStartAngle);
        float cos = (float) Math.cos(startRad);
        float sin = (float) Math.sin(startRad);
        // Moves the origin to the view center, so the arc rectangle and label positions are
        // relative to it.
        canvas.translate(mWidth / 2, mHeight / 2);
        // Integer division comes before the 0.8 factor: a 301x500 view gives 150 * 0.8 = 120
        // pixels.
        float r = (float) (Math.min(mWidth, mHeight) / 2 * 0.8);
        this.r = r;
        RectF rectF = new RectF(-r, -r, r, r);
        for (int i = 0; i < mData.size(); i++) {
            ScallopBean scallopBean = mData.get(i);
            mPaint.setColor(scallopBean.getColor());
            // drawArc measures clockwise from the positive x axis, so consecutive sweeps tile the
            // circle starting at mStartAngle.
            canvas.drawArc(rectF, currentStartAngle, scallopBean.getAngle(), true, mPaint);
            currentStartAngle += scallopBean.getAngle();
        }
        for (int i = 0; i < mData.size(); i++) {
            ScallopBean scallopBean = mData.get(i);
            mPaint.setColor(Color.rgb(255, 255, 255));
            // Rotates the stored unit position by mStartAngle with the standard rotation matrix to
            // match the arc offset; scaling by this.r puts it at 0.8 of the radius, as the left
            // end of the text baseline.
            float textX = scallopBean.getTextX() * cos - scallopBean.getTextY() * sin;
            float textY = scallopBean.getTextX() * sin + scallopBean.getTextY() * cos;
            canvas.drawText(df1.format(scallopBean.getPercentage() * 100) + "%", textX * this.r, textY * this.r, mPaint);
        }
    }

    public void setStartAngle(float mStartAngle) {
        this.mStartAngle = mStartAngle;
        invalidate();
    }

    /**
     * Keeps the caller's list and writes into its beans; this method does not call invalidate.
     */
    public void setmData(List<ScallopBean> mData) {
        this.mData = mData;
        initData();
    }

    private void initData() {
        // A null or empty list leaves beans untouched; onDraw returns early for null and draws
        // nothing for empty.
        if (null == mData || mData.size() == 0)
            return;
        float sumValue = 0;
        float currentPercentage = 0;
        for (int i = 0; i < mData.size(); i++) {
            ScallopBean scallopBean = mData.get(i);
            sumValue += scallopBean.getValue();
            int j = i % mColors.length;
            scallopBean.setColor(mColors[j]);
        }
        float currentStartAngle = 0;
        for (int i = 0; i < mData.size(); i++) {
            ScallopBean scallopBean = mData.get(i);
            // Share of the total; values 1, 1 and 2 give sweeps of 90, 90 and 180 degrees.
            float percentage = scallopBean.getValue() / sumValue;
            float sweepAngle = percentage * 360;
            scallopBean.setAngle(sweepAngle);

            // the last slice takes the remainder so the rounded percentages add up to 1
            if (i == mData.size() - 1) {
                float diff = currentPercentage + percentage;
                // Both comparisons hold only when diff is exactly 1. Three equal values each round
                // to 0.3333; the first two sum to 0.6666, so the last gets 1 - 0.6666 = 0.3334.
                if (Float.compare(diff, 1f) >= 0 && Float.compare(diff, 1f) <= 0) {
                    scallopBean.setPercentage(Float.valueOf(df.format(percentage)));
                } else {
                    scallopBean.setPercentage(Float.valueOf(df.format(1 - currentPercentage)));
                }
            } else {
                scallopBean.setPercentage(Float.valueOf(df.format(percentage)));
                // Accumulates the rounded values, so the last slice absorbs the rounding error.
                currentPercentage += scallopBean.getPercentage();
            }
            // Uses the start angle before advancing, so label positions are measured from 0
            // without mStartAngle.
            coordinate(currentStartAngle, scallopBean);
            currentStartAngle += sweepAngle;
        }
    }

    // label position on a circle of 0.8 radius, at the middle angle of the slice
    private void coordinate(float currentStartAngle, ScallopBean scallopBean) {
        // Middle angle of the slice: start 90 and sweep 90 give 135.
        float sweepAngle = currentStartAngle + scallopBean.getAngle() / 2;
        double x = 0;
        double y = 0;
        // Every branch reduces to x = 0.8 cos(a), y = 0.8 sin(a); 135 gives x = -0.5657, y =
        // 0.5657. Angles above 360 match no branch and leave the label at the center.
        if (Float.compare(sweepAngle, 90) <= 0) {
            x = 0.8 * Math.cos(Math.PI * (sweepAngle / 180));
            y = 0.8 * Math.sin(Math.PI * (sweepAngle / 180));
        } else if (Float.compare(sweepAngle, 180) <= 0) {
            x = -(0.8 * Math.sin(Math.PI * ((sweepAngle - 90) / 180)));
            y = 0.8 * Math.cos(Math.PI * ((sweepAngle - 90) / 180));
        } else if (Float.compare(sweepAngle, 270) > 0) {
            if (Float.compare(sweepAngle, 360) <= 0) {
                x = 0.8 * Math.sin(Math.PI * ((sweepAngle - 270) / 180));
                y = -(0.8 * Math.cos(Math.PI * ((sweepAngle - 270) / 180)));
            }

        } else {
            x = -(0.8 * Math.cos(Math.PI * ((sweepAngle - 180) / 180)));
            y = -(0.8 * Math.sin(Math.PI * ((sweepAngle - 180) / 180)));
        }
        // Rounds to four decimals through df, whose pattern drops the leading zero (.5657);
        // Float.valueOf still parses that.
        scallopBean.setTextX(Float.valueOf(df.format(x)));
        scallopBean.setTextY(Float.valueOf(df.format(y)));
    }
}
