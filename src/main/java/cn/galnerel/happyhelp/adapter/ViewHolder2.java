/*
 * Caches the child views of one row in the dynamic list, so getView can rebind a recycled row
 * without looking the views up again.
 */
package cn.galnerel.happyhelp.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.galnerel.happyhelp.view.CircleAvatarView;
import cn.galnerel.happyhelp.view.RecordView;

/**
 * One instance is stored in each row's tag when the row is first inflated.
 */
class ViewHolder2 {
	CircleAvatarView avatarIv;
	TextView nameTv;
	RelativeLayout fromBtn;
	TextView timeTv;
	TextView contentTv;
	RelativeLayout imageRl;
	LinearLayout imageLl;
	ImageView moreIv;
	LinearLayout shareLl;
	TextView shareNumTv;
	LinearLayout commentLl;
	TextView commentNumTv;
	LinearLayout praiseLl;
	TextView praiseNumTv;
	LinearLayout reportLl;
	TextView reportTv;
	RecordView recordView;
}
