// Stand-in for the Weibo SDK's SsoHandler (no Weibo service here): a sign-in hands back, on the main looper, the
// token of the system properties weibo.uid (default 1000000001) and weibo.token (default "weibo-token-" + uid).
package com.sina.weibo.sdk.auth.sso;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.sina.weibo.sdk.auth.WeiboAuth;
import com.sina.weibo.sdk.auth.WeiboAuthListener;

public class SsoHandler {

    /** Seconds a token lasts. */
    private static final String EXPIRES_IN = "86400";

    public SsoHandler(Activity activity, WeiboAuth auth) {
    }

    public void authorize(final WeiboAuthListener listener) {
        final Bundle values = new Bundle();
        String uid = System.getProperty("weibo.uid", "1000000001");
        values.putString("uid", uid);
        values.putString("access_token", System.getProperty("weibo.token", "weibo-token-" + uid));
        values.putString("expires_in", EXPIRES_IN);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onComplete(values);
            }
        });
    }

    /** The answer of a Weibo app's sign-in screen; the stand-in answers in authorize, so there is none. */
    public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
    }
}
