/*
 * Runnable that walks a list of CommonInfoBean and calls MediaCache.downloadFile for each bean's
 * voice URL. Null beans and empty URLs are skipped.
 */
package cn.galnerel.happyhelp.net2;

import android.text.TextUtils;

import cn.galnerel.happyhelp.bean.CommonInfoBean;
import cn.galnerel.happyhelp.util.MediaCache;

import java.util.ArrayList;

class VoiceCleanupForInfoTask implements Runnable {
    private final ArrayList infos;

    VoiceCleanupForInfoTask(ArrayList infos) {
        this.infos = infos;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void run() {
        // The raw list is cast, so an element of another type throws ClassCastException when
        // reached, and the remaining downloads do not run.
        for (CommonInfoBean bean : (ArrayList<CommonInfoBean>) infos) {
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
