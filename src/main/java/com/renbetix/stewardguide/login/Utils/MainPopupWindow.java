/*
 * Both show overrides attach the dimming layer to the anchor's window before the popup appears,
 * and dismiss detaches it after the popup closes. The layer's top edge and animation are read only
 * at attach time, so darkBelow, resetDarkPosition and setDarkStyle take effect at the next show.
 */
package com.renbetix.stewardguide.login.Utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * A PopupWindow that lays a dark layer over the screen while it shows. darkBelow(view) limits the
 * layer to the part of the screen under that view (so a screen's filter bar stays clear),
 * resetDarkPosition() makes it cover the whole screen again. The layer is added just before the
 * popup and removed when the popup is dismissed; it takes no touches.
 */
public class MainPopupWindow extends PopupWindow {

    private WindowManager mWindowManager;
    private View mDarkView;
    /**
     * True while mDarkView is attached; adding a view that is already attached throws, so this
     * guard keeps a second show from adding it again.
     */
    private boolean mDarkShown = false;
    private View mBelowView;
    private int mDarkStyle = -1;//暗色层的动画样式,-1为无
    /**
     * "#a0000000" is black with alpha 0xa0, 160 of 255, about 63 percent opaque.
     */
    private int mDarkColor = Color.parseColor("#a0000000");

    public MainPopupWindow(View contentView, int width, int height) {
        super(contentView, width, height);
        Context context = contentView.getContext();
        mWindowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        mDarkView = new View(context);
        mDarkView.setBackgroundColor(mDarkColor);
    }

    public void setDarkStyle(int style) {
        mDarkStyle = style;
    }

    public void setDarkColor(int color) {
        mDarkColor = color;
        // The view itself is recoloured too, so the change shows even while the layer is up.
        mDarkView.setBackgroundColor(color);
    }

    public void resetDarkPosition() {
        mBelowView = null;
    }

    public void darkBelow(View view) {
        mBelowView = view;
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff, int gravity) {
        addDarkView(anchor);
        super.showAsDropDown(anchor, xoff, yoff, gravity);
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        addDarkView(parent);
        super.showAtLocation(parent, gravity, x, y);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        removeDarkView();
    }

    private void addDarkView(View anchor) {
        // An anchor that is not attached has no window token, so the popup then shows with no
        // layer.
        if (mDarkShown || anchor == null || anchor.getWindowToken() == null) {
            return;
        }
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.type = WindowManager.LayoutParams.TYPE_APPLICATION_PANEL;
        lp.token = anchor.getWindowToken();
        lp.format = PixelFormat.TRANSLUCENT;
        // FLAG_LAYOUT_IN_SCREEN makes lp.y count from the screen top, matching getLocationOnScreen
        // below.
        lp.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;
        lp.gravity = Gravity.TOP | Gravity.START;
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        int screenHeight = anchor.getResources().getDisplayMetrics().heightPixels;
        if (mBelowView != null) {
            int[] location = new int[2];
            mBelowView.getLocationOnScreen(location);
            // With the bar at screen y 200 and 120 tall on a 1920 pixel screen, the layer starts
            // at 320 and is 1600 tall; a bar past the bottom gives height 0 through the max.
            lp.y = location[1] + mBelowView.getHeight();
            lp.height = Math.max(screenHeight - lp.y, 0);
        } else {
            lp.y = 0;
            lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
        }
        if (mDarkStyle != -1) {
            lp.windowAnimations = mDarkStyle;
        }
        mWindowManager.addView(mDarkView, lp);
        mDarkShown = true;
    }

    private void removeDarkView() {
        if (mDarkShown) {
            // removeViewImmediate detaches synchronously, so the layer goes together with the
            // popup and the next show can add it again at once.
            mWindowManager.removeViewImmediate(mDarkView);
            mDarkShown = false;
        }
    }
}
