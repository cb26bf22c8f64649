// Stand-in for the Weibo SDK's WeiboShareSDK (no Weibo app here): whether the app is installed is the system
// property weibo.installed (default false); a share sent reports success to the sending activity, as the Weibo
// app does, through an intent that handleWeiboResponse reads.
package com.sina.weibo.sdk.api.share;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.sina.weibo.sdk.constant.WBConstants;

public final class WeiboShareSDK {

    private static final String EXTRA_ERR_CODE = "_weibo_resp_errcode";
    /** The API level of the Weibo app that the stand-in answers for. */
    private static final int SUPPORTED_API = 10351;

    private WeiboShareSDK() {
    }

    public static IWeiboShareAPI createWeiboAPI(final Context context, String appKey) {
        return new IWeiboShareAPI() {
            @Override
            public boolean isWeiboAppInstalled() {
                return Boolean.getBoolean("weibo.installed");
            }

            @Override
            public boolean isWeiboAppSupportAPI() {
                return isWeiboAppInstalled();
            }

            @Override
            public int getWeiboAppSupportAPI() {
                return isWeiboAppInstalled() ? SUPPORTED_API : -1;
            }

            @Override
            public boolean registerApp() {
                return isWeiboAppInstalled();
            }

            @Override
            public void sendRequest(SendMultiMessageToWeiboRequest request) {
                if (isWeiboAppInstalled() && context instanceof Activity) {
                    Intent answer = new Intent(context, context.getClass())
                            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP)
                            .putExtra(EXTRA_ERR_CODE, WBConstants.ErrorCode.ERR_OK);
                    context.startActivity(answer);
                }
            }

            @Override
            public void handleWeiboResponse(Intent intent, IWeiboHandler.Response handler) {
                if (intent != null && intent.hasExtra(EXTRA_ERR_CODE)) {
                    handler.onResponse(new BaseResponse(
                            intent.getIntExtra(EXTRA_ERR_CODE, WBConstants.ErrorCode.ERR_FAIL)));
                }
            }
        };
    }
}
