/*
 * Holds a friend row's avatar, name and follow button, stored as the row's tag.
 */
package cn.galnerel.happyhelp.adapter;

import android.widget.Button;
import android.widget.TextView;

import cn.galnerel.happyhelp.view.CircleAvatarView;

class FriendViewHolder {
	CircleAvatarView avatar;// 用户头像
	TextView nameView;// 用户昵称
	Button followButton;// 关注还是好友
}
