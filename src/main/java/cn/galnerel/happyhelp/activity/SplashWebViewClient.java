/*
 * Once the splash page finishes loading, schedules the move to the next screen after the
 * activity's delayMillis, which the ad reply may have set.
 */
package cn.galnerel.happyhelp.activity;

import android.os.Handler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class SplashWebViewClient extends WebViewClient {
	final SplashActivity activity;

	SplashWebViewClient(SplashActivity splash) {
		super();
		this.activity = splash;
	}

	@Override
	public void onPageFinished(final WebView view, String url) {
		super.onPageFinished(view, url);
		// 延迟后进入下一个界面
		new Handler().postDelayed(new SplashNavigateRunnable(this), activity.delayMillis);
	}
}
