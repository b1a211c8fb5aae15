// Stand-in for the SwipeMenuListView library (com.baoyz.swipemenulistview): only the members this app calls.
package com.baoyz.swipemenulistview;

/** Fills the menu of one row with its items. */
public interface SwipeMenuCreator {
	void create(SwipeMenu menu);
}
