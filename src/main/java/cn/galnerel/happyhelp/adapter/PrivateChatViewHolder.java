/*
 * Caches a private chat row's avatar, name, time, content and new-message icon views.
 */
package cn.galnerel.happyhelp.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import cn.galnerel.happyhelp.view.CircleAvatarView;

class PrivateChatViewHolder {
    CircleAvatarView avatarView;
    TextView nameView;
    TextView timeView;
    TextView contentView;
    ImageView newMsgIcon;
}
