/*
 * Like HttpCallBackListener without the type tag: JSON success, failure, or an exception.
 */
package com.renbetix.stewardguide.listener;

import org.json.JSONObject;

public interface NetWorkListener {
    void onSucceed (JSONObject response, String interfaceName);
    void onFail();
    void onError(Exception e);
}
