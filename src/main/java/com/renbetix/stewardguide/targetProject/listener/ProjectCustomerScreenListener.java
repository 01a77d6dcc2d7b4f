/*
 * Callback that ProjectCustomerScreenUtils invokes once confirm has written the chosen filters.
 */
package com.renbetix.stewardguide.targetProject.listener;

/**
 * @描述 客户筛选栏
 */
public interface ProjectCustomerScreenListener {

    public void affirmScreen();
}
