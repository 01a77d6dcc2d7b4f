/*
 * Single no-argument callback; no picture or goods identifier is passed.
 */
package com.renbetix.stewardguide.listener;

/*** 点击修改banner图分享图等
 *  */
public interface OnGoodsPicCompileListener {

    void goodsPicCompile();
}
