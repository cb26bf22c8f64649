/*
 * Holds the child views of one record row, so an adapter can bind them without looking them up
 * again. The visible flag starts true and has no logic of its own here.
 */
package cn.galnerel.happyhelp.adapter;

import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.galnerel.happyhelp.view.CircleAvatarView;
import cn.galnerel.happyhelp.view.RecordRightView;
import cn.galnerel.happyhelp.view.RecordView;

class RecordViewHolder{

	ImageView statusIcon;
	ImageView leftIcon;
	CircleAvatarView avatarView;
	TextView contentView;
	RecordView recordView;
	RecordRightView rightRecordView;
	ProgressBar progressBar;
	ImageView rightIcon;
	TextView nameView;
	RelativeLayout contentLayout;

	public boolean visible = true;
}
