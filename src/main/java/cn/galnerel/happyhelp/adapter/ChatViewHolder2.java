/*
 * Caches the views of one chat row (avatar, fail and status icons, progress bar, time and name
 * text, and the left and right record views) so a recycled row can reuse them instead of looking
 * them up again.
 */
package cn.galnerel.happyhelp.adapter;

import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.galnerel.happyhelp.view.CircleAvatarView;
import cn.galnerel.happyhelp.view.RecordRightView;
import cn.galnerel.happyhelp.view.RecordView;

class ChatViewHolder2 {
	RelativeLayout contentContainer;
	CircleAvatarView avatar;
	ImageView failIcon;

	TextView timeText;
	TextView nameText;

	public boolean enabled = true;

	ProgressBar progressBar;
	ImageView leftStatusIcon;
	ImageView rightStatusIcon;

	RecordView recordView;
	RecordRightView recordRightView;
}
