package cn.galnerel.happyhelp;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.EditText;

import cn.galnerel.happyhelp.activity.LoginActivity;
import cn.galnerel.happyhelp.chat.sender.MessageSender;
import cn.galnerel.happyhelp.service.ConnectionService;
import cn.galnerel.happyhelp.util.SpUtil;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.util.ReflectionHelpers;

import org.json.JSONObject;

import standin.Accounts;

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

	/** The text of the last toast shown, whether plain or drawn from the app's custom_toast layout. */
	public static String lastToast() {
		android.widget.Toast toast = org.robolectric.shadows.ShadowToast.getLatestToast();
		if (toast == null) {
			return null;
		}
		android.view.View view = toast.getView();
		android.widget.TextView text = view == null ? null : (android.widget.TextView) view.findViewById(R.id.toast_tv);
		return text != null ? text.getText().toString() : org.robolectric.shadows.ShadowToast.getTextOfLatestToast();
	}

	/** Tells a WebView's client that its page finished loading, as the browser engine would. */
	public static void pageFinished(WebView view) {
		shadowOf(view).getWebViewClient().onPageFinished(view, shadowOf(view).getLastLoadedUrl());
	}

	private static ServiceController<ConnectionService> connection;

	/**
	 * Runs the ConnectionService that HHApplication starts (Robolectric only records the start), once for each
	 * test's application, and waits until it has handed its chat connection to MessageSender.
	 */
	public static void startConnectionService() throws InterruptedException {
		if (connection != null && connection.get().getApplication() == RuntimeEnvironment.getApplication()) {
			return;
		}
		if (connection != null) {
			connection.destroy();
		}
		connection = Robolectric.buildService(ConnectionService.class).create().startCommand(0, 1);
		until("the chat connection", () -> ReflectionHelpers.getField(connection.get(), "socketThread") != null
				&& ReflectionHelpers.getField(MessageSender.getInstance(), "mConnection") == ReflectionHelpers
						.getField(connection.get(), "socketThread"));
	}

	/** Signs in through LoginActivity (account and password, the TCP "11,11" login), as a user would. */
	public static void signIn(String mobile, String password) throws Exception {
		startConnectionService();
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		((EditText) login.findViewById(R.id.hh_login_accountEdit)).setText(mobile);
		((EditText) login.findViewById(R.id.hh_login_pwdEdit)).setText(password);
		login.findViewById(R.id.hh_login_loginBtn).performClick();
		until("signing in as " + mobile, login::isFinishing);
		assertTrue("not signed in as " + mobile, SpUtil.getInstance(login).isLogin());
	}

	/** Adds the user to the server's user table, then signs in as it; gives the user's row. */
	public static JSONObject signUp(String mobile, String password, String nickname) throws Exception {
		JSONObject user = Accounts.addUser(mobile, password, nickname);
		signIn(mobile, password);
		return user;
	}
}
