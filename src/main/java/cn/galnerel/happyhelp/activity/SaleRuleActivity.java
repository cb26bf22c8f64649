/*
 * Shows the auction rules page in a WebView over a background image. The screen also creates a
 * loading dialog and a title bar whose back action goes to SaleRuleBackListener.
 */
package cn.galnerel.happyhelp.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebSettings.LayoutAlgorithm;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import cn.galnerel.happyhelp.HHBaseActivity;
import cn.galnerel.happyhelp.R;
import cn.galnerel.happyhelp.view.LoadingDialog;
import cn.galnerel.happyhelp.view.TitleLayout;

import com.umeng.analytics.MobclickAgent;

/**
 * 交易说明
 * 
 */
public class SaleRuleActivity extends HHBaseActivity {

	private RelativeLayout rootView;
	private TitleLayout titleLayout;
	private WebView webView;
	LoadingDialog loadingDialog;
	private WebSettings webSettings;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.hh_sale_rule_layout);
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void initViews() {
		rootView = (RelativeLayout) this.findViewById(R.id.saleRuleRootView);
		titleLayout = (TitleLayout) findViewById(R.id.title_layout);
		webView = (WebView) this.findViewById(R.id.hh_saleRule_webView);
		// The WebView is transparent so that the background set on rootView in initData shows
		// through the page.
		webView.setBackgroundColor(Color.TRANSPARENT);
		webSettings = webView.getSettings();
		// SINGLE_COLUMN reflows content to the screen width; JavaScript is on for the page and
		// zoom is off.
		webSettings.setLayoutAlgorithm(LayoutAlgorithm.SINGLE_COLUMN); // 自适应屏幕
		webSettings.setJavaScriptEnabled(true);// 支持JS
		webSettings.setSupportZoom(false);// 不支持缩放
	}

	@Override
	protected void initData() {
		setBackgroundRes(rootView, R.drawable.hh_sale_bg);
		loadingDialog = new LoadingDialog(context);
		webView.loadUrl("http://server.example/html/auction.htm");
		// The client is set after loadUrl, and by then the loading dialog already exists.
		webView.setWebViewClient(new SaleRuleWebViewClient(this));
	}

	@Override
	protected void initListeners() {
		titleLayout.setLeftClickListener(new SaleRuleBackListener(this));
	}

	@Override
	public void onClick(View v) {

	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("SaleRuleActivity");
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("SaleRuleActivity");
	}

	@Override
	protected void onDestroy() {
		recycleView(rootView);
		// The cache is cleared and the WebView destroyed before super.onDestroy; the view must not
		// be used after destroy.
		webView.clearCache(true);
		webView.destroy();
		// A dialog still showing at exit is dismissed so that it does not outlive the activity
		// window.
		if (null != loadingDialog && loadingDialog.isShowing()) {
			loadingDialog.dismiss();
			loadingDialog = null;
		}
		super.onDestroy();
	}
}
