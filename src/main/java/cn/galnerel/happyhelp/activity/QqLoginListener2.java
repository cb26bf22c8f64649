/*
 * Turns a completed QQ authorization into a login request. The access_token from the JSON reply
 * becomes the activity's userName, with the fixed password "qq". A type 2 login is then requested
 * when the network is available.
 */
package cn.galnerel.happyhelp.activity;

import org.json.JSONObject;

import cn.galnerel.happyhelp.util.JsonUtils;
import cn.galnerel.happyhelp.util.NetworkUtil;

import com.fct.android.util.Logger;
import com.fct.android.util.ToastHelper;

class QqLoginListener2 extends QqUiListener {
    final LoginActivity activity;

    QqLoginListener2(LoginActivity loginActivity) {
        super(loginActivity);
        activity = loginActivity;
    }

    @Override
    protected void handleResponse(JSONObject jsonobject) {
        String s = JsonUtils.optString(jsonobject, "access_token");
        Logger.debug("LoginActivity", "QQToken received");
        activity.userName = s;
        activity.password = "qq";
        // Without a network only a toast appears, while userName and password stay set on the
        // activity.
        if (NetworkUtil.isNetworkAvailable(activity.context)) {
            activity.requestLogin(2, activity.userName, activity.password);
        } else {
            ToastHelper.showNoNetwork(activity.context);
        }
    }
}
