/*
 * Callback that receives the message count and the at count as strings, which implementers must
 * parse.
 */
package com.renbetix.stewardguide.listener;

public interface Contantlistener {
    //显示五个tab的，消息个数
    void tabRed(String messageNum, String atNum);
}
