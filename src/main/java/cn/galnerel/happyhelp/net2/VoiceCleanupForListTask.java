/*
 * Runnable that walks a list of CommonListBean and calls MediaCache.downloadFile for each bean's
 * voice URL. Null beans and empty URLs are skipped.
 */
package cn.galnerel.happyhelp.net2;

import android.text.TextUtils;

import cn.galnerel.happyhelp.bean.CommonListBean;
import cn.galnerel.happyhelp.util.MediaCache;

import java.util.ArrayList;

class VoiceCleanupForListTask implements Runnable {
    private final ArrayList beans;

    VoiceCleanupForListTask(ArrayList beans) {
        this.beans = beans;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void run() {
        // The raw list is cast, so an element of another type throws ClassCastException when
        // reached, and the remaining downloads do not run.
        for (CommonListBean bean : (ArrayList<CommonListBean>) beans) {
            if (bean == null) {
                continue;
            }
            String voiceUrl = bean.getVoiceUrl();
            if (TextUtils.isEmpty(voiceUrl)) {
                continue;
            }
            // 下载声音
            MediaCache.downloadFile(voiceUrl);
        }
    }
}
