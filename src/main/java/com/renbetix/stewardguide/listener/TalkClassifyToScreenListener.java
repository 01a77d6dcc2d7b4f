/*
 * Passes a boolean selection state, an id string and an int length.
 */
package com.renbetix.stewardguide.listener;

/**
 *  类别筛选
 */
public interface TalkClassifyToScreenListener {

    void chooseState(boolean state, String id, int length);
}
