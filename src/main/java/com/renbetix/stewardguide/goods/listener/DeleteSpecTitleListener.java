/*
 * Callback contract with one method that receives a single string.
 */
package com.renbetix.stewardguide.goods.listener;

public interface DeleteSpecTitleListener {
    void deleteSpecTitle(String s);
}
