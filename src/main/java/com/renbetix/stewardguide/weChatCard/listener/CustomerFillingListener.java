/*
 * Callback interface with one method that takes a status string.
 */
package com.renbetix.stewardguide.weChatCard.listener;

public interface CustomerFillingListener {
    void filling(String returnStatus);
}
