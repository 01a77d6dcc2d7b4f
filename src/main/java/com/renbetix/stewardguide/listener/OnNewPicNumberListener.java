/*
 * Passes the new picture count as an int, not as a string.
 */
package com.renbetix.stewardguide.listener;

/** 更新图片数量 */
public interface OnNewPicNumberListener {
    void upDataNumber(int picNumber);
}
