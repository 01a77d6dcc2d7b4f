/*
 * Orders FixedPersonVO items by their getPinyi key. "@" sorts before every other key, "#" after
 * every other key, and the rest by String.compareTo. Equal keys give 0, and a null key throws.
 */
package com.renbetix.stewardguide.utils;

import com.renbetix.stewardguide.bean.FixedPersonVO;

import java.util.Comparator;

public class PinyinComparator implements Comparator<FixedPersonVO> {

	@Override
	public int compare(FixedPersonVO o1, FixedPersonVO o2) {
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
