/*
 * Callback that hands over a string-keyed boolean map together with a string array.
 */
package com.renbetix.stewardguide.listener;

import java.util.Map;

public interface NotifyDataSetChanged {
    void notifyDataSetChanged(Map<String, Boolean> map1, String[] strings);
}
