/*
 * Picks the splash content from the ad reply. With status "1" and a non-empty url, the web view
 * loads the ad and the ad id is saved. Every other case, including a parse error or failed
 * request, falls back to the local welcome page. A non-zero adDuration replaces the activity's
 * delay.
 */
package cn.galnerel.happyhelp.activity;

import android.content.Context;
import android.text.TextUtils;

import cn.galnerel.happyhelp.net2.BaseResponseHandler;
import cn.galnerel.happyhelp.util.JsonUtils;

import com.fct.android.util.Logger;

import org.json.JSONObject;

class SplashAdCallback extends BaseResponseHandler {
	final SplashActivity activity;

	SplashAdCallback(SplashActivity splash, Context arg2, boolean arg3) {
		super(arg2, arg3);
		activity = splash;
	}

	@Override
	public void success(String arg0) {
		Logger.info("SplashActivity", arg0);
		String info;
		try {
			JSONObject object = new JSONObject(arg0);

			info = JsonUtils.optString(object, "status");

			if ("1".equals(info)) {

				JSONObject dataObject = JsonUtils.optJSONObject(object, "info");

				String ad_id = JsonUtils.optString(dataObject, "ad_id");

				String url = JsonUtils.optString(dataObject, "url");

				int adDuration = JsonUtils.optInt(dataObject, "adDuration");

				if (adDuration != 0) {
					activity.delayMillis = adDuration;
				}

				if (!TextUtils.isEmpty(url)) {

					// Comparing with the saved id decides whether disk files are cleared too (a
					// new ad) or only the in-memory cache (the same ad).
					if (!activity.preferences.getAdId().equals(ad_id)) {
						// 广告已更换，清除缓存
						activity.webView.clearCache(true);
					} else {
						activity.webView.clearCache(false);
					}

					activity.webView.loadUrl(url);

					// Saved after loading starts, so the next launch compares against this ad.
					activity.preferences.setAdId(ad_id);

				} else {
					activity.loadLocalWelcomePage();
				}
			} else {
				activity.loadLocalWelcomePage();
			}

		} catch (Exception e) {
			Logger.error("SplashActivity", "数据错误:" + e.getMessage());
			activity.loadLocalWelcomePage();
		}
	}

	@Override
	public void failure(Throwable arg0, String arg1) {
		activity.loadLocalWelcomePage();
	}
}
