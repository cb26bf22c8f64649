package cn.galnerel.happyhelp;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;
import android.webkit.WebView;
import android.widget.EditText;

import cn.galnerel.happyhelp.activity.ChatActivity;
import cn.galnerel.happyhelp.activity.ChatQunActivity;
import cn.galnerel.happyhelp.activity.CommonRoomActivity;
import cn.galnerel.happyhelp.activity.IndexActivity;
import cn.galnerel.happyhelp.activity.InputQuestionActivity;
import cn.galnerel.happyhelp.activity.LoginActivity;
import cn.galnerel.happyhelp.activity.MajorQuizRoomActivity;
import cn.galnerel.happyhelp.activity.MajorRoomActivity;
import cn.galnerel.happyhelp.activity.MyLifeActivity;
import cn.galnerel.happyhelp.activity.NewsBoxActivity;
import cn.galnerel.happyhelp.activity.PersonalInfoActivity;
import cn.galnerel.happyhelp.activity.QuizActivity;
import cn.galnerel.happyhelp.activity.SaleActivity;
import cn.galnerel.happyhelp.chat.sender.MessageSender;
import cn.galnerel.happyhelp.chat.sender.NotificationHelper;
import cn.galnerel.happyhelp.db.FctDB;
import cn.galnerel.happyhelp.fragment.FriendDynamicFragment;
import cn.galnerel.happyhelp.fragment.HomeFragment;
import cn.galnerel.happyhelp.net2.FileUploader;
import cn.galnerel.happyhelp.service.ConnectionService;
import cn.galnerel.happyhelp.service.HelperService;
import cn.galnerel.happyhelp.util.AudioController;
import cn.galnerel.happyhelp.util.ImageBucketHelper;
import cn.galnerel.happyhelp.util.MediaCache;
import cn.galnerel.happyhelp.util.SpUtil;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.time.Duration;
import java.util.ArrayList;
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

	private static final Runnable STOP_SERVERS = () -> {
		ApiServer.get().stop();
		ChatServer.get().stop();
	};

	/**
	 * Starts the stand-in servers (once) and gives the test's application the app's state at a fresh start. A test in
	 * another graphics mode runs in a sandbox of its own, with its own copy of these classes: the copy that holds the
	 * ports frees them first (its stop is kept in the JVM's properties, which all sandboxes share).
	 */
	public static void startServers() throws Exception {
		Object holder = System.getProperties().put("standin.servers", STOP_SERVERS);
		if (holder != null && holder != STOP_SERVERS) {
			((Runnable) holder).run();
		}
		ApiServer.get().start(80, 443);
		ChatServer.get().start(9527);
		freshProcess();
	}

	/**
	 * Each test's application is a new start of the app, as a new process on a phone, but the app's classes stay
	 * loaded in the one JVM: their statics still hold an earlier test's settings, counts, picture paths, screens,
	 * open database (with its chats) and broadcast receivers. This gives them the values a new process starts with,
	 * redoes what HHApplication.onCreate sets up from them (SpUtil's preferences, MediaCache's paths), and ends the
	 * earlier test's ConnectionService if endProcess has not (its connection would go on working for the earlier
	 * user). That last step runs the main looper, so the work the new application posted (such as its location fix)
	 * finds the fresh state.
	 */
	private static void freshProcess() {
		Object[][] fresh = { { SpUtil.class, "instance", null }, { SpUtil.class, "prefs", null }, { SpUtil.class, "editor", null },
				{ NotificationHelper.class, "instance", null }, { NotificationHelper.class, "context", null },
				{ NotificationHelper.class, "notificationManager", null }, { NotificationHelper.class, "shownCount", 0 },
				{ MediaCache.class, "instance", null }, { MediaCache.class, "cacheRoot", null }, { MediaCache.class, "bitmapCount", 0 },
				{ MediaCache.class, "bitmaps", new ArrayList<Bitmap>() }, { MediaCache.class, "paths", new ArrayList<String>() },
				{ MediaCache.class, "lastImagePath", null }, { MediaCache.class, "lastImageFile", null },
				{ ConnectionService.class, "appContext", null }, { ConnectionService.class, "connectionClient", null },
				{ ConnectionService.class, "settings", null }, { MessageSender.class, "mInstance", null },
				{ HelperService.class, "instance", null }, { HelperService.class, "running", false },
				{ HelperService.class, "floatRoot", null }, { HelperService.class, "helperIcon", null },
				{ ImageBucketHelper.class, "instance", null }, { AudioController.class, "instance", null },
				{ AudioController.class, "context", null }, { FileUploader.class, "instance", null },
				{ HomeFragment.class, "faceList", new ArrayList<Object>() }, { HomeFragment.class, "avatarUrl", "" },
				{ HomeFragment.class, "rejectedAccounts", "" }, { PersonalInfoActivity.class, "rejectStatus", "2" },
				{ PersonalInfoActivity.class, "rejectChanged", false }, { CommonRoomActivity.class, "active", true },
				{ CommonRoomActivity.class, "currentRoomId", null }, { MajorRoomActivity.class, "currentRoomId", null },
				{ MajorQuizRoomActivity.class, "currentRoomId", null }, { ChatActivity.class, "messageDispatcher", null },
				{ ChatQunActivity.class, "messageDispatcher", null }, { CommonRoomActivity.class, "messageHandler", null },
				{ MajorRoomActivity.class, "messageHandler", null }, { MajorQuizRoomActivity.class, "eventDispatcher", null },
				{ InputQuestionActivity.class, "eventHub", null }, { QuizActivity.class, "quizData", null },
				{ MyLifeActivity.class, "requestQueue", null }, { NewsBoxActivity.class, "requestQueue", null },
				{ SaleActivity.class, "saleManager", null }, { FriendDynamicFragment.class, "dynamicEventRegistry", null },
				{ LocalBroadcastManager.class, "mInstance", null } };
		FctDB.closeDB();
		for (Object[] field : fresh) {
			ReflectionHelpers.setStaticField((Class<?>) field[0], (String) field[1], field[2]);
		}
		SpUtil.getInstance(RuntimeEnvironment.getApplication());
		MediaCache.getInstance(RuntimeEnvironment.getApplication());
		if (connection != null) {
			connection.destroy();
			connection = null;
		}
	}

	/**
	 * Ends what the test's application left running, as the end of its process would: its chat connection and the
	 * image loader's loads. Their answers would otherwise reach the test's screens while Robolectric sets up the next
	 * test, before its application exists. The loader keeps its configuration (a new application's init leaves it
	 * as it is): an HTTP answer that still comes in late shows its picture rather than finding no loader.
	 */
	public static void endProcess() {
		if (connection != null) {
			connection.destroy();
			connection = null;
		}
		if (ImageLoader.getInstance().isInited()) {
			ImageLoader.getInstance().stop();
		}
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

	/**
	 * Lays out the window that holds the view at 480x800, as the start command draws it, and asserts that the
	 * view is shown there with a size, inside the window, where a user can see and touch it; gives the view.
	 */
	public static <V extends android.view.View> V shown(V view) {
		android.view.View root = view.getRootView();
		root.measure(android.view.View.MeasureSpec.makeMeasureSpec(480, android.view.View.MeasureSpec.EXACTLY),
				android.view.View.MeasureSpec.makeMeasureSpec(800, android.view.View.MeasureSpec.EXACTLY));
		root.layout(0, 0, 480, 800);
		int[] at = new int[2];
		view.getLocationInWindow(at);
		String where = view + " at " + at[0] + "," + at[1] + " sized " + view.getWidth() + "x" + view.getHeight();
		assertTrue("not shown inside the 480x800 window: " + where, view.isShown() && view.getWidth() > 0
				&& view.getHeight() > 0 && at[0] >= 0 && at[1] >= 0 && at[0] + view.getWidth() <= 480
				&& at[1] + view.getHeight() <= 800);
		return view;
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
		// MessageSender's instance is read, not made: a getInstance here could make a second one while the service's
		// thread makes its own, and the one kept would not hold the connection.
		until("the chat connection", () -> ReflectionHelpers.getField(connection.get(), "socketThread") != null
				&& ReflectionHelpers.getStaticField(MessageSender.class, "mInstance") != null
				&& ReflectionHelpers.getField(ReflectionHelpers.getStaticField(MessageSender.class, "mInstance"), "mConnection")
						== ReflectionHelpers.getField(connection.get(), "socketThread"));
	}

	/**
	 * Signs in through LoginActivity (account and password, the TCP "11,11" login), as a user would, then opens the
	 * main screen that the login starts, whose home tab loads the user's info and stores the user's id; gives that
	 * screen. The screens started until then are the sign-in's, not the test's: they are cleared.
	 */
	public static IndexActivity signIn(String mobile, String password) throws Exception {
		startConnectionService();
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		((EditText) login.findViewById(R.id.hh_login_accountEdit)).setText(mobile);
		((EditText) login.findViewById(R.id.hh_login_pwdEdit)).setText(password);
		login.findViewById(R.id.hh_login_loginBtn).performClick();
		until("signing in as " + mobile, login::isFinishing);
		SpUtil settings = SpUtil.getInstance(login);
		assertTrue("not signed in as " + mobile, settings.isLogin());
		String id = ApiServer.get().table("user").values().stream()
				.filter(row -> mobile.equals(row.optString("mobile")) || mobile.equals(row.optString("hhpid")))
				.findFirst().get().optString("hhpid");
		IndexActivity index = openNext(login);
		until("the home tab's user info", () -> id.equals(settings.getUserId()));
		shadowOf(index.getApplication()).clearNextStartedActivities();
		return index;
	}

	/** Adds the user to the server's user table, then signs in as it; gives the user's row. */
	public static JSONObject signUp(String mobile, String password, String nickname) throws Exception {
		JSONObject user = Accounts.addUser(mobile, password, nickname);
		signIn(mobile, password);
		return user;
	}
}
