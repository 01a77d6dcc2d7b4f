/*
 * Orders TAddressEntity items by their getPinyi key, with the same rule as PinyinComparator. "@"
 * comes first, "#" comes last, and other keys follow String.compareTo. Equal keys compare as 0,
 * and a null key throws NullPointerException.
 */
package com.renbetix.stewardguide.utils;

import com.renbetix.stewardguide.bean.TAddressEntity;

import java.util.Comparator;

public class PinyinComparators implements Comparator<TAddressEntity> {

    @Override
    public int compare(TAddressEntity o1, TAddressEntity o2) {
        // 这里主要是用来对ListView里面的数据根据ABCDEFG...来排序
        if (o1.getPinyi().equals(o2.getPinyi())) {
            return 0;
        } else if (o1.getPinyi().equals("@") || o2.getPinyi().equals("#")) {
            return -1;
        } else if (o1.getPinyi().equals("#") || o2.getPinyi().equals("@")) {
            return 1;
        } else {
            return o1.getPinyi().compareTo(o2.getPinyi());
        }
    }

}
