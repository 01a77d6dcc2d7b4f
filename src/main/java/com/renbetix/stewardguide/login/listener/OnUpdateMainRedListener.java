/*
 * Callback that hands implementers a MainDateVO through mainRed and returns nothing.
 */
package com.renbetix.stewardguide.login.listener;

import com.renbetix.stewardguide.login.entity.MainDateVO;

/**
 * INFO:        未读消息提示数字
 */
public interface OnUpdateMainRedListener {
   void mainRed(MainDateVO mainDateVO);
}
