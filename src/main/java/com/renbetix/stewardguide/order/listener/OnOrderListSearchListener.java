/*
 * Callback carrying the text entered to search the order list.
 */
package com.renbetix.stewardguide.order.listener;

//订单搜索
public interface OnOrderListSearchListener {
    void search(String searchText);
}
