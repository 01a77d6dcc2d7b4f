/*
 * Single-choice list of CodeVo categories drawn as checkboxes, with an indicator image on the
 * checked row. map holds the chosen position as a key, and setDefaultSelector seeds it and index
 * before the first bind. Checking a different row replaces the selection, reports the position as
 * text and the CodeVo id to TalkScreenListener, and redraws the list so the old row unchecks.
 */
package com.renbetix.stewardguide.talk.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;

import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.goods.entity.CodeVo;
import com.renbetix.stewardguide.listener.TalkScreenListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TagClassifyAdapter extends BaseAdapter {

    private Context context;
    private List<CodeVo> list;
    /**
     * getView treats a row as checked when its position is a key here; the stored value is not
     * read.
     */
    public Map<Integer, Boolean> map = new HashMap<Integer, Boolean>();
    /**
     * -1 means nothing has been chosen yet.
     */
    private int index = -1;
    private TalkScreenListener talkScreenListener;

    public TagClassifyAdapter(Context context, List<CodeVo> list, TalkScreenListener talkScreenListener) {
        this.context = context;
        this.list = list;
        this.talkScreenListener = talkScreenListener;
    }

    /**
     * Does not clear map, so two calls leave two keys and two checked rows until a tap replaces
     * them.
     */
    public void setDefaultSelector(int index) {
        map.put(index, true);
        this.index = index;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder vh;
        View view;
        if (convertView == null) {
            vh = new ViewHolder();
            view = View.inflate(context, R.layout.item_list_classify, null);
            vh.tv_nav = (ImageView) view.findViewById(R.id.tv_nav);
            vh.cb_classify = (CheckBox) view.findViewById(R.id.cb_classify);
            view.setTag(vh);
        } else {
            view = convertView;
            vh = (ViewHolder) view.getTag();
        }

        CodeVo codeVo = list.get(position);
        final int positions = position;
        vh.cb_classify.setText(codeVo.getName());
        // Detached before setChecked so restoring a recycled row's state cannot fire the listener
        // left from its earlier position and report a selection.
        vh.cb_classify.setOnCheckedChangeListener(null);
        //判断是否被选中
        if (map.get(position) != null) {
            vh.cb_classify.setChecked(true);
            vh.tv_nav.setVisibility(View.VISIBLE);
        } else {
            vh.cb_classify.setChecked(false);
            vh.tv_nav.setVisibility(View.GONE);
        }
        vh.cb_classify.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Unchecking the current row skips this block, and the redraw below checks it
                // again because map still holds it, so a tap cannot clear the selection.
                if (positions != index && isChecked) {
                    index = positions;
                    CodeVo codeVo = list.get(position);
                    map.clear();
                    map.put(positions, true);
                    talkScreenListener.talkScreen(positions + "", codeVo.getId());
                }
                notifyDataSetChanged();
            }
        });
        return view;
    }

    class ViewHolder {
        private ImageView tv_nav;
        private CheckBox cb_classify;
    }
}
