/*
 * Reorder hook that calls the inherited move on neighbouring positions, one step at a time from
 * fromPos toward toPos. It does nothing when fromPos is the last index, capacity - 1.
 */
package com.renbetix.stewardguide.utils;

public class MyReorderArray extends ReorderArray {
	int capacity;
	public MyReorderArray(int capacity) {
		super(capacity);
		this.capacity = capacity;
	}
	
	@Override
	public void onReOrder(int fromPos, int toPos) {
		if(capacity-1==fromPos)
			return;
		if(fromPos>toPos){
			for (int i = fromPos; i > toPos; i--) {
				move(i-1, i);
			}
		}else{
			for (int i = fromPos; i < toPos; i++) {
				move(i+1, i);
			}
		}
	}
}
