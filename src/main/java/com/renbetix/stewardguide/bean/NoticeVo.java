/*
 * Carries a count, text content, a timestamp and a flag as a mutable serializable bean.
 */
package com.renbetix.stewardguide.bean;

import java.io.Serializable;
import java.util.List;

public class NoticeVo implements Serializable {
    /**
     * count and addTimestamp are primitives, so a fresh instance reports 0 for both, and a zero
     * cannot be told apart from a value never set.
     */
    private int count;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
    private String content;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
    private long addTimestamp;

    public long getAddTimestamp() {
        return addTimestamp;
    }

    public void setAddTimestamp(long addTimestamp) {
        this.addTimestamp = addTimestamp;
    }
    private String flag;

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }
}
