/*
 * Confirm callback that receives the Dialog itself, so implementers can dismiss it.
 */
package com.renbetix.stewardguide.listener;

import android.app.Dialog;

public interface OnAffirmListener {

    void onAffirm(Dialog dialog);
}
