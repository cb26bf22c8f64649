// Stand-in replacement for the maker's library com.fct.android, written from the app's calls.
package com.fct.android.wheelview;

import android.content.Context;

/**
 * Array wheel adapter under the name that the app uses here.
 */
public class ItemsWheelAdapter<T> extends WheelAdapter<T> {

	public ItemsWheelAdapter(Context context, T[] items) {
		super(context, items);
	}
}
