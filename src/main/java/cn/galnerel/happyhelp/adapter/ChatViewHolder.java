/*
 * Caches the child views of one chat row, including its text, images, progress, status icons and
 * record views, so the list adapter can rebind a recycled row without looking each view up again.
 */
package cn.galnerel.happyhelp.adapter;

import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.galnerel.happyhelp.view.CircleAvatarView;
import cn.galnerel.happyhelp.view.RecordRightView;
import cn.galnerel.happyhelp.view.RecordView;

class ChatViewHolder
{
	public boolean selectable = true;
	TextView timeText;
	TextView nameText;
	CircleAvatarView avatarView;

	ImageView leftImage;
	ImageView rightImage;
	ProgressBar progressBar;
	ImageView failIcon;
	ImageView readIcon;
	RelativeLayout contentLayout;
	RecordView recordView;
	RecordRightView recordRightView;
}
