// Stand-in replacement for the maker's library com.fct.android, written from the app's calls.
package com.fct.android.wheelview;

import android.content.Context;

/**
 * Text wheel adapter over an array; each item shows its toString().
 */
public abstract class WheelAdapter<T> extends AbstractWheelTextAdapter {
	private final T[] items;

	protected WheelAdapter(Context context, T[] items) {
		super(context, 0);
		this.items = items;
	}

	@Override
	public int getItemsCount() {
		return items.length;
	}

	@Override
	protected CharSequence getItemText(int index) {
		return String.valueOf(items[index]);
	}
}
