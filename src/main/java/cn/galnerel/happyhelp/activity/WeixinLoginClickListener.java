/*
 * Starts WeChat login on click. If the WeChat app is missing, a toast is shown. Otherwise the
 * activity registers its receiver, the application's push token is set to "Login", and an
 * authorization request with scope snsapi_userinfo is sent through the application's shared API.
 */
package cn.galnerel.happyhelp.activity;

import android.view.View;

import cn.galnerel.happyhelp.HHApplication;
import cn.galnerel.happyhelp.view.ToastUtil;

import com.fct.android.util.StringUtil;
import com.tencent.mm.sdk.modelmsg.SendAuth;

class WeixinLoginClickListener implements android.view.View.OnClickListener {
    final LoginActivity activity;

    WeixinLoginClickListener(LoginActivity loginActivity) {
        super();
        activity = loginActivity;
    }

    @Override
    public void onClick(View view) {
        if (!((HHApplication) activity.context
                .getApplicationContext()).getWxApi().isWXAppInstalled()) {
            ToastUtil.show(activity.context,
                    "请安装微信后使用重试", false);
        } else {
            // Registration comes before sendReq, so the receiver is in place before any reply can
            // be broadcast.
            activity.registerWeixinReceiver();
            ((HHApplication) activity.context
                    .getApplicationContext()).setPushToken("Login");
            SendAuth.Req req = new SendAuth.Req();
            req.scope = "snsapi_userinfo";
            req.state = StringUtil.encode("happyhelp");
            ((HHApplication) activity.context
                    .getApplicationContext()).getWxApi()
                    .sendReq(req);
        }
    }
}
