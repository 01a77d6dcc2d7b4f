/*
 * Success-only callback that receives the query result as a JSONObject.
 */
package com.renbetix.stewardguide.listener;

import org.json.JSONObject;

public interface QueryDataSuccessListener {
    void success(JSONObject jsonObject);
}
