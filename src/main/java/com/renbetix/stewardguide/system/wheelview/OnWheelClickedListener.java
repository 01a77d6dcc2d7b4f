/*
 * Callback receiving a wheel and the index of a clicked item.
 */
package com.renbetix.stewardguide.system.wheelview;

public interface OnWheelClickedListener {

	void onItemClicked(WheelView wheel, int itemIndex);
}
