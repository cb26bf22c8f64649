/*
 * Ties a WebView's page lifecycle to CoinRuleFragment. The fragment's loading dialog is shown when
 * a page starts and dismissed when it finishes, and a load error clears the fragment's pageLoaded
 * flag.
 */
package cn.galnerel.happyhelp.fragment;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class CoinRuleWebViewClient extends WebViewClient {
    final CoinRuleFragment fragment;

    CoinRuleWebViewClient(CoinRuleFragment fragment2) {
        this.fragment = fragment2;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        if (this.fragment.loadingDialog != null) {
            this.fragment.loadingDialog.show();
        }
        super.onPageStarted(view, url, favicon);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Every navigated URL is loaded in this same WebView, and then the base class's result is
        // returned.
        view.loadUrl(url);
        return super.shouldOverrideUrlLoading(view, url);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        // The null check covers a fragment with no dialog, and isShowing avoids dismissing a
        // dialog that is already closed.
        if (this.fragment.loadingDialog != null && this.fragment.loadingDialog.isShowing()) {
            this.fragment.loadingDialog.dismiss();
        }
        super.onPageFinished(view, url);
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        this.fragment.pageLoaded = false;
        super.onReceivedError(view, errorCode, description, failingUrl);
    }
}
