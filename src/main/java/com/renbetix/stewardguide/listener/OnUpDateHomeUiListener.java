/*
 * Callback for a home layout change, identified by an int id.
 */
package com.renbetix.stewardguide.listener;

public interface OnUpDateHomeUiListener {

    /** 板块排布更改，商家端首页发生改变*/
    void upDateHomeUi(int id);
}
