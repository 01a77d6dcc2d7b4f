// Stand-in for Android-PullToRefresh (com.handmark.pulltorefresh.library), which no registry serves here.
package com.handmark.pulltorefresh.library;

/** The texts of the pull indicator. */
public interface ILoadingLayout {
    void setPullLabel(CharSequence pullLabel);

    void setReleaseLabel(CharSequence releaseLabel);

    void setRefreshingLabel(CharSequence refreshingLabel);

    void setLastUpdatedLabel(CharSequence label);
}
