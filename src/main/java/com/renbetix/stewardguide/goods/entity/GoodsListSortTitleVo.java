/*
 * Serializable wrapper around the goods list's sort rules, kept as a list of string maps behind
 * one getter and setter; the list is null until set.
 */
package com.renbetix.stewardguide.goods.entity;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * Sort rules of the goods list, each map holding one name to value pair.
 */
public class GoodsListSortTitleVo implements Serializable {

    private List<Map<String, String>> sortRule;

    public List<Map<String, String>> getSortRule() {
        return sortRule;
    }

    public void setSortRule(List<Map<String, String>> sortRule) {
        this.sortRule = sortRule;
    }
}
