/*
 * Caches a popup row's TextView so PopupAdapter can reuse recycled rows without another lookup.
 */
package cn.galnerel.happyhelp.view;

import android.widget.TextView;

class ViewHolder {
	TextView nameText;
}
