/*
 * Holds the child views of one friend-choice row, looked up once in ChooseFriendAdapter.getView
 * and kept as the row's tag.
 */
package cn.galnerel.happyhelp.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.galnerel.happyhelp.view.CircleAvatarView;

/**
 * 
 * 好友选择列表项视图持有者
 * 
 */
class ChooseItemHolder {
	RelativeLayout rootLayout;
	View divider;
	CircleAvatarView avatar;
	TextView nickNameView;
	CheckBox checkBox;
}
