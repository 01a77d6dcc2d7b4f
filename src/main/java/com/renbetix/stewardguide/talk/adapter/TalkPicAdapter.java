/*
 * Expandable list of picture groups in which every group has one child row holding a grid of the
 * group's images. Each grid gets a TalkPicGridAdapter, cached by group position in adapters, that
 * receives this adapter as its TalkPicChooseListener along with its group position. Grids report
 * picks through chooseState, which keeps one selection across all groups as pushUrl and index,
 * readable through the public fields and getFlag. setDataChange(true) drops the cached grid
 * adapters on the next child bind so grids are rebuilt from the current group lists. Tapping an
 * image opens PhotoActivity with the image content as "url".
 */
package com.renbetix.stewardguide.talk.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.goodsPic.activity.PhotoActivity;
import com.renbetix.stewardguide.listener.TalkLoadMorelistener;
import com.renbetix.stewardguide.listener.TalkPicChooseListener;
import com.renbetix.stewardguide.system.utils.Utility;
import com.renbetix.stewardguide.talk.entity.TalkWordsVO;
import com.renbetix.stewardguide.views.NoScrollGridView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TalkPicAdapter extends BaseExpandableListAdapter implements TalkPicChooseListener {
    private Context context;
    private List<TalkWordsVO> groupList;
    /**
     * URL of the chosen picture; "" after a deselect and null before any choice.
     */
    public String pushUrl;
    private TalkLoadMorelistener lmListener;
    private boolean choose = false;
    /**
     * Handed to each grid adapter it creates.
     */
    public int width;
    /**
     * Group position of the current selection, or -1 when none.
     */
    public int index = -1;
    /**
     * Keeps grid adapters across rebinds, so state they hold, such as map, survives scrolling and
     * recycled rows.
     */
    private Map<Integer, TalkPicGridAdapter> adapters = new HashMap<>();
    private boolean change = false;

    public TalkPicAdapter(Context context, List<TalkWordsVO> groupList, int width, TalkLoadMorelistener lmListener) {
        this.context = context;
        this.groupList = groupList;
        this.lmListener = lmListener;
        this.width = width;
    }

    public void setDataChange(boolean flag) {
        this.change = flag;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {

        // With one child per group, childPosition is always 0, so this returns the group's first
        // picture.
        return groupList.get(groupPosition).getList().get(childPosition);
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
            convertView = View.inflate(context, R.layout.talk_pic_child_item, null);
            vh.mtv_content = (TextView) convertView.findViewById(R.id.mtv_content);
            vh.mGridView = (NoScrollGridView) convertView.findViewById(R.id.mGridView);
            vh.tv_load_more = (TextView) convertView.findViewById(R.id.tv_load_more);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }

        // Clears the whole cache once, then resets the flag so later binds reuse adapters again.
        if (change) {
            adapters.clear();
            change = false;
        }
        if (adapters.get(groupPosition) == null) {
            TalkPicGridAdapter adapter = new TalkPicGridAdapter(context, groupList.get(groupPosition).getList(), width,
                    TalkPicAdapter.this, groupPosition);
            adapters.put(groupPosition, adapter);
        }
        // Setting the cached adapter on a recycled grid shows that group's images without building
        // a new adapter.
        vh.mGridView.setAdapter(adapters.get(groupPosition));
        vh.mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The item is looked up at click time by its grid position within this group's
                // list.
                TalkWordsVO talkWordsVO = groupList.get(groupPosition).getList().get(position);
                Intent intent = new Intent(context, PhotoActivity.class);
                intent.putExtra("url", talkWordsVO.getContent());
                context.startActivity(intent);
            }
        });

        TalkWordsVO talkWordsVO = groupList.get(groupPosition);
        // There is one child, so no last-row check: number 10 with 6 pictures shows the link, 10
        // pictures hide it, and a number that is empty or at most 5 never shows it.
        if (Utility.isEmpty(talkWordsVO.getNumber()) || talkWordsVO.getNumber() <= 5) {
            vh.tv_load_more.setVisibility(View.GONE);
        } else {
            vh.tv_load_more.setVisibility(View.VISIBLE);
            if (groupList.get(groupPosition).getList().size() == talkWordsVO.getNumber()) {
                vh.tv_load_more.setVisibility(View.GONE);
            }
        }

        final ViewHolder cvh = vh;
        vh.tv_load_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TalkWordsVO talkWordsVO = groupList.get(groupPosition);
                // Hidden before the request so repeated taps do not ask for the same page again.
                cvh.tv_load_more.setVisibility(View.GONE);
                lmListener.loadMore(groupPosition, talkWordsVO.getPid());
            }
        });
        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Always one, even for a group with no pictures; that row then shows an empty grid.
        return 1;
    }

    @Override
    public Object getGroup(int groupPosition) {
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
            convertView = View.inflate(context, R.layout.talk_pic_group_item, null);
            vh.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
            vh.line = convertView.findViewById(R.id.line);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        TalkWordsVO talkWordsVO = groupList.get(groupPosition);
        vh.tv_title.setText("— " + talkWordsVO.getName() + " —");
        // Picture groups never show the divider line.
        vh.line.setVisibility(View.GONE);
        return convertView;
    }


    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    @Override
    public void chooseState(boolean isCheck, String pushUrl, int index) {
        // When a different group reports, the previous group's grid clears its map and redraws, so
        // only one picture appears chosen across all grids.
        if (this.index != -1 && this.index != index) {
            TalkPicGridAdapter adapter = adapters.get(this.index);
            if (adapter != null) {
                adapter.map.clear();
                adapter.notifyDataSetChanged();
            }
        }
        this.index = index;
        this.choose = isCheck;
        if (choose) {
            this.pushUrl = pushUrl;
        } else {
            // Deselection resets both url and index, so the next report from any group skips the
            // clearing step above.
            this.pushUrl = "";
            this.index = -1;
        }
    }

    /**
     * True while a picture is chosen.
     */
    public boolean getFlag() {
        return this.choose;
    }

    class ViewHolder {
        TextView tv_title, mtv_content;
        View line;
        TextView tv_load_more;
        NoScrollGridView mGridView;
    }
}
