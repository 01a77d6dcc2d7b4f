package com.renbetix.stewardguide.listener;

import com.renbetix.stewardguide.goodsPic.entity.ImageVO;

import java.util.Map;

/**
 * 点击 大图空间的 "+" 功能的接口
 */
public interface OnShowDialog1Listener {
    /**
     * @param clickState   点击状态 true为修改，false为新增
     * @param map          图片类(包括图片ID，排序，地址)
     * @param entity       标记为删除的图片
     * @param coverState   点击标记为封面
     */
    void showDialog(boolean clickState, Map<Integer, ImageVO> map, ImageVO entity, int coverState);
}
