/*
 * Wheel adapter that shows each item as a single centered line of text. Subclasses supply the text
 * by index and the count, and this class builds or restyles the TextView with the adapter's color
 * and size.
 */
package com.renbetix.stewardguide.system.wheelview;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Wheel adapter whose items are one line of text each.
 */
public abstract class AbstractWheelTextAdapter extends AbstractWheelAdapter {

    /**
     * An opaque gray in ARGB form.
     */
    public static final int DEFAULT_TEXT_COLOR = 0xFF585858;
    public static final int DEFAULT_TEXT_SIZE = 18;

    protected Context context;
    private int textColor = DEFAULT_TEXT_COLOR;
    /**
     * Read on every getItem call, so a change shows on views built after it.
     */
    private int textSize = DEFAULT_TEXT_SIZE;

    protected AbstractWheelTextAdapter(Context context) {
        this.context = context;
    }

    public int getTextColor() {
        return textColor;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public int getTextSize() {
        return textSize;
    }

    /**
     * @param textSize in sp
     */
    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    /**
     * The text of the item at index, null when out of range.
     */
    protected abstract CharSequence getItemText(int index);

    @Override
    public View getItem(int index, View convertView, ViewGroup parent) {
        // Indexes outside 0 to getItemsCount() - 1 get no view.
        if (index < 0 || index >= getItemsCount()) {
            return null;
        }
        // A recycled view is reused only when it is a TextView. Otherwise a new one is made.
        TextView textView = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        // Every style is set again on each call, because a recycled view may carry another item's
        // settings.
        textView.setGravity(Gravity.CENTER);
        textView.setTextColor(textColor);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        textView.setSingleLine(true);
        // 8 dp of top and bottom padding. For example, at density 2 that is 16 pixels.
        int padding = (int) (8 * context.getResources().getDisplayMetrics().density);
        textView.setPadding(0, padding, 0, padding);
        CharSequence text = getItemText(index);
        // A null item text shows as empty, so old text on a recycled view is not left behind.
        textView.setText(text == null ? "" : text);
        return textView;
    }
}
