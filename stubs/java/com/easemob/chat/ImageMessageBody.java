// Stand-in for the EaseMob IM SDK 2.x (com.easemob), which no registry serves here. The chat service cannot be
// reached: conversations and messages are kept in memory on this device; sending stores the message and calls back.
package com.easemob.chat;

import java.io.File;

public class ImageMessageBody extends FileMessageBody {

    public ImageMessageBody(File file) {
        localUrl = file.getAbsolutePath();
        remoteUrl = file.toURI().toString();
    }

    public String getThumbnailUrl() {
        return remoteUrl;
    }

    /** Access secret of the remote file; files stay local here, so there is none. */
    public String getSecret() {
        return "";
    }
}
