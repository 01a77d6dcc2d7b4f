/*
 * Supplies a picker wheel with the consecutive integers minValue to maxValue as text, with index 0
 * being minValue; the count and each item's text are computed on demand, so no list of values is
 * kept.
 */
package com.renbetix.stewardguide.system.wheelview;

import android.content.Context;

/**
 * Wheel adapter for the whole numbers minValue..maxValue, each shown with the format and
 * followed by the label (e.g. "2019年").
 */
public class NumericWheelAdapter extends AbstractWheelTextAdapter {

    private final int minValue;
    private final int maxValue;
    private final String format;
    /**
     * Not final, because setLabel can replace it; only later getItemText calls see the new label.
     */
    private String label;

    public NumericWheelAdapter(Context context, int minValue, int maxValue) {
        this(context, minValue, maxValue, null, "");
    }

    public NumericWheelAdapter(Context context, int minValue, int maxValue, String format, String label) {
        super(context);
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.format = format;
        this.label = label == null ? "" : label;
    }

    public void setLabel(String label) {
        this.label = label == null ? "" : label;
    }

    @Override
    public CharSequence getItemText(int index) {
        if (index >= 0 && index < getItemsCount()) {
            int value = minValue + index;
            // With format "%02d", minValue 1 and label "月", index 0 gives "01月"; with no format
            // the same item is "1月".
            return (format != null ? String.format(format, value) : Integer.toString(value)) + label;
        }
        return null;
    }

    @Override
    public int getItemsCount() {
        return maxValue - minValue + 1;
    }
}
