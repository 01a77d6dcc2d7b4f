/*
 * Draws a horizontal two-thumb range slider and reports the selected pair of labels from a fixed
 * list. Styled attributes and the thumb bitmap are read at construction, onMeasure derives the
 * track length and the pixels-per-unit scale, touch handling moves one thumb at a time and clamps
 * it, and onDraw paints the track, the span between the thumbs and both thumbs. Thumb positions
 * are the left x of the bitmap, and values are position divided by the scale. Those values are
 * truncated to indices into the label list and passed to the listener on every redraw.
 * dispatchTouchEvent repeats the thumb hit test so the parent stops intercepting gestures that
 * start on a thumb.
 */
package com.renbetix.stewardguide.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.system.utils.MeasureWidthUtils;

import java.math.BigDecimal;

public class BirthdayRangeSelectionView extends View {

    private int startValueColor;
    private int endValueColor;
    private int resultValueColor;


    private String leftUnit;
    private String rightUnit;

    /**
     * Labels reported to the listener, indexed by the truncated start and end values; its 11
     * entries cover indices 0 to 10, matching the default endNum of 10, so both values must stay
     * within that range for the lookup to land inside the array.
     */
    private String[] birthdayDateGroup = {"5.1", "5.2", "5.3", "5.4", "5.5", "5.6", "5.7", "5.8", "5.9", "5.10", "5.11"};

    private int pdStart;
    private int pdEnd;

    /**
     * Filled from the thumb bitmap in onMeasure; both thumbs share one bitmap, so this one size
     * serves every hit test, clamp and draw offset.
     */
    private int mBitmapHeight = 0;   // 图片尺寸大小
    private int mBitmapWidth = 0;

    private int mHeight = 0;
    private int mWidth = 0;


    /**
     * Half the measured height; the track, the connecting span and both thumbs are centred on this
     * y.
     */
    private float centerVertical = 0;

    /**
     * Inset of the background line's ends from the padded edges.
     */
    private int mBitmapMargin = MeasureWidthUtils.dp2px(6);

    private Paint paintBitmap;
    private Paint paintResultText;
    private Paint paintStartText;
    private Paint paintEndText;
    private Paint paintBackground;
    private Paint paintCircle;
    private Paint paintWhileCircle;
    private Paint paintConnectLine;

    private int backLineColor;
    private float backLineWidth = MeasureWidthUtils.dp2px(2);

    /**
     * Zero here, but it is subtracted in every right-edge clamp and added at both ends of the
     * background line, so setting it narrows the track.
     */
    private float marginHorizontal = 0;

    private float marginTop = 60;
    private float marginBottom = 40;

    private Bitmap mBitmap;


    /**
     * Pixels per value unit, set by initBaseData from the usable width and endNum.
     */
    private float scaling; //比例尺

    /**
     * x of the start thumb bitmap's left edge in view pixels, 0 at the far left; pointEnd is the
     * same for the end thumb and is clamped to mWidth - marginHorizontal - pdEnd - mBitmapWidth.
     */
    private float pointStart = 0;  //开始在刻度条上的位置
    private float pointEnd = 0;

    private float circleRadius = 30;

    private int connectLineColor;
    private int circleColor;
    private int whileCircleColor;

    /**
     * Values the thumbs currently stand for; their truncated integer parts index
     * birthdayDateGroup.
     */
    private float numStart = 0;  // 开始的数值
    private float numEnd = 0;

    private int textSize = 35;

    private String strConnector = " - ";


    /**
     * Set on ACTION_DOWN only when the touch hits a thumb; while it is false, moves are ignored
     * and the parent may intercept. isStart picks which thumb a drag moves.
     */
    private boolean isRunning = false;  //有点击才能拖动滑动条
    private boolean isStart = true;

    /**
     * Values returned for the exact left and right ends of the track; endNum also divides the
     * usable width to give the scale.
     */
    private float startNum = 0;  //开始值
    private float endNum = 10;   //结束值

    private boolean isInteger = false;   //是否为整数

    private int precision = 2;  // 精度

    private boolean isShowResult = true;  //是否显示计算结果

    /**
     * Receives the label pair; it is invoked from onDraw, so it fires on every redraw, not only
     * when a value changes.
     */
    private OnChangeListener mOnChangeListener;


    public BirthdayRangeSelectionView(Context context) {
        super(context);
        handleAttrs(context, null, 0);
        init();
    }

    public BirthdayRangeSelectionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        handleAttrs(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Delegates to the three-argument constructor, which already reads the attributes and builds
     * the paints before init runs again here.
     */
    public BirthdayRangeSelectionView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        init();
    }

    /**
     * Reads colours, flags, precision, value range and unit strings by position in the
     * RangeSelectionView styleable array, so each index must match that array's attribute order;
     * absent attributes keep the listed defaults. It also decodes the thumb bitmap, which
     * onMeasure needs before it can read the bitmap size.
     */
    private void handleAttrs(Context context, AttributeSet attrs, int defStyle) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RangeSelectionView, defStyle, 0);
        backLineColor = a.getColor(0, Color.CYAN);
        connectLineColor = a.getColor(2, Color.BLUE);

        circleColor = a.getColor(1, Color.BLUE);
        whileCircleColor = a.getColor(13, Color.WHITE);

        startValueColor = a.getColor(11, Color.MAGENTA);
        endValueColor = a.getColor(4, Color.MAGENTA);
        resultValueColor = a.getColor(8, Color.MAGENTA);

        isShowResult = a.getBoolean(6, true);
        isInteger = a.getBoolean(5, false);

        precision = a.getInteger(12, 2);

        startNum = a.getFloat(10, startNum);
        endNum = a.getFloat(3, endNum);

        if (a.getString(7) != null) {
            leftUnit = a.getString(7);
        }
        if (a.getString(9) != null) {
            rightUnit = a.getString(9);
        }

        mBitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.age_choose);
        a.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Track geometry uses the raw spec sizes rather than the dimensions chosen by
        // super.onMeasure.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        mBitmapHeight = mBitmap.getHeight();
        mBitmapWidth = mBitmap.getWidth();

        mHeight = MeasureSpec.getSize(heightMeasureSpec);
        mWidth = MeasureSpec.getSize(widthMeasureSpec);
        // getPaddingStart and getPaddingEnd exist from API 17; older versions fall back to left
        // and right padding.
        if (Build.VERSION.SDK_INT >= 17) {
            pdStart = getPaddingStart();
            pdEnd = getPaddingEnd();
        } else {
            pdStart = getPaddingLeft();
            pdEnd = getPaddingRight();
        }
        centerVertical = mHeight / 2;
        // Puts the end thumb at the right end of the track on every measure pass; for example,
        // width 1080, bitmap width 60 and end padding 0 give x 1020.
        pointEnd = mWidth - mBitmapWidth - pdEnd;//控件宽度 - 图片宽度 - padding(右)
        initBaseData();

    }



    private void initBaseData() {
        // Continuing the example with endNum 10, scaling is 1020 / 10 = 102 pixels per unit, so a
        // thumb at x 510 reads 5.0 and selects label index 5. startNum is not part of the scale:
        // only x exactly 0 returns it, and other positions give point / scaling.
        scaling = (mWidth - mBitmapWidth - pdEnd) / endNum;  // 刻度尺上的每一份在尺子上都是一致的。
        numStart = getProgressNum(pointStart);   //根据起始的位置 确定对应的数值
        numEnd = getProgressNum(pointEnd);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // These branches repeat the hit test in onTouchEvent; both must change together, or the
        // parent could take over a drag the view has already started.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // When the thumbs overlap they cannot be told apart by their bounds, so a touch at
                // or left of their x goes to the start thumb and one to the right goes to the end
                // thumb, which lets the pair be pulled apart in either direction.
                if (pointStart == pointEnd && event.getX() <= pointStart) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                } else if (pointStart != pointEnd && event.getX() >= pointStart && event.getX() <= pointStart + mBitmapWidth) {
                    getParent().requestDisallowInterceptTouchEvent(true);

                } else if (pointStart == pointEnd && event.getX() > pointStart) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                } else if (pointStart != pointEnd && event.getX() <= pointEnd + mBitmapWidth && event.getX() >= pointEnd) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                } else {
                    getParent().requestDisallowInterceptTouchEvent(false);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (isRunning) { //正在拖动时，禁止父控件拦截事件
                    getParent().requestDisallowInterceptTouchEvent(true);
                } else {
                    getParent().requestDisallowInterceptTouchEvent(false);
                }
                break;
            case MotionEvent.ACTION_UP:
                // A finished gesture hands interception back to the parent.
                getParent().requestDisallowInterceptTouchEvent(false);
                break;
            case MotionEvent.ACTION_CANCEL:
                break;
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning true whatever super returns keeps the rest of the gesture coming to this view,
        // even when the down missed both thumbs.
        super.onTouchEvent(event);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (pointStart == pointEnd && event.getX() <= pointStart) {
                    isRunning = true;
                    isStart = true;
                    // The touched thumb jumps so its left edge sits at the finger x; the value
                    // itself is recomputed on the next move or on up.
                    pointStart = event.getX();
                } else if (pointStart != pointEnd && event.getX() >= pointStart && event.getX() <= pointStart + mBitmapWidth) {
                    isRunning = true;
                    isStart = true;
                    pointStart = event.getX();
                } else if (pointStart == pointEnd && event.getX() > pointStart) {
                    isRunning = true;
                    isStart = false;
                    pointEnd = event.getX();
                } else if (pointStart != pointEnd && event.getX() <= pointEnd + mBitmapWidth && event.getX() >= pointEnd) {
                    isRunning = true;
                    isStart = false;
                    pointEnd = event.getX();

                } else {
                    isRunning = false;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (isRunning) { //按下时选中了某个滑块才可拖动
                    if (isStart) {
                        pointStart = event.getX();
                        // Order matters: the left-edge clamp comes first, then start is kept from
                        // passing end, so a finger dragged past the end thumb parks the start
                        // thumb on it.
                        if (pointStart < 0) {
                            //防止溢出控件
                            pointStart = 0;
                            numStart = startNum;
                        } else if (pointStart > pointEnd) {
                            //防止起始点跑到结束点前面去
                            pointStart = pointEnd;
                            numStart = getProgressNum(pointStart);
                        } else {
                            //得到以手指按下位置的数值并刷新状态
                            numStart = getProgressNum(pointStart);
                        }
                    } else {
                        pointEnd = event.getX();
                        // Example: with width 1080, bitmap width 60 and end padding 0, a finger at
                        // x 1050 is pulled back to 1020 and the value is set to endNum directly.
                        if (pointEnd > mWidth - marginHorizontal - pdEnd - mBitmapWidth) {
                            //防止溢出控件
                            pointEnd = mWidth - marginHorizontal - pdEnd - mBitmapWidth;
                            numEnd = endNum;
                        } else if (pointEnd < pointStart) {
                            //防止结束点跑到起始点后面去
                            pointEnd = pointStart;
                            numEnd = getProgressNum(pointEnd);
                        } else {
                            //得到以手指按下位置的数值并刷新状态
                            numEnd = getProgressNum(pointEnd);
                        }
                    }
                    flushState();

                }
                break;
            case MotionEvent.ACTION_UP:
                // Clamps and redraws first, then recomputes both values from the final positions,
                // so a tap on a thumb without movement also updates them.
                flushState();
                if (isRunning) {
                    numStart = getProgressNum(pointStart);
                    numEnd = getProgressNum(pointEnd);
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                break;
        }
        return true;
    }

    /**
     * 刷新状态，重绘等
     */
    private void flushState() {
        // Clamps run in order: left edge, right edge, then start not past end, so an end thumb
        // pulled in by the right clamp still bounds the start thumb.
        if (pointStart < 0) {
            //防溢出
            pointStart = 0;
        }
        if (pointEnd > mWidth - marginHorizontal - pdEnd - mBitmapWidth) {
            pointEnd = mWidth - marginHorizontal - pdEnd - mBitmapWidth;
        }
        if (pointStart > pointEnd) {
            //防止起始点跑到结束点后面去
            pointStart = pointEnd;
            //得到以手指按下位置的数值并刷新状态
            numStart = getProgressNum(pointStart);
        }

        invalidate();
    }

    /**
     * 根据在背景线上的位置得到它所在的刻度线上面的数值
     *
     * @param point 在背景线上的位置
     * @return 对应的数值
     */
    private float getProgressNum(float point) {
        // The comparisons are exact floats, so only exact end positions, as set by the clamps or
        // resetView, return the configured ends. Example: with scaling 102, point 1019 returns
        // about 9.99, whose integer part is 9.
        if (point == 0) {
            return startNum;
        } else if (point == mWidth - mBitmapWidth - pdEnd) {
            return endNum;
        } else {
            return (point / scaling);
        }
    }

    /**
     * Builds the paints from the current colour fields; the colour setters only store fields, so
     * notifyRefresh calls this again for new colours to reach the paints.
     */
    private void init() {
        paintBitmap = new Paint();

        paintBackground = new Paint();
        paintBackground.setColor(backLineColor);
        paintBackground.setStrokeWidth(backLineWidth);
        paintBackground.setAntiAlias(true);

        paintCircle = new Paint();
        paintCircle.setColor(circleColor);
        paintCircle.setStrokeWidth(backLineWidth);
        paintCircle.setStyle(Paint.Style.STROKE);
        paintCircle.setAntiAlias(true);

        paintWhileCircle = new Paint();
        paintWhileCircle.setColor(whileCircleColor);
        paintCircle.setStyle(Paint.Style.FILL);
        paintWhileCircle.setAntiAlias(true);

        paintStartText = new Paint();
        paintStartText.setColor(startValueColor);
        paintStartText.setTextSize(textSize);
        paintStartText.setAntiAlias(true);

        paintEndText = new Paint();
        paintEndText.setColor(endValueColor);
        paintEndText.setTextSize(textSize);
        paintEndText.setAntiAlias(true);
        paintEndText.setTextAlign(Paint.Align.RIGHT);

        paintResultText = new Paint();
        paintResultText.setColor(resultValueColor);
        paintResultText.setTextSize(textSize);
        paintResultText.setAntiAlias(true);
        paintResultText.setTextAlign(Paint.Align.CENTER);


        paintConnectLine = new Paint();
        paintConnectLine.setColor(connectLineColor);
        paintConnectLine.setStrokeWidth(backLineWidth);
        paintConnectLine.setAntiAlias(true);
    }

    /**
     * Draw order is the background track, then the span between the two thumb centres (x plus half
     * the bitmap width), then the start and end bitmaps with their left edges at pointStart and
     * pointEnd, vertically centred, so the thumbs cover the lines.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        // 绘制背景线
        canvas.drawLine(marginHorizontal + pdStart + mBitmapMargin, centerVertical, mWidth - marginHorizontal - pdEnd - mBitmapMargin, centerVertical, paintBackground);
        //连接线
        canvas.drawLine(pointStart + mBitmapWidth / 2, centerVertical, pointEnd + mBitmapWidth / 2, centerVertical, paintConnectLine);
        //开始点
        canvas.drawBitmap(mBitmap, (int)pointStart, (int)(centerVertical - mBitmapHeight / 2), paintBitmap);

        //结束点
        canvas.drawBitmap(mBitmap, (int)pointEnd, (int)(centerVertical - mBitmapHeight / 2), paintBitmap);

        // Runs on every draw, so the listener also fires on redraws caused by layout or other
        // invalidations.
        assembleResultText();
    }

    /**
     * 开始值的精度缩减
     *
     * @param num num
     * @return float
     */
    private float handleNumStartPrecision(float num) {
        // new BigDecimal(float) keeps the float's exact binary value before rounding. Start values
        // round ties up and end values round ties down: with precision 2, the exactly
        // representable 0.125 gives 0.13 as a start and 0.12 as an end.
        BigDecimal bigDecimal = new BigDecimal(num);
        bigDecimal = bigDecimal.setScale(precision, BigDecimal.ROUND_HALF_UP);
        return bigDecimal.floatValue();
    }

    /**
     * 结束值的精度缩减
     *
     * @param num num
     * @return float
     */
    private float handleNumEndPrecision(float num) {
        BigDecimal bigDecimal = new BigDecimal(num);
        bigDecimal = bigDecimal.setScale(precision, BigDecimal.ROUND_HALF_DOWN);
        return bigDecimal.floatValue();
    }

    /**
     * 组装开始点的数值
     *
     * @return 开始点文本
     */
    protected String assembleStartText() {
        StringBuilder sb = new StringBuilder();
        if (!TextUtils.isEmpty(leftUnit)) {
            sb.append(leftUnit);
        }
        // With isInteger the cast truncates, so 3.7 shows as 3, the same index used for the label.
        // Otherwise, with precision 2 and right unit U, 3.0 shows as "3.0 U".
        sb.append(isInteger ? String.valueOf((int) numStart) : String.valueOf(handleNumStartPrecision(numStart)));
        if (!TextUtils.isEmpty(rightUnit)) {
            sb.append(" ").append(rightUnit);
        }
        return sb.toString();
    }

    /**
     * 组装结束点的数值
     *
     * @return 结束点文本
     */
    protected String assembleEndText() {
        StringBuilder sb = new StringBuilder();
        if (!TextUtils.isEmpty(leftUnit)) {
            sb.append(leftUnit);
        }
        // StringBuilder.append(float) gives the same text as String.valueOf, so start and end text
        // follow one format.
        sb.append(isInteger ? String.valueOf((int) numEnd) : handleNumEndPrecision(numEnd));
        if (!TextUtils.isEmpty(rightUnit)) {
            sb.append(" ").append(rightUnit);
        }
        return sb.toString();
    }

    /**
     * 回调当前选中的日期范围
     */
    protected void assembleResultText() {
        if (mOnChangeListener != null) {
            // Both values are truncated toward zero before indexing, so 9.99 picks the label at
            // index 9.
            mOnChangeListener.cursorAge(birthdayDateGroup[(int) numStart], birthdayDateGroup[(int) numEnd]);
        }
    }

    public BirthdayRangeSelectionView setLeftUnit(String leftUnit) {
        this.leftUnit = leftUnit;
        return this;
    }

    public BirthdayRangeSelectionView setRightUnit(String rightUnit) {
        this.rightUnit = rightUnit;
        return this;
    }

    public BirthdayRangeSelectionView setInteger(boolean isInteger) {
        this.isInteger = isInteger;
        return this;
    }

    public BirthdayRangeSelectionView setShowResult(boolean isShowResult) {
        this.isShowResult = isShowResult;
        return this;
    }

    public BirthdayRangeSelectionView setPrecision(int precision) {
        this.precision = precision;
        return this;
    }

    /**
     * Stores the bound only; scaling and both values keep their old results until notifyRefresh or
     * the next measure calls initBaseData.
     */
    public BirthdayRangeSelectionView setStartNum(float startNum) {
        this.startNum = startNum;
        return this;
    }

    public BirthdayRangeSelectionView setEndNum(float endNum) {
        this.endNum = endNum;
        return this;
    }

    public BirthdayRangeSelectionView setStartValueColor(int startValueColor) {
        this.startValueColor = startValueColor;

        return this;
    }

    public BirthdayRangeSelectionView setEndValueColor(int endValueColor) {
        this.endValueColor = endValueColor;
        return this;
    }

    public BirthdayRangeSelectionView setResultValueColor(int resultValueColor) {
        this.resultValueColor = resultValueColor;
        return this;
    }

    public BirthdayRangeSelectionView setBackLineColor(int backLineColor) {
        this.backLineColor = backLineColor;
        return this;
    }

    public BirthdayRangeSelectionView setConnectLineColor(int connectLineColor) {
        this.connectLineColor = connectLineColor;
        return this;
    }

    /**
     * Stores the colour only; it reaches a paint after notifyRefresh rebuilds them.
     */
    public BirthdayRangeSelectionView setCircleColor(int circleColor) {
        this.circleColor = circleColor;
        return this;
    }

    public BirthdayRangeSelectionView setWhileCircleColor(int whileCircleColor) {
        this.whileCircleColor = whileCircleColor;
        return this;
    }


    /**
     * Rebuilds the paints, then the scale and both values from the current positions, then
     * redraws; call it after any chain of setters.
     */
    public void notifyRefresh() {
        init();
        initBaseData();
        invalidate();
    }


    /**
     * Moves both thumbs inward by circleRadius from the padded edges, but neither recomputes the
     * values nor invalidates; follow it with notifyRefresh to update the values and redraw.
     */
    public void reSetValue() {
        pointStart = marginHorizontal + pdStart + circleRadius;
        pointEnd = mWidth - marginHorizontal - pdEnd - circleRadius;
    }

    public void setOnChangeListener(OnChangeListener mOnChangeListener) {
        this.mOnChangeListener = mOnChangeListener;
    }

    /**
     * 重置
     */
    public void resetView() {
        // Returns the thumbs to both track ends; because getProgressNum matches these exact
        // positions, numStart becomes startNum and numEnd becomes endNum, which with the defaults
        // selects labels at index 0 and 10.
        pointStart = 0;
        pointEnd = mWidth - mBitmapWidth - pdEnd;

        initBaseData();
        invalidate();
    }

    /**
     * Callback given the labels for the start and end thumbs.
     */
    public interface OnChangeListener {
        void cursorAge(String starAge, String endAge);
    }
}
