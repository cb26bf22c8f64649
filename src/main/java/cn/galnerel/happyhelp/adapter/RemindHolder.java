/*
 * Caches the reminder row's views, looked up once by RemindAdapter when a row is inflated and read
 * back from the row's tag on reuse, including the praise area, distance and wait-time labels.
 */
package cn.galnerel.happyhelp.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.galnerel.happyhelp.view.CircleAvatarView;
import cn.galnerel.happyhelp.view.RecordView;

class RemindHolder
{

	LinearLayout praiseLayout;
	ImageView praiseIcon;
	TextView praiseNumView;
	TextView distanceView;
	TextView timeView;
	CircleAvatarView avatar;
	TextView contentView;
	TextView titleView;
	RecordView recordView;
	RelativeLayout imageContainer;
	LinearLayout imageLayout;
	ImageView moreIcon;
}
