/*
 * Caches the child-row views that HistoryRecordAdapter looks up once after inflating a row, so a
 * recycled row can be rebound without further findViewById calls.
 */
package cn.galnerel.happyhelp.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.galnerel.happyhelp.view.CircleAvatarView;
import cn.galnerel.happyhelp.view.RecordView;

class HistoryChildHolder
{
	TextView titleView;
	CircleAvatarView avatar;
	TextView contentView;
	TextView coinView;
	ImageView moreIcon;
	RecordView recordView;
	LinearLayout imageLayout;
	RelativeLayout imageContainer;
}
