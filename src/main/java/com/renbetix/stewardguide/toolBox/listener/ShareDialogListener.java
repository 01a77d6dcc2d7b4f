package com.renbetix.stewardguide.toolBox.listener;

/**
 * Callback with one no-argument method for a chosen share mode.
 */
public interface ShareDialogListener {
    void clickShareModeListener();
}
