/*
 * Runs on the application thread pool. It downloads through MediaCache the voice URL of each group
 * in the fragment's groupBeans, reading the list as it stands at run time.
 */
package cn.galnerel.happyhelp.fragment;

import android.text.TextUtils;

import cn.galnerel.happyhelp.bean.CommentDataGroupBean;
import cn.galnerel.happyhelp.util.MediaCache;

class CommentDataOneselfVoicePrefetchTask implements Runnable {
    final CommentDataOneselfCallback callback;

    CommentDataOneselfVoicePrefetchTask(CommentDataOneselfCallback callback2) {
        this.callback = callback2;
    }

    @Override
    public void run() {
        for (CommentDataGroupBean bean : this.callback.fragment.groupBeans) {
            // Null groups and empty URLs are skipped.
            if (bean != null) {
                String url = bean.getVoiceUrl();
                if (!TextUtils.isEmpty(url)) {
                    MediaCache.downloadFile(url);
                }
            }
        }
    }
}
