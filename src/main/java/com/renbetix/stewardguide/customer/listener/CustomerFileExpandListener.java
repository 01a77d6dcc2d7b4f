/*
 * Callback that passes one flag telling the implementer whether to expand.
 */
package com.renbetix.stewardguide.customer.listener;

/**
 * 顾客档案
 */

public interface CustomerFileExpandListener {

    void upDataExpand(boolean isExpand);
}
