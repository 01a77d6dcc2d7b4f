/*
 * Declares an empty public class with no fields or methods.
 */
package com.renbetix.stewardguide.adapter;

public  class  IntegralAdater {

}
