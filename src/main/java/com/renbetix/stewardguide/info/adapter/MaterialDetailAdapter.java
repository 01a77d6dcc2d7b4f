/*
 * Backs a GridView of image URLs drawn as width-by-width tiles, with a selection checkbox shown
 * for type "2" and hidden for type "1". Selection lives in two maps keyed by grid position: map
 * holds the chosen URL, and index holds its 1-based pick number, which is shown as the checkbox
 * text. Ticking adds to both maps, up to nine entries; unticking removes the entry and shifts
 * later numbers down by one. Each change calls notifyDataSetChanged, and getView redraws every
 * tile from the maps rather than from the checkbox state.
 */
package com.renbetix.stewardguide.info.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.system.utils.DialogUtils;
import com.renbetix.stewardguide.system.utils.ImageUtils;
import com.renbetix.stewardguide.system.utils.Utility;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class MaterialDetailAdapter extends BaseAdapter {
    private Context context;
    private List<String> list;
    private int width;
    private String type;
    /**
     * Public so the share screen can read the chosen URLs; its insertion order is the order of
     * ticking.
     */
    public Map<Integer, String> map = new LinkedHashMap<Integer, String>();
    /**
     * Pick numbers run from 1 to the number of entries in map, with the same keys.
     */
    private Map<Integer,Integer> index = new LinkedHashMap<Integer,Integer>();


    public MaterialDetailAdapter(Context context, List<String> list, int width, String type) {
        this.context = context;
        this.list = list;
        this.width = width;
        this.type = type;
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
    public View getView(final int i, View convertView, ViewGroup viewGroup) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = View.inflate(context, R.layout.item_main_materia_detail, null);
            viewHolder.cb_pic_choose = (CheckBox) convertView.findViewById(R.id.cb_pic_choose);
            viewHolder.image = (ImageView) convertView.findViewById(R.id.image);
            // Both sides are set to width so the tiles are square.
            viewHolder.image.setLayoutParams(new RelativeLayout.LayoutParams(width, width));
            // Other type values leave the checkbox as the layout defines it.
            switch (type) {
                case "1":
                    viewHolder.cb_pic_choose.setVisibility(View.GONE);
                    break;
                case "2":
                    viewHolder.cb_pic_choose.setVisibility(View.VISIBLE);
                    break;
            }
            convertView.setTag(viewHolder);
        }
        viewHolder = (ViewHolder) convertView.getTag();
        ImageUtils.setImageUrl(list.get(i), viewHolder.image, R.mipmap.default_small);
        // The listener is removed before setChecked so restoring a recycled tile's state does not
        // run the selection code.
        viewHolder.cb_pic_choose.setOnCheckedChangeListener(null);
        // A tile counts as ticked only if map holds a non-empty URL for its position.
        if (Utility.isNotEmpty(map.get(i))) {
            viewHolder.cb_pic_choose.setChecked(true);
            viewHolder.cb_pic_choose.setText(Utility.isNotEmpty(index.get(i)) ? "" + String.valueOf(index.get(i)) : "");
        } else {
            viewHolder.cb_pic_choose.setChecked(false);
            viewHolder.cb_pic_choose.setText("");
        }
        viewHolder.cb_pic_choose.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    // At nine entries a further tick only shows a hint; the redraw then shows that
                    // tile unticked because map does not contain it.
                    if (map.size() < 9) {
                        map.put(i, list.get(i));
                        // The number is the map size after the put, so the third tick gets 3.
                        index.put(i, map.size());
                    } else {
                        DialogUtils.newCommodityHint(context, "你最多只能选择9张图片");
                    }
                } else {
                    // renumber the selections that came after the removed one
                    int number = index.get(i);
                    map.remove(i);
                    index.remove(i);
                    // Example: with positions 5, 0 and 7 numbered 1, 2 and 3, unticking position 0
                    // (number 2) leaves 5 at 1 and moves 7 to 2. Replacing a value for an existing
                    // key during iteration is not a structural change in an insertion-ordered
                    // LinkedHashMap, so the loop does not throw.
                    for (Map.Entry<Integer,Integer> entry : index.entrySet()) {
                        if(entry.getValue() > number){
                            index.put(entry.getKey(),entry.getValue() - 1);
                        }
                    }
                }
                // Redraws all tiles so renumbered boxes elsewhere in the grid show their new
                // numbers.
                notifyDataSetChanged();
            }
        });

        return convertView;
    }

    class ViewHolder {
        private CheckBox cb_pic_choose;
        private ImageView image;
    }
}
