/*
 * Single-method callback with no arguments or result, batchAddCustomer.
 */
package com.renbetix.stewardguide.customer.listener;

/**
 * 批量添加顾客
 */

public interface BatchAddCustomerListener {

    void batchAddCustomer();
}
