/*
 * Runs on the application thread pool and downloads the voice file of each CollectAudioBean in the
 * fragment's current list through MediaCache.
 */
package cn.galnerel.happyhelp.fragment;

import android.text.TextUtils;

import cn.galnerel.happyhelp.bean.CollectAudioBean;
import cn.galnerel.happyhelp.util.MediaCache;

class CollectRecordVoicePrefetchTask implements Runnable {
    final CollectRecordCallback callback;

    CollectRecordVoicePrefetchTask(CollectRecordCallback callback2) {
        this.callback = callback2;
    }

    @Override
    public void run() {
        for (CollectAudioBean bean : this.callback.fragment.beans) {
            // Null beans and empty voice URLs are skipped.
            if (bean != null) {
                String url = bean.getVoiceUrl();
                if (!TextUtils.isEmpty(url)) {
                    MediaCache.downloadFile(url);
                }
            }
        }
    }
}
