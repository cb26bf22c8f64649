/*
 * Caches the views of one event overview row on its tag, so SosPandectAdapter.getView looks them
 * up once per inflated row. After that it only reassigns their text, visibility and listeners for
 * each item bound.
 */
package cn.galnerel.happyhelp.adapter;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.galnerel.happyhelp.view.CircleAvatarView;
import cn.galnerel.happyhelp.view.RecordView;

class SosItemHolder {
	CircleAvatarView avatar;
	TextView titleView;
	TextView contentView;
	Button rightButton;
	Button reportButton;
	LinearLayout rightGoldLayout;
	RelativeLayout imageContainer;
	LinearLayout imageLayout;
	ImageView moreImageView;
	TextView sendTimeView;
	RecordView recordView;
	RelativeLayout lineLayout;
	TextView lineTextView;
	ImageView newMsgTag;
}
