/*
 * Callback contract with paired methods, each receiving an int position.
 */
package com.renbetix.stewardguide.goods.listener;

public interface ClassifySelectListener {
    void selectClassify(int position);

    void unSelectClassify(int position);
}
