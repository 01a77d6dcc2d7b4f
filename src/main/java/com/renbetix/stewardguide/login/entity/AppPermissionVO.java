/*
 * Holds a single function code as a plain string, null until set; the class does no checking, so
 * matching it against AppPermission names is left to callers.
 */
package com.renbetix.stewardguide.login.entity;

import java.io.Serializable;

/**
 * One function the guide may use (reply 000229, list[].functionCode); the codes are the names of
 * system.utils.AppPermission.
 */
public class AppPermissionVO implements Serializable {

    private String functionCode;

    public String getFunctionCode() {
        return functionCode;
    }

    public void setFunctionCode(String functionCode) {
        this.functionCode = functionCode;
    }
}
