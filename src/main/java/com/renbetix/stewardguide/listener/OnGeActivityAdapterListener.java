/*
 * Callback that passes a StoreActivityAdapter instance together with a string id to the
 * implementer.
 */
package com.renbetix.stewardguide.listener;

import com.renbetix.stewardguide.my.adapter.StoreActivityAdapter;

// 店铺装修页面 接收菜单传过来的adapter
public interface OnGeActivityAdapterListener {

    void getActivityAdapter(StoreActivityAdapter adapter, String id);

}
