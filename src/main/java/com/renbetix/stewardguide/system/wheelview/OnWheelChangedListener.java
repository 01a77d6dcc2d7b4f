/*
 * Callback receiving a wheel with its old and new values.
 */
package com.renbetix.stewardguide.system.wheelview;

public interface OnWheelChangedListener {

	void onChanged(WheelView wheel, int oldValue, int newValue);
}
