/*
 * Lists the single goods of a combination with picture, name, price and a check box. Each tick or
 * untick updates both maps under the same row key: map holds true for checked rows and choose_map
 * holds the goods. This keeps the check state right as views are recycled.
 */
package com.renbetix.stewardguide.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.bean.GoodsDetailVO;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The single goods of a combination, each with a check box: map holds the checked rows,
 * choose_map the checked goods, which the screen adds to the proxy cart.
 */
public class CombinationDetailsAdapter extends BaseAdapter {
    private Context context;
    private List<GoodsDetailVO> list;
    /**
     * Only checked rows are present, always with true. An unchecked row is removed, not set to
     * false.
     */
    public Map<Integer, Boolean> map = new HashMap<Integer, Boolean>();
    public Map<Integer, GoodsDetailVO> choose_map = new HashMap<Integer, GoodsDetailVO>();

    public CombinationDetailsAdapter(Context context, List<GoodsDetailVO> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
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
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_combination_details, null);
        }
        GoodsDetailVO vo = list.get(position);
        ImageLoader.getInstance().displayImage(vo.getPicOne(), (ImageView) convertView.findViewById(R.id.commodity_img));
        ((TextView) convertView.findViewById(R.id.commodity_name)).setText(vo.getGoodsName());
        ((TextView) convertView.findViewById(R.id.commodity_price)).setText("￥" + vo.getCurrentPrice());
        CheckBox check = (CheckBox) convertView.findViewById(R.id.checkbox);
        // Detached first so restoring the state of a recycled view does not fire the previous
        // row's listener.
        check.setOnCheckedChangeListener(null);
        // The null check avoids unboxing a missing entry, which would throw NullPointerException.
        // A missing entry means unchecked.
        check.setChecked(map.get(position) != null && map.get(position));
        check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    map.put(position, true);
                    // Both maps change together, so their key sets always match.
                    choose_map.put(position, list.get(position));
                } else {
                    map.remove(position);
                    choose_map.remove(position);
                }
            }
        });
        return convertView;
    }
}
