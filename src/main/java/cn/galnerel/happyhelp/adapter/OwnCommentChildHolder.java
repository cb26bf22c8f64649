/*
 * Holds one reply row's time, text and voice views, so getChildView skips repeated lookups.
 */
package cn.galnerel.happyhelp.adapter;

import android.widget.TextView;

import cn.galnerel.happyhelp.view.RecordView;

/**
 * 我的评论子item
 * 
 */
class OwnCommentChildHolder {
	TextView timeView;
	TextView contentView;
	RecordView recordView;
}
