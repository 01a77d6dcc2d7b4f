/*
 * Simple adapter contract: string items, count, and maximum length.
 */
package com.renbetix.stewardguide.system.wheelview;

public interface WheelAdapter {

	String getItem(int index);

	int getItemsCount();

	int getMaximumLength();
}
