// Stand-in for the WeCom (WeWork) open SDK (com.tencent.wework.api), which no registry serves here. The WeCom app
// cannot be reached: the stand-in reports it as not installed and records each message sent to it.
package com.tencent.wework.api;

import android.content.Context;
import android.util.Log;

import com.tencent.wework.api.model.WWMediaMessage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class WWAPIFactory {

    private static final List<WWMediaMessage> SENT = Collections.synchronizedList(new ArrayList<WWMediaMessage>());

    /**
     * The context is ignored here; the SDK keeps it so it can reach the WeCom app.
     */
    public static IWWAPI createWWAPI(Context context) {
        return new IWWAPI() {
            @Override
            public boolean isWWAppInstalled() {
                return false;
            }

            @Override
            public boolean isWWAppSupportAPI() {
                return false;
            }

            @Override
            public boolean sendMessage(WWMediaMessage message) {
                SENT.add(message);
                Log.i("WWAPI", "stand-in: WeCom share recorded, not delivered: " + message);
                return false;
            }
        };
    }

    /** Stand-in only: the messages sent so far, oldest first. */
    public static List<WWMediaMessage> getSentMessages() {
        return new ArrayList<>(SENT);
    }
}
