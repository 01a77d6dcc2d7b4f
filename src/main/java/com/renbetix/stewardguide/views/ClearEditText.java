/*
 * Edit text that shows a drawn clear icon as its right compound drawable only while it has focus
 * and holds text, and empties itself when a release lands on that icon. In the constructor the
 * view registers itself as its own focus listener and text watcher. Both paths update the icon
 * through setClearIconVisible, and hasFoucs carries the focus state from onFocusChange to
 * onTextChanged. A later outside call to setOnFocusChangeListener replaces this view as the
 * listener.
 */
package com.renbetix.stewardguide.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * EditText with a clear button (a grey ⊗ at its right end) shown while it has focus and text;
 * tapping the button empties it.
 */
public class ClearEditText extends AppCompatEditText implements View.OnFocusChangeListener, TextWatcher {

    /**
     * A single instance, shown or hidden by swapping it in and out of the right compound drawable
     * slot.
     */
    private final Drawable mClearDrawable;
    /**
     * Focus state as last reported to onFocusChange.
     */
    private boolean hasFoucs;

    public ClearEditText(Context context) {
        this(context, null);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // The icon is 16 dp square, converted to pixels by screen density.
        int size = (int) (16 * getResources().getDisplayMetrics().density);
        mClearDrawable = new ClearDrawable();
        // setCompoundDrawables uses the bounds already set on a drawable, so they are fixed here
        // once.
        mClearDrawable.setBounds(0, 0, size, size);
        setClearIconVisible(false);
        setOnFocusChangeListener(this);
        addTextChangedListener(this);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Index 2 is the right drawable, which is non-null only while the icon is shown.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null) {
            // The hit area runs from where the total right padding begins to where the plain right
            // padding starts, which covers the icon and its gap to the text.
            boolean touchable = event.getX() > (getWidth() - getTotalPaddingRight())
                    && (event.getX() < ((getWidth() - getPaddingRight())));
            if (touchable) {
                setText("");
            }
        }
        // super still handles the release, so it also places the cursor as usual.
        return super.onTouchEvent(event);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        this.hasFoucs = hasFocus;
        // Gaining focus shows the icon only if text is already there; losing focus always hides
        // it.
        setClearIconVisible(hasFocus && getText() != null && getText().length() > 0);
    }

    protected void setClearIconVisible(boolean visible) {
        Drawable right = visible ? mClearDrawable : null;
        Drawable[] drawables = getCompoundDrawables();
        // Keeps the left, top and bottom drawables and replaces only the right one.
        setCompoundDrawables(drawables[0], drawables[1], right, drawables[3]);
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int count, int after) {
        // Text changed while unfocused, for example by setText from code, leaves the icon hidden.
        if (hasFoucs) {
            setClearIconVisible(s.length() > 0);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    /**
     * A grey circle with a white cross.
     */
    private static class ClearDrawable extends Drawable {
        /**
         * Shared by the circle and the cross; colour is set again before each part is drawn.
         */
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        @Override
        public void draw(Canvas canvas) {
            float cx = getBounds().exactCenterX();
            float cy = getBounds().exactCenterY();
            // The circle fills the shorter side of the bounds; 16 dp at density 2 is 32 px, so r
            // is 16.
            float r = Math.min(getBounds().width(), getBounds().height()) / 2f;
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(0xFFCCCCCC);
            canvas.drawCircle(cx, cy, r, paint);
            paint.setColor(0xFFFFFFFF);
            // The cross is a quarter of the radius thick, and its ends lie r / 2.2 from the centre
            // on each axis; with r 16 that is about 7.3 px, which keeps it inside the circle.
            paint.setStrokeWidth(r / 4);
            float d = r / 2.2f;
            canvas.drawLine(cx - d, cy - d, cx + d, cy + d, paint);
            canvas.drawLine(cx - d, cy + d, cx + d, cy - d, paint);
        }

        @Override
        public void setAlpha(int alpha) {
            paint.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(android.graphics.ColorFilter colorFilter) {
            paint.setColorFilter(colorFilter);
        }

        @Override
        public int getOpacity() {
            // Reported as translucent because the corners outside the circle stay transparent.
            return android.graphics.PixelFormat.TRANSLUCENT;
        }
    }
}
