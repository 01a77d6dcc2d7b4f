/*
 * Request callback: success with JSON, interface name and type tag; failure; or an exception.
 */
package com.renbetix.stewardguide.listener;

import org.json.JSONObject;

public interface HttpCallBackListener {
    void onSucceed (JSONObject jsonObject, String interfaceName, int type);
    void onFail();
    void onError(Exception e);
}
