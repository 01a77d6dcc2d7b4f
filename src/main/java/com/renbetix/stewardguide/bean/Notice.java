/*
 * Declares an empty serializable type with no fields or behaviour.
 */
package com.renbetix.stewardguide.bean;

import java.io.Serializable;
import java.util.List;

public class Notice implements Serializable {
}
