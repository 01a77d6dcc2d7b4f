/*
 * Declares the operations a paging view offers to callers: attaching a pager adapter, stopping and
 * starting scrolling, and marking the current page.
 */
package com.renbetix.stewardguide.connector;

import android.support.v4.view.PagerAdapter;

public interface AutoInterface {
    public void setAdapter(PagerAdapter madapter);

    public void endScorll();

    public void startScorll();

    public void updateIndicatorView(int currentItem);

}
