/*
 * Two no-argument callbacks: already logged in, or chat login succeeded.
 */
package com.renbetix.stewardguide.listener;

public interface ImLoginListner {
    void alreadyLogin();
    void chatLoginSuccess();
}
