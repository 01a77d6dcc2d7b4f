// Stand-in for the EaseMob IM SDK 2.x (com.easemob), which no registry serves here. The chat service cannot be
// reached: conversations and messages are kept in memory on this device; sending stores the message and calls back.
package com.easemob.chat;

import java.io.File;

public class VoiceMessageBody extends FileMessageBody {

    private final int length;

    /** @param length the recording's length in seconds */
    public VoiceMessageBody(File file, int length) {
        localUrl = file.getAbsolutePath();
        remoteUrl = file.toURI().toString();
        this.length = length;
    }

    public int getLength() {
        return length;
    }
}
