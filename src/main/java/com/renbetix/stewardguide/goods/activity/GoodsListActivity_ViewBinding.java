/*
 * Connects GoodsListActivity's view fields to views in its layout and clears them again. The
 * one-argument constructor searches the activity window's decor view, while the two-argument one
 * searches any given view. Each field is looked up by id as a required view of the stated type.
 * unbind can run only once, because it clears the stored target first.
 */
package com.renbetix.stewardguide.goods.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.renbetix.stewardguide.R;

public class GoodsListActivity_ViewBinding implements Unbinder {
    private GoodsListActivity target;

    @UiThread
    public GoodsListActivity_ViewBinding(GoodsListActivity target) {
        // Delegates to the two-argument constructor, using the whole window as the search root.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GoodsListActivity_ViewBinding(GoodsListActivity target, View source) {
        this.target = target;

        // Each lookup uses findRequiredViewAsType, so a missing id or a view of the wrong class
        // fails here rather than on a later use. The field name is passed along for the error
        // message.
        target.mLinearLayout = Utils.findRequiredViewAsType(source, R.id.mLinearLayout, "field 'mLinearLayout'", LinearLayout.class);
        target.mLinearLayout_btn = Utils.findRequiredViewAsType(source, R.id.mLinearLayout_btn, "field 'mLinearLayout_btn'", LinearLayout.class);
        target.tv_title_left = Utils.findRequiredViewAsType(source, R.id.tv_title_left, "field 'tv_title_left'", TextView.class);
        target.tv_title_right = Utils.findRequiredViewAsType(source, R.id.tv_title_right, "field 'tv_title_right'", TextView.class);
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.rl_add_goods = Utils.findRequiredViewAsType(source, R.id.rl_add_goods, "field 'rl_add_goods'", RelativeLayout.class);
        target.rl_manage_goods = Utils.findRequiredViewAsType(source, R.id.rl_manage_goods, "field 'rl_manage_goods'", RelativeLayout.class);
        target.rl_manage_sold_off = Utils.findRequiredViewAsType(source, R.id.rl_manage_sold_off, "field 'rl_manage_sold_off'", RelativeLayout.class);
        target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
        // The swipe_target id is bound to mListView, the list the swipe layout wraps.
        target.mListView = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'mListView'", ListView.class);
        target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GoodsListActivity target = this.target;
        // A second unbind call throws, because target was set to null on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every field drops the activity's references to its views after unbinding.
        target.mLinearLayout = null;
        target.mLinearLayout_btn = null;
        target.tv_title_left = null;
        target.tv_title_right = null;
        target.tv_title = null;
        target.rl_add_goods = null;
        target.rl_manage_goods = null;
        target.rl_manage_sold_off = null;
        target.swipeToLoadLayout = null;
        target.mListView = null;
        target.et_search = null;
    }
}
