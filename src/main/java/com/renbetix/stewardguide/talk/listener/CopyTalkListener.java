/*
 * Callback interface whose single method receives a group position.
 */
package com.renbetix.stewardguide.talk.listener;

public interface CopyTalkListener {
    public void copyTalk(int groupPostion);
}
