/*
 * Three no-argument button callbacks; implementers decide which action each one triggers.
 */
package com.renbetix.stewardguide.listener;

/****
 * 客户管理，选择软件内短信短信群发，还是微信群发
 ****/
public interface OnPhotoOrContactListener {
    void onBtn1();
    void onBtn2();
    void onBtn3();
}
