/*
 * Holds the looked-up views of one own-comment group row, including the reply link and the divider
 * and arrow views that mark the selected row.
 */
package cn.galnerel.happyhelp.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.galnerel.happyhelp.view.CircleAvatarView;
import cn.galnerel.happyhelp.view.RecordView;

/**
 * 我的评论父item
 * 
 */
class OwnCommentGroupHolder {
	CircleAvatarView avatarView;// 头像
	TextView timeView;
	TextView nameView;
	TextView contentView;
	RecordView recordView;
	TextView replyView;// 回复
	View dividerView;// 分割线

	RelativeLayout arrowView;// 箭头view
}
