package cn.galnerel.happyhelp.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;

import cn.galnerel.happyhelp.R;
import cn.galnerel.happyhelp.util.SpUtil;

import com.loopj.android.http.AsyncHttpClient;
import com.umeng.analytics.MobclickAgent;

/**
 * 启动页：显示广告页（取不到时显示本地欢迎页），延时后进入引导页或首页
 */
public class SplashActivity extends Activity {

	private static final String AD_URL = "http://api.example/index.php?m=app&c=public_admin&a=start_ad";

	/** 广告页显示时长（毫秒），广告接口返回的 adDuration 非 0 时替换 */
	int delayMillis = 2000;
	SpUtil preferences;
	WebView webView;
	private boolean entered = false;
	private AsyncHttpClient httpClient;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.hh_splash_layout);
		preferences = SpUtil.getInstance(this);
		webView = (WebView) findViewById(R.id.splashWebView);
		webView.setWebViewClient(new SplashWebViewClient(this));
		webView.setOnTouchListener(new SplashTouchListener(this));
		httpClient = new AsyncHttpClient();
		httpClient.post(this, AD_URL, null, new SplashAdCallback(this, this, false));
	}

	/**
	 * 本地欢迎页，加载完成后同样触发 onPageFinished 进入下一页
	 */
	final void loadLocalWelcomePage() {
		webView.loadUrl("file:///android_asset/hh_welcome.html");
	}

	/**
	 * 看过新手引导进入首页，否则进入引导页；每次页面加载完成都会调用，只进入一次
	 */
	final void enterNextScreen() {
		if (entered || isFinishing()) {
			return;
		}
		entered = true;
		Class<?> next = preferences.isHelp() ? IndexActivity.class : GuideActivity.class;
		startActivity(new Intent(this, next));
		finish();
		overridePendingTransition(R.anim.hh_splash_push_left_in, R.anim.hh_splash_push_left_out);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		MobclickAgent.onPageStart("SplashActivity");
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
		MobclickAgent.onPageEnd("SplashActivity");
	}

	@Override
	protected void onDestroy() {
		httpClient.cancelRequests(this, true);
		super.onDestroy();
	}
}
