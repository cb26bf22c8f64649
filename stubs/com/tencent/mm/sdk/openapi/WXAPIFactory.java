// Stand-in for the WeChat SDK's WXAPIFactory (no WeChat app here): whether WeChat is installed is the system
// property weixin.installed (default false); a request is accepted (true) exactly when it is.
package com.tencent.mm.sdk.openapi;

import android.content.Context;

import com.tencent.mm.sdk.modelbase.BaseReq;

public final class WXAPIFactory {

    private WXAPIFactory() {
    }

    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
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
                return isWXAppInstalled();
            }
        };
    }
}
