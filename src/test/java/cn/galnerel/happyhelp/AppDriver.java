package cn.galnerel.happyhelp;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import standin.ApiServer;
import standin.ChatServer;

/**
 * Test helper: starts the stand-in servers, runs the app's main looper while its background
 * work ends, and opens the screens that the app starts, as Android would.
 */
public final class AppDriver {

	private AppDriver() {
	}

	public static void startServers() throws Exception {
		ApiServer.get().start(80, 443);
		ChatServer.get().start(9527);
	}

	/** Runs the main looper, moving its clock on, until the condition holds; fails after about 20 s. */
	public static void until(String what, BooleanSupplier condition) throws InterruptedException {
		for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
			Thread.sleep(20);
		}
		assertTrue("timed out waiting for " + what, condition.getAsBoolean());
	}

	/** Opens the screen that the given one started last, with the intent it was started with. */
	@SuppressWarnings("unchecked")
	public static <T extends Activity> T openNext(Activity from) throws Exception {
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertTrue("no screen was started from " + from, intent != null);
		Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
		ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
		return controller.get();
	}

	/** Tells a WebView's client that its page finished loading, as the browser engine would. */
	public static void pageFinished(WebView view) {
		shadowOf(view).getWebViewClient().onPageFinished(view, shadowOf(view).getLastLoadedUrl());
	}
}
