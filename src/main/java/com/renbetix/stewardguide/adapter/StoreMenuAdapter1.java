/*
 * Adapts StoreMenuAdapter to FiltrateCommodityActivity and MenuRightFragment1, reusing its binding
 * and back header while reading and changing that activity's level flags.
 */
package com.renbetix.stewardguide.adapter;

import android.content.Context;

import com.renbetix.stewardguide.activity.FiltrateCommodityActivity;
import com.renbetix.stewardguide.bean.TSCategoryEntity;
import com.renbetix.stewardguide.fragment.MenuRightFragment1;

import java.util.List;

/** StoreMenuAdapter for the drawer of FiltrateCommodityActivity. */
public class StoreMenuAdapter1 extends StoreMenuAdapter {
    /**
     * Held here; the base class's fields stay null because the protected constructor is used.
     */
    private FiltrateCommodityActivity activity;
    private MenuRightFragment1 fragment;

    public StoreMenuAdapter1(FiltrateCommodityActivity activity, MenuRightFragment1 fragment, Context context,
                             List<TSCategoryEntity> groupList, List<List<TSCategoryEntity>> childList) {
        super(context, groupList, childList);
        this.activity = activity;
        this.fragment = fragment;
    }

    @Override
    protected boolean isSubLevel() {
        // Must be overridden, since the base version would read the null StoreActivity.
        return activity.secondMenu || activity.threeMenu;
    }

    @Override
    protected void back() {
        // Same stepping as the base: from the third level to the second via save, and from the
        // second to the top via getData.
        if (activity.threeMenu) {
            fragment.save();
            activity.threeMenu = false;
        } else if (activity.secondMenu) {
            fragment.getData();
            activity.secondMenu = false;
        }
    }
}
