// Stand-in for the Weibo SDK's IWeiboShareAPI: the link to the Weibo app for sharing.
package com.sina.weibo.sdk.api.share;

import android.content.Intent;

public interface IWeiboShareAPI {
    boolean isWeiboAppInstalled();

    boolean isWeiboAppSupportAPI();

    int getWeiboAppSupportAPI();

    boolean registerApp();

    void sendRequest(SendMultiMessageToWeiboRequest request);

    void handleWeiboResponse(Intent intent, IWeiboHandler.Response handler);
}
