/*
 * Groups the child views of one help-event row, from title bar and text to images, state, footer,
 * countdown line and voice clip, as plain package-private references with no logic of their own.
 */
package cn.galnerel.happyhelp.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.galnerel.happyhelp.view.CircleAvatarView;
import cn.galnerel.happyhelp.view.RecordView;

class HelperEventViewHolder {
	ImageView newMsgImageView;
	/* 标题栏 */
	CircleAvatarView avatar;// 头像
	TextView titleView;// 标题
	TextView timeView;// 时间
	/* 文字说明栏 */
	TextView subtitleView;// 帮谁帮标题
	TextView nameView;// 求助名字
	TextView contentView;// 内容
	// 图片显示栏
	LinearLayout imageLayout;
	ImageView moreImageView;// 显示更多图片
	/* 额外的信息栏 */
	LinearLayout extraLayout;
	TextView stateView;// 状态
	LinearLayout footerLayout;
	LinearLayout buttonLayout;
	RelativeLayout lineLayout;// 线
	TextView residueTimeView;// 系统倒计时
	RelativeLayout voiceLayout;
	RecordView recordView;
}
