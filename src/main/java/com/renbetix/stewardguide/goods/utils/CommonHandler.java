/*
 * Handler that passes each delivered message to a MessageHandler reached through a weak reference.
 * It runs on the constructing thread's looper or on one that is given.
 */
package com.renbetix.stewardguide.goods.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

public class CommonHandler extends Handler {
    /**
     * Because the reference is weak, a queued message does not keep the receiver reachable.
     */
    private WeakReference<MessageHandler> mMessageHandler;

    public CommonHandler(MessageHandler messageHandler) {
        mMessageHandler = new WeakReference<>(messageHandler);
    }

    public CommonHandler(Looper looper, MessageHandler messageHandler) {
        super(looper);
        mMessageHandler = new WeakReference<>(messageHandler);
    }

    public interface MessageHandler {
        void handleMessage(Message msg);
    }

    @Override
    public void handleMessage(Message msg) {
        MessageHandler messageHandler = mMessageHandler.get();
        // Once the receiver has been garbage collected, incoming messages are dropped without
        // effect.
        if (messageHandler != null) {
            messageHandler.handleMessage(msg);
        }
    }
}
