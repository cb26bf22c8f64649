/*
 * Holds one row's avatar and left and right images, tied to the RoomUserAdapter that created it.
 */
package cn.galnerel.happyhelp.adapter;

import android.widget.ImageView;

import cn.galnerel.happyhelp.view.CircleAvatarView;

class AvatarImageHolder {
	CircleAvatarView avatarView;

	ImageView rightImageView;

	ImageView leftImageView;
	final RoomUserAdapter owner;

	AvatarImageHolder(RoomUserAdapter roomadapter) {
		this.owner = roomadapter;
	}

}
