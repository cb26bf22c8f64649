/*
 * Handles the Weibo SSO result started by SinaLoginClickListener2. The bundle is parsed into an
 * access token held on the activity, and a valid session is saved to settings. A type 1 login is
 * then requested with the token as account and the fixed password "sina". An invalid session, an
 * exception or a cancel ends the flow without any message.
 */
package cn.galnerel.happyhelp.activity;

import android.os.Bundle;

import cn.galnerel.happyhelp.util.NetworkUtil;

import com.fct.android.util.Logger;
import com.fct.android.util.ToastHelper;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.exception.WeiboException;

class SinaAuthListener2 implements WeiboAuthListener {
    final LoginActivity activity;

    SinaAuthListener2(LoginActivity loginActivity) {
        super();
        activity = loginActivity;
    }

    @Override
    public void onComplete(Bundle bundle) {
        activity.accessToken = Oauth2AccessToken.parseAccessToken(bundle);
        // The token is saved before the network check, so it is kept even when no request is sent.
        if (activity.accessToken.isSessionValid()) {
            activity.settings
                    .saveSinaToken(activity.accessToken);
            String s = activity.accessToken.getToken();
            Logger.debug("LoginActivity", "sinaToken received");
            activity.userName = s;
            activity.password = "sina";
            if (NetworkUtil.isNetworkAvailable(activity.context)) {
                activity.requestLogin(1,
                        s, activity.password);
            } else {
                ToastHelper.showNoNetwork(activity.context);
            }
        }
    }

    @Override
    public void onWeiboException(WeiboException weiboException) {
    }

    @Override
    public void onCancel() {
    }
}
