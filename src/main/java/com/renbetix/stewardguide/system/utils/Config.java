/*
 * Holds the backend base URLs for local, test and production servers. getOpenApi picks the one in
 * use from a system property and falls back to the production URL.
 */
package com.renbetix.stewardguide.system.utils;

public final class Config {
    /**
     * Every base URL ends with a slash, so relative request paths can be appended directly.
     */
    public static final String DEVELOPMENT_33 = "http://192.168.1.33:8080/guideApp/";//本地
    public static final String DEVELOPMENT_115 = "http://192.168.1.115:8080/guideApp/";//本地
    public static final String DEVELOPMENT_19 ="http://192.168.1.19:8080/guideApp/";//本地
    public static final String DEVELOPMENT_119 = "http://192.168.1.119:8080/guideApp/";//本地
    public static final String TEST = "http://demo.shopguide.example/app/";//测试
    public static final String PRO = "http://i.shopguide.example/app/";//正式

    public static String getOpenApi() {
        // A run or test points the app at the backend stand-in with -Dstewardguide.openApi.
        return System.getProperty("stewardguide.openApi", PRO);
    }


}
