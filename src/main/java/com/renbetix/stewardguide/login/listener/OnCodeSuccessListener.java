/*
 * Single-callback interface: implementers get onFinish, with no arguments and no result.
 */
package com.renbetix.stewardguide.login.listener;

public interface OnCodeSuccessListener {
    void onFinish();
}
