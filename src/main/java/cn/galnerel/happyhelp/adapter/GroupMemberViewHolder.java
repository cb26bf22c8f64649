/*
 * Caches a member row's avatar, delete icon and name views so a recycled row is rebound without
 * lookups.
 */
package cn.galnerel.happyhelp.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import cn.galnerel.happyhelp.view.CircleAvatarView;

class GroupMemberViewHolder
{
	CircleAvatarView avatarView;
	ImageView deleteIcon;
	TextView nameText;
}
