/*
 * Shows an array of tag strings as checkboxes in a RecyclerView and tracks which ones are ticked.
 * The checked state for each position lives in map, filled with false for every index at
 * construction. The texts of ticked tags collect in the public choose_map, keyed by position,
 * which callers read to get the selection. An optional click listener, if set before binding,
 * receives item clicks and long clicks.
 */
package com.renbetix.stewardguide.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.renbetix.stewardguide.R;

import java.util.HashMap;
import java.util.Map;

public class TagTwoAdapter extends RecyclerView.Adapter<TagTwoAdapter.ViewHolder> {
    private LayoutInflater mInflater;
    private String[] list;
    private Context context;
    public Map<Integer,String> choose_map = new HashMap<>();
    private Map<Integer, Boolean> map = new HashMap<Integer, Boolean>();
    public TagTwoAdapter(Context context, String[] list) {
        mInflater = LayoutInflater.from(context);
        this.list = list;
        this.context=context;
        initDate();
    }
    /**
     * Marks every position unchecked. onBindViewHolder unboxes map.get(position), so each index
     * below list.length needs an entry.
     */
    public void initDate() {
        for(int i = 0; i < list.length; i++) {
            map.put(i, false);
        }
    }

    //define interface
    public static interface OnItemClickLitener
    {
        void onItemClick(View view, int position);
        void onItemLongClick(View view , int position);
    }

    private OnItemClickLitener mOnItemClickLitener;

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener){
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    @Override
    public int getItemCount() {
        return list.length;
    }
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = mInflater.inflate(R.layout.item_tag_textview, viewGroup,false);
        TagTwoAdapter.ViewHolder viewHolder = new TagTwoAdapter.ViewHolder(view);
        viewHolder.addTag=(CheckBox) view.findViewById(R.id.addTag);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int position) {
        if(list != null && list.length > 0) {
            viewHolder.addTag.setText(list[position]);
        }
        // The old listener is removed before setChecked. Otherwise, restoring a recycled holder's
        // state would fire the listener of the position it showed before and change that entry.
        viewHolder.addTag.setOnCheckedChangeListener(null);
        viewHolder.addTag.setChecked(map.get(position));
        viewHolder.addTag.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    // Uses the position captured at this bind. For example, ticking index 2 of
                    // {"a","b","c"} stores 2 -> "c".
                    choose_map.put(position, list[position]);
                    map.put(position,true);
                }
                else{
                    choose_map.remove(position);
                    map.put(position,false);
                }
            }
        });
        // Click handlers are only attached when a listener was set before this bind; setting it
        // later affects only rows bound afterwards.
        if (mOnItemClickLitener!= null)
        {
            //设置条目的点击事件
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v)
                {
                    // The position is read from the holder at click time rather than captured, so
                    // it follows layout changes since the bind.
                    int pos = viewHolder.getLayoutPosition();
                    mOnItemClickLitener.onItemClick(viewHolder.itemView, pos);
                }
            });
            //设置条目的长点击事件
            viewHolder.itemView.setOnLongClickListener(new View.OnLongClickListener()
            {
                @Override
                public boolean onLongClick(View v)
                {
                    int pos = viewHolder.getLayoutPosition();
                    mOnItemClickLitener.onItemLongClick(viewHolder.itemView, pos);
                    // Returning false leaves the long press unconsumed, so the ordinary click can
                    // still fire after it.
                    return false;
                }
            });
        }
    }



    public class ViewHolder extends RecyclerView.ViewHolder {
        CheckBox addTag;
        CheckBox deleteTag;
        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
