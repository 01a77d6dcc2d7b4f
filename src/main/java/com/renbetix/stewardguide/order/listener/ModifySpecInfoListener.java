/*
 * Callback for changing the spec of the goods item at a given list position.
 */
package com.renbetix.stewardguide.order.listener;

public interface ModifySpecInfoListener {
    void modifyGoods(int position);        //修改规格
}
