/*
 * Expandable customer list. Group headers come from ColorOrText entries, and each group's children
 * are the TFocusCustomerVO list at the same index of childList, so the two lists must line up
 * index by index. A child in group 1 also gets an embedded list of related people, filled by a new
 * ClientListAdapter2, and a triangle toggle that shows or hides it. Children in other groups hide
 * both. Every child row has a dial button that opens the phone dialer with that customer's number.
 */
package com.renbetix.stewardguide.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.bean.ColorOrText;
import com.renbetix.stewardguide.bean.TFocusCustomerVO;
import com.renbetix.stewardguide.utils.Const;
import com.renbetix.stewardguide.views.ListViewForScrollView;

import java.util.List;

/**
 * 自定义ListView-----沟通
 *
 */

public class ClientListAdapter1 extends BaseExpandableListAdapter {

    private Context context;
    private List<ColorOrText> groupList;
    /**
     * The outer index is the group position and the inner index is the child position.
     */
    private List<List<TFocusCustomerVO>> childList;

    public ClientListAdapter1(Context context, List<ColorOrText> groupList,
                              List<List<TFocusCustomerVO>> childList) {
        this.context = context;
        this.groupList = groupList;
        this.childList = childList;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return childList.get(groupPosition).get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // The id is the position within the group, in line with hasStableIds returning false.
        return childPosition;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition,
                             boolean isLastChild, View convertView, ViewGroup parent) {
        ViewHolder cvh;
        if (null == convertView) {
            cvh = new ViewHolder();
            convertView = View.inflate(context,
                    R.layout.item_client_listview3, null);
            cvh.gender = (ImageView) convertView.findViewById(R.id.gender);
            cvh.client_name = (TextView) convertView
                    .findViewById(R.id.client_name);
            cvh.phone_number = (TextView) convertView
                    .findViewById(R.id.phone_number);
            cvh.child = (ImageView) convertView.findViewById(R.id.child);
            cvh.iv = (ImageView) convertView.findViewById(R.id.iv);
            cvh.listView = (ListViewForScrollView) convertView
                    .findViewById(R.id.listview);
            cvh.rl1 = (RelativeLayout) convertView.findViewById(R.id.rl1);
            convertView.setTag(cvh);
        }
        // Reading the tag here covers both new and reused child rows.
        cvh = (ViewHolder) convertView.getTag();
        //获取数据
        TFocusCustomerVO bean = childList.get(groupPosition).get(childPosition);
        cvh.client_name.setText(bean.getName());// 客户名称
        cvh.phone_number.setText(bean.getPhoneNo());// 客户电话
        // Sex "0" shows the man icon and any other value shows the woman icon. A null sex throws
        // NullPointerException.
        if (bean.getSex().equals("0")) {
            cvh.gender.setImageResource(R.mipmap.man);// 客户性别
        } else {
            cvh.gender.setImageResource(R.mipmap.woman);// 客户性别
        }
        // 判断家人是否绑定
        if (groupPosition == 1) {
            // Only the second group shows the embedded list of related people.
            Log.d(Const.TAG, "groupPosition=" + groupPosition);
            // 采用paren+子ListView
            setAdapter(groupPosition, childPosition, cvh.listView);
            // Each bind builds a new adapter and shows the list expanded with the triangle icon,
            // so a reused row does not keep an earlier collapsed state. The click listener is
            // replaced too.
            cvh.listView.setVisibility(View.VISIBLE);
            cvh.child.setImageResource(R.mipmap.triangle);
            cvh.child.setVisibility(View.VISIBLE);
            cvh.child.setOnClickListener(new MyOnClickListener(cvh.listView,
                    cvh.child));
        } else {
            // INVISIBLE hides the toggle but keeps its space, so the row layout does not shift
            // between groups.
            cvh.listView.setVisibility(View.GONE);
            cvh.child.setVisibility(View.INVISIBLE);
        }
        // 电话呼叫
        cvh.iv.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The number is read again at click time using the captured group and child
                // positions.
                String phoneNumber = childList.get(groupPosition)
                        .get(childPosition).getPhoneNo();
                // ACTION_DIAL only opens the dialer with the number filled in. It does not place
                // the call.
                Intent intent = new Intent(Intent.ACTION_DIAL);
                Uri data = Uri.parse("tel:" + phoneNumber);
                intent.setData(data);
                context.startActivity(intent);
            }
        });
        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // An empty list returns 0 so that no index is read. A non-empty childList shorter than
        // groupList would still throw.
        if (groupList.size() == 0 || childList.size() == 0) {
            return 0;
        } else {
            return childList.get(groupPosition).size();
        }
    }

    @Override
    public Object getGroup(int groupPosition) {
        // Returns null for an empty group list. A position past the end of a non-empty list still
        // throws.
        return groupList.size() > 0 ? groupList.get(groupPosition) : null;
    }

    @Override
    public int getGroupCount() {
        return groupList.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded,
                             View convertView, ViewGroup parent) {
        ViewHolder vh;
        if (null == convertView) {
            vh = new ViewHolder();
            convertView = View.inflate(context, R.layout.item_textview, null);
            vh.textview = (TextView) convertView.findViewById(R.id.textview);
            vh.number = (TextView) convertView.findViewById(R.id.number);
            vh.img = (ImageView) convertView.findViewById(R.id.img);
            vh.rl = (RelativeLayout) convertView.findViewById(R.id.rl);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        //获取数据
        ColorOrText ct = groupList.get(groupPosition);
        vh.textview.setText(ct.getText());
        // The colour field is used as a drawable resource id, not as a colour value.
        vh.img.setImageResource(ct.getColor());
        vh.number.setText(ct.getNumber());
        // The last group gets a grey-blue background and the others get white. Both branches are
        // set because header views are reused.
        if (groupPosition == groupList.size() - 1) {
            vh.rl.setBackgroundColor(Color.rgb(214, 215, 223));
        } else {
            vh.rl.setBackgroundColor(Color.rgb(255, 255, 255));
        }
        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * android 刷新数据
     */
    @Override
    public void notifyDataSetChanged() {
        // Call this after changing groupList or childList so that headers and rows are bound
        // again.
        super.notifyDataSetChanged();
    }

    /**
     * Shared by group and child rows. Each kind fills only its own fields.
     */
    class ViewHolder {
        TextView textview;
        TextView client_name;
        TextView phone_number;
        TextView number;
        ImageView img;
        ImageView child;
        ImageView gender;
        ImageView iv;
        ListViewForScrollView listView;
        RelativeLayout rl;
        RelativeLayout rl1;
    }

    /**
     * 绘制ListView
     *
     * @param groupPosition
     * @param childPosition
     * @param listView
     */
    private void setAdapter(int groupPosition, int childPosition,
                            ListViewForScrollView listView) {
        // Builds a new ClientListAdapter2 over this customer's voList on each call and attaches it
        // to the row's embedded list.
        ClientListAdapter2 adapter2 = new ClientListAdapter2(context,
                childList.get(groupPosition).get(childPosition).getVoList());
        listView.setAdapter(adapter2);
    }

    /**
     * Holds one row's embedded list and its triangle icon, and toggles that list's visibility when
     * clicked.
     */
    public class MyOnClickListener implements View.OnClickListener {
        public ListViewForScrollView view;
        public ImageView child;

        public MyOnClickListener(ListViewForScrollView view, ImageView child) {
            this.view = view;
            this.child = child;
        }

        @Override
        public void onClick(View v) {
            // A hidden list is shown with the triangle icon, and a visible one is hidden with
            // triangle1.
            if (view.getVisibility() != View.VISIBLE) {
                view.setVisibility(View.VISIBLE);
                child.setImageResource(R.mipmap.triangle);
            } else {
                view.setVisibility(View.GONE);
                child.setImageResource(R.mipmap.triangle1);
            }
        }

    }

}
