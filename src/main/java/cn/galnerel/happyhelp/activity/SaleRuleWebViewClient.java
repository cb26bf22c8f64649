package cn.galnerel.happyhelp.activity;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Shows the activity's loading dialog while the rule page loads; links open in the same WebView.
 */
class SaleRuleWebViewClient extends WebViewClient {
    final SaleRuleActivity activity;

    SaleRuleWebViewClient(SaleRuleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        if (this.activity.loadingDialog != null) {
            this.activity.loadingDialog.show();
        }
        super.onPageStarted(view, url, favicon);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        return true;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        if (this.activity.loadingDialog != null && this.activity.loadingDialog.isShowing()) {
            this.activity.loadingDialog.dismiss();
        }
        super.onPageFinished(view, url);
    }
}
