/*
 * Drives a rotating system-message banner and a step-through message dialog. A Timer posts an
 * Event through EventBusUtil at the switch interval, and addView fills a ViewAnimator with one
 * title row per message. The timer must be stopped with stopTimer before it can be started again.
 * The dialog shows the messages one at a time and records completion in preferences after the last
 * one.
 */
package com.renbetix.stewardguide.login.Utils;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.ViewAnimator;

import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.login.entity.Event;
import com.renbetix.stewardguide.login.entity.SystemMessageEntity;
import com.renbetix.stewardguide.system.utils.EventBusUtil;
import com.renbetix.stewardguide.system.utils.PreferenceUtils;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class SystemMessageUtils {
    private Timer mTimer;
    private TimerTask mTimerTask;
    /**
     * Serves as both the first delay and the repeat period, in milliseconds. A value of zero or
     * less disables startTimer.
     */
    private int mSwitchTime = 2000;          //动画切换时间
    /**
     * Position of the message the dialog is showing. The click listener shares it, and it is reset
     * each time a dialog is built.
     */
    private int index = 0;

    public void startTimer(){
        // This guard turns repeated calls into no-ops while a timer exists.
        if(mTimer == null && mSwitchTime > 0) {
            mTimer = new Timer();
            mTimerTask = new TimerTask() {
                @Override
                public void run() {
                    // Runs on the Timer's background thread, not the UI thread, so the event is
                    // sent from that thread.
                    Event<String> event = new Event<>("000");
                    EventBusUtil.sendEvent(event);
                }
            };
            mTimer.schedule(mTimerTask, mSwitchTime, mSwitchTime);
        }
    }

    public void stopTimer(){
        if(mTimer != null) {
            mTimer.cancel();
            // Nulling both fields lets startTimer build a fresh Timer, since a cancelled Timer
            // cannot be scheduled again.
            mTimer = null;
        }
        if(mTimerTask != null) {
            mTimerTask.cancel();
            mTimerTask = null;
        }
    }

    public void addView(ViewAnimator viewAnimator, LayoutInflater inflater, List<SystemMessageEntity> list){
        // Clears the previous rows first, so calling again with a new list replaces the rows
        // rather than appending to them.
        viewAnimator.removeAllViews();
        for(int i = 0; i < list.size(); i++){
            SystemMessageEntity entity = list.get(i);
            View view = inflater.inflate(R.layout.item_system_message, null);
            TextView tv_message = (TextView) view.findViewById(R.id.tv_message);
            tv_message.setText(entity.getTitle());
            viewAnimator.addView(view);
        }
    }

    public Dialog systemMessageDialog(Context context, List<SystemMessageEntity> list){
        index = 0;
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_system_message, null);
        Dialog dialog = new Dialog(context, R.style.FullHeightDialog);
        // The dialog is not cancelable, so its button is the only way to close it.
        dialog.setCancelable(false);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.getWindow().setContentView(view);
        TextView text_title = (TextView) view.findViewById(R.id.text_title);
        TextView text_content = (TextView) view.findViewById(R.id.text_content);
        TextView dialog_btn = (TextView) view.findViewById(R.id.dialog_btn);
        dialog_btn.setText((list.size() == 1) ? "知道了" : "下一条");
        if(list.size() > 0){
            SystemMessageEntity entity = list.get(0);
            text_title.setText(entity.getTitle());
            text_content.setText(entity.getContent());
        }
        dialog_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With three messages, clicks move index from 0 to 1 to 2. The label switches to
                // the final text at 2, and the next click stores "N" = "Y" and dismisses.
                if(index == list.size() - 1){
                    PreferenceUtils.setPrefString(context, "N", "Y");
                    dialog.dismiss();
                }else{
                    index++;
                    SystemMessageEntity entity = list.get(index);
                    text_title.setText(entity.getTitle());
                    text_content.setText(entity.getContent());
                    dialog_btn.setText(index == list.size() - 1 ? "知道了" : "下一条");
                }
            }
        });
        dialog.show();
        return dialog;
    }
}
