/*
 * Callback that delivers the TFocusCustomerVO picked from a customer search.
 */
package com.renbetix.stewardguide.customer.listener;

import com.renbetix.stewardguide.customer.entity.TFocusCustomerVO;

/**
 * 搜索顾客
 */

public interface SearchCustomerListener {

    void searchCustomerSuccess(TFocusCustomerVO entity);
}
