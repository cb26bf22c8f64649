/*
 * Guards the grid's submit button: without an SD card or with no selected paths it only toasts;
 * otherwise it starts ImageCompressTask, which shows its own loading dialog.
 */
package cn.galnerel.happyhelp.activity;

import android.view.View;

import com.fct.android.common.FileUtil;
import com.fct.android.common.ToastUtil;

class SubmitClickListener implements View.OnClickListener {
    SubmitClickListener(ImageGridActivity imageGridActivity) {
        this.activity = imageGridActivity;
    }

    public void onClick(View view) {
        if (!FileUtil.hasSdCard()) {
            ToastUtil.showText(this.activity.context, "无SD卡");
        } else if (this.activity.gridAdapter.selectedPaths.values().size() > 0) {
            new ImageCompressTask(activity).execute(new Void[0]);
        } else {
            ToastUtil.showText(this.activity.context, "请选择图片后再提交！");
        }
    }

    final ImageGridActivity activity;
}
