// Stand-in for the EaseMob IM SDK 2.x (com.easemob), which no registry serves here. The chat service cannot be
// reached: conversations and messages are kept in memory on this device; sending stores the message and calls back.
package com.easemob.chat;

import com.easemob.EMCallBack;

/** A message carrying a file; here the file stays on this device, so a "download" completes at once. */
public abstract class FileMessageBody extends MessageBody {

    protected String localUrl;
    protected String remoteUrl;

    public String getLocalUrl() {
        return localUrl;
    }

    public String getRemoteUrl() {
        return remoteUrl;
    }

    public void setDownloadCallback(EMCallBack callback) {
        if (callback != null) callback.onSuccess();
    }
}
