/*
 * Callbacks that refresh the visit dialog's views for a visit status and start a chat by IM id.
 */
package com.renbetix.stewardguide.order.listener;

import android.widget.EditText;
import android.widget.TextView;

//订单回访
public interface OnOrderVisitListener {
    void updateDialogView(EditText etRecord, TextView tvSuccess, String visitStatus);
    void talkPush(String IMId);
}
