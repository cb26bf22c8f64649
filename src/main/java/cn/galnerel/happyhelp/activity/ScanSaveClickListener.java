/*
 * Starts saving the image currently shown: it closes the menu, shows a titled loading dialog that
 * SaveImageTask later dismisses, and runs that task with the image's URL.
 */
package cn.galnerel.happyhelp.activity;

import android.view.View;

import cn.galnerel.happyhelp.bean.ImageInfoBean;
import cn.galnerel.happyhelp.view.LoadingDialog;

class ScanSaveClickListener implements View.OnClickListener {
    ScanSaveClickListener(ImageScanActivity imageScanActivity) {
        this.activity = imageScanActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.menuDialog.dismiss();
        this.activity.loadingDialog = new LoadingDialog(this.activity.context);
        this.activity.loadingDialog.setTitle("图片保存中...");
        if (this.activity.loadingDialog != null) {
            this.activity.loadingDialog.show();
        }
        // currentIndex is 1-based, hence the minus one; entries whose path is "Local" save their
        // chat large URL, and the rest save their large URL.
        if ("Local".equals(this.activity.imageList.get(this.activity.currentIndex - 1)
                .getPath())) {
            new SaveImageTask(this.activity,
                    this.activity.imageList.get(this.activity.currentIndex - 1)
                            .getChatlargeUrl()).execute(new Void[0]);
        } else {
            new SaveImageTask(this.activity,
                    this.activity.imageList.get(this.activity.currentIndex - 1).getLargeUrl())
                    .execute(new Void[0]);
        }
    }

    final ImageScanActivity activity;
}
