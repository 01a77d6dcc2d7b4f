/*
 * One no-argument callback, clientList, that passes no data to implementers.
 */
package com.renbetix.stewardguide.listener;

public interface ClientListListener {
    void clientList();
}
