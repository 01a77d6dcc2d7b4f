package com.renbetix.stewardguide.listener;

/**
 * Reports selection changes to the host; the selected count arrives as a String, not a number.
 */
public interface AllChooseChangelistener {

    /** 改变选择的数目 */
    void updataNumber(String sum);
    void allChoose();
    void cancelAllChoose();
    /** 更改确定按钮状态
     * @param state 按钮状态, true可点击
     * @param type 操作类型
     *             0-删除 1-修改 2-变成黑名单 3-移动至其他记录本*/
    void affirmButtonState(boolean state, int type);
}
