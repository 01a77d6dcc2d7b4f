/*
 * Callback contract that receives the finished list of GoodsPicVO items.
 */
package com.renbetix.stewardguide.goods.listener;

import com.renbetix.stewardguide.goods.entity.GoodsPicVO;

import java.util.List;

public interface CreateGoodsPosterPicSuccessListener {
    void createGoodsPosterPicSuccess(List<GoodsPicVO> list);
}
