/*
 * Callbacks for building an order: inventory dialogs, row deletion, goods sync, price edits and
 * discounts. Several methods receive live TextView and EditText widgets, so implementers read and
 * write those views directly instead of returning values.
 */
package com.renbetix.stewardguide.listener;

import android.widget.EditText;
import android.widget.TextView;

import com.renbetix.stewardguide.order.entity.CreateOrderEntity;

import java.math.BigDecimal;

public interface CreateOrderListener {

    /** 更新库存 */
    void updateInventoryDialog(TextView inventoryNumber, TextView lable);

    /** 删除商品 */
    void deleteList(int position);

    /** 上下架商品与平台同步***/
    void actGoods();

    /** 弹出创建商品信息的弹窗 */
    void createGoodsMakeDialog(CreateOrderEntity orderEntity);

    /** 修改价格 */
    void modifyPrice(TextView sumPrice, EditText e1, EditText e2, TextView sumPrice1, CreateOrderEntity orderEntity);

    /** 确认更改优惠 */
    void affirmDiscount(String type, BigDecimal p, CreateOrderEntity orderEntity);

}
