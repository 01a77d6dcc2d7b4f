/*
 * Draws a three-quarter ring progress gauge in a square view: a background arc, a coloured
 * progress arc and a number in the middle. setText parses the value as a percentage, turns it into
 * a target sweep of up to 270 degrees and starts BarAnimation. Its frames grow mSweepAnglePer from
 * zero to that target and request a redraw each time. onMeasure sets the square size and the arc
 * rectangle that onDraw uses. The centre text shows "0" unless setText was called with isvis true.
 */
package com.renbetix.stewardguide.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

import com.renbetix.stewardguide.R;

/**
 * 绘制半圆进度条、弧形进度条
 */
public class HalfProgressBar extends View {
    //动画
    BarAnimation anim;
    private Paint textPaint;
    private String mText; //进度条里面的文字

    /**
     * Sweep currently drawn, advanced by BarAnimation towards the target mSweepAngle.
     */
    private float mSweepAnglePer;
    private int mCount;
    private float mSweepAngle;//刻度画弧的角度
    /**
     * This width and pressExtraStrokeWidth together form the inset of the arc rectangle from the
     * top-left.
     */
    private float circleStrokeWidth; //中心圆的画笔宽度
    private float pressExtraStrokeWidth;  //中心圆外圈的宽度
    /**
     * Filled in by onMeasure and empty before then.
     */
    private RectF mColorWheelRectangle = new RectF();   //画弧的矩形区域
    private Paint mDefaultWheelPaint;   //背景圈的画笔
    /**
     * Holds the right and bottom coordinate of the arc rectangle, not a radius: a 200 px square
     * with both widths at 4 px gives a rectangle from 8 to 192.
     */
    private float mColorWheelRadius;    //画弧的内圆半径
    private Paint mColorWheelPaint; //画弧的画笔

    private int mTextSize;
    /**
     * Field initializers run after the View constructor, so getContext() already returns the
     * passed context.
     */
    private int mTextColor = ContextCompat.getColor(getContext(), R.color.color33);
    private int mWheelColor = ContextCompat.getColor(getContext(), R.color.color23);
    /**
     * Animation length in milliseconds.
     */
    private int TIME = 1000;
    /**
     * When false, onDraw shows "0" instead of mText.
     */
    private boolean isVis = false;

    public HalfProgressBar(Context context) {
        super(context);
        init(null, 0);
    }

    public HalfProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs, 0);
    }

    public HalfProgressBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs, defStyle);
    }

    private void init(AttributeSet attrs, int defStyle) {
        circleStrokeWidth = dip2px(getContext(), 2);
        pressExtraStrokeWidth = dip2px(getContext(), 2);
        mTextSize = dip2px(getContext(), 15);

        mColorWheelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mColorWheelPaint.setColor(mWheelColor);
        mColorWheelPaint.setStyle(Paint.Style.STROKE);
        mColorWheelPaint.setStrokeWidth(circleStrokeWidth);
        mColorWheelPaint.setStrokeCap(Paint.Cap.ROUND);


        mDefaultWheelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mDefaultWheelPaint.setColor(ContextCompat.getColor(getContext(), R.color.colorF2));
        mDefaultWheelPaint.setStyle(Paint.Style.STROKE);
        mDefaultWheelPaint.setStrokeWidth(circleStrokeWidth);
        mDefaultWheelPaint.setStrokeCap(Paint.Cap.ROUND);


        textPaint = new Paint(Paint.LINEAR_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(mTextColor);
        textPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        textPaint.setTextAlign(Paint.Align.LEFT);
        textPaint.setTextSize(mTextSize);

        // Starting at "0" lets the animation parse mText even if startCustomAnimation runs before
        // setText.
        mText = "0";
        mSweepAngle = 0;
        anim = new BarAnimation();
        anim.setDuration(TIME);
    }


    @Override
    protected void onDraw(Canvas canvas) {
        int centre = getWidth() / 2;

        //画背景弧和进度弧
        canvas.drawArc(mColorWheelRectangle, -225, 270, false, mDefaultWheelPaint);
        // Both arcs start at -225 degrees, lower left, and run clockwise; the 270 degree
        // background ends lower right, leaving the bottom quarter open.
        canvas.drawArc(mColorWheelRectangle, -225, mSweepAnglePer, false, mColorWheelPaint);

        // Centred horizontally; the baseline sits half the text size below the centre, which
        // roughly centres it vertically.
        float textWidth = textPaint.measureText(isVis ? mText : "0");
        canvas.drawText(isVis ? mText : "0", centre - textWidth / 2, centre + mTextSize / 2, textPaint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int prefHeight = getSuggestedMinimumHeight();
        int prefWidth = getSuggestedMinimumWidth();

        prefHeight = getDefaultSize(prefHeight, heightMeasureSpec);
        prefWidth = getDefaultSize(prefWidth, widthMeasureSpec);

        // Square of the smaller default size, so the arcs stay circular.
        int min = Math.min(prefWidth, prefHeight);
        setMeasuredDimension(min, min);

        mColorWheelRadius = min - circleStrokeWidth - pressExtraStrokeWidth;
        mColorWheelRectangle.set(circleStrokeWidth + pressExtraStrokeWidth, circleStrokeWidth + pressExtraStrokeWidth, mColorWheelRadius,
                mColorWheelRadius);
    }

    /**
     * Empty body with no super call, so pressed-state changes are ignored.
     */
    @Override
    public void setPressed(boolean pressed) {
    }

    /**
     * Replays the animation towards the current target without changing the text.
     */
    public void startCustomAnimation() {
        startAnimation(anim);
    }

    public void setText(String text, boolean isvis) {
        this.isVis = isvis;
        mText = text;
        // mText must be an integer string or parseInt throws NumberFormatException; "40" gives 40
        // * 270 / 100 = 108 degrees, and anything above 100 is capped at 270.
        if (Integer.parseInt(mText) <= 100) {
            mSweepAngle = Float.parseFloat(mText) * 270 / 100;
        } else {
            mSweepAngle = 270;
        }
        // Restarts BarAnimation so the arc grows from zero to the new target.
        startAnimation(anim);
    }

    public void setTextColor(int mTextColor) {
        this.mTextColor = mTextColor;
        // No redraw is requested; the colour shows on the next draw.
        textPaint.setColor(this.mTextColor);
    }

    public void setSweepAngle(float mSweepAngle) {
        // Only BarAnimation copies this into mSweepAnglePer, so it shows once an animation frame
        // runs.
        this.mSweepAngle = mSweepAngle;
    }

    public void setWheelColor(int color) {
        // Only the progress arc's paint changes; the background arc keeps its colour.
        mColorWheelPaint.setColor(color);
    }

    /**
     * 动画类
     */
    public class BarAnimation extends Animation {
        @Override
        protected void applyTransformation(float interpolatedTime, Transformation t) {
            super.applyTransformation(interpolatedTime, t);

            // Below 1.0 the sweep is the target scaled by progress; the final frame uses the exact
            // target.
            if (interpolatedTime < 1.0f) {
                mSweepAnglePer = interpolatedTime * mSweepAngle;
                mCount = (int) (interpolatedTime * Float.parseFloat(mText));
            } else {
                // Throws for a non-integer mText, as in setText.
                mCount = Integer.parseInt(mText);
                mSweepAnglePer = mSweepAngle;
            }
            // Requests a redraw so each animation frame is drawn.
            postInvalidate();
        }
    }

    //dp转px
    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel: 2 dp at density 2.75 is 5.5,
        // plus 0.5 gives 6.
        return (int) (dpValue * scale + 0.5f);
    }
}
