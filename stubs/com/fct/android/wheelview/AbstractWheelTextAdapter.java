// Stand-in replacement for the maker's library com.fct.android, written from the app's calls.
package com.fct.android.wheelview;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Wheel adapter whose items show text: from the item layout given (its text view set by
 * setItemTextResource), or, with layout 0, in a centred TextView built here.
 */
public abstract class AbstractWheelTextAdapter {
	private static final int DEFAULT_TEXT_SIZE = 20;
	private static final int DEFAULT_TEXT_COLOR = Color.DKGRAY;

	protected Context context;
	private final int itemResource;
	private int itemTextResource;
	private Integer textColor;

	protected AbstractWheelTextAdapter(Context context, int itemResource) {
		this.context = context;
		this.itemResource = itemResource;
	}

	public abstract int getItemsCount();

	protected abstract CharSequence getItemText(int index);

	public void setItemTextResource(int itemTextResource) {
		this.itemTextResource = itemTextResource;
	}

	public void setTextColor(int textColor) {
		this.textColor = textColor;
	}

	/**
	 * The view of item index, reusing convertView when given.
	 */
	public View getItem(int index, View convertView, ViewGroup parent) {
		View view = convertView;
		if (view == null) {
			if (itemResource != 0) {
				view = LayoutInflater.from(context).inflate(itemResource, parent, false);
			} else {
				TextView text = new TextView(context);
				text.setGravity(Gravity.CENTER);
				text.setTextSize(TypedValue.COMPLEX_UNIT_SP, DEFAULT_TEXT_SIZE);
				text.setTextColor(DEFAULT_TEXT_COLOR);
				int padding = (int) (8 * context.getResources().getDisplayMetrics().density);
				text.setPadding(0, padding, 0, padding);
				view = text;
			}
		}
		TextView text = null;
		if (itemTextResource != 0) {
			text = (TextView) view.findViewById(itemTextResource);
		} else if (view instanceof TextView) {
			text = (TextView) view;
		}
		if (text != null) {
			text.setText(getItemText(index));
			if (textColor != null) {
				text.setTextColor(textColor);
			}
		}
		return view;
	}
}
