/*
 * Plain holder for one chat row's views: layout, avatar, name, duration, time and content texts,
 * and a voice RecordView, with no behavior of its own.
 */
package cn.galnerel.happyhelp.adapter;

import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.galnerel.happyhelp.view.CircleAvatarView;
import cn.galnerel.happyhelp.view.RecordView;

class ChatItemViewHolder {
	RelativeLayout itemLayout;
	CircleAvatarView avatarView;
	TextView nameView,dur;
	TextView timeView;
	TextView contentView;
	RecordView recordView;
	
}
