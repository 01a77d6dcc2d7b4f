// Stand-in for the EaseMob IM SDK 2.x (com.easemob), which no registry serves here. The chat service cannot be
// reached: conversations and messages are kept in memory on this device; sending stores the message and calls back.
package com.easemob.chat;

/** Notification settings; kept, though no message ever arrives from outside here. */
public class EMChatOptions {

    private boolean noticeBySound = true;
    private boolean noticedByVibrate = true;
    private boolean notifyBySoundAndVibrate = true;
    private boolean showNotificationInBackground = true;

    public void setNoticeBySound(boolean value) {
        noticeBySound = value;
    }

    public void setNoticedByVibrate(boolean value) {
        noticedByVibrate = value;
    }

    public void setNotifyBySoundAndVibrate(boolean value) {
        notifyBySoundAndVibrate = value;
    }

    public void setShowNotificationInBackgroud(boolean value) {
        showNotificationInBackground = value;
    }
}
