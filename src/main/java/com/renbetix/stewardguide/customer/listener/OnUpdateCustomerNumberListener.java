/*
 * Two callbacks: a position with its checked state, and a CenturieCustomerEntity to open.
 */
package com.renbetix.stewardguide.customer.listener;

import com.renbetix.stewardguide.customer.entity.CenturieCustomerEntity;

/**
 * 顾客档案顾客
 */

public interface OnUpdateCustomerNumberListener {

    void updateWeChatCardListener(int position, boolean isChecked);

    void startAct(CenturieCustomerEntity entity);
}
