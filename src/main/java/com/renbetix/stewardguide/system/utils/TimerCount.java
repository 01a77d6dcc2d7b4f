/*
 * Runs a countdown on an optional TextView: each tick makes it unclickable and shows the remaining
 * whole seconds, and finishing makes it clickable again and notifies the optional listener.
 */
package com.renbetix.stewardguide.system.utils;

import android.os.CountDownTimer;
import android.widget.TextView;

import com.renbetix.stewardguide.login.listener.OnCodeSuccessListener;

public class TimerCount extends CountDownTimer {
    private TextView bnt;
    private OnCodeSuccessListener listener;


    public TimerCount(long millisInFuture, long countDownInterval, TextView bnt) {
        super(millisInFuture, countDownInterval);
        this.bnt = bnt;
    }

    public TimerCount(long millisInFuture, long countDownInterval, TextView bnt,OnCodeSuccessListener listener) {
        super(millisInFuture, countDownInterval);
        this.bnt = bnt;
        this.listener = listener;
    }

    /**
     * Leaves bnt null; onTick and onFinish then skip the button.
     */
    public TimerCount(long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
    }

    @Override
    public void onFinish() {
        // The button and the listener may each be null, depending on which constructor was used.
        if (bnt != null) {
            bnt.setClickable(true);
        }
        if (listener != null) {
            listener.onFinish();
        }
    }


    @Override
    public void onTick(long millisUntilFinished) {
        if (bnt == null) {
            return;
        }
        bnt.setClickable(false);
        // Integer division truncates, so 59,999 ms left shows "59s".
        bnt.setText(millisUntilFinished / 1000 + "s");
    }


}
