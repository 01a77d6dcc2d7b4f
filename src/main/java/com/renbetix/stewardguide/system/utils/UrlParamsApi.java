/*
 * Declares an empty class with no fields or methods.
 */
package com.renbetix.stewardguide.system.utils;

public class UrlParamsApi {
}
