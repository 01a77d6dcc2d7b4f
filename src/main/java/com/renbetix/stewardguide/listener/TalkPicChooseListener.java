package com.renbetix.stewardguide.listener;

/**
 *  二维码点击状态 ,点击情况 *
 */
public interface TalkPicChooseListener {

    /**
     * @param type 类别状态：  choose=true√ ，三个旋转转圈
     *             个数   picAdapter.size := 数字
     *             编辑/完成
     */
    void chooseState(boolean type, String id, int length);
}
