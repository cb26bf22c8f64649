/*
 * Shows the coin rules page in a WebView with a transparent background, single-column layout and
 * no zoom. loadRulePage marks the page as loaded, creates a loading dialog and attaches
 * CoinRuleWebViewClient. When the fragment is shown, the page reloads only if pageLoaded is false.
 * Any other visibility change closes the dialog and drops it.
 */
package cn.galnerel.happyhelp.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;

import cn.galnerel.happyhelp.HHBaseFragment;
import cn.galnerel.happyhelp.R;
import cn.galnerel.happyhelp.view.LoadingDialog;

import com.umeng.analytics.MobclickAgent;

/**
 * 乐币规则页面fragment
 * 
 */
public class CoinRuleFragment extends HHBaseFragment {

	private WebView webView;

	private WebSettings webSettings;

	LoadingDialog loadingDialog;
	/**
	 * Set to true when loading starts, so after initData a show does not reload the page.
	 */
	boolean pageLoaded;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.hh_coin_rule_layout, null, false);
		return view;
	}

	@Override
	protected void initViews() {
		webView = (WebView) getView().findViewById(R.id.hh_coinRule_webView);
		// Colour value 0 is fully transparent, so the layout background shows through the page.
		webView.setBackgroundColor(0);
		webSettings = webView.getSettings();
		webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		webSettings.setSupportZoom(false);
	}

	@Override
	protected void initData() {
		loadRulePage();

	}

	public void loadRulePage() {
		pageLoaded = true;
		loadingDialog = new LoadingDialog(context);

		webView.loadUrl("http://api.example/html/rule.htm");
		// The client is attached right after loadUrl is called.
		webView.setWebViewClient(new CoinRuleWebViewClient(this));
	}

	@Override
	protected void initListeners() {

	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("CoinRuleFragment");
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("CoinRuleFragment");
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		if (!hidden && !pageLoaded) {
			loadRulePage();
		} else {
			if (loadingDialog != null && loadingDialog.isShowing()) {
				loadingDialog.dismiss();
				loadingDialog = null;

			}
		}
	}
}
