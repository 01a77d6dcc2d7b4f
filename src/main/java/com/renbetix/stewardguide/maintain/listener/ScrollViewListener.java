/*
 * Callback that receives an ObservableScrollView with its new position x, y and its previous
 * position oldx, oldy.
 */
package com.renbetix.stewardguide.maintain.listener;

import com.renbetix.stewardguide.views.ObservableScrollView;

public interface ScrollViewListener {

    void onScrollChanged(ObservableScrollView scrollView,
                         int x, int y, int oldx, int oldy);

}
