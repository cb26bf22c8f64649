/*
 * Closes the image viewer when its bound view is clicked, with no result set.
 */
package cn.galnerel.happyhelp.activity;

import android.view.View;

class ScanFinishClickListener implements View.OnClickListener {
    ScanFinishClickListener(ImageScanActivity imageScanActivity) {
        this.activity = imageScanActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.finish();
    }

    final ImageScanActivity activity;
}
