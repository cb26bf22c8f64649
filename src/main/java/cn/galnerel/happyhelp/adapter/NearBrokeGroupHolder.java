package cn.galnerel.happyhelp.adapter;

import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.galnerel.happyhelp.view.CircleAvatarView;
import cn.galnerel.happyhelp.view.RecordView;

/**
 * Holder of one comment row (group) in the comment detail list.
 */
class NearBrokeGroupHolder {
	RelativeLayout contentLayout;
	CircleAvatarView avatarView;
	TextView nameView;
	TextView timeView;
	TextView textView;
	TextView distanceView;
	RecordView voiceView;
}
