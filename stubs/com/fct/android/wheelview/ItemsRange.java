// Stand-in replacement for the maker's library com.fct.android, written from the app's calls.
package com.fct.android.wheelview;

/**
 * A run of wheel item indices: count items from first on.
 */
public class ItemsRange {
	private final int first;
	private final int count;

	public ItemsRange(int first, int count) {
		this.first = first;
		this.count = count;
	}

	public boolean contains(int index) {
		return index >= first && index < first + count;
	}
}
