/*
 * Ends a pull-to-refresh or load-more cycle on a SwipeToLoadLayout for a fragment or one of the
 * two activity base types. Each variant stops both the refreshing and loading-more indicators.
 * After a first-page load it re-enables load-more, lets the listener clear the list and removes
 * the host's footer view from the list.
 */
package com.renbetix.stewardguide.system.utils;

import android.view.View;
import android.widget.ListView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.renbetix.stewardguide.base.BaseActivity;
import com.renbetix.stewardguide.base.BaseFragment;
import com.renbetix.stewardguide.base.NewBaseActivity;
import com.renbetix.stewardguide.listener.CleanListListener;

/**
 * FileName:          CloseRefreshingUtils
 *
 * Description:       用来写关闭刷新页面的各种情况
 */
public class CloseRefreshingUtils {

    /***
     * 关闭刷新页面
     * @param layout
     * @param listView
     */
    public static void closeRefr(SwipeToLoadLayout layout, ListView listView,
                                 BaseFragment mContext, View view,
                                 CleanListListener listener,int page) {
        // Only the fragment variant also dismisses the host's progress display.
        mContext.closeProgress();
        layout.setRefreshing(false);
        layout.setLoadingMore(false);
        // After the two calls above, a page number of 1 is what reliably enters this block, which
        // resets paging for a fresh list.
        if(layout.isRefreshing()||page==1){
            layout.setLoadMoreEnabled(true);
            if(listener!=null){
                listener.clientList();
            }
            if(view!=null&&listView!=null){
                // The footer is removed only when both a view and a list are passed, so callers
                // can skip removal by passing null.
                listView.removeFooterView(mContext.footer);
            }
        }
    }


    /***
     * 关闭刷新页面
     * @param layout
     * @param listView
     */
    public static void closeRefrAc(SwipeToLoadLayout layout, ListView listView,
                                 BaseActivity mContext, View view,
                                 CleanListListener listener,int page) {
        layout.setRefreshing(false);
        layout.setLoadingMore(false);
        if(layout.isRefreshing()||page==1){
            layout.setLoadMoreEnabled(true);
            if(listener!=null){
                listener.clientList();
            }
            if(view!=null&&listView!=null){
                listView.removeFooterView(mContext.footer);
            }
        }
    }


    /***
     * 关闭刷新页面
     * @param layout
     * @param listView
     */
    public static void closeRefrAc(SwipeToLoadLayout layout, ListView listView,
                                 NewBaseActivity mContext, View view,
                                 CleanListListener listener,int page) {
        layout.setRefreshing(false);
        layout.setLoadingMore(false);
        if(layout.isRefreshing()||page==1){
            layout.setLoadMoreEnabled(true);
            if(listener!=null){
                listener.clientList();
            }
            // Unlike the other variants, this one checks only view, so listView must be non-null
            // whenever a view is passed.
            if(view!=null){
                listView.removeFooterView(mContext.footer);
            }
        }
    }

}
