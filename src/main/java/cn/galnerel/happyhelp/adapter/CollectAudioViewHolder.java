/*
 * Holds the child views of one collected-recording row so that getView can refill recycled rows
 * without looking the views up again.
 */
package cn.galnerel.happyhelp.adapter;

import android.widget.TextView;

import cn.galnerel.happyhelp.view.CircleAvatarView;
import cn.galnerel.happyhelp.view.RecordView;

class CollectAudioViewHolder
{
    CircleAvatarView avatarView;
    TextView nickNameTv;
    TextView timeTv;
    RecordView recordView;
}
