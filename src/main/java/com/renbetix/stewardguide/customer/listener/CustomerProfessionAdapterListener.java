/*
 * Hands two CustomerProfessionChildAdapter instances to the implementer for updating data and
 * finding the selection.
 */
package com.renbetix.stewardguide.customer.listener;

import com.renbetix.stewardguide.customer.adapter.CustomerProfessionChildAdapter;

public interface CustomerProfessionAdapterListener {
    /**
     * 获取adapter进行数据更新找到选中
     */
    void getAdapter(CustomerProfessionChildAdapter one,CustomerProfessionChildAdapter two);
}
