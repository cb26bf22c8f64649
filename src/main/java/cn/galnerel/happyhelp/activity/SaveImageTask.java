/*
 * Downloads one image from the scan screen in the background and saves it to
 * MediaCache.externalImagesDir. It then dismisses the scan screen's loading dialog and toasts
 * success or failure. ScanSaveClickListener shows that dialog and starts the task with the URL to
 * save.
 */
package cn.galnerel.happyhelp.activity;

import android.os.AsyncTask;
import android.text.TextUtils;

import cn.galnerel.happyhelp.util.EventTimer;
import cn.galnerel.happyhelp.util.MediaCache;
import cn.galnerel.happyhelp.view.TipToast;

import com.fct.android.common.FileUtil;
import com.fct.android.common.StringUtil;
import com.umeng.analytics.MobclickAgent;

class SaveImageTask extends AsyncTask<Void, Void, String> {
    String url = "";
    /**
     * Stays empty when the URL is empty, which showResult treats as failure.
     */
    String savedPath = "";
    String fileName = "";

    @Override
    protected String doInBackground(Void... params) {
        return saveImage(params);
    }

    @Override
    protected void onPostExecute(String path) {
        showResult(path);
    }

    SaveImageTask(ImageScanActivity scanActivity, String url) {
        this.scanActivity = scanActivity;
        this.url = url;
    }

    protected String saveImage(Void... params) {
        if (!TextUtils.isEmpty(this.url)) {
            // Use the last path segment as file name when the URL has the expected shape
            String[] parts = this.url.split("/");
            if (parts.length == 7) {
                this.fileName = parts[6];
                this.savedPath = FileUtil.saveFile(MediaCache.externalImagesDir, this.fileName, StringUtil
                        .downloadImage(this.scanActivity.context, this.url));
            } else {
                this.savedPath = FileUtil.saveFile(MediaCache.externalImagesDir,
                        String.valueOf(System.currentTimeMillis()),
                        StringUtil.downloadImage(this.scanActivity.context, this.url));
            }
        }
        return this.savedPath;
    }

    /**
     * Dismisses the dialog, then picks the toast from whether the returned path is empty.
     */
    protected void showResult(String path) {
        if ((this.scanActivity.loadingDialog != null) && (this.scanActivity.loadingDialog.isShowing())) {
            this.scanActivity.loadingDialog.dismiss();
        }
        if (!TextUtils.isEmpty(path)) {
            TipToast.showToast(this.scanActivity.context, "图片保存成功!", true);
        } else {
            TipToast.showToast(this.scanActivity.context, "图片保存失败!", true);
        }
        // The analytics event and timer are recorded whether saving succeeded or not.
        MobclickAgent.onEvent(this.scanActivity.context, "J_IMAGE_SAVE_TO_PHONE");
        EventTimer.startEvent(this.scanActivity.context, "J_IMAGE_SAVE_TO_PHONE");
        super.onPostExecute(path);
    }

    final ImageScanActivity scanActivity;
}
