/*
 * Expandable-list adapter for custom file groups. Group rows are inflated from
 * item_customer_file_custom_group and reuse their holder through the view tag. Children are
 * reported as zero per group, so expanding a group shows no rows. Three child view types are
 * declared, with holders for checkbox answers and for a text field.
 */
package com.renbetix.stewardguide.customer.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.base.BaseActivity;
import com.renbetix.stewardguide.customer.entity.CustomerFileCustomEntity;

import java.util.List;

/**
 * 自定义档案适配器
 */
public class CustomerFileCustomAdapter extends BaseExpandableListAdapter {
    private Context context;
    /**
     * Set only when the given context is a BaseActivity. Otherwise it stays null.
     */
    private BaseActivity activity;
    private List<CustomerFileCustomEntity> groupList;

    public CustomerFileCustomAdapter(Context context, List<CustomerFileCustomEntity> groupList) {
        this.context = context;
        this.groupList = groupList;
        if (context instanceof BaseActivity) {
            this.activity = (BaseActivity) context;
        }
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groupList.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return groupList.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions. hasStableIds returns false, so the list does not rely on them
        // across data changes.
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // A recycled convertView already carries its ViewHolderGroup as a tag, so findViewById
        // runs only for newly inflated rows.
        ViewHolderGroup vHolder = null;
        if (convertView == null) {
            vHolder = new ViewHolderGroup();
            convertView = View.inflate(context, R.layout.item_customer_file_custom_group, null);
            vHolder.tv_title = convertView.findViewById(R.id.tv_title);
            vHolder.tv_type_text = convertView.findViewById(R.id.tv_type_text);
            convertView.setTag(vHolder);
        } else {
            vHolder = (ViewHolderGroup) convertView.getTag();
        }
        CustomerFileCustomEntity entity = groupList.get(groupPosition);

        return convertView;
    }

    @Override
    public int getChildType(int groupPosition, int childPosition) {//重写这两个方法
        // Every child reports type 0. Any type returned here must stay below the count of 3 from
        // getChildTypeCount.
        return 0;
    }

    @Override
    public int getChildTypeCount() {
        return 3;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return null;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A count of zero means getChildView and getChild are not called for any group.
        return 0;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    class ViewHolderGroup {
        private TextView tv_title, tv_type_text;
    }

    /**
     * ViewHolderOne and ViewHolderTwo hold the same two views, a checkbox and an answer text.
     */
    class ViewHolderOne {
        private CheckBox mCheckBox;
        private TextView tv_answer;
    }

    class ViewHolderTwo {
        private CheckBox mCheckBox;
        private TextView tv_answer;
    }

    /**
     * Holds the single editable text field of the third child type.
     */
    class ViewHolderThree {
        private EditText et_desc;
    }
}
