/*
 * Callback that passes a single string id for a title update.
 */
package com.renbetix.stewardguide.listener;

public interface OnUpDataInfoTitleListener {
    void upDataInfoTitle(String id);
}
