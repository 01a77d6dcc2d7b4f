/*
 * Single callback with no arguments, so it signals an event but carries no data.
 */
package com.renbetix.stewardguide.maintain.listener;

public interface PortScreenListener {
    void quickScreen();
}
