/*
 * When run, moves the splash activity on to its next screen through the web view client.
 */
package cn.galnerel.happyhelp.activity;

class SplashNavigateRunnable implements Runnable {
	final SplashWebViewClient webViewClient;

	SplashNavigateRunnable(SplashWebViewClient webViewClient) {
		this.webViewClient = webViewClient;
	}

	@Override
	public void run() {
		webViewClient.activity.enterNextScreen();
	}
}
