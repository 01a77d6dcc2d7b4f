/*
 * Callback that returns the edited CustomerAddressListEntity once address editing in order compile
 * finishes.
 */
package com.renbetix.stewardguide.customer.listener;

import com.renbetix.stewardguide.customer.entity.CustomerAddressListEntity;

/**
 * OrderCompile中地址页面编辑完成回调
 */

public interface OrderCompileAddressListener {

    void compileAddressSuccess(CustomerAddressListEntity entity);
}
