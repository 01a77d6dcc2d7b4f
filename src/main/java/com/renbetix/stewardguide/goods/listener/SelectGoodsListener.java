/*
 * Callback contract with one method that receives an int index.
 */
package com.renbetix.stewardguide.goods.listener;

public interface SelectGoodsListener {
    void selectPosition(int index);
}
