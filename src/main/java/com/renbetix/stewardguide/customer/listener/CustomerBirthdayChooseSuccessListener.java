/*
 * Callback with one no-argument method, fired when a birthday choice is confirmed.
 */
package com.renbetix.stewardguide.customer.listener;

/**
 * 生日选择确定view控制
 */

public interface CustomerBirthdayChooseSuccessListener {

    void birthdayChooseSuccess();
}
