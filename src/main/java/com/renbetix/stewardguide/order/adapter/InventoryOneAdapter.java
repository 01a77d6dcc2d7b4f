/*
 * Rows for each value of one spec dimension, each showing its stock and chosen quantity, with add
 * and minus buttons, and a tap on the number opens an edit dialog. A quantity lives on an
 * InventoryMapVO looked up in the map by the spec value, or by "specOne,value" once setSpecOne has
 * set an outer spec. After each change the adapter sums the quantities over the list into the
 * CreateOrderEntity. It then asks CreateOrderActivity to update the outer spec count and recompute
 * the total price, and finally refreshes the rows.
 */
package com.renbetix.stewardguide.order.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.order.activity.CreateOrderActivity;
import com.renbetix.stewardguide.order.entity.CreateOrderEntity;
import com.renbetix.stewardguide.order.entity.InventoryMapVO;
import com.renbetix.stewardguide.system.utils.DialogUtils;
import com.renbetix.stewardguide.system.utils.Utility;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;

/**
 * 基础商品库存适配器，根据有一个规格动态
 */
public class InventoryOneAdapter extends BaseAdapter{

    /**
     * A scratch value shared by the click handlers and calculationGoodsQuantity; it holds either
     * the new row quantity or the running total.
     */
    private BigDecimal num;
    private Context context;
    private List<InventoryMapVO> list;
    private List<String> specList;
    private CreateOrderActivity activity;
    private CreateOrderEntity entity;
    private String specOne;
    /**
     * Not used here except to be passed on to activity.updateSpecNumber and the edit dialog.
     */
    private int selectPosition;
    /**
     * Quantities are changed on the objects looked up in this map, while totals are summed from
     * the list field.
     */
    private Map<String, InventoryMapVO> map;

    public void setSpecOne(String specOne,int selectPosition) {
        this.specOne = specOne;
        this.selectPosition = selectPosition;
    }

    public InventoryOneAdapter(Context context, List<InventoryMapVO> list, List<String> specList, CreateOrderEntity entity, Map<String, InventoryMapVO> inventoryMapVOList) {
        this.context = context;
        this.list = list;
        this.specList = specList;
        this.entity = entity;
        this.map = inventoryMapVOList;

        if(context instanceof CreateOrderActivity){
            activity = (CreateOrderActivity) context;
        }
    }

    @Override
    public int getCount() {
        return specList.size();
    }

    @Override
    public Object getItem(int position) {
        return specList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        View view;
        if(null == convertView){
            holder = new ViewHolder();
            view = View.inflate(context, R.layout.item_inventory_one,null);
            holder.tv_spec = (TextView) view.findViewById(R.id.tv_spec);
            holder.tv_inventory = (TextView) view.findViewById(R.id.tv_inventory);
            holder.tv_number = (TextView) view.findViewById(R.id.tv_number);
            holder.mRelativeLayout_minus = (RelativeLayout) view.findViewById(R.id.mRelativeLayout_minus);
            holder.mRelativeLayout_add = (RelativeLayout) view.findViewById(R.id.mRelativeLayout_add);
            view.setTag(holder);
        }else {
            view = convertView;
            holder = (ViewHolder) view.getTag();
        }

        String specOneStr = specList.get(position);

        holder.tv_spec.setText(specOneStr);

        // With specOne "Red" and row value "M" the key becomes "Red,M"; with an empty specOne it
        // is just "M".
        String key = specOneStr;
        if(Utility.isNotEmpty(specOne)){
            key = specOne +","+specOneStr;
        }
        final InventoryMapVO entity1 =  map.get(key);
        if(entity1 != null){
            // An empty stock value means unlimited and shows "不限"; a missing map entry shows stock
            // 0.
            holder.tv_inventory.setText("库存:"+(Utility.isNotEmpty(entity1.getNum()) ?entity1.getNum():"不限"));
        }else{
            holder.tv_inventory.setText("库存:"+0);
        }

        holder.tv_number.setText(entity1 != null ? entity1.getQuantity()+"" :"0");

        holder.mRelativeLayout_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The key is built again at click time, so it uses the specOne in force when the
                // button is pressed.
                String specOneStr = specList.get(position);
                String key = specOneStr;
                if(Utility.isNotEmpty(specOne)){
                    key = specOne +","+specOneStr;
                }
                InventoryMapVO entity1 = map.get(key);

                if(null == entity1){
                    activity.showToast("暂无库存");
                    return;
                }

                // Adding is allowed when stock is unlimited or the quantity is below the stock
                // parsed as a number. For example, with stock "5" a quantity of 4 becomes 5, while
                // a quantity of 5 shows the over-stock toast. A non-numeric stock string would
                // throw here.
                if(Utility.isEmpty(entity1.getNum())
                        || entity1.getQuantity().compareTo(BigDecimal.valueOf(Double.parseDouble(entity1.getNum()))) < 0){
                    num = entity1.getQuantity().add(new BigDecimal(1));
                    entity1.setQuantity(num);
                    //计算规格总数量
                    calculationGoodsQuantity(list,entity);
                    //更新外面规格的数量
                    activity.updateSpecNumber(specOne,entity,map,selectPosition);
                    activity.calculateAllPrice();
                    notifyDataSetChanged();
                }else{
                    activity.showToast("不能超过库存喔");
                }
            }
        });

        holder.mRelativeLayout_minus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String specOneStr = specList.get(position);
                String key = specOneStr;
                if(Utility.isNotEmpty(specOne)){
                    key = specOne +","+specOneStr;
                }
                InventoryMapVO entity1 = map.get(key);

                // Quantity never drops below zero, and a press at zero does nothing without a
                // message.
                if(entity1 != null && entity1.getQuantity() != null && entity1.getQuantity().compareTo(BigDecimal.ZERO) > 0){
                    num = entity1.getQuantity().subtract(new BigDecimal(1));
                    entity1.setQuantity(num);
                    //计算规格总数量
                    calculationGoodsQuantity(list,entity);
                    //更新外面规格的数量
                    activity.updateSpecNumber(specOne,entity,map,selectPosition);
                    activity.calculateAllPrice();
                    notifyDataSetChanged();
                }
            }
        });

        holder.tv_number.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String specOneStr = specList.get(position);
                String key = specOneStr;
                if(Utility.isNotEmpty(specOne)){
                    key = specOne +","+specOneStr;
                }
                InventoryMapVO entity1 = map.get(key);

                if(null != entity1){
                    // The dialog gets this adapter and the same list, entity, map and outer spec,
                    // so it can apply a typed quantity through the same update path.
                    DialogUtils.compileNumDialog(activity, InventoryOneAdapter.this,activity.getLayoutInflater(),entity1,list,entity,specOne,map,selectPosition);
                }else{
                    activity.showToast("暂无库存");
                }
            }
        });

        return view;
    }

    /**
     * Sums every entry in the list, whatever its key, and stores the sum as the goods quantity; an
     * empty list gives zero, and a null quantity on any entry would throw.
     */
    public void calculationGoodsQuantity(List<InventoryMapVO> list,CreateOrderEntity entity){
        num = BigDecimal.ZERO;
        for (InventoryMapVO entity1:list){

            num = num.add(entity1.getQuantity());
        }
        entity.setQuantity(num);
    }

    class ViewHolder{
        TextView tv_spec;
        TextView tv_inventory;
        TextView tv_number;
        RelativeLayout mRelativeLayout_minus,mRelativeLayout_add;
    }
}
