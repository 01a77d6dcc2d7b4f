// Stand-in for the EaseMob IM SDK 2.x (com.easemob), which no registry serves here. The chat service cannot be
// reached: conversations and messages are kept in memory on this device; sending stores the message and calls back.
package com.easemob.chat;

import android.os.Handler;
import android.os.Looper;

import com.easemob.EMCallBack;
import com.easemob.EMConnectionListener;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class EMChatManager {

    private static final EMChatManager INSTANCE = new EMChatManager();

    private final Map<String, EMConversation> conversations = new LinkedHashMap<>();
    private final List<EMConnectionListener> connectionListeners = new ArrayList<>();
    private final EMChatOptions options = new EMChatOptions();
    private final Handler main = new Handler(Looper.getMainLooper());
    private String currentUser;

    public static EMChatManager getInstance() {
        return INSTANCE;
    }

    String getCurrentUser() {
        return currentUser;
    }

    /** Signs in on this device only (no server): the user becomes the sender of new messages. */
    public void login(final String username, String password, final EMCallBack callback) {
        main.post(new Runnable() {
            @Override
            public void run() {
                currentUser = username;
                for (EMConnectionListener l : new ArrayList<>(connectionListeners)) l.onConnected();
                if (callback != null) callback.onSuccess();
            }
        });
    }

    public void logout() {
        currentUser = null;
    }

    public void logout(final EMCallBack callback) {
        main.post(new Runnable() {
            @Override
            public void run() {
                logout();
                if (callback != null) callback.onSuccess();
            }
        });
    }

    public void addConnectionListener(EMConnectionListener listener) {
        connectionListeners.add(listener);
    }

    public void removeConnectionListener(EMConnectionListener listener) {
        connectionListeners.remove(listener);
    }

    public synchronized EMConversation getConversation(String username) {
        EMConversation c = conversations.get(username);
        if (c == null) {
            c = new EMConversation(username);
            conversations.put(username, c);
        }
        return c;
    }

    /**
     * The type is ignored in this stub, which keys conversations by user name alone; the SDK opens
     * the conversation with the type given.
     */
    public EMConversation getConversationByType(String username, EMConversation.EMConversationType type) {
        return getConversation(username);
    }

    /** Everything is held in memory already; nothing to load. */
    public void loadAllConversations() {
    }

    public synchronized EMMessage getMessage(String msgId) {
        for (EMConversation c : conversations.values()) {
            EMMessage m = c.getMessage(msgId, false);
            if (m != null) return m;
        }
        return null;
    }

    public EMChatOptions getChatOptions() {
        return options;
    }

    public String getNewMessageBroadcastAction() {
        return "easemob.newmsg." + (EMChat.getInstance().getContext() == null ? "" : EMChat.getInstance().getContext().getPackageName());
    }

    /** Stores the message in the conversation with its receiver and reports it sent. */
    public void sendMessage(final EMMessage message, final EMCallBack callback) {
        message.status = EMMessage.Status.INPROGRESS;
        if (message.getFrom() == null) message.setFrom(currentUser);
        if (message.getType() != EMMessage.Type.CMD && message.getTo() != null) {
            getConversation(message.getTo()).addMessage(message);
        }
        main.post(new Runnable() {
            @Override
            public void run() {
                message.status = EMMessage.Status.SUCCESS;
                if (callback != null) callback.onSuccess();
            }
        });
    }
}
