/*
 * Filter callback: screen text, an age string and a list of parameter maps.
 */
package com.renbetix.stewardguide.listener;

import java.util.List;
import java.util.Map;

/**
 * 客户筛选
 */
public interface OnClientScreenListener {

    void clientScreen(String screenString, String age, List<Map<String, Object>> listFilterParam);
}
