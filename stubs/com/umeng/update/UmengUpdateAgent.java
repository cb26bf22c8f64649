// Stand-in for Umeng's update agent: every check answers, on the main looper, that there is no update (status 1), so no dialog is ever shown.
package com.umeng.update;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class UmengUpdateAgent {

    /** Status handed to the listener when the installed version is the latest. */
    private static final int STATUS_NO_UPDATE = 1;

    private static UmengUpdateListener updateListener;

    private UmengUpdateAgent() {
    }

    // Check settings, the network condition and the dialog change nothing: every check answers "no update".
    public static void setUpdateCheckConfig(boolean check) {
    }

    public static void setUpdateOnlyWifi(boolean wifiOnly) {
    }

    public static void setUpdateAutoPopup(boolean popup) {
    }

    public static void setUpdateListener(UmengUpdateListener listener) {
        updateListener = listener;
    }

    /** The dialog's buttons; no dialog is shown, so it is never called. */
    public static void setDialogListener(UmengDialogButtonListener listener) {
    }

    public static void update(Context context) {
        check();
    }

    public static void forceUpdate(Context context) {
        check();
    }

    /** Shows the dialog for a found update; with no update ever found there is nothing to show. */
    public static void showUpdateDialog(Context context, UpdateResponse response) {
    }

    /** The answer comes later on the main looper, to the listener set by then. */
    private static void check() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (updateListener != null) {
                    updateListener.onUpdateReturned(STATUS_NO_UPDATE, null);
                }
            }
        });
    }
}
