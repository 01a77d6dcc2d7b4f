// Stand-in for the WeCom (WeWork) open SDK (com.tencent.wework.api), which no registry serves here. The WeCom app
// cannot be reached: the stand-in reports it as not installed and records each message sent to it.
package com.tencent.wework.api.model;

public class WWMediaMessage {

    public String title;
    public String description;
    public String thumbUrl;

    /** A message sent on behalf of an app (the sharing app's package, name, corp id and agent id). */
    public static class WWMediaObject extends WWMediaMessage {
        public String appPkg;
        public String appName;
        public String appId;
        public String agentId;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "{title=" + title + ", description=" + description + "}";
    }
}
