/*
 * Empty Serializable type with no fields, so it carries no data of its own.
 */
package com.renbetix.stewardguide.my.entity;

import java.io.Serializable;

public class StoreImgsVO implements Serializable {
}
