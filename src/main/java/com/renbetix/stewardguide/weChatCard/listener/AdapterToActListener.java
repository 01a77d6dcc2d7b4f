/*
 * Callback interface with one method that takes an untyped object.
 */
package com.renbetix.stewardguide.weChatCard.listener;

public interface AdapterToActListener {
    void onAdapterToAct(Object object);
}
