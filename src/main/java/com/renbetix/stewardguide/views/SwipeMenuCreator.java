package com.renbetix.stewardguide.Views;

public interface SwipeMenuCreator {
	
	/**
	 * Implementers add their items to the given SwipeMenu.
	 */
	void create(SwipeMenu menu);

}
