/*
 * Callback contract with two methods: one takes a list of GoodsPicVO, one takes a string.
 */
package com.renbetix.stewardguide.goods.listener;

import com.renbetix.stewardguide.goods.entity.GoodsPicVO;

import java.util.List;

public interface AddGoodsPicListener {
    void addGoodsPic(List<GoodsPicVO> list);

    void addInventory(String goodsNumStr);
}
