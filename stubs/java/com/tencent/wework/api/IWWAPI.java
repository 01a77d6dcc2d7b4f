// Stand-in for the WeCom (WeWork) open SDK (com.tencent.wework.api), which no registry serves here. The WeCom app
// cannot be reached: the stand-in reports it as not installed and records each message sent to it.
package com.tencent.wework.api;

import com.tencent.wework.api.model.WWMediaMessage;

/**
 * Lacks the SDK's registerApp and other calls.
 */
public interface IWWAPI {
    boolean isWWAppInstalled();

    boolean isWWAppSupportAPI();

    /** @return whether the message was handed to the WeCom app */
    boolean sendMessage(WWMediaMessage message);
}
