// Stand-in for the EaseMob IM SDK 2.x (com.easemob), which no registry serves here. The chat service cannot be
// reached: conversations and messages are kept in memory on this device; sending stores the message and calls back.
package com.easemob.chat;

import android.content.Context;

public class EMChat {

    private static final EMChat INSTANCE = new EMChat();
    private Context context;

    public static EMChat getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
    }

    Context getContext() {
        return context;
    }

    /**
     * Empty in this stub; the SDK switches its debug logging on or off.
     */
    public void setDebugMode(boolean debug) {
    }

    public void setAutoLogin(boolean autoLogin) {
    }

    public void setAppInited() {
    }

    public boolean isLoggedIn() {
        return EMChatManager.getInstance().getCurrentUser() != null;
    }
}
