/*
 * Dialog that shows rule text from a bundled HTML asset in a WebView over a drawable background.
 * findViews binds the views and sets the WebView to a transparent, single-column layout without
 * zoom. setListeners makes a tap on the root layout or on the close icon dismiss the dialog. The
 * page loads only when the caller invokes loadRule.
 */
package cn.galnerel.happyhelp.view;

import android.content.Context;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cn.galnerel.happyhelp.R;

import com.fct.android.util.StringUtil;
import com.fct.android.view.BaseDialog;

public class RuleDialog extends BaseDialog {
	private Context context;
	private RelativeLayout rootLayout;
	private ImageView closeButton;
	private WebView webView;
	private WebSettings webSettings;

	public RuleDialog(Context context) {
		super(context, R.layout.hh_rule_dialog);
		this.context = context;
		initBackground();
	}

	private void initBackground() {
		rootLayout.setBackgroundDrawable(StringUtil.readDrawable(context, R.drawable.hh_content_more));
	}

	@Override
	protected void findViews(Context context) {
		rootLayout = (RelativeLayout) findViewById(R.id.rootView);
		closeButton = (ImageView) findViewById(R.id.hh_ruleDialog_closeBtn);
		webView = (WebView) findViewById(R.id.hh_ruleDialog_webView);
		webView.setBackgroundColor(0x0); // 透明背景
		webSettings = webView.getSettings();
		// SINGLE_COLUMN fits the content to the view's width, so the rule text wraps instead of
		// scrolling sideways.
		webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		webSettings.setSupportZoom(false);
	}

	@Override
	protected void initViews(Context context) {
	}

	@Override
	protected void setListeners() {
		rootLayout.setOnClickListener(new RuleDialogDismissListener(this));
		closeButton.setOnClickListener(new RuleDialogCloseListener(this));
	}

	public void loadRule() {
		webView.loadUrl("file:///android_asset/hh_register_rule.html");
	}
}
