/*
 * Callback interface with a single method that takes no arguments.
 */
package com.renbetix.stewardguide.weChatCard.listener;

public interface DeleteWeChatCardListener {
    void deleteWeChatCard();
}
