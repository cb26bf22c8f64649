/*
 * Handler that reaches its activity only through a weak reference, so queued messages do not keep
 * the screen alive; message 1 re-runs uploadProfile with the static sTempValue.
 */
package cn.galnerel.happyhelp.activity;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

class ActivityWeakHandler extends Handler {
    private WeakReference<Activity> activityRef;

    public ActivityWeakHandler(Activity activity) {
        this.activityRef = new WeakReference<Activity>(activity);
    }

    @Override
    public void handleMessage(Message msg) {
        final PersonalCenterActivity activity = (PersonalCenterActivity) activityRef.get();
        // 页面已被回收
        if (activity == null) {
            return;
        }
        switch (msg.what) {
            case 1:
                // Reads sTempValue when the message is delivered, so it uploads the nickname
                // stored last, or null after NameChangeCallback has cleared it.
                activity.uploadProfile(PersonalCenterActivity.sTempValue);
                break;
        }
    }
}
