/*
 * Sorts picture file entries by their index text. Both indexes are compared as integers when both
 * parse, and otherwise as plain strings, with a null index counting as "".
 */
package com.renbetix.stewardguide.system.utils;

import com.renbetix.stewardguide.goodsPic.entity.CommodityFileVO;

import java.util.Comparator;

/**
 * Orders picture files by their index, numerically when both are numbers.
 */
public class IndexComparator implements Comparator<CommodityFileVO> {

    @Override
    public int compare(CommodityFileVO o1, CommodityFileVO o2) {
        String i1 = o1.getIndex() == null ? "" : o1.getIndex();
        String i2 = o2.getIndex() == null ? "" : o2.getIndex();
        try {
            // Two empty indexes, or one that is not a number such as "a", fall through to string
            // order. Numeric order puts "9" before "10", where string order would put "10" first.
            return Integer.valueOf(Integer.parseInt(i1)).compareTo(Integer.parseInt(i2));
        } catch (NumberFormatException e) {
            return i1.compareTo(i2);
        }
    }
}
