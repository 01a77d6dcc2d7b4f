/*
 * Draws a semicircular gauge: a half-ring in a fixed colour, a progress arc over it that starts at
 * the left end and sweeps clockwise across the top, a short tick marking a target, and three
 * centred text lines above the ring's centre. setText and setTargetValue turn a percentage string
 * into an angle with value * 180 / 100, so 50 becomes 90 degrees. onMeasure sizes the view and
 * fixes the ring's bounding square, which onDraw reads together with those angles.
 * startCustomAnimation replays the progress arc from zero to its set angle over TIME milliseconds
 * by rewriting the drawn angle on each frame.
 */
package com.renbetix.stewardguide.views;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

import com.renbetix.stewardguide.R;

public class ProjectDetailProgressBar extends View
{

    private Paint  textPaint;

    private Paint projectNamePaint;


    private Paint mDefaultWheelPaint;
    private Paint mColorWheelPaint;
    private Paint mTargetPaint;
    private Paint  targetValuePaint;
    private int    mTextSize;
    private int    mTargetValueSize;
    private int    mProjectNameSize;

    /**
     * Ring thickness in pixels; it is also part of the inset that keeps the stroke inside the
     * view.
     */
    private float circleStrokeWidth;


    /**
     * Bounding square of the ring, set in onMeasure; onDraw also uses its width to size the target
     * tick.
     */
    private RectF mColorWheelRectangle = new RectF();

    /**
     * Height in pixels of the system status bar, read once in init.
     */
    private int barHeight;
    /**
     * Field initialisers run after the super constructor, so getContext() already returns the
     * view's context here.
     */
    private int mTextColor  = ContextCompat.getColor(getContext(), R.color.white);
    private int mWheelColor = ContextCompat.getColor(getContext(), R.color.white);

    private float targetLineWidth;
    private float     pressExtraStrokeWidth;
    private String    mText;
    private String    targetValue;
    private String    projectType;
    private String    targetDesc;
    private float     mSweepAngle;//绘制目前完成比例
    /**
     * Angle actually drawn, which BarAnimation moves from zero toward mSweepAngle, the final angle
     * in degrees.
     */
    private float     mSweepAnglePer;
    /**
     * Degrees from the gauge's left end, 0 to 180 for 0 to 100 percent.
     */
    private float     mTargeAngle;//绘制目标线
    private float     mColorWheelRadius;
    private int       TIME = 1000;//动画时间
    BarAnimation anim;
    /**
     * When false, onDraw shows a plain "0" instead of mText with a percent sign, while the arc
     * still follows mSweepAnglePer.
     */
    private boolean isVis = false;


    public ProjectDetailProgressBar( Context context )
    {
        super(context);
        init(null, 0);
    }

    public ProjectDetailProgressBar( Context context, AttributeSet attrs )
    {
        super(context, attrs);
        init(attrs, 0);
    }

    public ProjectDetailProgressBar( Context context, AttributeSet attrs, int defStyle )
    {
        super(context, attrs, defStyle);
        init(attrs, defStyle);
    }


    //初始化评分仪表盘
    private void init( AttributeSet attrs, int defStyle )
    {

        //初始化参数

        this.circleStrokeWidth = dip2px(getContext(), 10);//进度条宽度
        this.pressExtraStrokeWidth = dip2px(getContext(), 10);
        this.targetLineWidth = dip2px(getContext(), 2);
        // Text sizes are converted from dp once here, so they follow screen density but not the
        // user's font scale.
        this.mTextSize = dip2px(getContext(), 35);//分数字体
        this.mTargetValueSize = dip2px(getContext(), 10);//目标字体
        this.mProjectNameSize = dip2px(getContext(), 13);//项目名字体


        this.mColorWheelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.mColorWheelPaint.setColor(this.mWheelColor);
        this.mColorWheelPaint.setStyle(Paint.Style.STROKE);
        this.mColorWheelPaint.setStrokeWidth(this.circleStrokeWidth);
        this.mColorWheelPaint.setStrokeCap(Paint.Cap.ROUND);


        this.mDefaultWheelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.mDefaultWheelPaint.setColor(ContextCompat.getColor(getContext(), R.color.color5DFF));
        this.mDefaultWheelPaint.setStyle(Paint.Style.STROKE);
        this.mDefaultWheelPaint.setStrokeWidth(this.circleStrokeWidth);
        this.mDefaultWheelPaint.setStrokeCap(Paint.Cap.ROUND);


        textPaint = new Paint(Paint.LINEAR_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(mTextColor);
        textPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        textPaint.setTextAlign(Paint.Align.LEFT);
        textPaint.setTextSize(mTextSize);

        targetValuePaint = new Paint(Paint.LINEAR_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        targetValuePaint.setColor(mTextColor);
        targetValuePaint.setStyle(Paint.Style.FILL_AND_STROKE);
        targetValuePaint.setTextAlign(Paint.Align.LEFT);
        targetValuePaint.setTextSize(mTargetValueSize);

        projectNamePaint = new Paint(Paint.LINEAR_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        projectNamePaint.setColor(mTextColor);
        projectNamePaint.setStyle(Paint.Style.FILL_AND_STROKE);
        projectNamePaint.setTextAlign(Paint.Align.LEFT);
        projectNamePaint.setTextSize(mProjectNameSize);

        this.mTargetPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.mTargetPaint.setColor(ContextCompat.getColor(getContext(), R.color.white));
        this.mTargetPaint.setStyle(Paint.Style.STROKE);
        this.mTargetPaint.setStrokeWidth(this.targetLineWidth);
        this.mTargetPaint.setStrokeCap(Paint.Cap.ROUND);


        // Defaults keep every string non-null, because onDraw calls projectType.equals and
        // concatenates the others before any setter may have run.
        mText = "0";
        targetValue = "0";
        projectType = "";
        targetDesc = "";

        mSweepAngle = 0;

        // The animation is created once and reused; each startCustomAnimation restarts it from
        // time zero.
        this.anim = new BarAnimation();//给进度条设置动画

        this.anim.setDuration(TIME);

        getSystemBarHeight();
    }


    //获取顶部状态栏高度
    private void getSystemBarHeight()
    {
        Resources resources = getContext().getResources();
        // getIdentifier returns 0 when the name is not found, and getDimensionPixelSize then
        // throws Resources.NotFoundException.
        int      resourceId = resources.getIdentifier("status_bar_height", "dimen",
                                                      "android");
        barHeight = resources.getDimensionPixelSize(resourceId);
    }

    @Override
    protected void onDraw( Canvas canvas )
    {

        // Both coordinates come from the width because the ring's centre is at (min/2, min/2)
        // while the measured height is min/2, so the centre lies on the bottom edge and only the
        // upper half of the ring shows.
        int x = getWidth() / 2;
        int y = getWidth() / 2;

        //画进度底色
        canvas.drawArc(mColorWheelRectangle, 180, 180, false,
                       mDefaultWheelPaint);

        //画完成进度
        canvas.drawArc(mColorWheelRectangle, 180, mSweepAnglePer, false,
                       mColorWheelPaint);

        //画目标线
        double degress = mTargeAngle - 90;
        //将角度换为弧度
        double radians      = (float) (degress * Math.PI / 180.0);
        // Half the square's width plus half the stroke reaches the ring's outer edge, and the next
        // line's subtraction reaches its inner edge, so the tick spans the band. With density 2
        // the inset is 50; for min 600 the square is 500 wide and the tick runs from radius 240 to
        // 260.
        float  mTargeLength = (int) ((mColorWheelRectangle.width() +
                                      circleStrokeWidth) / 2);
        int targetWidthMian = (int) (mTargeLength - circleStrokeWidth);
        // Because 90 is subtracted first, a target angle of 0 gives sin -1 and cos 0, the left
        // end; 90 gives the top and 180 the right end, matching the arc that starts at 180
        // degrees. y subtracts because screen y grows downward.
        float lineEngXCenter = x + (float) Math.sin(radians) * targetWidthMian;
        float lineEngYCenter = y - (float) Math.cos(radians) * targetWidthMian;
        float lineEngX       = x + (float) Math.sin(radians) * mTargeLength;
        float lineEngY       = y - (float) Math.cos(radians) * mTargeLength;
        canvas.drawLine(lineEngXCenter, lineEngYCenter, lineEngX, lineEngY,
                        this.mTargetPaint);

        //画项目名称
        String content = projectType.equals("1") ? "存量激活比例" : "建档且复购";
        // Text is left-aligned, so each line starts half its measured width left of x; baselines
        // sit 82, 20 and 5 dp above the centre.
        float  pWidth  = projectNamePaint.measureText(content);
        // projectType "1" picks the first fixed label; any other value, including the default
        // empty string, picks the second.
        canvas.drawText(projectType.equals("1") ? "存量激活比例" : "建档且复购",
                        x - pWidth / 2.0f,
                        y - dip2px(getContext(), 82),
                        projectNamePaint);
        //画完成百分比
        float bWidth = textPaint.measureText(isVis?mText+"%":"0");

        canvas.drawText( isVis?mText+"%":"0", x - bWidth / 2.0f,
                        y - dip2px(getContext(), 20),
                        textPaint);
        //画目标百分比
        float cWidth = targetValuePaint.measureText(targetDesc + "：" + targetValue + "%");
        // Measured and drawn from the same expression so the centring matches the text.
        canvas.drawText(targetDesc + "：" + targetValue + "%",
                        x - cWidth / 2.0f, y - dip2px(getContext(), 5),
                        targetValuePaint);

    }




    @Override
    protected void onMeasure( int widthMeasureSpec, int heightMeasureSpec )
    {
        // getDefaultSize returns the spec size for EXACTLY and AT_MOST and the suggested minimum
        // for UNSPECIFIED.
        int defaultHeight = getDefaultSize(getSuggestedMinimumHeight(),
                                           heightMeasureSpec);
        int defaultWidth = getDefaultSize(getSuggestedMinimumWidth(),
                                          widthMeasureSpec);
        int min = Math.min(defaultWidth, defaultHeight);
        //宽取较小边，高为宽的一半
        setMeasuredDimension(min, min / 2);

        //设置moving arc半径
        this.mColorWheelRadius = min - this.circleStrokeWidth -
                                 this.pressExtraStrokeWidth -
                                 this.circleStrokeWidth / 2;
        // Left and top use the inset stroke + extra + half stroke, while mColorWheelRadius, min
        // minus that inset, serves as right and bottom, so the square stays centred at (min/2,
        // min/2).
        mColorWheelRectangle.set(
                circleStrokeWidth + this.pressExtraStrokeWidth +
                this.circleStrokeWidth / 2,
                circleStrokeWidth + this.pressExtraStrokeWidth +
                this.circleStrokeWidth / 2,
                mColorWheelRadius,
                mColorWheelRadius);
    }





    //开始动画
    public void startCustomAnimation()
    {
        startAnimation(anim);
    }

    /**
     * Has no transform of its own; it serves as a per-frame clock that writes mSweepAnglePer on
     * the enclosing view.
     */
    public class BarAnimation extends Animation
    {
        @Override
        protected void applyTransformation( float interpolatedTime, Transformation t )
        {
            super.applyTransformation(interpolatedTime, t);
            // With a 90-degree target, interpolatedTime 0.5 draws 45 degrees; the final frame
            // assigns the target exactly.
            if ( interpolatedTime < 1.0f )
            {
                ProjectDetailProgressBar.this.mSweepAnglePer = (interpolatedTime *
                                                                ProjectDetailProgressBar
                                                                .this
                                                                        .mSweepAngle);
            } else
            {
                ProjectDetailProgressBar.this.mSweepAnglePer = ProjectDetailProgressBar
                        .this.mSweepAngle;
            }

            // Requests a redraw so onDraw picks up the new angle.
            ProjectDetailProgressBar.this.postInvalidate();
        }
    }



    //设置是否加载真实数据
    public void setText( String text, boolean isVis )
    {

        this.isVis = isVis;
        this.mText = text;
        // isVis and mText are already set, so a parse failure (NumberFormatException, or
        // NullPointerException on null) leaves them changed but the angles old. "75" gives 135
        // degrees.
        this.mSweepAngle = Float.parseFloat(this.mText) * 180 / 100;
        // Copying the angle straight across shows the full arc at once; startCustomAnimation is
        // needed to see it grow from zero.
        this.mSweepAnglePer = this.mSweepAngle;

        invalidate();
    }

    public void setTargetValue( String val )
    {
        this.targetValue = val;
        // Same percent-to-degrees rule as setText; no redraw is requested, so the tick moves on
        // the next draw.
        this.mTargeAngle = Float.parseFloat(val) * 180 / 100;
    }

    public void setProjectType( String val )
    {
        this.projectType = val;
    }

    public void setTargetDesc( String val )
    {
        this.targetDesc = val;
    }

    public void setTextColor( int textColor )
    {
        // Only the percentage paint changes; the other text paints keep the colour set in init.
        this.mTextColor = textColor;
        this.textPaint.setColor(this.mTextColor);
    }

    public void setSweepAngle( float angle )
    {
        // Sets only the final angle, not the drawn one, so the change appears when BarAnimation
        // next runs.
        this.mSweepAngle = angle;
    }

    public void setWheelColor( int color )
    {
        // Only the progress arc's paint changes; mWheelColor keeps its initial value.
        this.mColorWheelPaint.setColor(color);
    }

    /**
     * Empty and without super, so the view never records a pressed state.
     */
    @Override
    public void setPressed( boolean pressed )
    {

    }

    public static int dip2px( android.content.Context context, float dpValue )
    {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds positive values to nearest: 13 dp at density 1.5
        // gives 19.5 + 0.5, so 20 px.
        return (int) (dpValue * scale + 0.5f);
    }
}
