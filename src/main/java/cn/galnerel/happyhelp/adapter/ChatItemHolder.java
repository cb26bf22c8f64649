/*
 * Caches one chat row's views on its tag so getView skips findViewById on reuse. Only the record
 * view for the row's side is set; the other stays null.
 */
package cn.galnerel.happyhelp.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.galnerel.happyhelp.view.CircleAvatarView;
import cn.galnerel.happyhelp.view.RecordRightView;
import cn.galnerel.happyhelp.view.RecordView;

class ChatItemHolder {
	RelativeLayout contentLayout;
	CircleAvatarView avatarView;
	RecordView leftRecordView;
	RecordRightView rightRecordView;
	TextView contentView;
	ImageView imageView;
	TextView sendTimeView;
	public boolean isSystemMessage = true;
}
