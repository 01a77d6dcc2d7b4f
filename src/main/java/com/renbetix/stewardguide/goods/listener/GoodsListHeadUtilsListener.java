/*
 * Callback contract with one method that receives a boolean flag.
 */
package com.renbetix.stewardguide.goods.listener;

public interface GoodsListHeadUtilsListener {
    public void sortOrScreenSuccess(boolean isReset);
}
