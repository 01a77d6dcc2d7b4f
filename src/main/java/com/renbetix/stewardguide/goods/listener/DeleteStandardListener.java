/*
 * Callback contract with one method that receives an int position.
 */
package com.renbetix.stewardguide.goods.listener;

public interface DeleteStandardListener {
    void deleteStandard(int position);
}
