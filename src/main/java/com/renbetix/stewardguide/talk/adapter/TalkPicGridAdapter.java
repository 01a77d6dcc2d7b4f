/*
 * Shows one group's TalkWordsVO entries as a grid of square image cells, each with a checkbox, and
 * lets at most one cell in the grid be checked. getView loads each entry's content as an image URL
 * and restores the checkbox from the shared map. A toggle clears the map, records the new choice,
 * reports it to the listener with this grid's group index, and redraws the grid.
 */
package com.renbetix.stewardguide.talk.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.listener.TalkPicChooseListener;
import com.renbetix.stewardguide.system.utils.ImageUtils;
import com.renbetix.stewardguide.talk.entity.TalkWordsVO;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TalkPicGridAdapter extends BaseAdapter{

    private Context context;
    private List<TalkWordsVO> list;
    private int width;
    private int height;
    private TalkPicChooseListener listener;
    private int groupPosition;
    /**
     * Keys are the positions of checked cells, so a cell is checked when its key is present. Every
     * toggle clears the map first, so it never holds more than one entry. It is public, so outside
     * code can read or reset it.
     */
    public Map<Integer, Boolean> map = new HashMap<>();

    public TalkPicGridAdapter(Context context, List<TalkWordsVO> list, int width, TalkPicChooseListener listener, int groupPosition) {
        this.context = context;
        this.list = list;
        this.width = width;
        // Height is copied from width, so each cell is square; a width of 200 gives 200x200 layout
        // params.
        this.height = width;
        this.listener = listener;
        this.groupPosition = groupPosition;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(context, R.layout.talk_pic_gridview_item, null);
            holder.imageView = (ImageView)convertView.findViewById(R.id.imageView);
            holder.cb_pic_choose = (CheckBox) convertView.findViewById(R.id.cb_pic_choose);
            // Size is applied only when a view is first inflated; recycled views keep the params
            // they already have.
            holder.imageView.setLayoutParams(new RelativeLayout.LayoutParams(width, height));
            convertView.setTag(holder);
        }else {
            holder = (ViewHolder) convertView.getTag();
        }
        ImageUtils.setImageUrl(list.get(position).getContent(), holder.imageView, R.mipmap.default_small);

        holder.cb_pic_choose.setVisibility(View.VISIBLE);
        // The old listener is detached before setChecked. Otherwise restoring the state of a
        // recycled view would fire it, clearing the map and calling the listener for the wrong
        // cell.
        holder.cb_pic_choose.setOnCheckedChangeListener(null);

        if (map.get(position) != null) {
            holder.cb_pic_choose.setChecked(true);
        }else {
            holder.cb_pic_choose.setChecked(false);
        }
        holder.cb_pic_choose.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                TalkWordsVO wordsVO = list.get(position);
                // With cell 1 checked, checking cell 3 leaves only {3: true}. notifyDataSetChanged
                // then redraws cell 1 unchecked. Unchecking reports false with empty content.
                map.clear();
                if (isChecked) {
                    map.put(position, true);
                    listener.chooseState(true, wordsVO.getContent(), groupPosition);
                }else {
                    listener.chooseState(false, "", groupPosition);
                }
                notifyDataSetChanged();
            }
        });
        return convertView;
    }

    class ViewHolder{
        ImageView imageView;
        CheckBox cb_pic_choose;
    }
}
