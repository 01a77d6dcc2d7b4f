/*
 * Exposes four fixed Strings through getters only; with no setters or constructor arguments, every
 * instance returns the same values.
 */
package com.renbetix.stewardguide.base;

/**
 * The app identity that WeWork (企业微信) messages are stamped with. appId and agentId are the
 * values of the app registered with WeWork; they are left empty here until they are known.
 */
public class ShareWeWorkEntity {

    private String appPkg = "com.renbetix.stewardguide";
    private String appName = "导购管家";
    /**
     * appId and agentId have no setter, so changing them means editing these initializers.
     */
    private String appId = "";
    private String agentId = "";

    public String getAppPkg() {
        return appPkg;
    }

    public String getAppName() {
        return appName;
    }

    public String getAppId() {
        return appId;
    }

    public String getAgentId() {
        return agentId;
    }
}
