/*
 * Callback contract with five methods: three take no arguments, one takes a boolean, one takes a
 * string id.
 */
package com.renbetix.stewardguide.goods.listener;

public interface GoodsScreenListener {
    public void brandScreen();
    public void classifyScreen();
    public void quickScreen(boolean checked);
    public void sort();
    public void subToThird(String id);
}
