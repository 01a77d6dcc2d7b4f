/*
 * Reads the screen size from a context's display metrics and converts dp to pixels.
 */
package com.renbetix.stewardguide.system.utils;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;

/**
 * Screen size in pixels.
 */
public class MeasureWidthUtils {

    public static int measure(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.widthPixels;
    }

    public static int measureHeight(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.heightPixels;
    }

    public static int dp2px(float dp) {
        // Uses the system display density, not a context's, and adds 0.5 to round. For example, 10
        // dp at density 2.75 gives 27.5 + 0.5, which truncates to 28.
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
