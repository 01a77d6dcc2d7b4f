/*
 * Dialog callbacks for cancel and for three buttons, each receiving one string payload.
 */
package com.renbetix.stewardguide.listener;

public interface OnButtonDialogListener {
    void onDialogCancel(String object);
    void onDialogButton1(String object);
    void onDialogButton2(String object);

    /**点击第三个button*/
    void onDialogButton3(String object);
}
