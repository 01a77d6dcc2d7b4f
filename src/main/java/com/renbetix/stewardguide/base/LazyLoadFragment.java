/*
 * Tracks whether the view exists and whether the user can see it, firing onFragmentFirstVisible
 * once per created view and onFragmentVisibleChange on each change. Whichever of
 * setUserVisibleHint and onViewCreated first sees both a view and a true hint delivers the
 * first-visible call.
 */
package com.renbetix.stewardguide.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renbetix.stewardguide.R;

/**
 * Fragment that loads when it first becomes visible to the user (for fragments in a ViewPager,
 * through setUserVisibleHint), and is told each time its visibility changes.
 */
public class LazyLoadFragment extends BaseFragment {

    /**
     * Reset to true in onDestroyView, so a fragment whose view is destroyed and rebuilt loads
     * again on its next appearance.
     */
    private boolean isFirstVisible = true;
    private boolean isFragmentVisible = false;
    private View rootView;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // A hint that arrives before the view exists is only recorded by super; onViewCreated
        // reads it back through getUserVisibleHint.
        if (rootView == null) {
            return;
        }
        if (isVisibleToUser) {
            if (isFirstVisible) {
                isFirstVisible = false;
                onFragmentFirstVisible();
            }
            isFragmentVisible = true;
            onFragmentVisibleChange(true);
        } else if (isFragmentVisible) {
            isFragmentVisible = false;
            onFragmentVisibleChange(false);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = view;
            if (getUserVisibleHint()) {
                if (isFirstVisible) {
                    isFirstVisible = false;
                    onFragmentFirstVisible();
                }
                isFragmentVisible = true;
                onFragmentVisibleChange(true);
            }
        }
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        rootView = null;
        isFirstVisible = true;
        isFragmentVisible = false;
    }

    /**
     * 第一次对用户可见时调用，在这里加载数据
     */
    protected void onFragmentFirstVisible() {
    }

    /**
     * 可见状态变化时调用
     */
    protected void onFragmentVisibleChange(boolean isVisible) {
    }

    protected boolean isFragmentVisible() {
        return isFragmentVisible;
    }

    /**
     * 在layout里显示无数据的默认布局
     */
    public void addDefaultLayout(ViewGroup layout, String text) {
        layout.removeAllViews();
        // Inflated with the layout as parent but not attached, so it takes that ViewGroup's layout
        // params; removeAllViews first leaves only this placeholder.
        View view = LayoutInflater.from(layout.getContext()).inflate(R.layout.default_layout, layout, false);
        ((TextView) view.findViewById(R.id.tv_default)).setText(text);
        layout.addView(view);
        layout.setVisibility(View.VISIBLE);
    }

    public void showLoading() {
        showProgress();
    }

    public void hideLoading() {
        closeProgress();
    }
}
