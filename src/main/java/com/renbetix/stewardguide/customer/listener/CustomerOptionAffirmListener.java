/*
 * Single no-argument callback asking the implementer to refresh its page.
 */
package com.renbetix.stewardguide.customer.listener;

/**
 * 顾客选项，完成键后更新页面信息
 */

public interface CustomerOptionAffirmListener {

    void upDatePage();
}
