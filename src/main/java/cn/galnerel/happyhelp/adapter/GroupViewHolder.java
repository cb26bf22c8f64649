/*
 * Caches a group row's name text, detail text, new-message tag and masked avatar image.
 */
package cn.galnerel.happyhelp.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import cn.galnerel.happyhelp.view.MaskImage;

class GroupViewHolder {
	TextView groupNameText;
	TextView groupDetailText;
	ImageView newMsgTag;
	MaskImage avatar;
}
