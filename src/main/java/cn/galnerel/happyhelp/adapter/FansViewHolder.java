/*
 * Caches one fan row's avatar, name text, follow button and the header line that only the first
 * row shows.
 */
package cn.galnerel.happyhelp.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import cn.galnerel.happyhelp.view.CircleAvatarView;

class FansViewHolder {
	Button focusButton;
	CircleAvatarView avatar;
	TextView nameText;
	View headLine;
}
