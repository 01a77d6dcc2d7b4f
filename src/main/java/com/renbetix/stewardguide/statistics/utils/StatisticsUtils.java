/*
 * Attaches a drawer listener that animates both the drawer and the main content (the layout's
 * first child) while a drawer slides, and locks the right drawer closed whenever a drawer closes.
 * The left drawer, found by its tag "LEFT", grows and fades in while the content slides right and
 * shrinks around its left-centre edge. Any other drawer pushes the content left and shrinks it
 * around its right-centre edge.
 */
package com.renbetix.stewardguide.statistics.utils;

import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.View;

import com.nineoldandroids.view.ViewHelper;

public class StatisticsUtils {

    public static void initEvents(final DrawerLayout mDrawerLayout)
    {
        mDrawerLayout.setDrawerListener(new DrawerLayout.DrawerListener()
        {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset)
            {
                View mContent = mDrawerLayout.getChildAt(0);
                // scale runs from 1 when closed to 0 when fully open; slideOffset 0.5 gives scale
                // 0.5, rightScale 0.9, leftScale 0.85 and leftAlpha 0.8, while fully open gives
                // 0.8, 1 and 1.
                float scale = 1 - slideOffset;
                float rightScale = 0.8f + scale * 0.2f;

                float leftScale = 1 - 0.3f * scale;
                float leftAlpha = 0.6f + 0.4f * (1 - scale);

                if (drawerView.getTag().equals("LEFT"))
                {
                    ViewHelper.setScaleX(drawerView, leftScale);
                    ViewHelper.setScaleY(drawerView, leftScale);
                    ViewHelper.setAlpha(drawerView, leftAlpha);
                    // Width times (1 - scale) equals width times slideOffset, so the content moves
                    // exactly as far as the drawer has come out.
                    ViewHelper.setTranslationX(mContent,
                            drawerView.getMeasuredWidth() * (1 - scale));
                    ViewHelper.setPivotX(mContent, 0);
                    ViewHelper.setPivotY(mContent,
                            mContent.getMeasuredHeight() / 2);
                    mContent.invalidate();
                    ViewHelper.setScaleX(mContent, rightScale);
                    ViewHelper.setScaleY(mContent, rightScale);
                } else
                {
                    ViewHelper.setTranslationX(mContent,
                            -drawerView.getMeasuredWidth() * slideOffset);
                    ViewHelper.setPivotX(mContent, mContent.getMeasuredWidth());
                    ViewHelper.setPivotY(mContent,
                            mContent.getMeasuredHeight() / 2);
                    mContent.invalidate();
                    ViewHelper.setScaleX(mContent, rightScale);
                    ViewHelper.setScaleY(mContent, rightScale);
                }
            }

            @Override
            public void onDrawerOpened(View drawerView)
            {
            }

            @Override
            public void onDrawerClosed(View drawerView)
            {
                // LOCK_MODE_LOCKED_CLOSED stops the right drawer being swiped open, leaving it
                // openable only from code; this runs after either drawer closes.
                mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, Gravity.RIGHT);
            }

            @Override
            public void onDrawerStateChanged(int newState)
            {
            }
        });
    }

}
