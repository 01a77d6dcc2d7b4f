/*
 * Callback contract with one method that receives an int flag.
 */
package com.renbetix.stewardguide.goods.listener;

public interface OrderSearchGoodsListener {
    void updateChooseNumber(int mulFlag);
}
