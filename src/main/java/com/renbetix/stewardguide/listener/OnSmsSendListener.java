/*
 * Reports an SMS-send event as an int type code.
 */
package com.renbetix.stewardguide.listener;

/**
 * 短信发送条数相关
 * */

public interface OnSmsSendListener {
    void smsSend(int type);
}
