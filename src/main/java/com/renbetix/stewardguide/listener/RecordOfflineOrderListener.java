/*
 * Passes one TFocusCustomerVO customer object to the implementer.
 */
package com.renbetix.stewardguide.listener;

import com.renbetix.stewardguide.customer.entity.TFocusCustomerVO;

/**
 * 记录线下订单页面点击客户详情的接口
 */
public interface RecordOfflineOrderListener {

    void offlineOrderToClient(TFocusCustomerVO tFocusCustomerVO);
}
