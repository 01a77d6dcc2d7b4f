/*
 * Callback contract with four methods: two take an int position, two take a string.
 */
package com.renbetix.stewardguide.goods.listener;

public interface DeleteOrCompileSpecTitleListener {
    void deleteSpecTitle(int position);

    void compileSpecTitleName(int position);

    void compileSuccess(String s);

    void addSpecTitle(String s);
}
