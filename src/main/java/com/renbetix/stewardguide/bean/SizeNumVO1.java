/*
 * Carries a key and a value as two strings, each stored and returned unchanged.
 */
package com.renbetix.stewardguide.bean;

import java.io.Serializable;

/** One entry of a goods' "storeMap": a spec value and its stock. */
public class SizeNumVO1 implements Serializable {
    private String key;
    /**
     * Held as a string, so a stock count is never parsed or checked here, and it stays null until
     * set.
     */
    private String value;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
