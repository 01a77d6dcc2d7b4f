/*
 * Orders product pictures by ascending idx, delegating to the idx value's own compareTo.
 */
package com.renbetix.stewardguide.goods.utils;

import com.renbetix.stewardguide.goods.entity.GoodsPicVO;

import java.util.Comparator;

/**
 * 通过商品图片 index 比较
 */

public class GoodsIndexComparator implements Comparator<GoodsPicVO> {

    @Override
    public int compare(GoodsPicVO o1, GoodsPicVO o2) {
        return o1.getIdx().compareTo(o2.getIdx());
    }
}
