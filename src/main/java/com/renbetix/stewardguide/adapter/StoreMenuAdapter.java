/*
 * Drives an expandable category drawer from a group list and a child list indexed alike. The level
 * being shown lives in StoreActivity's secondMenu and threeMenu flags. The header's back text
 * appears while either flag is set, and a tap calls back(), which asks MenuRightFragment to reload
 * and clears one flag, then redraws. Subclasses for other screens build through the protected
 * constructor and override isSubLevel and back to read their own activity.
 */
package com.renbetix.stewardguide.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.activity.StoreActivity;
import com.renbetix.stewardguide.bean.TSCategoryEntity;
import com.renbetix.stewardguide.fragment.MenuRightFragment;

import java.util.List;

/**
 * The store's category drawer: each group is a category with its sub-categories as children.
 * Below the top level the group header offers "返回上级", which goes back one level.
 */
public class StoreMenuAdapter extends BaseExpandableListAdapter {
    /**
     * Set only by the public constructor; through the protected one it stays null, so the base
     * isSubLevel and back must not run.
     */
    private StoreActivity activity;
    private MenuRightFragment fragment;
    private Context context;
    private List<TSCategoryEntity> groupList;
    private List<List<TSCategoryEntity>> childList;

    public StoreMenuAdapter(StoreActivity activity, MenuRightFragment fragment, Context context,
                            List<TSCategoryEntity> groupList, List<List<TSCategoryEntity>> childList) {
        this(context, groupList, childList);
        this.activity = activity;
        this.fragment = fragment;
    }

    protected StoreMenuAdapter(Context context, List<TSCategoryEntity> groupList, List<List<TSCategoryEntity>> childList) {
        this.context = context;
        this.groupList = groupList;
        this.childList = childList;
    }

    /** Whether the drawer shows a level below the top one. */
    protected boolean isSubLevel() {
        // Read on every group bind, so the header follows the flags after each redraw.
        return activity.secondMenu || activity.threeMenu;
    }

    /** Back one level: from the third to the saved second, from the second to the top. */
    protected void back() {
        // The third level is checked first, so one tap moves one level: with both flags set, a tap
        // clears threeMenu while secondMenu keeps the back text showing, and a second tap calls
        // getData and clears secondMenu.
        if (activity.threeMenu) {
            fragment.save();
            activity.threeMenu = false;
        } else if (activity.secondMenu) {
            fragment.getData();
            activity.secondMenu = false;
        }
    }

    @Override
    public int getGroupCount() {
        return groupList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A shorter childList gives the extra groups no children; an entry that is present must
        // not be null.
        return groupPosition < childList.size() ? childList.get(groupPosition).size() : 0;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groupList.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return childList.get(groupPosition).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_store_menu_group, null);
        }
        ((TextView) convertView.findViewById(R.id.textview)).setText(groupList.get(groupPosition).getName());
        TextView back = (TextView) convertView.findViewById(R.id.back);
        back.setVisibility(isSubLevel() ? View.VISIBLE : View.GONE);
        // Rebound on every bind; the listener does not depend on which group it sits on, since
        // back() only changes the level.
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                back();
                // Redraws so every header rebinds and rereads isSubLevel.
                notifyDataSetChanged();
            }
        });
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Children use the plain row layout; groups use item_store_menu_group with its back
            // text.
            convertView = View.inflate(context, R.layout.ietm_screen, null);
        }
        ((TextView) convertView.findViewById(R.id.textview)).setText(childList.get(groupPosition).get(childPosition).getName());
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
