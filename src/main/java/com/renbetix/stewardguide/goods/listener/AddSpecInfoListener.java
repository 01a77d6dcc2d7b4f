/*
 * Callback contract with one method that receives a single string.
 */
package com.renbetix.stewardguide.goods.listener;

public interface AddSpecInfoListener {
    void addSpecInfo(String s);
}
