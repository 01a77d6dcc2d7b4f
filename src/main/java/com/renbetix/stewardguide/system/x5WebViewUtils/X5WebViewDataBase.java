/*
 * Declares an empty public class with no fields or methods.
 */
package com.renbetix.stewardguide.system.x5WebViewUtils;

public class X5WebViewDataBase {
}
