// Stand-in for the WeChat SDK's WXAPIFactory (no WeChat app here): whether WeChat is installed is the system
// property weixin.installed (default false); a request is accepted (true) exactly when it is. A sign-in request is
// answered as the WeChat app answers it: by opening the app's callback screen PACKAGE.wxapi.WXEntryActivity, whose
// handleIntent call hands over a SendAuth.Resp with the openid of the system property weixin.openid (default
// 1000000001) and the code of weixin.code (default "weixin-code-" + openid).
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelmsg.SendAuth;

public final class WXAPIFactory {

    private WXAPIFactory() {
    }

    public static IWXAPI createWXAPI(final Context context, String appId, boolean checkSignature) {
        return new IWXAPI() {
            @Override
            public boolean isWXAppInstalled() {
                return Boolean.getBoolean("weixin.installed");
            }

            @Override
            public boolean registerApp(String appId) {
                return isWXAppInstalled();
            }

            @Override
            public boolean sendReq(BaseReq request) {
                if (isWXAppInstalled() && request instanceof SendAuth.Req) {
                    String openId = System.getProperty("weixin.openid", "1000000001");
                    Intent answer = new Intent().setClassName(context.getPackageName(),
                            context.getPackageName() + ".wxapi.WXEntryActivity");
                    answer.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    answer.putExtra("wx.auth.code", System.getProperty("weixin.code", "weixin-code-" + openId));
                    answer.putExtra("wx.auth.state", ((SendAuth.Req) request).state);
                    answer.putExtra("wx.openid", openId);
                    context.startActivity(answer);
                }
                return isWXAppInstalled();
            }

            @Override
            public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
                if (intent == null || !intent.hasExtra("wx.auth.code")) {
                    return false;
                }
                SendAuth.Resp response = new SendAuth.Resp();
                response.errCode = 0;
                response.code = intent.getStringExtra("wx.auth.code");
                response.state = intent.getStringExtra("wx.auth.state");
                response.openId = intent.getStringExtra("wx.openid");
                handler.onResp(response);
                return true;
            }
        };
    }
}
