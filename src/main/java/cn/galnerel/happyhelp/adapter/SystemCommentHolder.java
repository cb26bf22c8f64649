/*
 * Holds one system comment row's avatar and text views for reuse by SystemCommentAdapter.
 */
package cn.galnerel.happyhelp.adapter;

import android.widget.TextView;

import cn.galnerel.happyhelp.view.CircleAvatarView;

/**
 * 系统评论Holder
 * 
 */
class SystemCommentHolder {
	CircleAvatarView avatarView;
	TextView nameView;
	TextView numView;
	TextView timeView;
	TextView systemView;
}
