/*
 * A Runnable, run on the application's thread pool, that walks every record group of the history
 * fragment and downloads each child's non-empty voice URL through MediaCache ahead of playback.
 */
package cn.galnerel.happyhelp.fragment;

import android.text.TextUtils;

import cn.galnerel.happyhelp.bean.HistoryRecordBean;
import cn.galnerel.happyhelp.bean.HistoryRecordFatherBean;
import cn.galnerel.happyhelp.util.MediaCache;

/**
 * 预先下载历史记录中的语音文件
 */
class VoicePreloadTask implements Runnable {

	final RecordHistoryCallback owner;
	
	VoicePreloadTask(RecordHistoryCallback owner) {
		this.owner = owner;
	}
	
	@Override
	public void run() {
		for (HistoryRecordFatherBean fatherBean : owner.fragment.records) {
			
			// Null groups are skipped, and a group is entered only when its child list is not
			// empty.
			if (fatherBean != null && !fatherBean.getMchilddata().isEmpty() && fatherBean.getMchilddata().size() > 0) {
				for (HistoryRecordBean son : fatherBean.getMchilddata()) {
					// Null children and empty voice URLs are skipped, so only real URLs reach the
					// download.
					if (son != null) {
						String url = son.getVoiceUrl();
						if (!TextUtils.isEmpty(url)) {
							
							MediaCache.downloadFile(url);
						}
					}
				}
			}
		}
	}

}
