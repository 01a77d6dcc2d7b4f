/*
 * EditText set up in the constructor as a single-line plain-text field whose keyboard action is
 * search. A small hand-drawn magnifier is its left compound drawable. Acting on the search key is
 * left to whoever sets an editor action listener.
 */
package com.renbetix.stewardguide.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatEditText;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.inputmethod.EditorInfo;

/**
 * One-line search box: a magnifier at the left, the keyboard's action key set to "search".
 */
public class SearchView extends AppCompatEditText {

    public SearchView(Context context) {
        this(context, null);
    }

    public SearchView(Context context, AttributeSet attrs) {
        // Passing editTextStyle as the default attribute keeps the normal EditText look when no
        // style is given.
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public SearchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setSingleLine(true);
        setInputType(InputType.TYPE_CLASS_TEXT);
        setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        float density = getResources().getDisplayMetrics().density;
        Drawable icon = new MagnifierDrawable();
        int size = (int) (16 * density);
        // setCompoundDrawables uses the bounds as set, so the 16 dp square must be given here or
        // the icon would have no size.
        icon.setBounds(0, 0, size, size);
        setCompoundDrawables(icon, null, null, null);
        setCompoundDrawablePadding((int) (6 * density));
    }

    /**
     * A grey magnifying glass.
     */
    private static class MagnifierDrawable extends Drawable {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        MagnifierDrawable() {
            paint.setColor(0xFF999999);
            paint.setStyle(Paint.Style.STROKE);
        }

        @Override
        public void draw(Canvas canvas) {
            // Everything scales with the shorter side: for 48 px the stroke is 6 and the lens has
            // radius about 15.4, centred at about 20.2. The handle starts 0.72 radius out on each
            // axis, just past the rim at 45 degrees, and ends at about 44.2.
            float size = Math.min(getBounds().width(), getBounds().height());
            paint.setStrokeWidth(size / 8);
            float r = size * 0.32f;
            float cx = getBounds().left + size * 0.42f;
            float cy = getBounds().top + size * 0.42f;
            canvas.drawCircle(cx, cy, r, paint);
            float d = r * 0.72f;
            canvas.drawLine(cx + d, cy + d, getBounds().left + size * 0.92f, getBounds().top + size * 0.92f, paint);
        }

        @Override
        public void setAlpha(int alpha) {
            paint.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            paint.setColorFilter(colorFilter);
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }
}
