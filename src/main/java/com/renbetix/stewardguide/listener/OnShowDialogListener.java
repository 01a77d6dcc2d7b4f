package com.renbetix.stewardguide.listener;

import com.renbetix.stewardguide.goodsPic.entity.CommodityFileVO;

import java.util.Map;

/**
 * 点击 小图 "+" 功能的接口
 */
public interface OnShowDialogListener {
    /**
     * @param clickState   点击状态 true为修改，false为新增
     * @param map          图片类
     * @param entity       标记为删除的图片
     */
    void showDialog(boolean clickState, Map<String, CommodityFileVO> map, CommodityFileVO entity);
}
