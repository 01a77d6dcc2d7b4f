/*
 * Two no-argument outcomes, affirm and noChoose; neither one passes the selection itself.
 */
package com.renbetix.stewardguide.listener;

/**
 * 一键群发
 */
public interface OnDevelopClientTagListener {

    void affirm();

    void noChoose();
}
