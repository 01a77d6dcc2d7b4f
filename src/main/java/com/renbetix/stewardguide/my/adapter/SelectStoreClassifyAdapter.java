/*
 * Shows goods categories as a checkbox list and records picks in two public maps keyed by row
 * position. map holds a true flag for each checked position, and chooseMap holds the category
 * objects in the order they were checked. getView restores each checkbox from map with its
 * listener detached, and each toggle updates both maps and then refreshes the list. setList does
 * not clear either map, so positions keep their checked state across a list change.
 */
package com.renbetix.stewardguide.my.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.goods.entity.GoodsClassifyVO;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class SelectStoreClassifyAdapter extends BaseAdapter {
    private List<GoodsClassifyVO> list;
    private Context context;
    /**
     * Only ever holds true; an absent key means unchecked.
     */
    public Map<Integer,Boolean> map = new HashMap<Integer,Boolean>();
    /**
     * Insertion-ordered: checking 3 and then 1 iterates 3 and then 1, and unchecking and
     * rechecking a row moves it to the end.
     */
    public Map<Integer,GoodsClassifyVO> chooseMap = new LinkedHashMap<Integer,GoodsClassifyVO>();

    public SelectStoreClassifyAdapter(Context context, List<GoodsClassifyVO> list) {
        this.context = context;
        this.list = list;

    }

    /**
     * No refresh here; the caller must call notifyDataSetChanged for the new list to show.
     */
    public void setList(List<GoodsClassifyVO> list) {
        this.list = list;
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
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(context, R.layout.item_store_classify_list, null);
            holder.mCheckBox = (CheckBox) convertView.findViewById(R.id.mCheckBox);
            holder.tv_classify_name = (TextView) convertView.findViewById(R.id.tv_classify_name);
            holder.line_divide = convertView.findViewById(R.id.line_divide);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        GoodsClassifyVO vo = list.get(position);
        holder.tv_classify_name.setText(vo.getName()+""); //商品分类名称
        // The last row hides its divider; with four items, position 3 hides it.
        if (position == list.size() - 1) {//最后一个item没有分割线
            holder.line_divide.setVisibility(View.GONE);
        } else {
            holder.line_divide.setVisibility(View.VISIBLE);
        }

        // Detached before setChecked, so restoring a recycled checkbox does not write into the
        // maps.
        holder.mCheckBox.setOnCheckedChangeListener(null);//解除监听
        if(map.get(position) == null) {//判断一开始非点击状态
            holder.mCheckBox.setChecked(false);
        }else{
            holder.mCheckBox.setChecked(true);
        }
        holder.mCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                GoodsClassifyVO vo = list.get(position);
                if(isChecked) {//选中
                    chooseMap.put(position,vo);
                    map.put(position, true);
                }else{
                    chooseMap.remove(position);
                    map.remove(position);
                }
                // Rebinds all visible rows so their boxes match the maps.
                SelectStoreClassifyAdapter.this.notifyDataSetChanged();
            }
        });
        return convertView;
    }

    class ViewHolder {
       private TextView tv_classify_name;
       private CheckBox mCheckBox;
       private View line_divide;

    }
}
