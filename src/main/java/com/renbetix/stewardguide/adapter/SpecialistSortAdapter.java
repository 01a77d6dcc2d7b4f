/*
 * Drives an expandable list from two parallel lists: list holds the category groups, and childList
 * at the same index holds that category's professions. Groups and children share one row layout;
 * group rows are bolded and show the top category name, child rows the profession name.
 */
package com.renbetix.stewardguide.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.bean.HelperScreenVO;

import java.util.List;

/** The helpers' sort drawer: categories as groups, their professions as children. */
public class SpecialistSortAdapter extends BaseExpandableListAdapter {
    private Context context;
    private List<HelperScreenVO> list;
    /**
     * Indexed like list; it may be shorter or hold nulls, which getChildrenCount treats as no
     * children.
     */
    private List<List<HelperScreenVO>> childList;

    public SpecialistSortAdapter(Context context, List<HelperScreenVO> list, List<List<HelperScreenVO>> childList) {
        this.context = context;
        this.list = list;
        this.childList = childList;
    }

    @Override
    public int getGroupCount() {
        return list.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Example: 3 groups but only 2 child lists give group 2 zero children, so getChild and
        // getChildView are never asked for it.
        return groupPosition < childList.size() && childList.get(groupPosition) != null ? childList.get(groupPosition).size() : 0;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return list.get(groupPosition);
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
        // Unique only within its group; with hasStableIds false, ids are not kept across data
        // changes.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.ietm_screen, null);
        }
        TextView text = (TextView) convertView.findViewById(R.id.textview);
        // Set on every bind: group rows take the bold face here, while getChildView leaves the
        // layout's default face.
        text.setTypeface(Typeface.DEFAULT_BOLD);
        text.setText(list.get(groupPosition).getTopCategoryName());
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.ietm_screen, null);
        }
        ((TextView) convertView.findViewById(R.id.textview)).setText(childList.get(groupPosition).get(childPosition).getProfessionalName());
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // True, so the list's child click callbacks fire.
        return true;
    }
}
