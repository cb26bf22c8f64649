/*
 * Holds the views of one comment row, looked up once and reused through the row's tag.
 */
package cn.galnerel.happyhelp.adapter;

import android.widget.TextView;

import cn.galnerel.happyhelp.view.CircleAvatarView;
import cn.galnerel.happyhelp.view.RecordView;

class MajorDetailViewHolder {
	
	CircleAvatarView avatar;
	
	TextView contentText; // 内容
	
	RecordView recordView; // 音频内容
	
	TextView timeText; // 更新时间

}
