// Stand-in for the WeCom (WeWork) open SDK (com.tencent.wework.api), which no registry serves here. The WeCom app
// cannot be reached: the stand-in reports it as not installed and records each message sent to it.
package com.tencent.wework.api.model;

public class WWMediaText extends WWMediaMessage.WWMediaObject {
    public String text;

    public WWMediaText(String text) {
        this.text = text;
    }

    @Override
    public String toString() {
        return "WWMediaText{text=" + text + "}";
    }
}
