/*
 * Callback that passes one CenturieCustomerEntity to be filed.
 */
package com.renbetix.stewardguide.customer.listener;

import com.renbetix.stewardguide.customer.entity.CenturieCustomerEntity;

/**
 * 归档
 */

public interface FilingListener {

    void toFiling(CenturieCustomerEntity entity);
}
