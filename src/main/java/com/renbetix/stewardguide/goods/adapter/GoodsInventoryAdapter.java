/*
 * Lists spec combinations for stock entry, each row showing the current stock and the quantity
 * being added, which is held in inventoryMap keyed by row position rather than in the entity. The
 * constructor seeds the map from each entity's addStore, with null as zero, then calls store().
 * store() sums the additions and current stock into the three summary TextViews, writes the stock
 * sum into goodsVO, and keeps the grand total as a string. The plus and minus buttons change one
 * row by one, then call store() and refresh. Tapping the quantity area passes the map, position
 * and adapter to a DialogUtils dialog. The context must be a BaseActivity.
 */
package com.renbetix.stewardguide.goods.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.base.BaseActivity;
import com.renbetix.stewardguide.goods.entity.AddBaseGoodsVO;
import com.renbetix.stewardguide.goods.entity.GoodsSpecInfoVO;
import com.renbetix.stewardguide.system.utils.DialogUtils;
import com.renbetix.stewardguide.system.utils.Utility;

import java.math.BigDecimal;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class GoodsInventoryAdapter extends BaseAdapter {
    private List<GoodsSpecInfoVO> list;
    private Context context;

    /**
     * Keys are 0 to size-1, matching list positions; getView and store() look values up by index,
     * so every position must have an entry.
     */
    public Map<Integer, BigDecimal> inventoryMap = new LinkedHashMap<>();
    /**
     * Multiplying a row's current stock by this gives the lowest quantity the minus button may
     * reach.
     */
    private BigDecimal negative = new BigDecimal(-1);
    private BaseActivity activity;
    private TextView tv_now_inventory;
    private TextView tv_inventory_total;
    private TextView tv_new_inventory;
    private AddBaseGoodsVO goodsVO;
    /**
     * String form of current stock plus this batch, refreshed by each store() call.
     */
    public String total;

    public GoodsInventoryAdapter(Context context, List<GoodsSpecInfoVO> list, AddBaseGoodsVO goodsVO, TextView tv_now_inventory, TextView tv_new_inventory, TextView tv_inventory_total) {
        this.context = context;
        this.list = list;
        this.goodsVO = goodsVO;
        this.tv_now_inventory = tv_now_inventory;
        this.tv_inventory_total = tv_inventory_total;
        this.tv_new_inventory = tv_new_inventory;
        activity = (BaseActivity) context;
        // With a null list nothing is seeded and store() is not called, so the summary views keep
        // their existing text.
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                GoodsSpecInfoVO vo = list.get(i);
                inventoryMap.put(i, vo.getAddStore() == null ? BigDecimal.ZERO : vo.getAddStore());
            }
            store();
        }
    }

    class ViewHolder {
        private TextView tv_specOne_content, tv_specTwo_content,
                tv_now_inventory, tv_new_inventory;
        private RelativeLayout
                mRelativeLayout_inventory, mRelativeLayout_minus,
                mRelativeLayout_add;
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
            convertView = View.inflate(context, R.layout.item_add_inventory, null);
            holder.tv_specOne_content = (TextView) convertView.findViewById(R.id.tv_specOne_content);
            holder.tv_specTwo_content = (TextView) convertView.findViewById(R.id.tv_specTwo_content);
            holder.tv_now_inventory = (TextView) convertView.findViewById(R.id.tv_now_inventory);
            holder.tv_new_inventory = (TextView) convertView.findViewById(R.id.tv_new_inventory);
            holder.mRelativeLayout_inventory = (RelativeLayout) convertView.findViewById(R.id.mRelativeLayout_inventory);
            holder.mRelativeLayout_minus = (RelativeLayout) convertView.findViewById(R.id.mRelativeLayout_minus);
            holder.mRelativeLayout_add = (RelativeLayout) convertView.findViewById(R.id.mRelativeLayout_add);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        GoodsSpecInfoVO entity = list.get(position);
        // Spec one is shown only on the first row of a run of equal consecutive values, so the
        // list is expected to be grouped by it. Rows (Red,S),(Red,M),(Blue,S) show Red, blank,
        // Blue. Spec one must be non-null for equals.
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
        // Both comparisons together mean the value is numerically zero whatever its scale (0 and
        // 0.00 alike); zero is then shown as a hint with empty text.
        if (inventoryMap.get(position).compareTo(BigDecimal.ZERO) <= 0 && inventoryMap.get(position).compareTo(BigDecimal.ZERO) >= 0) {
            holder.tv_new_inventory.setHint("0");
            holder.tv_new_inventory.setText("");
        } else {
            holder.tv_new_inventory.setText("" + String.valueOf(inventoryMap.get(position)));
        }
        if (Utility.isEmpty(entity.getStore())) {
            holder.tv_now_inventory.setHint("0");
            holder.tv_now_inventory.setText("");
        } else {
            holder.tv_now_inventory.setText("" + entity.getStore());
        }
        if (Utility.isEmpty(entity.getSpecificationTwo())) {
            holder.tv_specTwo_content.setText("");
        } else {
            holder.tv_specTwo_content.setText(entity.getSpecificationTwo());
        }
        holder.mRelativeLayout_inventory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                DialogUtils.compileInventoryNumDialog(activity, inventoryMap, position, GoodsInventoryAdapter.this);
            }
        });
        holder.mRelativeLayout_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BigDecimal num = inventoryMap.get(position);
                // There is no upper bound on additions.
                inventoryMap.put(position, num.add(BigDecimal.ONE));
                store();
                notifyDataSetChanged();
            }
        });
        holder.mRelativeLayout_minus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GoodsSpecInfoVO vo = list.get(position);
                BigDecimal num = inventoryMap.get(position);
                // Decrements only while the value stays above minus the current stock, treating
                // null stock as zero. With a stock of 5, a press at -4 gives -5, and a press at -5
                // is refused with a toast, so the row's total can drop to zero but not below.
                if (!Utility.isEmpty(num) && num.compareTo((vo.getStore() == null ? BigDecimal.ZERO : vo.getStore()).multiply(negative)) > 0) {
                    inventoryMap.put(position, num.subtract(BigDecimal.ONE));
                    store();
                    notifyDataSetChanged();
                } else {
                    activity.showToast("库存数量不能再少了");
                }
            }
        });
        return convertView;
    }

    /**
     * newNum reads keys 0 to size-1 and relies on the map having consecutive integer keys; oldNum
     * skips rows with null stock. With stocks 5 and 3 and additions 2 and -1, it shows 8 now and 1
     * new, total is 9, and total becomes "9".
     */
    public void store() {
        BigDecimal newNum = BigDecimal.ZERO;
        BigDecimal oldNum = BigDecimal.ZERO;
        for (int i = 0; i < inventoryMap.size(); i++) {
            newNum = newNum.add(inventoryMap.get(i));
        }
        for (GoodsSpecInfoVO vo : list) {
            if (vo.getStore() != null) {
                oldNum = oldNum.add(vo.getStore());
            }
        }

        tv_now_inventory.setText("现有库存(件)：" + oldNum);
        // The goods stock is overwritten with the per-spec stock sum on every call, so the total
        // below is always that sum plus this batch.
        goodsVO.setGoodsStock(oldNum);
        tv_new_inventory.setText("本次入库(件)：" + newNum);
        tv_inventory_total.setText("总库存(件)：" + goodsVO.getGoodsStock().add(newNum));
        total=goodsVO.getGoodsStock().add(newNum)+"";
    }
}
