/*
 * Callbacks for editing spec quantities on the order page. They update a goods item's spec at a
 * list position using an inventory map keyed by string, refresh the count and total-price views,
 * and confirm the order entity.
 */
package com.renbetix.stewardguide.order.listener;

import android.widget.TextView;

import com.renbetix.stewardguide.order.entity.CreateOrderEntity;
import com.renbetix.stewardguide.order.entity.InventoryMapVO;

import java.util.Map;

//下单页面修改商品规格数量
public interface OnUpdateSpecNumberListener {
    void updateSpecNumber(String goodsId, CreateOrderEntity createOrderEntity, Map<String, InventoryMapVO> inventoryMapVOMap, int position);

    void upDateView(TextView tvCount, TextView tvTotalPrice);

    void affirm(CreateOrderEntity createOrderEntity);
}
