/*
 * Search callback that passes an int number and a chosen id string.
 */
package com.renbetix.stewardguide.listener;

/*** 门店收费培训添加筛选搜索之后，点击搜索按钮的之后的监听 ****/
public interface OnSpecialistlistener {
    void onScreen(int number, String chooseId);
}
