// Stand-in for the WeCom (WeWork) open SDK (com.tencent.wework.api), which no registry serves here. The WeCom app
// cannot be reached: the stand-in reports it as not installed and records each message sent to it.
package com.tencent.wework.api.model;

public class WWMediaVideo extends WWMediaMessage.WWMediaObject {
    public String fileName;
    public String filePath;

    @Override
    public String toString() {
        return "WWMediaVideo{fileName=" + fileName + ", filePath=" + filePath + "}";
    }
}
