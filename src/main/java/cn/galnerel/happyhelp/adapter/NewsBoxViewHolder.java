/*
 * Caches one message-box row's child views, so getView and the row listeners reach them without
 * repeated lookups.
 */
package cn.galnerel.happyhelp.adapter;

import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.galnerel.happyhelp.view.CircleAvatarView;

class NewsBoxViewHolder {
	CircleAvatarView avatar;
	TextView coinNum;
	TextView content;
	RelativeLayout coinLayout;
	Button agreeBtn;
	Button refuseBtn;
	TextView timeTv;
	TextView addGold;
	RelativeLayout contentParent;
}
