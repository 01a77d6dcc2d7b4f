/*
 * Plain SurfaceView subclass with no behaviour of its own; its three constructors pass straight
 * through, so it can be built from code or from a layout.
 */
package com.renbetix.stewardguide.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;

/**
 * The camera preview surface of the scanner.
 */
public class MySurfaceVivew extends SurfaceView {

    public MySurfaceVivew(Context context) {
        super(context);
    }

    public MySurfaceVivew(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MySurfaceVivew(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
