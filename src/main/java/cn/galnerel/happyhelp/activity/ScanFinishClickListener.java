package cn.galnerel.happyhelp.activity;

import android.view.View;

/**
 * Closes the ImageScanActivity when clicked.
 */
class ScanFinishClickListener implements View.OnClickListener {
    ScanFinishClickListener(ImageScanActivity paramImageScanActivity) {
        this.activity = paramImageScanActivity;
    }

    @Override
    public void onClick(View paramView) {
        this.activity.finish();
    }

    final ImageScanActivity activity;
}
