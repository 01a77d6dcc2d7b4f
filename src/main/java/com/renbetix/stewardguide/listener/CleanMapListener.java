package com.renbetix.stewardguide.listener;

import java.util.Map;

/**
 * 清除map中的数据
 */
public interface CleanMapListener {

    /**
     * 清除页面上的数据
     * @param checkMap 页面图片上的Map
     * @param localMap 本地图片的Map
     */
    void cleanMap(Map<Integer, Boolean> checkMap, Map<Integer, String> localMap);
}
