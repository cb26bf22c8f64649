/*
 * Opens the image viewer's menu dialog, which ScanSaveClickListener later dismisses when saving,
 * only when MediaCache reports storage; otherwise it toasts that storage is unavailable.
 */
package cn.galnerel.happyhelp.activity;

import android.view.View;

import cn.galnerel.happyhelp.util.MediaCache;

import com.fct.android.common.ToastUtil;

class ScanMenuClickListener implements View.OnClickListener {
    ScanMenuClickListener(ImageScanActivity imageScanActivity) {
        this.activity = imageScanActivity;
    }

    @Override
    public void onClick(View view) {
        if (!MediaCache.hasStorage()) {
            ToastUtil.showStorageUnavailable(this.activity.context);
        } else {
            this.activity.menuDialog.show();
        }
    }

    final ImageScanActivity activity;
}
