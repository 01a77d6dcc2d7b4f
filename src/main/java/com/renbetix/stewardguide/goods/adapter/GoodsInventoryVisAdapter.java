/*
 * Read-only variant of the inventory list, with no editing or callbacks. Each row shows spec one
 * (blank when it equals the row above), spec two, and the stock after adding the entity's addStore
 * to its current store.
 */
package com.renbetix.stewardguide.goods.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.goods.entity.GoodsSpecInfoVO;
import com.renbetix.stewardguide.system.utils.Utility;

import java.util.List;

public class GoodsInventoryVisAdapter extends BaseAdapter {
    private List<GoodsSpecInfoVO> list;
    private Context context;

    public GoodsInventoryVisAdapter(Context context, List<GoodsSpecInfoVO> list) {
        this.context = context;
        this.list = list;
    }

    class ViewHolder {
        private TextView
                tv_specOne_content, tv_specTwo_content,
                tv_now_inventory;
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
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(context, R.layout.item_add_vis_inventory, null);
            holder.tv_specOne_content = (TextView) convertView.findViewById(R.id.tv_specOne_content);
            holder.tv_specTwo_content = (TextView) convertView.findViewById(R.id.tv_specTwo_content);
            holder.tv_now_inventory = (TextView) convertView.findViewById(R.id.tv_now_inventory);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        GoodsSpecInfoVO entity = list.get(position);
        // As in the editable list, spec one appears only on the first row of a run of equal
        // values; rows (Red,S),(Red,M),(Blue,S) show Red, blank, Blue, and spec one must be
        // non-null.
        if (position == 0) {
            holder.tv_specOne_content.setText(entity.getSpecificationOne());

        } else {
            GoodsSpecInfoVO tempVo = list.get(position - 1);
            if (entity.getSpecificationOne().equals(tempVo.getSpecificationOne())) {
                holder.tv_specOne_content.setText("");
            } else {
                holder.tv_specOne_content.setText(entity.getSpecificationOne());
            }

        }
        // Blanked explicitly so a recycled row does not keep a previous spec two.
        if (Utility.isEmpty(entity.getSpecificationTwo())) {
            holder.tv_specTwo_content.setText("");
        } else {
            holder.tv_specTwo_content.setText(entity.getSpecificationTwo());
        }


        // When current stock is empty the cell is left blank, even if there is an addition.
        if (Utility.isEmpty(entity.getStore())) {
            holder.tv_now_inventory.setText("");
        } else {
            // Shows current plus added stock; a store of 5 with an addStore of 2 shows 7. addStore
            // must be non-null whenever store is set, since BigDecimal.add throws on null.
            holder.tv_now_inventory.setText("" + entity.getStore().add(entity.getAddStore()));
        }


        return convertView;
    }
}
