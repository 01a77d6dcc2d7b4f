/*
 * Callback that passes the selected goods count as a string, not an int.
 */
package com.renbetix.stewardguide.listener;

public interface GoodsAddCarListener {
    /** 商品选择 */
    void goodsAddCar(String number);
}
