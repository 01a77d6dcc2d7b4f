/*
 * A loopj JSON response handler that sends JSONObject failures on to the String onFailure
 * overload. Subclasses then need to handle failure in that one overload only.
 */
package com.renbetix.stewardguide.system.utils;

import com.loopj.android.http.JsonHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * A JsonHttpResponseHandler whose failures without a body (a network error or a timeout, which
 * loopj 1.4.8 sends to the JSONObject overload) also reach the String onFailure, where the
 * screens close their progress and indicators.
 */
public class JsonResponseHandler extends JsonHttpResponseHandler {

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
        // The body is dropped as null, and the status code, headers and throwable are passed on
        // unchanged.
        onFailure(statusCode, headers, (String) null, throwable);
    }
}
