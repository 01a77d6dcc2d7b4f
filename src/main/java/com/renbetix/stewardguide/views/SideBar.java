/*
 * Vertical letter index drawn by the view itself: onDraw splits the height into 27 equal slots,
 * one per entry of b, and dispatchTouchEvent maps the touch's y to a slot. The choose field links
 * the two, marking the slot drawn bold in the highlight colour and the last one reported; -1 means
 * none.
 */
package com.renbetix.stewardguide.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * The A-Z (and #) index at the side of a contact list: touching a letter tells the listener and
 * shows the letter in the given TextView.
 */
public class SideBar extends View {

    public static final String[] b = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P",
            "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    private OnTouchingLetterChangedListener onTouchingLetterChangedListener;
    private int choose = -1;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private TextView mTextDialog;

    public SideBar(Context context) {
        super(context);
    }

    public SideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SideBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setTextView(TextView mTextDialog) {
        this.mTextDialog = mTextDialog;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int height = getHeight();
        int width = getWidth();
        float singleHeight = height / (float) b.length;
        // The letter size is 80% of a slot, capped at 12 sp, so a short bar shrinks the letters
        // instead of overlapping them.
        paint.setTextSize(Math.min(singleHeight * 0.8f, 12 * getResources().getDisplayMetrics().scaledDensity));
        for (int i = 0; i < b.length; i++) {
            paint.setColor(i == choose ? Color.parseColor("#FF3737") : Color.parseColor("#666666"));
            paint.setTypeface(i == choose ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
            float xPos = width / 2f - paint.measureText(b[i]) / 2;
            // The baseline is at the bottom of each slot: with a 540 px bar each slot is 20 px and
            // letter i sits on y = 20 * (i + 1).
            float yPos = singleHeight * i + singleHeight;
            canvas.drawText(b[i], xPos, yPos, paint);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        final int action = event.getAction();
        final int oldChoose = choose;
        // y 105 on a 540 px bar gives 105 / 540 * 27 = 5.25, truncated to 5, which is F.
        final int c = (int) (event.getY() / getHeight() * b.length);
        // Lifting or cancelling clears the highlight, the background and the shown letter,
        // whatever slot the finger ended on.
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            setBackgroundColor(Color.TRANSPARENT);
            choose = -1;
            invalidate();
            if (mTextDialog != null) {
                mTextDialog.setVisibility(View.INVISIBLE);
            }
        } else {
            setBackgroundColor(0x22000000);
            // Only a change of slot reports, so dragging within one letter calls the listener
            // once, and touches past either end are ignored.
            if (oldChoose != c && c >= 0 && c < b.length) {
                if (onTouchingLetterChangedListener != null) {
                    onTouchingLetterChangedListener.onTouchingLetterChanged(b[c]);
                }
                if (mTextDialog != null) {
                    mTextDialog.setText(b[c]);
                    mTextDialog.setVisibility(View.VISIBLE);
                }
                choose = c;
                invalidate();
            }
        }
        // Consuming every event keeps the whole gesture here; since super is skipped, the view's
        // onTouchEvent and any OnTouchListener are not called.
        return true;
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener onTouchingLetterChangedListener) {
        this.onTouchingLetterChangedListener = onTouchingLetterChangedListener;
    }

    public interface OnTouchingLetterChangedListener {
        void onTouchingLetterChanged(String s);
    }
}
