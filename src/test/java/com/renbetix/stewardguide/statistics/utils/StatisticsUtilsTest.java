/*
 * Checks that StatisticsUtils.initEvents wires a DrawerLayout so that sliding the right drawer
 * shifts and shrinks the main content, and closing the drawer locks it shut. The drawer is built,
 * measured and laid out by hand before initEvents is called, so the slide callbacks have real
 * widths to work from.
 */
package com.renbetix.stewardguide.statistics.utils;

import static org.junit.Assert.assertEquals;

import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StatisticsUtilsTest {

    @Test
    public void closingADrawerLocksTheRightDrawerAndSlideMovesTheContent() {
        DrawerLayout drawer = new DrawerLayout(RuntimeEnvironment.getApplication());
        View content = new FrameLayout(drawer.getContext());
        View right = new FrameLayout(drawer.getContext());
        right.setTag("RIGHT");
        drawer.addView(content, new DrawerLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        drawer.addView(right, new DrawerLayout.LayoutParams(200, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.RIGHT));
        // Measuring and laying out at 800 by 600 gives the right drawer its 200 px width, which
        // the expected -200 shift depends on.
        drawer.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        drawer.layout(0, 0, 800, 600);
        StatisticsUtils.initEvents(drawer);

        // Opening without animation jumps straight to full slide, so the content moves left by the
        // drawer's 200 px and is scaled to 0.8.
        drawer.openDrawer(Gravity.RIGHT, false);
        assertEquals(-200f, content.getTranslationX(), 0.01f);
        assertEquals(0.8f, content.getScaleX(), 0.01f);
        drawer.closeDrawer(Gravity.RIGHT, false);
        // After closing, the right drawer is LOCK_MODE_LOCKED_CLOSED, so a swipe cannot open it
        // again; only code can.
        assertEquals(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, drawer.getDrawerLockMode(Gravity.RIGHT));
    }
}
