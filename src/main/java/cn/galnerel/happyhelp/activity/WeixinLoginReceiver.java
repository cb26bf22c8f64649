/*
 * Passes the weixinToken and weixinOpenID extras of a weixinLogin broadcast to requestLogin with
 * type 4; broadcasts with other actions are ignored.
 */
package cn.galnerel.happyhelp.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class WeixinLoginReceiver extends BroadcastReceiver {
    final LoginActivity activity;

    WeixinLoginReceiver(LoginActivity loginActivity) {
        super();
        activity = loginActivity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        String token = intent.getStringExtra("weixinToken");
        String openId = intent.getStringExtra("weixinOpenID");
        // The extras are read before the action check, but only a matching action uses them; a
        // missing extra reaches requestLogin as null.
        if ("weixinLogin".equals(action)) {
            activity.requestLogin(4, token, openId);
        }
    }
}
