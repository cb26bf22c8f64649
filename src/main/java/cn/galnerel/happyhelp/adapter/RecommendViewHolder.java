/*
 * Caches one recommended-friend row's views so a recycled row skips view lookups.
 */
package cn.galnerel.happyhelp.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

class RecommendViewHolder {
	TextView nameText;
	TextView telText;
	Button followButton;
	View divider;
}
