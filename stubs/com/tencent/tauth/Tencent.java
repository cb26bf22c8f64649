// Stand-in for the QQ SDK's Tencent (no QQ service here): a sign-in hands back, on the main looper, a JSONObject
// with the openid and access_token of the system properties qq.openid (default 1000000001) and qq.token
// (default "qq-token-" + openid); a share reports success.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

public class Tencent {

    /** Seconds a token lasts. */
    private static final long EXPIRES_IN = 86400;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private long expiresAt;

    private Tencent() {
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent();
    }

    public boolean isSessionValid() {
        return System.currentTimeMillis() < expiresAt;
    }

    public void login(Activity activity, String scope, IUiListener listener) {
        String openId = System.getProperty("qq.openid", "1000000001");
        JSONObject answer = new JSONObject();
        try {
            answer.put("ret", 0);
            answer.put("openid", openId);
            answer.put("access_token", System.getProperty("qq.token", "qq-token-" + openId));
            answer.put("expires_in", EXPIRES_IN);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        expiresAt = System.currentTimeMillis() + EXPIRES_IN * 1000;
        complete(listener, answer);
    }

    public void logout(Context context) {
        expiresAt = 0;
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        JSONObject answer = new JSONObject();
        try {
            answer.put("ret", 0);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        complete(listener, answer);
    }

    private void complete(final IUiListener listener, final JSONObject answer) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onComplete(answer);
            }
        });
    }
}
