/*
 * Shows the attribute tags of one spec group in GoodsColorTagActivity, with type "1" or "2"
 * telling the group apart, and lets the user multi-select them. Selected tags live in chooseMap
 * keyed by id, and each bind reads the checked and bold state from it. Tapping a tag toggles it,
 * updates chooseMap, rebuilds the slash-joined text of the selected attributes, invalidates the
 * list and calls activity.check(). The add entry, and any tap on the last position, instead set
 * the activity's type field and call its onItemClick with the position. The context must be that
 * activity, since the constructor casts it.
 */
package com.renbetix.stewardguide.goods.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.goods.activity.GoodsColorTagActivity;
import com.renbetix.stewardguide.goods.entity.GoodsSpecListVO;
import com.renbetix.stewardguide.system.utils.Utility;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class GoodsColorTagAdapter extends BaseAdapter {
    private List<GoodsSpecListVO> list;
    private Context context;
    private GoodsColorTagActivity activity;

    /**
     * Keyed by entity id; the LinkedHashMap keeps the order of selection, so the joined text lists
     * attributes in the order they were tapped, and two entries with the same id share one slot.
     */
    public Map<String, GoodsSpecListVO> chooseMap = new LinkedHashMap<>();
    // 表示当前选中了的规格一与规格二
    private List<GoodsSpecListVO> chooseList = new ArrayList<>();
    /**
     * Joined text for type "1"; specificationTwoStr holds the same for type "2".
     */
    private StringBuilder specificationOneStr = new StringBuilder();
    private StringBuilder specificationTwoStr = new StringBuilder();
    private String type;

    public GoodsColorTagAdapter(Context context, List<GoodsSpecListVO> list, int width, String type) {
        this.context = context;
        this.list = list;
        // Fixed cell width used together with a 35dp height for both the tag and the add label.
        this.width = width;
        this.type = type;
        activity = (GoodsColorTagActivity) context;
    }

    private int width;

    class ViewHolder {
        private CheckedTextView mTextView;
        private TextView tv_add_spec_info;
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
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(context, R.layout.item_goods_color_tag, null);
            holder.mTextView = (CheckedTextView) convertView.findViewById(R.id.mTextView);
            holder.tv_add_spec_info = (TextView) convertView.findViewById(R.id.tv_add_spec_info);
            // Layout params are set only when a cell is inflated; recycled cells keep them, which
            // works because width never changes for this adapter.
            holder.mTextView.setLayoutParams(new RelativeLayout.LayoutParams(width, activity.dp2px(35)));
            holder.tv_add_spec_info.setLayoutParams(new RelativeLayout.LayoutParams(width, activity.dp2px(35)));
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final GoodsSpecListVO entity = list.get(position);

        //判断是否是添加项
        if (entity.getAttribute().equals("+ 添加") && Utility.isEmpty(entity.getId())) {
            holder.tv_add_spec_info.setVisibility(View.VISIBLE);
            holder.mTextView.setVisibility(View.GONE);
        } else {
            holder.tv_add_spec_info.setVisibility(View.GONE);
            holder.mTextView.setVisibility(View.VISIBLE);
        }

        // The checked state comes from chooseMap rather than from the recycled view, so a reused
        // cell never carries over another tag's selection.
        if (chooseMap.get(entity.getId()) != null) {
            holder.mTextView.setChecked(true);
            holder.mTextView.setTypeface(Typeface.DEFAULT_BOLD);
        } else {
            holder.mTextView.setChecked(false);
            holder.mTextView.setTypeface(Typeface.DEFAULT);
        }

        holder.mTextView.setText(entity.getAttribute());

        // A new listener per bind captures this holder and position.
        holder.mTextView.setOnClickListener(new CommentOnClickLinstener(holder, position));
        holder.tv_add_spec_info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.type = type;
                activity.onItemClick(null, null, position, 0);
            }
        });
        return convertView;
    }

    class CommentOnClickLinstener implements View.OnClickListener {
        private ViewHolder vh = null;
        private int position;

        public CommentOnClickLinstener(ViewHolder vh, int position) {
            this.vh = vh;
            this.position = position;
        }

        public void onClick(View v) {
            // Only positions before the last one toggle; the last position is handled like the add
            // entry, which therefore has to sit at the end. With four entries, taps on 0 to 2
            // toggle and a tap on 3 opens the add flow.
            if (position < list.size() - 1) {
                // The view is toggled first, and its new checked state then decides whether the
                // entity is put into or removed from chooseMap.
                vh.mTextView.toggle();
                GoodsSpecListVO entity = list.get(position);
                if (vh.mTextView.isChecked()) {
                    chooseMap.put(entity.getId(), entity);
                } else {
                    chooseMap.remove(entity.getId());
                }
                upDataSpecTextView();
                notifyDataSetInvalidated();
                activity.check();
            } else {
                activity.type = type;
                activity.onItemClick(null, null, position, 0);
            }
        }
    }

    // 更新规格文本
    public void upDataSpecTextView() {
        // Every call starts from the current chooseMap, so the text always matches the whole
        // selection; a type other than "1" or "2" changes neither builder. Selecting "Red" then
        // "Blue" under type "1" builds "/Red/Blue", and dropping the first character gives
        // "Red/Blue"; with no selection the builder stays empty.
        chooseList.clear();
        chooseList.addAll(chooseMap.values());
        switch (type) {
            case "1"://第一规格
                specificationOneStr.delete(0, specificationOneStr.length());
                for (int i = 0; i < chooseList.size(); i++) {
                    GoodsSpecListVO entity = chooseList.get(i);
                    specificationOneStr.append("/" + entity.getAttribute());
                }
                if (specificationOneStr.length() > 0) {
                    specificationOneStr.deleteCharAt(0);
                }
                break;
            case "2"://第二个规格

                specificationTwoStr.delete(0, specificationTwoStr.length());
                for (int i = 0; i < chooseList.size(); i++) {
                    GoodsSpecListVO entity = chooseList.get(i);
                    specificationTwoStr.append("/" + entity.getAttribute());
                }
                if (specificationTwoStr.length() > 0) {
                    specificationTwoStr.deleteCharAt(0);
                }

                break;
        }
    }
}
