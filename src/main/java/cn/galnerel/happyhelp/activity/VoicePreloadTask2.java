/*
 * Runs on the application thread pool after a reply page loads. It downloads, through MediaCache,
 * every non-empty voice URL in the activity's commentList and skips null entries.
 */
package cn.galnerel.happyhelp.activity;

import android.text.TextUtils;

import cn.galnerel.happyhelp.bean.EvaluateBean;
import cn.galnerel.happyhelp.util.MediaCache;

/** 语音预载任务2 **/
class VoicePreloadTask2 implements Runnable {
	/** 回复列表回调处理 **/
	final MajorDetailCallback mdc;

	/**
	 * 语音预载任务2
	 * 
	 * @param mdc 回复列表回调处理
	 */
	VoicePreloadTask2(final MajorDetailCallback mdc) {
		this.mdc = mdc;
	}

	@Override
	public void run() {
		for (EvaluateBean eb : mdc.activity.commentList) {
			if (eb != null) {
				String voiceUrl = eb.getVoiceUrl();
				if (!TextUtils.isEmpty(voiceUrl)) {
					MediaCache.downloadFile(voiceUrl);
				}
			}
		}
	}
}
