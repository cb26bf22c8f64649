/*
 * Click handler that shows the activity's record view only when StorageUtil reports an SD card.
 * Otherwise it shows the no-SD-card toast and leaves the view hidden.
 */
package cn.galnerel.happyhelp.activity;

import android.view.View;

import com.fct.android.util.StorageUtil;
import com.fct.android.util.ToastUtil;

class OpenMenuClickListener implements View.OnClickListener {
    final MajorQuizRoomActivity activity;

    OpenMenuClickListener(MajorQuizRoomActivity majorQuizRoomActivity) {
        this.activity = majorQuizRoomActivity;
    }

    @Override
    public void onClick(View v) {
        if (!StorageUtil.isSdCardAvailable()) {
            ToastUtil.showNoSdCard(this.activity.context);
        } else {
            // recordView must already exist here, because it is not null-checked.
            this.activity.recordView.show();
        }
    }
}
