/*
 * Downloads each comment group's voice file through MediaCache on a pool thread, skipping null
 * groups and empty urls. It reads the activity's commentGroups as it is when the task runs.
 */
package cn.galnerel.happyhelp.activity;

import android.text.TextUtils;

import cn.galnerel.happyhelp.bean.CommentGroupBean;
import cn.galnerel.happyhelp.util.MediaCache;

class VoicePreloadTask implements Runnable {
	final CommentDetailCallback owner;

	VoicePreloadTask(CommentDetailCallback owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		for (CommentGroupBean userInfo : owner.activity.commentGroups) {
			if (userInfo != null) {
				String audioUrl = userInfo.getVoiceUrl();
				if (!TextUtils.isEmpty(audioUrl)) MediaCache.downloadFile(audioUrl);
			}
		}
	}
	}
