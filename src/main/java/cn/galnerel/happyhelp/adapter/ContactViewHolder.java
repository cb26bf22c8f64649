/*
 * Holds a contact row's avatar view and its name, phone number and status text views.
 */
package cn.galnerel.happyhelp.adapter;

import android.widget.TextView;

import cn.galnerel.happyhelp.view.CircleAvatarView;

class ContactViewHolder {
	CircleAvatarView avatar;

	TextView nameView;
	TextView telNumView;
	TextView statusView;
}
