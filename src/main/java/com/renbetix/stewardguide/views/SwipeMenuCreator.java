/*
 * A callback that fills in the items of a SwipeMenu handed to create.
 */
package com.renbetix.stewardguide.views;

import com.renbetix.stewardguide.system.swipeMenuListView.SwipeMenu;

public interface SwipeMenuCreator {
	
	void create(SwipeMenu menu);

}
