/*
 * Shows the image-limit toast for messages whose what is 0, 3 or 9, holding the activity weakly so
 * a queued message cannot keep it alive.
 */
package cn.galnerel.happyhelp.activity;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import cn.galnerel.happyhelp.view.TipToast;

import java.lang.ref.WeakReference;

class MaxImageHandler extends Handler {
    public MaxImageHandler(Activity activity) {
        this.activityRef = new WeakReference(activity);
    }

    @Override
    public void handleMessage(Message msg) {
        Activity activity = this.activityRef.get();
        if (activity == null) {
            return;
        }
        // Cases 0, 9 and 3 fall through to the toast, which puts msg.what in its text; other
        // values do nothing.
        switch (msg.what) {
            default:
                return;
            case 0:
            case 9:
            case 3:
        }
        TipToast.showColoredToast(activity, "最多选择" + msg.what + "张图片", false, 0);
    }

    private WeakReference<Activity> activityRef;
}
