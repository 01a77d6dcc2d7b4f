/*
 * Expandable list of talk scripts: each group is a TalkWordsVO title, and its children are the
 * list at the same index in childList, so the two lists must stay parallel. Child rows show the
 * entry content, and the last child of a group gets a load-more link while the group's number is
 * above 5 and differs from the count already loaded. Tapping the link hands the group position and
 * the group's pid to TalkLoadMorelistener.
 */
package com.renbetix.stewardguide.talk.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.listener.TalkLoadMorelistener;
import com.renbetix.stewardguide.system.utils.Utility;
import com.renbetix.stewardguide.talk.entity.TalkWordsVO;

import java.util.List;

public class TalkAdapter extends BaseExpandableListAdapter {

    private Context context;
    private List<TalkWordsVO> groupList;
    private List<List<TalkWordsVO>> childList;
    private TalkLoadMorelistener lmListener;

    public TalkAdapter(Context context, List<TalkWordsVO> groupList, List<List<TalkWordsVO>> childList, TalkLoadMorelistener lmListener) {
        this.context = context;
        this.groupList = groupList;
        this.childList = childList;
        this.lmListener = lmListener;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return childList.get(groupPosition).get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ViewHolder vh;
        if (convertView == null) {
            vh = new ViewHolder();
            convertView = View.inflate(context, R.layout.talk_child_item, null);
            vh.mtv_content = (TextView) convertView.findViewById(R.id.mtv_content);
            vh.tv_load_more = (TextView) convertView.findViewById(R.id.tv_load_more);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        // The group entry carries the total count; the child entry only supplies the text.
        TalkWordsVO talkWordsVO = groupList.get(groupPosition);
        TalkWordsVO vo = childList.get(groupPosition).get(childPosition);
        vh.mtv_content.setText(vo.getContent());
        // For example, number 12 with 5 children loaded shows the link on child 4 only, and once
        // 12 are loaded it is hidden. Every other child sets it GONE because a recycled row may
        // still show it.
        if (!Utility.isEmpty(talkWordsVO.getNumber()) && talkWordsVO.getNumber() > 5 && childPosition == (childList.get(groupPosition).size() - 1)) {
            vh.tv_load_more.setVisibility(View.VISIBLE);
            if (childList.get(groupPosition).size() == talkWordsVO.getNumber()) {
                vh.tv_load_more.setVisibility(View.GONE);
            }
        } else {
            vh.tv_load_more.setVisibility(View.GONE);
        }
        final ViewHolder cvh = vh;
        vh.tv_load_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TalkWordsVO talkWordsVO = groupList.get(groupPosition);
                // Hidden before the call so a second tap cannot request the same page again.
                cvh.tv_load_more.setVisibility(View.GONE);
                lmListener.loadMore(groupPosition, talkWordsVO.getPid());
            }
        });
        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Returns 0 when either list is empty, so groups with an empty childList do not throw; a
        // childList that is non-empty but shorter than groupList still throws
        // IndexOutOfBoundsException.
        if (groupList.size() == 0 || childList.size() == 0) {
            return 0;
        } else {
            return childList.get(groupPosition).size();
        }
    }

    @Override
    public Object getGroup(int groupPosition) {
        // Returns null for an empty list; an out-of-range index on a non-empty list still throws.
        if (groupList.size() > 0) {
            return groupList.get(groupPosition);
        }
        return null;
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
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        ViewHolder vh;
        if (convertView == null) {
            vh = new ViewHolder();
            convertView = View.inflate(context, R.layout.talk_group_item, null);
            vh.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
            vh.line = convertView.findViewById(R.id.line);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        TalkWordsVO talkWordsVO = groupList.get(groupPosition);
        // A name X is shown as "— X —".
        vh.tv_title.setText("— " + talkWordsVO.getName() + " —");
        // The divider line appears above every group except the first.
        if (groupPosition > 0) {
            vh.line.setVisibility(View.VISIBLE);
        } else {
            vh.line.setVisibility(View.GONE);
        }
        return convertView;
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }

    @Override
    public boolean hasStableIds() {
        // Ids are plain positions, which shift when the data changes, so they are reported as
        // unstable.
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }


    class ViewHolder {
        TextView tv_title, mtv_content;
        TextView tv_load_more;
        View line;
    }
}
