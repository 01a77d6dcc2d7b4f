/*
 * Single no-argument callback; the EditText itself is not passed to implementers.
 */
package com.renbetix.stewardguide.listener;

public interface OnEditTextCleanListener {

    /**  清除搜索框内的文字*/
    void editTextClean();
}
