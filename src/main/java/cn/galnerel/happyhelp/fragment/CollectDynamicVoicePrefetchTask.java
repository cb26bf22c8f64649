/*
 * Runs on the application thread pool. It walks the fragment's beans list as it stands when the
 * task runs and downloads each voice URL through MediaCache.downloadFile.
 */
package cn.galnerel.happyhelp.fragment;

import android.text.TextUtils;

import cn.galnerel.happyhelp.bean.CollectDynamicBean;
import cn.galnerel.happyhelp.util.MediaCache;

class CollectDynamicVoicePrefetchTask implements Runnable {
    final CollectDynamicCallback callback;

    CollectDynamicVoicePrefetchTask(CollectDynamicCallback callback2) {
        this.callback = callback2;
    }

    @Override
    public void run() {
        for (CollectDynamicBean bean : this.callback.fragment.beans) {
            // Null entries and entries with an empty voice URL are skipped without stopping the
            // loop.
            if (bean != null) {
                String url = bean.getVoiceUrl();
                if (!TextUtils.isEmpty(url)) {
                    MediaCache.downloadFile(url);
                }
            }
        }
    }
}
