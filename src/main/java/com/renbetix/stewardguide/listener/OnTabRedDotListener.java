package com.renbetix.stewardguide.listener;

/**
 * Red-dot callback with an Object payload that implementers must cast.
 */
public interface OnTabRedDotListener {
    void updateRedDot(Object object);
}
