/*
 * Holds the child views of one help-event row, found once in CommonRoomAdapter.getView and stored
 * as the row's tag so recycled rows skip the lookups.
 */
package cn.galnerel.happyhelp.adapter;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.galnerel.happyhelp.view.CircleAvatarView;
import cn.galnerel.happyhelp.view.RecordView;

class CommonRoomViewHolder {
	// 新消息标签
	ImageView newMsgImageView;
	/* 标题栏 */
	CircleAvatarView avatar;// 头像
	TextView titleView;// 标题
	/* 文字说明栏 */
	TextView contentView;// 内容
	// 图片显示栏
	LinearLayout imageLayout;
	ImageView moreImageView;// 显示更多图片
	/* 额外的信息栏 */
	Button actionButton;
	TextView sendTimeView;// 发送时间
	RelativeLayout lineLayout;// 线
	TextView residueTimeView;// 系统倒计时
	RecordView recordView;
}
