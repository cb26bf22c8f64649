/*
 * Keeps a list row's single label text view for reuse.
 */
package cn.galnerel.happyhelp.adapter;

import android.widget.TextView;

class NameViewHolder {
	TextView label;
}
