/*
 * Completes a Weibo authorization. It parses the returned bundle into an access token on the
 * activity. Only if the session is valid does it save the token in settings, keep the token string
 * in pendingValue, and bind it as third-party type "1". Cancellation and errors do nothing.
 */
package cn.galnerel.happyhelp.activity;

import android.os.Bundle;

import com.fct.android.util.Logger;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.exception.WeiboException;

class SinaAuthListener implements WeiboAuthListener {

	final ImproveInfoActivity activity;

	SinaAuthListener(ImproveInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onComplete(Bundle values) {
		// 从 Bundle 中解析 Token
		activity.accessToken = Oauth2AccessToken.parseAccessToken(values);
		// An invalid session ends the flow silently: nothing is saved and no bind request is sent.
		if (activity.accessToken.isSessionValid()) {
			// 保存 Token
			activity.settings.saveAccessToken(activity.accessToken);
			activity.pendingValue = activity.accessToken.getToken();
			Logger.debug("ImproveInfoActivity", "sinaToken received");

			activity.bindThirdParty("1", activity.pendingValue);
		}
	}


	@Override
	public void onCancel() {

	}


	@Override
	public void onWeiboException(WeiboException arg0) {

	}
}
