/*
 * Connects ProjectCenterActivity's title, back button, tab layout, swipe layout and list view to
 * the views in its layout, and nulls them in unbind. Each lookup throws an exception naming the
 * field when the id is missing or the view has the wrong type. A second unbind throws because the
 * target is already cleared.
 */
package com.renbetix.stewardguide.targetProject.activtiy;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.renbetix.stewardguide.R;

public class ProjectCenterActivity_ViewBinding implements Unbinder {
    private ProjectCenterActivity target;

    @UiThread
    public ProjectCenterActivity_ViewBinding(ProjectCenterActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ProjectCenterActivity_ViewBinding(ProjectCenterActivity target, View source) {
        this.target = target;

        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.tv_title_left = Utils.findRequiredViewAsType(source, R.id.tv_title_left, "field 'tv_title_left'", TextView.class);
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.mTabLayout, "field 'mTabLayout'", TabLayout.class);
        target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
        // The RecyclerView is looked up by R.id.swipe_target rather than by an id named after the
        // field; that id is the one SwipeToLoadLayout uses for its scrolling content.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'mRecyclerView'", RecyclerView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        ProjectCenterActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_title = null;
        target.tv_title_left = null;
        target.mTabLayout = null;
        target.swipeToLoadLayout = null;
        target.mRecyclerView = null;
    }
}
