// Stand-in for the EaseMob IM SDK 2.x (com.easemob), which no registry serves here. The chat service cannot be
// reached: conversations and messages are kept in memory on this device; sending stores the message and calls back.
package com.easemob.chat;

public class EMGroupManager {

    private static final EMGroupManager INSTANCE = new EMGroupManager();

    public static EMGroupManager getInstance() {
        return INSTANCE;
    }

    /** Groups are not kept here; nothing to load. */
    public void loadAllGroups() {
    }
}
