/*
 * Wheel adapter that shows array items as text, passing CharSequence items through and calling
 * toString otherwise; out-of-range indexes give null. upDateData swaps the array and notifies
 * observers so attached wheels refresh.
 */
package com.renbetix.stewardguide.system.wheelview;

import android.content.Context;

public class ArrayWheelAdapter <T> extends AbstractWheelTextAdapter {

	private T[] items;

	public ArrayWheelAdapter(Context context, T[] items) {
		super(context);

		this.items = items;
	}

	public void upDateData(T[] items) {
		this.items = items;
		notifyDataInvalidatedEvent();
	}

	@Override
	public CharSequence getItemText(int index) {
		if (index >= 0 && index < items.length) {
			T item = items[index];
			if (item instanceof CharSequence) {
				return (CharSequence) item;
			}
			return item.toString();
		}
		return null;
	}

	@Override
	public int getItemsCount() {
		return items.length;
	}
}
