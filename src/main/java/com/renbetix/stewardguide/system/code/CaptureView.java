/*
 * Draws the scanner overlay on top of the preview. getFrameRect computes a centred square and
 * caches it until the view's size changes. onDraw dims everything outside that square, draws
 * corner brackets and a scan line that moves down a step each frame, and draws the recent possible
 * result points. It then schedules its own redraw of the square every 30 ms, so the animation
 * keeps running by itself. The decoding thread adds points through addPossibleResultPoint, and the
 * point list is shared under its own lock.
 */
package com.renbetix.stewardguide.system.code;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.google.zxing.ResultPoint;

import java.util.ArrayList;
import java.util.List;

/**
 * The scanner's overlay: a dark mask round a square scan frame with a moving scan line and the
 * possible result points the decoder reports.
 */
public class CaptureView extends View {

    /**
     * ARGB colours. The mask's low alpha lets the preview show through.
     */
    private static final int MASK_COLOR = 0x60000000;
    private static final int FRAME_COLOR = 0xFF4A90E2;
    private static final int POINT_COLOR = 0xC0FFBD21;
    private static final long ANIMATION_DELAY = 30L;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Written from the decoding thread and read in onDraw, so every access locks the list itself.
     */
    private final List<ResultPoint> possiblePoints = new ArrayList<>();
    private Rect frameRect;
    /**
     * The scan line's top in view pixels. onDraw advances it and wraps it back to the frame's top.
     */
    private int scanLineTop;

    public CaptureView(Context context) {
        this(context, null);
    }

    public CaptureView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The scan frame in this view's coordinates: a centred square, 7/10 of the width.
     */
    public Rect getFrameRect() {
        // Rebuilt when missing or empty. Before layout the display size stands in for the view
        // size. For example, at 1080x1920 the side is 756, giving Rect(162,582,918,1338).
        if (frameRect == null || frameRect.width() == 0) {
            int width = getWidth() > 0 ? getWidth() : getResources().getDisplayMetrics().widthPixels;
            int height = getHeight() > 0 ? getHeight() : getResources().getDisplayMetrics().heightPixels;
            int size = width * 7 / 10;
            int left = (width - size) / 2;
            int top = (height - size) / 2;
            frameRect = new Rect(left, top, left + size, top + size);
        }
        return frameRect;
    }

    /**
     * Called from the decoding thread.
     */
    public void addPossibleResultPoint(ResultPoint point) {
        synchronized (possiblePoints) {
            possiblePoints.add(point);
            // Keeps the 20 newest points by dropping the oldest first.
            if (possiblePoints.size() > 20) {
                possiblePoints.remove(0);
            }
        }
        // postInvalidate is used because this runs off the UI thread.
        postInvalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Forces getFrameRect to recompute from the new size on its next call.
        frameRect = null;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Rect frame = getFrameRect();
        int width = getWidth();
        int height = getHeight();
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(MASK_COLOR);
        // Four bands, above, left of, right of and below the frame, leave the frame itself
        // undimmed.
        canvas.drawRect(0, 0, width, frame.top, paint);
        canvas.drawRect(0, frame.top, frame.left, frame.bottom, paint);
        canvas.drawRect(frame.right, frame.top, width, frame.bottom, paint);
        canvas.drawRect(0, frame.bottom, width, height, paint);

        // 四个角
        paint.setColor(FRAME_COLOR);
        // Each corner arm is a tenth of the frame width, and its thickness is a eightieth of the
        // width but at least 4. A 756-pixel frame gives arms of 75 and thickness 9.
        int corner = frame.width() / 10;
        int thick = Math.max(4, frame.width() / 80);
        canvas.drawRect(frame.left, frame.top, frame.left + corner, frame.top + thick, paint);
        canvas.drawRect(frame.left, frame.top, frame.left + thick, frame.top + corner, paint);
        canvas.drawRect(frame.right - corner, frame.top, frame.right, frame.top + thick, paint);
        canvas.drawRect(frame.right - thick, frame.top, frame.right, frame.top + corner, paint);
        canvas.drawRect(frame.left, frame.bottom - thick, frame.left + corner, frame.bottom, paint);
        canvas.drawRect(frame.left, frame.bottom - corner, frame.left + thick, frame.bottom, paint);
        canvas.drawRect(frame.right - corner, frame.bottom - thick, frame.right, frame.bottom, paint);
        canvas.drawRect(frame.right - thick, frame.bottom - corner, frame.right, frame.bottom, paint);

        // 扫描线
        if (scanLineTop < frame.top || scanLineTop > frame.bottom - thick) {
            scanLineTop = frame.top;
        }
        // The line is half the corner thickness plus one pixel tall: 5 pixels for a thickness of
        // 9.
        canvas.drawRect(frame.left + thick, scanLineTop, frame.right - thick, scanLineTop + thick / 2 + 1, paint);
        // The step is a hundredth of the frame height but at least 2 pixels: 7 pixels per frame
        // for a 756-pixel frame.
        scanLineTop += Math.max(2, frame.height() / 100);

        // 可能的结果点（画在预览帧映射到扫描框内的位置）
        paint.setColor(POINT_COLOR);
        synchronized (possiblePoints) {
            for (ResultPoint point : possiblePoints) {
                // Point coordinates are offset from the frame's top-left corner, and points that
                // fall outside the frame are not drawn.
                float x = frame.left + point.getX();
                float y = frame.top + point.getY();
                if (frame.contains((int) x, (int) y)) {
                    canvas.drawCircle(x, y, 6f, paint);
                }
            }
        }
        // Only the frame area is invalidated, and this call makes onDraw recur every 30 ms without
        // any outside trigger.
        postInvalidateDelayed(ANIMATION_DELAY, frame.left, frame.top, frame.right, frame.bottom);
    }
}
