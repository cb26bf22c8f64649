package cn.galnerel.happyhelp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.app.NotificationManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;
import android.content.Context;
import android.net.ConnectivityManager;

import cn.galnerel.happyhelp.activity.AboutUsActivity;
import cn.galnerel.happyhelp.activity.GuideActivity;
import cn.galnerel.happyhelp.activity.HelpPandectActivity;
import cn.galnerel.happyhelp.activity.ModifyPwdActivity;
import cn.galnerel.happyhelp.activity.PrivateChatListActivity;
import cn.galnerel.happyhelp.activity.ShareActivity;
import cn.galnerel.happyhelp.activity.SosPandectActivity;
import cn.galnerel.happyhelp.service.ConnectionService;
import cn.galnerel.happyhelp.service.HelperService;
import cn.galnerel.happyhelp.activity.IndexActivity;
import cn.galnerel.happyhelp.activity.LoginActivity;
import cn.galnerel.happyhelp.activity.NearAskActivity;
import cn.galnerel.happyhelp.activity.QuizActivity;
import cn.galnerel.happyhelp.fragment.FRI_CycleFragment;
import cn.galnerel.happyhelp.fragment.HH_CoinFragment;
import cn.galnerel.happyhelp.fragment.HIS_RecordFragment;
import cn.galnerel.happyhelp.fragment.HomeFragment;
import cn.galnerel.happyhelp.fragment.MoreFragment;
import cn.galnerel.happyhelp.util.SpUtil;

import java.time.Duration;

import org.json.JSONArray;
import org.json.JSONObject;
import org.robolectric.util.ReflectionHelpers;
import com.handmark.pulltorefresh.library.PullToRefreshExpandableListView;
import cn.galnerel.happyhelp.bean.HistoryRecordFatherBean;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import standin.ApiServer;
import standin.ChatServer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowMediaPlayer;
import cn.galnerel.happyhelp.activity.SaleActivity;
import cn.galnerel.happyhelp.activity.SplashActivity;
import android.webkit.WebView;

/** The main jobs: the first-run guide, the main screen's menu and tabs, the floating helper, pushes, leaving. */
@RunWith(RobolectricTestRunner.class)
public class MainJobsTest {

	private static long lastPhone = 13100000000L + System.currentTimeMillis() % 90000000L;

	/** Rooms in a page of history records (the server's page). */
	static final int PAGE = 10;

	SpUtil settings;

	@Before
	public void servers() throws Exception {
		AppDriver.startServers();
		settings = SpUtil.getInstance(RuntimeEnvironment.getApplication());
	}

	@After
	public void end() {
		AppDriver.endProcess();
	}

	static synchronized String newPhone() {
		return String.valueOf(++lastPhone);
	}

	/** Swipes the pager one page on (or past its last page), as a finger would. */
	static void swipe(ViewPager pager) {
		pager.beginFakeDrag();
		pager.fakeDragBy(-pager.getWidth() * 0.7f);
		pager.endFakeDrag();
		for (int i = 0; i < 5; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
			pager.computeScroll();
		}
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
	}

	static IndexActivity index() {
		return Robolectric.buildActivity(IndexActivity.class).setup().get();
	}

	static Fragment shown(IndexActivity index) {
		for (Fragment fragment : index.getSupportFragmentManager().getFragments()) {
			if (fragment.getId() == R.id.fl_index_content && !fragment.isHidden()) {
				return fragment;
			}
		}
		return null;
	}

	@Test
	public void guideSwipedPastItsLastPageOpensTheMainScreenOnceAndForAll() throws Exception {
		settings.setHelp(false);
		GuideActivity guide = (GuideActivity) StartTest.start();
		ViewPager pager = AppDriver.shown(guide.findViewById(R.id.guidePages));
		assertEquals(3, pager.getAdapter().getCount());
		swipe(pager);
		swipe(pager);
		assertEquals(2, pager.getCurrentItem());
		assertFalse(guide.isFinishing());
		swipe(pager);
		assertTrue(guide.isFinishing());
		assertEquals(IndexActivity.class, AppDriver.openNext(guide).getClass());
		assertEquals(IndexActivity.class, StartTest.start().getClass());
	}

	@Test
	public void sideMenuSwitchesTheTabs() throws Exception {
		IndexActivity index = index();
		assertTrue(shown(index) instanceof HomeFragment);
		int[] entries = { R.id.hh_cycleRl, R.id.hh_coinRl, R.id.hh_recordRl, R.id.hh_moreRl, R.id.hh_homeRl };
		Class<?>[] tabs = { FRI_CycleFragment.class, HH_CoinFragment.class, HIS_RecordFragment.class,
				MoreFragment.class, HomeFragment.class };
		int[] contents = { R.id.slideBtn, R.id.hh_coin_rg, R.id.hh_record_typeRg, R.id.hh_more_inOutRl, R.id.hh_home_sosRl };
		for (int i = 0; i < entries.length; i++) {
			assertEquals(tabs[i], openTab(index, entries[i]).getClass());
			AppDriver.shown(shown(index).getView().findViewById(contents[i]));
		}
	}

	@Test
	public void homeTabShowsTheUsersCoinsAndOpensItsEntries() throws Exception {
		JSONObject user = AppDriver.signUp(newPhone(), "pw1234", "home" + lastPhone);
		user.put("hhpb", "37");
		settings.setUserHhpb("");
		IndexActivity index = index();
		TextView coins = index.findViewById(R.id.hh_home_coinNumTv);
		AppDriver.until("the user's coins", () -> "37".equals(coins.getText().toString()));
		AppDriver.shown(coins);
		assertEquals("37", settings.getUserHhpb());
		assertEquals("home" + lastPhone, settings.getUserName());

		AppDriver.shown(index.findViewById(R.id.hh_home_helpOthersRl)).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.hh_help_dialog_nearAskBtn).performClick();
		assertEquals(NearAskActivity.class.getName(),
				shadowOf(index).getNextStartedActivity().getComponent().getClassName());
		AppDriver.shown(index.findViewById(R.id.hh_home_sosRl)).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.hh_sos_dialog_caseAskBtn).performClick();
		Intent ask = shadowOf(index).getNextStartedActivity();
		assertEquals(QuizActivity.class.getName(), ask.getComponent().getClassName());
		assertEquals("instantAsk", ask.getStringExtra("pageType"));
	}

	@Test
	public void homeEntriesAskASignedOutUserToLogInFirst() throws Exception {
		IndexActivity index = index();
		index.findViewById(R.id.hh_home_sosRl).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.hh_sos_dialog_caseAskBtn).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertEquals(index.getString(R.string.hh_login_login4use),
				((TextView) dialog.findViewById(R.id.hh_customDialog_titleTv)).getText().toString());
		dialog.findViewById(R.id.hh_customDialog_leftBtnRl).performClick();
		assertEquals(LoginActivity.class.getName(),
				shadowOf(index).getNextStartedActivity().getComponent().getClassName());
	}

	/** Stores a room as the help-request calls do: asked by the owner, the others joined to help. */
	static void room(JSONObject owner, String title, JSONObject... helpers) throws Exception {
		ApiServer server = ApiServer.get();
		String id = server.newId();
		JSONArray members = new JSONArray().put(owner.optString("hhpid"));
		for (JSONObject helper : helpers) {
			members.put(helper.optString("hhpid"));
		}
		server.table("room").put(id, new JSONObject().put("Id", id).put("id", id).put("type", "1")
				.put("hhpid", owner.optString("hhpid")).put("title", title).put("content", title + "?")
				.put("hhpb", "5").put("hhpbtype", "0").put("state", "1").put("members", members)
				.put("createtime", String.valueOf(System.currentTimeMillis() / 1000)).put("pictures", new JSONArray())
				.put("kicked", new JSONArray()).put("ears", new JSONObject()).put("good", new JSONArray()));
	}

	/** Opens the side menu with the shown tab's title button and picks the entry, as a user would; gives the tab. */
	static Fragment openTab(IndexActivity index, int entry) {
		AppDriver.shown(shown(index).getView().findViewById(R.id.btnLeftRl)).performClick();
		AppDriver.shown(index.getSupportFragmentManager().findFragmentByTag("IndexActivity").getView().findViewById(entry))
				.performClick();
		ShadowLooper.idleMainLooper();
		return shown(index);
	}

	static HIS_RecordFragment openHistory(IndexActivity index) {
		return (HIS_RecordFragment) openTab(index, R.id.hh_recordRl);
	}

	static String firstTitle(HIS_RecordFragment history) {
		ExpandableListView list = history.getView().findViewById(android.R.id.list) != null
				? (ExpandableListView) history.getView().findViewById(android.R.id.list)
				: ((PullToRefreshExpandableListView) history.getView().findViewById(R.id.hh_record_expLv))
						.getRefreshableView();
		ExpandableListAdapter adapter = list.getExpandableListAdapter();
		if (adapter.getGroupCount() == 0 || adapter.getChildrenCount(0) == 0) {
			return null;
		}
		View child = adapter.getChildView(0, 0, false, null, list);
		return ((TextView) child.findViewById(R.id.hh_record_child_item_title)).getText().toString();
	}

	@Test
	public void historyTabListsMySosAndMyHelpRecordsAndKeepsThemOffline() throws Exception {
		JSONObject me = AppDriver.signUp(newPhone(), "pw1234", "hist" + lastPhone);
		JSONObject other = standin.Accounts.addUser(newPhone(), "pw1234", "other" + lastPhone);
		room(me, "my sos " + lastPhone);
		String picture = ApiServer.get().keepFile("api.example", new byte[] { 1 }, ".jpg");
		ApiServer.get().select("room", "title", "my sos " + lastPhone).getJSONObject(0)
				.put("pictures", new JSONArray().put(new JSONObject().put("id", "0").put("imageUrl", picture).put("largeUrl", picture)));
		room(other, "helped " + lastPhone, me);
		room(other, "not mine " + lastPhone);
		HIS_RecordFragment history = openHistory(index());
		AppDriver.until("my sos records", () -> ("my sos " + lastPhone).equals(firstTitle(history)));
		ExpandableListView records = ((PullToRefreshExpandableListView) history.getView().findViewById(R.id.hh_record_expLv)).getRefreshableView();
		View thumbnails = records.getExpandableListAdapter().getChildView(0, 0, false, null, records).findViewById(R.id.hh_record_child_item_imageLl);
		assertTrue(((ViewGroup) thumbnails).getChildAt(0).getLayoutParams().width > 0); // on a screen of a width the app doesn't list
		AppDriver.shown(history.getView().findViewById(R.id.hh_recordHelp_rb)).performClick();
		AppDriver.until("my help records", () -> ("helped " + lastPhone).equals(firstTitle(history)));

		shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE))
				.setActiveNetworkInfo(null);
		history.getView().findViewById(R.id.hh_recordSos_rb).performClick();
		assertEquals("my sos " + lastPhone, firstTitle(history));
	}

	@Test
	public void historyPagesOnToOlderRecords() throws Exception {
		JSONObject me = AppDriver.signUp(newPhone(), "pw1234", "page" + lastPhone);
		for (int i = 0; i <= PAGE; i++) {
			room(me, "sos " + i);
		}
		HIS_RecordFragment history = openHistory(index());
		AppDriver.until("the first page", () -> ("sos " + PAGE).equals(firstTitle(history)));
		PullToRefreshExpandableListView refresh = history.getView().findViewById(R.id.hh_record_expLv);
		ExpandableListAdapter adapter = refresh.getRefreshableView().getExpandableListAdapter();
		assertEquals(PAGE, adapter.getChildrenCount(0));
		refresh.getRefreshableView().setSelection(refresh.getRefreshableView().getCount() - 1);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		refresh.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 400, 0));
		refresh.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 10, 200, 0));
		refresh.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_MOVE, 10, 100, 0));
		refresh.dispatchTouchEvent(MotionEvent.obtain(0, 30, MotionEvent.ACTION_UP, 10, 100, 0));
		AppDriver.until("the next page", () -> adapter.getGroupCount() == 2);
		assertEquals("sos 0", ((HistoryRecordFatherBean) adapter.getGroup(1)).getMchilddata().get(0).getTitle());
	}

	static MoreFragment openMore(IndexActivity index) {
		return (MoreFragment) openTab(index, R.id.hh_moreRl);
	}

	static String started(Activity from) {
		return name(shadowOf(from).getNextStartedActivity());
	}

	/** The screen or action of an intent started from anywhere in the app (a service, a pool thread). */
	static String started() {
		return name(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
	}

	/** As started(), once the background thread that starts it has done so. */
	static String startedSoon() throws InterruptedException {
		String[] name = new String[1];
		AppDriver.until("a screen started", () -> name[0] != null || (name[0] = started()) != null);
		return name[0];
	}

	static String name(Intent intent) {
		return intent == null ? null : intent.getComponent() == null ? intent.getAction() : intent.getComponent().getClassName();
	}

	@Test
	public void moreTabSharesChecksClearsAndOpensItsPages() throws Exception {
		AppDriver.signUp(newPhone(), "pw1234", "more" + lastPhone);
		IndexActivity index = index();
		View more = openMore(index).getView();
		AppDriver.shown(more.findViewById(R.id.hh_more_shareRl)).performClick();
		Intent share = shadowOf(index).getNextStartedActivity();
		assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());
		assertNotNull(share.getSerializableExtra("SHARE_CONTENT"));
		more.findViewById(R.id.hh_more_updateRl).performClick();
		ShadowLooper.idleMainLooper();
		assertEquals("已是最新版本", AppDriver.lastToast());
		more.findViewById(R.id.hh_more_cacheClearRl).performClick();
		assertEquals("缓存已清除", AppDriver.lastToast());
		more.findViewById(R.id.hh_more_modifyPwdRl).performClick();
		assertEquals(ModifyPwdActivity.class.getName(), started(index));
		AppDriver.shown(more.findViewById(R.id.hh_more_aboutMeRl)).performClick();
		AboutUsActivity about = AppDriver.openNext(index);
		assertTrue(AppDriver.shown((TextView) about.findViewById(R.id.versionTv)).getText().toString().startsWith("乐助  V "));
		AppDriver.shown(about.findViewById(R.id.hh_aboutUs_contactLl)).performClick();
		Intent dial = shadowOf(about).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:" + about.getString(R.string.hh_aboutUs_telNum), dial.getDataString());
	}

	@Test
	public void moreTabSwitchesPushesAndLogsOut() throws Exception {
		JSONObject user = AppDriver.signUp(newPhone(), "pw1234", "out" + lastPhone);
		settings.setPushNearAsk("1");
		settings.setPushRoomChat(true);
		IndexActivity index = index();
		View more = openMore(index).getView();
		more.findViewById(R.id.hh_more_nearAskPushRl).performClick();
		AppDriver.until("the near-ask switch", () -> "2".equals(settings.getPushNearAsk()));
		assertEquals("2", ApiServer.get().table("user").get(user.optString("id")).optString("near_push"));
		assertTrue(ApiServer.get().overTls.get("public_admin/off_send_message"));
		more.findViewById(R.id.hh_more_roomPushRl).performClick();
		assertFalse(settings.isPushRoomChat());

		AppDriver.shown(more.findViewById(R.id.hh_more_inOutRl)).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.hh_customDialog_rightRl).performClick();
		assertFalse(settings.isLogin());
		assertEquals("已退出", AppDriver.lastToast());
		assertEquals(index.getString(R.string.hh_more_logIn),
				((TextView) more.findViewById(R.id.hh_more_inOutBtn)).getText().toString());
		assertEquals(ConnectionService.class.getName(), shadowOf(index.getApplication()).getNextStartedService().getComponent().getClassName());
		java.util.List<String> stopped = new java.util.ArrayList<String>();
		for (Intent service; (service = shadowOf(index.getApplication()).getNextStoppedService()) != null;) {
			stopped.add(service.getComponent().getClassName());
		}
		assertTrue(stopped.contains(HelperService.class.getName()));
		ShadowLooper.idleMainLooper();
		assertTrue(shown(index) instanceof HomeFragment);
	}

	@Test
	public void floatingHelperOpensItsPagesAndShowsNewChatMessages() throws Exception {
		JSONObject me = AppDriver.signUp(newPhone(), "pw1234", "helper" + lastPhone);
		settings.setSlientMode(false);
		HelperService helper = Robolectric.buildService(HelperService.class).create().startCommand(0, 1).get();
		// a phone's ActivityManager lists the running helper, which the app asks for (Robolectric's lists none)
		android.app.ActivityManager.RunningServiceInfo running = new android.app.ActivityManager.RunningServiceInfo();
		running.service = new android.content.ComponentName(helper, HelperService.class);
		shadowOf((android.app.ActivityManager) helper.getSystemService(Context.ACTIVITY_SERVICE))
				.setServices(java.util.Collections.singletonList(running));
		View badge = ((View) ReflectionHelpers.getField(helper, "floatView")).findViewById(R.id.hh_helper_new_messageIv);
		assertFalse(badge.getVisibility() == View.VISIBLE);
		ChatJobsTest.say(new ChatJobsTest.Peer("Pen"), me, "are you there?", 3);
		AppDriver.until("the new message badge", () -> badge.getVisibility() == View.VISIBLE);

		View icon = ReflectionHelpers.getField(helper, "floatView");
		View menu = ReflectionHelpers.getField(helper, "dialogView");
		int[] entries = { R.id.hh_mytip_help, R.id.hh_mytip_sos, R.id.hh_mytip_chat };
		Class<?>[] pages = { HelpPandectActivity.class, SosPandectActivity.class, PrivateChatListActivity.class };
		for (int i = 0; i < entries.length; i++) {
			icon.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 20, 20, 0));
			icon.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, 20, 20, 0));
			assertTrue(menu.isShown());
			menu.findViewById(entries[i]).performClick();
			assertTrue(icon.isShown());
			assertEquals(pages[i].getName(), started());
		}
		for (int id : new int[] { R.id.hh_mytip_home, R.id.rootView }) {
			icon.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 20, 20, 0));
			icon.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, 20, 20, 0));
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the menu opens
			menu.findViewById(id).performClick();
			AppDriver.until("the menu closed", icon::isShown);
			assertEquals(id == R.id.hh_mytip_home ? IndexActivity.class.getName() : null, started());
		}
		icon.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 20, 20, 0));
		icon.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, 20, 20, 0));
		menu.findViewById(R.id.hh_mytip_voice).performClick();
		assertTrue(settings.isSlientMode());
	}

	static String text(Dialog dialog, int id) {
		TextView view = dialog.findViewById(id);
		return view == null ? null : view.getText().toString();
	}

	/** Waits for a dialog with this text in the given view, shown from any thread. */
	static Dialog dialog(int id, String text) throws InterruptedException {
		AppDriver.until("a dialog saying " + text, () -> ShadowDialog.getLatestDialog() != null
				&& text.equals(text(ShadowDialog.getLatestDialog(), id)));
		return ShadowDialog.getLatestDialog();
	}

	@Test
	public void serverPushesReachTheirScreensAndNotifications() throws Exception {
		JSONObject user = AppDriver.signUp(newPhone(), "pw1234", "push" + lastPhone);
		IndexActivity index = index();
		View redDot = index.findViewById(R.id.hh_home_auctionRedDot);
		redDot.setVisibility(View.GONE);
		String id = user.optString("id");
		ChatServer chat = ChatServer.get();

		assertTrue(chat.push(id, "{\"type\":\"1011\",\"message\":\"新拍品上架\",\"info\":{\"type\":\"1\",\"title\":\"拍卖\"}}"));
		AppDriver.until("the auction dot", () -> redDot.getVisibility() == View.VISIBLE);
		NotificationManager notifications = (NotificationManager) index.getSystemService(Context.NOTIFICATION_SERVICE);
		AppDriver.until("the auction notification", () -> shadowOf(notifications).size() > 0);

		// Robolectric plays no audio files: the level-up sound gets a one-second clip.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		chat.push(id, "{\"type\":\"3001\",\"message\":\"恭喜升到3级\",\"info\":{\"level\":\"3,2\"}}");
		dialog(R.id.hh_customDialog_bottom_titleTv, "恭喜升到3级");

		chat.push(id, "{\"type\":\"2001\",\"message\":\"出价已被超过\",\"info\":{\"type\":\"2\"}}");
		View see = dialog(R.id.hh_customDialog_titleTv, "出价已被超过").findViewById(R.id.hh_customDialog_rightRl);
		AppDriver.until("the dialog's buttons", see::hasOnClickListeners);
		see.performClick();
		Intent sale = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(SaleActivity.class.getName(), sale.getComponent().getClassName());
		assertEquals("2", sale.getStringExtra("saleType"));

		chat.push(id, "{\"type\":\"4001\",\"message\":\"账号已被禁用\",\"info\":{}}");
		dialog(R.id.hh_customDialog_titleTv, "账号已被禁用");
		AppDriver.until("the forced logout", () -> !settings.isLogin());
		assertEquals(IndexActivity.class.getName(), startedSoon());
	}

	@Test
	public void aLevelPushWithoutADelayStillShowsItsNotice() throws Exception {
		JSONObject user = AppDriver.signUp(newPhone(), "pw1234", "level" + lastPhone);
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		assertTrue(ChatServer.get().push(user.optString("id"), "{\"type\":\"3001\",\"message\":\"恭喜升到2级\",\"info\":{\"level\":\"3\"}}"));
		Dialog notice = dialog(R.id.hh_customDialog_bottom_titleTv, "恭喜升到2级");
		notice.findViewById(R.id.hh_customDialogRl).performClick();
		AppDriver.until("the notice closed", () -> !notice.isShowing());
	}

	@Test
	public void signingInElsewhereLogsOutWithTheDialog() throws Exception {
		JSONObject user = AppDriver.signUp(newPhone(), "pw1234", "twice" + lastPhone);
		ChatServer.get().kick(user.optString("id"));
		View call = dialog(R.id.hh_customDialog_titleTv, "该账号已在其他设备登录，如有异常请与客服联系 400-555-0123")
				.findViewById(R.id.hh_customDialog_rightRl);
		AppDriver.until("the dialog's buttons", call::hasOnClickListeners);
		AppDriver.until("the logout", () -> !settings.isLogin());
		assertEquals(IndexActivity.class.getName(), startedSoon());
	}

	@Test
	public void backTwiceWithinTwoSecondsLeavesTheApp() throws Exception {
		IndexActivity index = index();
		KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
		index.onKeyDown(KeyEvent.KEYCODE_BACK, back);
		assertEquals(index.getString(R.string.exitTip), AppDriver.lastToast());
		SecurityManager before = System.getSecurityManager();
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkPermission(java.security.Permission permission) {
			}

			@Override
			public void checkExit(int status) {
				throw new SecurityException("exit " + status);
			}
		});
		try {
			index.onKeyDown(KeyEvent.KEYCODE_BACK, back);
			fail("the app did not end");
		} catch (SecurityException e) {
			assertEquals("exit 0", e.getMessage());
		} finally {
			System.setSecurityManager(before);
		}
		Intent home = shadowOf(index).getNextStartedActivity();
		assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
	}

	@Test
	public void backTwiceMoreThanTwoSecondsApartOnlyWarnsAgain() throws Exception {
		IndexActivity index = index();
		KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
		index.onKeyDown(KeyEvent.KEYCODE_BACK, back);
		ShadowToast.reset();
		Thread.sleep(2300);
		index.onKeyDown(KeyEvent.KEYCODE_BACK, back);
		assertEquals(index.getString(R.string.exitTip), AppDriver.lastToast());
	}

	@Test
	public void splashShowsTheStoredAdForItsTimeElseTheLocalPage() throws Exception {
		settings.setHelp(true);
		ApiServer.get().table("ad").clear();
		SplashActivity plain = Robolectric.buildActivity(SplashActivity.class).setup().get();
		AppDriver.until("the local page", () -> shadowOf((WebView) plain.findViewById(R.id.splashWebView)).getLastLoadedUrl() != null);
		assertEquals("file:///android_asset/hh_welcome.html",
				shadowOf((WebView) plain.findViewById(R.id.splashWebView)).getLastLoadedUrl());

		String id = ApiServer.get().newId();
		ApiServer.get().table("ad").put(id, new JSONObject().put("id", id).put("ad_id", "ad" + id)
				.put("url", "http://api.example/ad" + id + ".html").put("adDuration", 5000));
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		WebView web = splash.findViewById(R.id.splashWebView);
		AppDriver.until("the ad", () -> ("http://api.example/ad" + id + ".html").equals(shadowOf(web).getLastLoadedUrl()));
		assertEquals("ad" + id, settings.getAdId());
		AppDriver.pageFinished(web);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4000));
		assertFalse(splash.isFinishing());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
		assertEquals(IndexActivity.class.getName(), started(splash));
	}
}
