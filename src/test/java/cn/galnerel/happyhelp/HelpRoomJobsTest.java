package cn.galnerel.happyhelp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.app.Application;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import cn.galnerel.happyhelp.activity.CommonRoomActivity;
import cn.galnerel.happyhelp.activity.CreateMajorRoomActivity;
import cn.galnerel.happyhelp.activity.MajorRoomActivity;
import cn.galnerel.happyhelp.activity.SolveProInfoActivity;
import cn.galnerel.happyhelp.activity.HelpPandectActivity;
import cn.galnerel.happyhelp.activity.IndexActivity;
import cn.galnerel.happyhelp.activity.SosPandectActivity;
import cn.galnerel.happyhelp.bean.CommonRoomBean;
import cn.galnerel.happyhelp.bean.RoomUserBean;
import cn.galnerel.happyhelp.face.ContentInputView;
import cn.galnerel.happyhelp.activity.NearAskActivity;
import cn.galnerel.happyhelp.activity.InputQuestionActivity;
import cn.galnerel.happyhelp.activity.QuizActivity;
import cn.galnerel.happyhelp.activity.RemindActivity;
import cn.galnerel.happyhelp.activity.SelfThankActivity;
import cn.galnerel.happyhelp.bean.ChatMessage;
import cn.galnerel.happyhelp.bean.CommonListBean;
import cn.galnerel.happyhelp.protocol.BaseMessage;
import cn.galnerel.happyhelp.protocol.ChatRequest;
import cn.galnerel.happyhelp.protocol.UserInfoMessage;
import cn.galnerel.happyhelp.activity.ShareActivity;
import cn.galnerel.happyhelp.view.CustomDialog;
import cn.galnerel.happyhelp.view.RecordView;
import cn.galnerel.happyhelp.util.MediaCache;
import cn.galnerel.happyhelp.util.SpUtil;

import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.nio.charset.StandardCharsets;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.handmark.pulltorefresh.library.PullToRefreshQQListView;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import standin.Accounts;
import standin.ApiServer;

/** The jobs of help requests, their lists and rooms, from the screens that open them. */
@RunWith(RobolectricTestRunner.class)
public class HelpRoomJobsTest {

	private final Application app = RuntimeEnvironment.getApplication();

	/** The phone's media scanner, which the host leaves out: a file handed to the camera is scanned as it is. */
	public static class MediaScanner extends ContentProvider {
		@Override
		public Bundle call(String method, String arg, Bundle extras) {
			Bundle out = new Bundle();
			out.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new java.io.File(arg)));
			return out;
		}

		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public Cursor query(Uri uri, String[] columns, String where, String[] args, String order) {
			return null;
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		@Override
		public String getType(Uri uri) {
			return null;
		}

		@Override
		public int delete(Uri uri, String where, String[] args) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String where, String[] args) {
			return 0;
		}
	}

	@Before
	public void servers() throws Exception {
		AppDriver.startServers();
		Robolectric.setupContentProvider(MediaScanner.class, MediaStore.AUTHORITY);
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
	}

	@After
	public void end() {
		AppDriver.endProcess();
	}

	private static int serial = (int) (System.nanoTime() % 100000);

	static String phone() {
		return "137" + String.format("%08d", (++serial) % 100000000);
	}

	/** The main screen opened by the last sign-in. */
	static IndexActivity index;

	/** A new user signed in through the app, the screens opened so far put aside. */
	static JSONObject signUp(String nickname) throws Exception {
		return signIn(Accounts.addUser(phone(), "secret1", nickname));
	}

	/** Signs the user in through the app. */
	static JSONObject signIn(JSONObject user) throws Exception {
		index = AppDriver.signIn(user.getString("mobile"), "secret1");
		return user;
	}

	/** A user who posts a request near here (the location stand-in's place), as create_room stores it. */
	static JSONObject post(JSONObject owner, String title, int reward, String type, double northMetres) throws Exception {
		return post(owner, title, reward, "0", type, northMetres);
	}

	/** As post, with the reward's kind (hhpbtype 0 coins, 1 money). */
	static JSONObject post(JSONObject owner, String title, int reward, String kind, String type, double northMetres) throws Exception {
		if (owner.optString("token").isEmpty()) {
			owner.put("token", "t" + owner.getString("id"));
		}
		ApiServer.Request request = new ApiServer.Request();
		String where = "116.3975," + (39.90872 + northMetres / 111195);
		String[][] fields = { { "hhptoken", owner.getString("token") }, { "lng_lat", where }, { "event_lng_lat", where },
				{ "adjunct", "1000" }, { "hhpb", String.valueOf(reward) }, { "hhpbtype", kind }, { "wait_time", "2880" },
				{ "type", type }, { "title", title }, { "content", "详情" + title } };
		for (String[] field : fields) {
			request.params.put(field[0], field[1]);
		}
		JSONObject reply = (JSONObject) ApiServer.get().handler("index", "create_room").handle(request);
		return ApiServer.get().table("room").get(reply.getJSONObject("info").getString("id"));
	}

	private static void tap(View view) {
		long now = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 2, 2, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 2, 2, 0));
	}

	/** The list of the popup shown last (ConditionPopup), once shown. */
	private static ListView popupList(Activity activity) {
		for (View root : ((ShadowWindowManagerImpl) Shadow.extract(activity.getWindowManager())).getViews()) {
			View list = root.findViewById(R.id.hh_near_broke_appoint_popviewLv);
			if (list != null) {
				return (ListView) list;
			}
		}
		return null;
	}

	private static void pick(Activity activity, String text) throws Exception {
		AppDriver.until("the choices", () -> popupList(activity) != null && popupList(activity).getCount() > 0);
		ListView list = popupList(activity);
		for (int i = 0; i < list.getCount(); i++) {
			if (text.equals(list.getItemAtPosition(i))) {
				list.performItemClick(null, i, i);
				return;
			}
		}
		throw new AssertionError(text + " is not offered");
	}

	/** The condition bar's view that reads the text, held shown in the 480x800 window. */
	static View shows(View bar, String text) {
		ArrayList<View> found = new ArrayList<View>();
		bar.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
		found.removeIf(view -> !text.equals(((TextView) view).getText().toString()));
		assertEquals(text, 1, found.size());
		return AppDriver.shown(found.get(0));
	}

	@Test
	public void postsAnInstantAskWithAPhotoAndAReward() throws Exception {
		JSONObject user = signUp("问者");
		Intent intent = new Intent(app, QuizActivity.class).putExtra("moduleType", "sos").putExtra("pageType", "instantAsk");
		QuizActivity quiz = Robolectric.buildActivity(QuizActivity.class, intent).setup().get();
		((EditText) AppDriver.shown(quiz.findViewById(R.id.hh_askNear_titleEt))).setText("钥匙丢在公园了");
		((EditText) quiz.findViewById(R.id.hh_askNear_contentEt)).setText("黑色钥匙串");
		View bar = quiz.findViewById(R.id.hh_askNear_condition);
		shows(bar, "1km");
		shows(bar, "2天");
		tap(bar);
		pick(quiz, "5乐助币");
		shows(bar, "5乐助币");

		quiz.findViewById(R.id.hh_content_inputAdd).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_camera).performClick();
		Intent camera = shadowOf(quiz).getNextStartedActivity();
		try (FileOutputStream out = new FileOutputStream(MediaCache.lastImagePath)) {
			Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
		}
		shadowOf(quiz).receiveResult(camera, Activity.RESULT_OK, null);

		AppDriver.shown(quiz.findViewById(R.id.hh_askNear_commitBtn)).performClick();
		AppDriver.until("the share offer", () -> ShadowDialog.getLatestDialog() instanceof CustomDialog);
		assertEquals("发布成功", AppDriver.lastToast());
		JSONObject room = ApiServer.get().select("room", "hhpid", user.getString("hhpid")).getJSONObject(0);
		assertEquals("钥匙丢在公园了", room.getString("title"));
		assertEquals("1", room.getString("type"));
		assertEquals("5", room.getString("hhpb"));
		assertEquals(1, room.getJSONArray("pictures").length());
		assertEquals("95", user.getString("hhpb"));
		Dialog offer = ShadowDialog.getLatestDialog();
		assertEquals("发布成功，分享给好友可以更快得到帮助", ((TextView) offer.findViewById(R.id.hh_customDialog_titleTv)).getText().toString());
		offer.findViewById(R.id.hh_customDialog_rightRl).performClick();
		assertEquals(ShareActivity.class.getName(), shadowOf(quiz).getNextStartedActivity().getComponent().getClassName());
	}

	static ListView rows(Activity screen, int id) {
		return ((PullToRefreshQQListView) screen.findViewById(id)).getRefreshableView();
	}

	/** The titles of the list's rows, in order. */
	static List<String> titles(ListView list) {
		List<String> titles = new ArrayList<String>();
		for (int i = 0; i < list.getCount(); i++) {
			if (list.getItemAtPosition(i) instanceof CommonListBean) {
				titles.add(((CommonListBean) list.getItemAtPosition(i)).getTitle());
			}
		}
		return titles;
	}

	/** Opens the room of the list's row at the position (the list's header counted), as a tap does. */
	static CommonRoomActivity open(Activity screen, ListView list, int position) throws Exception {
		Object item = list.getItemAtPosition(position);
		String id = item instanceof CommonListBean ? ((CommonListBean) item).getId() : ((CommonRoomBean) item).getId();
		list.performItemClick(null, position, position);
		Intent[] room = new Intent[1];
		AppDriver.until("the room", () -> {
			Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
			if (next != null && next.getSerializableExtra("bean") instanceof CommonRoomBean
					&& id.equals(((CommonRoomBean) next.getSerializableExtra("bean")).getId())) {
				room[0] = next;
			}
			return room[0] != null;
		});
		return Robolectric.buildActivity(CommonRoomActivity.class, room[0]).setup().get();
	}

	/** Home's nearby asks, searched for the key. */
	static NearAskActivity nearAsk(String key) throws Exception {
		NearAskActivity screen = Robolectric.buildActivity(NearAskActivity.class).setup().get();
		ListView list = rows(screen, R.id.hh_near_ask_refreshLv);
		AppDriver.until("the list", () -> !titles(list).isEmpty() || screen.findViewById(R.id.nearask_imavNoDataView).isShown());
		((EditText) AppDriver.shown(screen.findViewById(R.id.hh_near_ask_searchEdit))).setText(key);
		AppDriver.shown(screen.findViewById(R.id.serachBtn)).performClick();
		return screen;
	}

	/** Makes the host report the screen as the one in front, as the phone's task list would. */
	static void inFront(Activity screen) {
		ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
		task.topActivity = screen.getComponentName();
		shadowOf((ActivityManager) screen.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(task));
	}

	/** The texts of the room's chat, oldest first. */
	static List<String> chat(CommonRoomActivity room) {
		ListView list = ((PullToRefreshListView) room.findViewById(R.id.hh_commonRoom_listview)).getRefreshableView();
		List<String> texts = new ArrayList<String>();
		for (int i = 0; i < list.getCount(); i++) {
			if (list.getItemAtPosition(i) instanceof ChatMessage) {
				texts.add(((ChatMessage) list.getItemAtPosition(i)).getMsgContent());
			}
		}
		return texts;
	}

	/** The texts of the room messages ("17,1") the peer got. */
	static List<String> received(ChatJobsTest.Peer peer) {
		List<String> texts = new ArrayList<String>();
		for (BaseMessage message : peer.received) {
			if ("17,1".equals(message.getCommand())) {
				texts.add(new String(((UserInfoMessage) message).getAvatar(), StandardCharsets.UTF_8));
			}
		}
		return texts;
	}

	/** A peer who signed in over its own socket, once the chat server gave it a token. */
	static ChatJobsTest.Peer peer(String nickname) throws Exception {
		ChatJobsTest.Peer peer = new ChatJobsTest.Peer(nickname);
		AppDriver.until("the peer's login", () -> !peer.user.optString("token").isEmpty());
		return peer;
	}

	/** A peer's room message, as the app sends one ("16,1"). */
	static void say(ChatJobsTest.Peer peer, JSONObject room, String text) throws Exception {
		ChatRequest message = new ChatRequest("16,1");
		message.setRoomId(room.getInt("Id"));
		message.setChatType(1);
		message.setReceiverId("");
		message.setLatitude("");
		message.setLongitude("");
		message.setContent(text);
		message.setAffiliate(new JSONObject().put("roomType", room.getString("type")).put("isRoomOwner", room.getString("hhpid"))
				.put("nickName", peer.user.getString("nickname")).toString());
		peer.send(message);
	}

	@Test
	public void chatsInAHelpRoomOverTheChatServer() throws Exception {
		ChatJobsTest.Peer owner = peer("房主");
		String key = "猫" + serial;
		JSONObject posted = post(owner.user, key, 3, "1", 50);
		signUp("热心人");
		NearAskActivity screen = nearAsk(key);
		ListView list = rows(screen, R.id.hh_near_ask_refreshLv);
		AppDriver.until("the ask", () -> titles(list).equals(Arrays.asList(key)));
		CommonRoomActivity room = open(screen, list, 1);
		inFront(room);
		((EditText) AppDriver.shown(room.findViewById(R.id.hh_content_inputEdit))).setText("我在路口见过它");
		AppDriver.shown(room.findViewById(R.id.hh_content_inputSend)).performClick();
		AppDriver.until("the owner gets it", () -> received(owner).contains("我在路口见过它"));
		say(owner, posted, "在哪个路口？");
		AppDriver.until("the answer in the room", () -> chat(room).contains("在哪个路口？"));
		assertTrue(chat(room).contains("我在路口见过它"));
	}

	@Test
	public void listsNearbyAsksBySearchAndRewardAndOpensOne() throws Exception {
		JSONObject owner = Accounts.addUser(phone(), "secret1", "邻居");
		String key = "伞" + serial;
		post(owner, key + "近", 5, "1", 100);
		post(owner, key + "远", 20, "1", 600);
		post(owner, key + "太远", 50, "1", 5000);
		signUp("路人");
		NearAskActivity screen = nearAsk(key);
		ListView list = rows(screen, R.id.hh_near_ask_refreshLv);
		AppDriver.until("the nearest first", () -> titles(list).equals(Arrays.asList(key + "近", key + "远")));
		AppDriver.shown(screen.findViewById(R.id.slide_leftBtnLight));
		assertTrue(!screen.findViewById(R.id.slide_midBtnLight).isShown() && !screen.findViewById(R.id.slide_rightBtnLight).isShown());
		screen.findViewById(R.id.slide_right_btn).performClick();
		AppDriver.until("the highest reward first", () -> titles(list).equals(Arrays.asList(key + "远", key + "近")));

		CommonRoomActivity room = open(screen, list, 1);
		assertEquals(key + "远", ((TextView) room.findViewById(R.id.hh_commonRoom_titleTv)).getText().toString());
		assertEquals("help", room.getIntent().getStringExtra("moduleType"));
	}

	/** Pulls the list up past its end, as a finger would: the screen's refresh listener loads the next page. */
	static void pullUp(Activity screen, int id) {
		PullToRefreshBase<?> view = screen.findViewById(id);
		PullToRefreshBase.OnRefreshListener2<?> listener = ReflectionHelpers.getField(view, "listener");
		listener.onPullUpToRefresh(null);
	}

	/** Swipes the row at the position to the left and taps the button with the text. */
	static void swipe(Activity screen, ListView list, int position, String button) throws Exception {
		View row = list.getChildAt(position - list.getFirstVisiblePosition());
		float y = row.getTop() + row.getHeight() / 2f, x = list.getWidth() - 5;
		long now = SystemClock.uptimeMillis();
		list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, 5, y, 0));
		View last = null;
		for (View root : ((ShadowWindowManagerImpl) Shadow.extract(screen.getWindowManager())).getViews()) {
			for (View found : root.getTouchables()) {
				if (found instanceof TextView && button.equals(((TextView) found).getText().toString()) && found.isShown()) {
					last = found;
				}
			}
		}
		assertTrue("no " + button + " button", last != null);
		last.performClick();
	}

	@Test
	public void pagesTheListTenAtATime() throws Exception {
		JSONObject owner = Accounts.addUser(phone(), "secret1", "多问");
		String key = "页" + serial;
		for (int i = 0; i < 12; i++) {
			post(owner, key + (char) ('a' + i), 1, "1", 10 * i);
		}
		signUp("翻页");
		NearAskActivity screen = Robolectric.buildActivity(NearAskActivity.class).setup().get();
		screen.findViewById(R.id.slide_mid_btn).performClick();
		ListView list = rows(screen, R.id.hh_near_ask_refreshLv);
		AppDriver.until("the newest first", () -> titles(list).size() == 10 && titles(list).get(0).equals(key + "l"));
		pullUp(screen, R.id.hh_near_ask_refreshLv);
		AppDriver.until("the next page", () -> titles(list).size() > 10);
		assertEquals(Arrays.asList(key + "b", key + "a"), titles(list).subList(10, 12));
		while (!"没有更多数据了".equals(AppDriver.lastToast())) {
			int shown = titles(list).size();
			pullUp(screen, R.id.hh_near_ask_refreshLv);
			AppDriver.until("a page or the end", () -> titles(list).size() > shown || "没有更多数据了".equals(AppDriver.lastToast()));
		}
		java.util.Set<String> ids = new java.util.HashSet<String>();
		for (int i = 1; i <= titles(list).size(); i++) {
			assertTrue("shown twice", ids.add(((CommonListBean) list.getItemAtPosition(i)).getId()));
		}
	}

	@Test
	public void reportsAnAskOnceAndNeverOnesOwn() throws Exception {
		JSONObject owner = signUp("自报");
		String key = "报" + serial;
		post(owner, key, 1, "1", 40);
		NearAskActivity screen = nearAsk(key);
		ListView list = rows(screen, R.id.hh_near_ask_refreshLv);
		AppDriver.until("the ask", () -> titles(list).equals(Arrays.asList(key)));
		swipe(screen, list, 1, "举报");
		ShadowDialog.getLatestDialog().findViewById(R.id.hh_customDialog_rightRl).performClick();
		AppDriver.until("the answer", () -> "不能举报自己".equals(AppDriver.lastToast()));

		signUp("举报者");
		NearAskActivity other = nearAsk(key);
		ListView rows = rows(other, R.id.hh_near_ask_refreshLv);
		AppDriver.until("the ask", () -> titles(rows).equals(Arrays.asList(key)));
		for (String answer : new String[] { "举报成功", "您已经举报过了" }) {
			swipe(other, rows, 1, "举报");
			ShadowDialog.getLatestDialog().findViewById(R.id.hh_customDialog_rightRl).performClick();
			AppDriver.until(answer, () -> answer.equals(AppDriver.lastToast()));
		}
		swipe(other, rows, 1, "分享");
		Intent share = shadowOf(other).getNextStartedActivity();
		assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());
	}

	/** A peer enters the room by the app's call (enter_room); gives the reply. */
	static JSONObject enter(ChatJobsTest.Peer peer, JSONObject room) throws Exception {
		ApiServer.Request request = new ApiServer.Request();
		request.params.put("hhptoken", peer.user.getString("token"));
		request.params.put("roomid", room.getString("Id"));
		return (JSONObject) ApiServer.get().handler("room", "enter_room").handle(request);
	}

	/** The signed-in user's room of the key, opened from the nearby asks. */
	static CommonRoomActivity openFromNearAsk(String key) throws Exception {
		NearAskActivity screen = nearAsk(key);
		ListView list = rows(screen, R.id.hh_near_ask_refreshLv);
		AppDriver.until("the ask", () -> titles(list).equals(Arrays.asList(key)));
		CommonRoomActivity room = open(screen, list, 1);
		inFront(room);
		return room;
	}

	static void press(String button) {
		ShadowDialog.getLatestDialog().findViewById("left".equals(button) ? R.id.hh_customDialog_leftBtnRl : R.id.hh_customDialog_rightRl)
				.performClick();
	}

	/** The question of the dialog shown last, as shown to the user. */
	static String question() {
		return ((TextView) AppDriver.shown(ShadowDialog.getLatestDialog().findViewById(R.id.hh_customDialog_titleTv))).getText().toString();
	}

	@Test
	public void theOwnerShowsTheirPlaceStopsEntriesAndClosesTheRoom() throws Exception {
		JSONObject owner = signUp("急事");
		String key = "钱包" + serial;
		JSONObject posted = post(owner, key, 10, "1", 60);
		assertEquals("1", enter(peer("帮手"), posted).getString("status"));
		CommonRoomActivity room = openFromNearAsk(key);
		assertEquals("sos", room.getIntent().getStringExtra("moduleType"));

		AppDriver.shown(room.findViewById(R.id.hh_commonRoom_addressIv)).performClick();
		AppDriver.until("the place shown", () -> "已公开您的位置".equals(AppDriver.lastToast()));
		assertEquals("1", posted.getString("is_site"));

		room.findViewById(R.id.btnRightRl).performClick();
		press("left");
		press("right");
		AppDriver.until("no more entries", () -> "已停止进人".equals(AppDriver.lastToast()));
		assertEquals("该房间已停止进人", enter(peer("迟到"), posted).getString("message"));

		room.findViewById(R.id.btnRightRl).performClick();
		assertEquals("确定要关闭房间吗？", question());
		press("right");
		AppDriver.until("the room closed", room::isFinishing);
		assertEquals("房间已关闭", AppDriver.lastToast());
		assertEquals("100", owner.getString("hhpb"));
	}

	@Test
	public void aHelperStopsListeningAndLeaves() throws Exception {
		ChatJobsTest.Peer owner = peer("问路");
		String key = "路" + serial;
		JSONObject posted = post(owner.user, key, 2, "1", 70);
		JSONObject helper = signUp("听者");
		CommonRoomActivity room = openFromNearAsk(key);
		AppDriver.shown(room.findViewById(R.id.hh_commonRoom_earIv)).performClick();
		AppDriver.until("not listening", () -> "不再接收公共房间信息".equals(AppDriver.lastToast()));
		say(owner, posted, "还有人吗");
		room.findViewById(R.id.hh_commonRoom_earIv).performClick();
		AppDriver.until("listening", () -> "正在接收公共房间信息".equals(AppDriver.lastToast()));
		say(owner, posted, "往东走");
		AppDriver.until("the answer", () -> chat(room).contains("往东走"));
		assertTrue(!chat(room).contains("还有人吗"));

		room.findViewById(R.id.btnRightRl).performClick();
		press("right");
		AppDriver.until("left", room::isFinishing);
		assertEquals("已退出房间", AppDriver.lastToast());
		assertTrue(!posted.getJSONArray("members").toString().contains(helper.getString("hhpid")));
	}

	/** The titles of a room list's rows (CommonRoomBean), in order. */
	static List<String> roomTitles(Activity screen, int id) {
		ListView list = ((PullToRefreshListView) screen.findViewById(id)).getRefreshableView();
		List<String> titles = new ArrayList<String>();
		for (int i = 0; i < list.getCount(); i++) {
			if (list.getItemAtPosition(i) instanceof CommonRoomBean) {
				titles.add(((CommonRoomBean) list.getItemAtPosition(i)).getTitle());
			}
		}
		return titles;
	}

	@Test
	public void listsTheRoomsIHelpInAndMyOwnAndTellsOfExpiredOnes() throws Exception {
		ChatJobsTest.Peer other = peer("求助人");
		String key = "帮" + serial;
		JSONObject helped = post(other.user, key + "他", 1, "1", 80);
		JSONObject me = signUp("常客");
		post(me, key + "我", 1, "1", 90);
		ApiServer.Request request = new ApiServer.Request();
		request.params.put("hhptoken", me.getString("token"));
		request.params.put("roomid", helped.getString("Id"));
		ApiServer.get().handler("room", "enter_room").handle(request);
		SpUtil.getInstance(app).addHelperEventId("1");

		HelpPandectActivity helping = Robolectric.buildActivity(HelpPandectActivity.class).setup().get();
		AppDriver.until("the rooms I help in", () -> roomTitles(helping, R.id.hh_helpPandect_refreshLv).contains(key + "他"));
		assertTrue(!roomTitles(helping, R.id.hh_helpPandect_refreshLv).contains(key + "我"));
		assertEquals("您有1个房间因过期已被系统默认处理后关闭",
				((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.hh_customDialog_titleTv)).getText().toString());

		SosPandectActivity mine = Robolectric.buildActivity(SosPandectActivity.class).setup().get();
		AppDriver.until("my own rooms", () -> roomTitles(mine, R.id.hh_sosPandect_refreshLv).contains(key + "我"));
		ListView list = ((PullToRefreshListView) AppDriver.shown(mine.findViewById(R.id.hh_sosPandect_refreshLv))).getRefreshableView();
		int row = 0;
		while (!(list.getItemAtPosition(row) instanceof CommonRoomBean
				&& ((CommonRoomBean) list.getItemAtPosition(row)).getTitle().equals(key + "我"))) {
			row++;
		}
		CommonRoomActivity room = open(mine, list, row);
		assertEquals("sos", room.getIntent().getStringExtra("moduleType"));
	}

	/** The user's own room of the key, opened from the list of its SOS rooms. */
	static CommonRoomActivity openMine(String key) throws Exception {
		SosPandectActivity mine = Robolectric.buildActivity(SosPandectActivity.class).setup().get();
		AppDriver.until("my own rooms", () -> roomTitles(mine, R.id.hh_sosPandect_refreshLv).contains(key));
		ListView list = ((PullToRefreshListView) AppDriver.shown(mine.findViewById(R.id.hh_sosPandect_refreshLv))).getRefreshableView();
		int row = 0;
		while (!(list.getItemAtPosition(row) instanceof CommonRoomBean
				&& ((CommonRoomBean) list.getItemAtPosition(row)).getTitle().equals(key))) {
			row++;
		}
		CommonRoomActivity room = open(mine, list, row);
		inFront(room);
		return room;
	}

	@Test
	public void aLoserEndsAFoundItemsRoomWithAutomaticThanks() throws Exception {
		ChatJobsTest.Peer finder = peer("拾到者");
		String key = "失物" + serial;
		JSONObject posted = post(finder.user, key, 6, "5", 20);
		JSONObject loser = signUp("失主");
		ApiServer.Request request = new ApiServer.Request();
		request.params.put("hhptoken", loser.getString("token"));
		request.params.put("roomid", posted.getString("Id"));
		ApiServer.get().handler("room", "enter_room").handle(request);

		HelpPandectActivity helping = Robolectric.buildActivity(HelpPandectActivity.class).setup().get();
		AppDriver.until("the rooms I am in", () -> roomTitles(helping, R.id.hh_helpPandect_refreshLv).contains(key));
		ListView list = ((PullToRefreshListView) AppDriver.shown(helping.findViewById(R.id.hh_helpPandect_refreshLv))).getRefreshableView();
		int row = 0;
		while (!(list.getItemAtPosition(row) instanceof CommonRoomBean
				&& ((CommonRoomBean) list.getItemAtPosition(row)).getTitle().equals(key))) {
			row++;
		}
		CommonRoomActivity room = open(helping, list, row);
		room.findViewById(R.id.btnRightRl).performClick();
		assertEquals("您的问题是否得到解决",
				((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.hh_customDialog_titleTv)).getText().toString());
		press("left");
		press("left");
		AppDriver.until("the thanks", room::isFinishing);
		assertEquals("已自动好评，索取额已转给拾到者", AppDriver.lastToast());
		assertEquals("94", loser.getString("hhpb"));
		assertEquals("106", finder.user.getString("hhpb"));
	}

	@Test
	public void aHelperDisputesAnUnresolvedEndAndTheOwnerAdmitsTheMistake() throws Exception {
		JSONObject owner = Accounts.addUser(phone(), "secret1", "赖账");
		String key = "争" + serial;
		JSONObject posted = post(owner, key, 4, "1", 30);
		JSONObject helper = signUp("较真");
		CommonRoomActivity room = openFromNearAsk(key);
		unresolved(owner, posted);
		room.finish();
		room = openFromNearAsk(key);
		assertTrue(room.findViewById(R.id.hh_help_reportBtnRl).isShown());
		AppDriver.shown(room.findViewById(R.id.hh_reportBtn_right)).performClick();
		press("right");
		assertTrue(!room.isFinishing());
		((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.hh_customDialog_edit)).setText("明明帮他找到了");
		press("right");
		CommonRoomActivity reported = room;
		AppDriver.until("the report", reported::isFinishing);
		assertEquals("举报成功", AppDriver.lastToast());

		signIn(owner);
		CommonRoomActivity mine = openMine(key);
		assertTrue(mine.findViewById(R.id.hh_sos_reportBtnRl).isShown());
		AppDriver.shown(mine.findViewById(R.id.hh_sos_reportBtnLeft)).performClick();
		press("right");
		AppDriver.until("the admission", mine::isFinishing);
		assertEquals("您已认错，系统将以双倍悬赏额惩罚", AppDriver.lastToast());
		assertEquals("92", owner.getString("hhpb"));
		assertEquals("108", helper.getString("hhpb"));
	}

	/** The owner's call that the problem was not solved (not_reslove), as the app sends it. */
	static void unresolved(JSONObject owner, JSONObject room) throws Exception {
		ApiServer.Request end = new ApiServer.Request();
		end.params.put("hhptoken", owner.getString("token"));
		end.params.put("room_id", room.getString("Id"));
		ApiServer.get().handler("comments", "not_reslove").handle(end);
	}

	@Test
	public void theOwnerThanksAHelperInPersonWithExtraCoins() throws Exception {
		JSONObject owner = signUp("答谢");
		String key = "谢" + serial;
		JSONObject posted = post(owner, key, 8, "1", 25);
		ChatJobsTest.Peer helper = peer("好人");
		enter(helper, posted);
		unresolved(owner, posted);
		CommonRoomActivity room = openMine(key);
		Dialog before = ShadowDialog.getLatestDialog();
		AppDriver.shown(room.findViewById(R.id.hh_sos_change_resolvedBtn)).performClick();
		AppDriver.until("the ways to thank", () -> ShadowDialog.getLatestDialog() != before
				&& ShadowDialog.getLatestDialog() instanceof CustomDialog && ShadowDialog.getLatestDialog().isShowing());
		press("right");
		SelfThankActivity thank = Robolectric.buildActivity(SelfThankActivity.class,
				shadowOf(app).getNextStartedActivity()).setup().get();
		((EditText) AppDriver.shown(thank.findViewById(R.id.hh_selfthank_contentTv))).setText("多谢指路");
		thank.findViewById(R.id.hh_selfthank_allot_midRl).performClick();
		pick(thank, "5");
		AppDriver.shown(thank.findViewById(R.id.hh_selfthank_commitBtn)).performClick();
		AppDriver.until("the thanks", thank::isFinishing);
		assertEquals("感谢已送出", AppDriver.lastToast());
		assertEquals("113", helper.user.getString("hhpb"));
		assertEquals("87", owner.getString("hhpb"));
		assertEquals("多谢指路", posted.getString("thanks"));
	}

	@Test
	public void asksForAReminderOpensItFromTheRemindersAndClosesIt() throws Exception {
		signUp("提醒者");
		String key = "提醒" + serial;
		RemindActivity reminders = Robolectric.buildActivity(RemindActivity.class).setup().get();
		reminders.findViewById(R.id.hh_remind_submitBtn).performClick();
		InputQuestionActivity ask = Robolectric.buildActivity(InputQuestionActivity.class,
				shadowOf(app).getNextStartedActivity()).setup().get();
		((EditText) AppDriver.shown(ask.findViewById(R.id.titleEt))).setText(key);
		shows(ask.findViewById(R.id.condition), "1km");
		shows(ask.findViewById(R.id.condition), "2天");
		((EditText) ask.findViewById(R.id.contentEt)).setText("前方修路请绕行");
		AppDriver.shown(ask.findViewById(R.id.commitBtn)).performClick();
		AppDriver.until("the reminder posted", () -> titlesOf("8").contains(key));

		((EditText) reminders.findViewById(R.id.hh_remind_searchEt)).setText(key);
		reminders.findViewById(R.id.serachBtn).performClick();
		ListView list = rows(reminders, R.id.hh_remind_refreshLv);
		AppDriver.until("the reminder listed", () -> titles(list).equals(Arrays.asList(key)));
		CommonRoomActivity room = open(reminders, list, 1);
		assertEquals("remindActivity", room.getIntent().getStringExtra("pageType"));
		assertEquals("sos", room.getIntent().getStringExtra("moduleType"));

		room.findViewById(R.id.btnRightRl).performClick();
		press("left");
		AppDriver.until("no more entries", () -> "已停止进人".equals(AppDriver.lastToast()));
		room.findViewById(R.id.btnRightRl).performClick();
		assertEquals("确定要关闭房间吗？", question());
		press("right");
		AppDriver.until("the reminder closed", room::isFinishing);
		assertEquals("提醒已关闭", AppDriver.lastToast());
	}

	/** The titles of the stored rooms of the type. */
	static List<String> titlesOf(String type) {
		List<String> titles = new ArrayList<String>();
		for (JSONObject room : ApiServer.get().table("room").values()) {
			if (type.equals(room.optString("type"))) {
				titles.add(room.optString("title"));
			}
		}
		return titles;
	}

	@Test
	public void sharesAnAskToTheCircleToQqAndBySms() throws Exception {
		JSONObject owner = Accounts.addUser(phone(), "secret1", "分享源");
		String key = "享" + serial;
		JSONObject posted = post(owner, key, 1, "1", 35);
		JSONObject sharer = signUp("转发者");
		NearAskActivity screen = nearAsk(key);
		ListView list = rows(screen, R.id.hh_near_ask_refreshLv);
		AppDriver.until("the ask", () -> titles(list).equals(Arrays.asList(key)));
		for (int way = 0; way < 3; way++) {
			swipe(screen, list, 1, "分享");
			ShareActivity share = Robolectric.buildActivity(ShareActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
			AppDriver.shown(share.findViewById(new int[] { R.id.hh_share_toCycleRl, R.id.hh_share_toQQRl, R.id.hh_share_toMsgRl }[way])).performClick();
			AppDriver.until("the share", share::isFinishing);
		}
		String hhpid = sharer.getString("hhpid");
		AppDriver.until("the shares stored", () -> posted.optJSONArray("shares") != null && posted.optJSONArray("shares").length() == 2);
		assertEquals(Arrays.asList(hhpid + "/circle", hhpid + "/1"), Arrays.asList(posted.getJSONArray("shares").getString(0),
				posted.getJSONArray("shares").getString(1)));
		Intent sms = shadowOf(app).getNextStartedActivity();
		assertEquals(Intent.ACTION_SENDTO, sms.getAction());
		assertTrue(sms.getStringExtra("sms_body").startsWith("乐助"));
	}

	@Test
	public void opensTheLostFoundOwnerAndPartnerListsFromHome() throws Exception {
		JSONObject poster = Accounts.addUser(phone(), "secret1", "发布者");
		String key = "找" + serial;
		post(poster, key + "丢", 1, "3", 45);
		post(poster, key + "拾", 0, "5", 45);
		post(poster, key + "伴", 1, "2", 45);
		signUp("逛逛");
		// popup, its button, the list's search box, list and post button, the type it lists, the page type it posts as, its reward
		Object[][] lists = { { R.id.hh_home_sosRl, R.id.hh_sos_dialog_lostAskBtn, R.id.hh_lost_ask_searchEdit, R.id.hh_list_ask_refreshLv,
				R.id.hh_lost_ask_submitBtn, "拾", "lostAskActivity", "1" },
				{ R.id.hh_home_helpOthersRl, R.id.hh_help_dialog_findLoserBtn, R.id.hh_find_loser_searchEt, R.id.hh_find_loser_refreshLv,
						R.id.hh_find_loser_submitBtn, "丢", "findLoserActivity", "无偿" },
				{ R.id.hh_home_sosRl, R.id.hh_sos_dialog_findPartnerBtn, R.id.hh_find_partner_searchEdit, R.id.hh_find_partner_refreshLv,
						R.id.hh_find_partner_askBtn, "伴", "findParenerActivity", "1" } };
		for (Object[] list : lists) {
			index.findViewById((Integer) list[0]).performClick();
			ShadowDialog.getLatestDialog().findViewById((Integer) list[1]).performClick();
			Activity screen = AppDriver.openNext(index);
			ListView rows = rows(screen, (Integer) list[3]);
			AppDriver.until("the list", () -> !titles(rows).isEmpty() || AppDriver.lastToast() != null);
			((EditText) AppDriver.shown(screen.findViewById((Integer) list[2]))).setText(key);
			AppDriver.shown(screen.findViewById(R.id.serachBtn)).performClick();
			AppDriver.until("the search", () -> titles(rows).equals(Arrays.asList(key + list[5])));
			assertTrue(!"findParenerActivity".equals(list[6]) || ApiServer.get().overTls.get("index/help_list_ad")); // the token goes over https
			AppDriver.shown(screen.findViewById((Integer) list[4])).performClick();
			QuizActivity ask = AppDriver.openNext(screen);
			assertEquals(list[6], ask.getPageType());
			for (String value : new String[] { (String) list[7], "1km", "2天" }) {
				shows(ask.findViewById(R.id.hh_askNear_condition), value);
			}
		}
	}

	@Test
	public void sendsAPhotoToTheRoomAndBrowsesTheAsksPictures() throws Exception {
		ChatJobsTest.Peer owner = peer("晒图");
		String key = "图" + serial;
		JSONObject posted = post(owner.user, key, 1, "1", 55);
		posted.getJSONArray("pictures").put(new JSONObject().put("id", "0").put("imageUrl", "http://api.example/files/none.jpg")
				.put("largeUrl", "http://api.example/files/none.jpg"));
		signUp("拍照");
		CommonRoomActivity room = openFromNearAsk(key);
		AppDriver.shown(room.findViewById(R.id.hh_content_inputAdd)).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_camera).performClick();
		Intent camera = shadowOf(app).getNextStartedActivity();
		try (FileOutputStream out = new FileOutputStream(MediaCache.lastImagePath)) {
			Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
		}
		shadowOf(room).receiveResult(camera, Activity.RESULT_OK, null);
		AppDriver.until("the photo at the owner", () -> owner.received.stream().anyMatch(m -> "17,2".equals(m.getCommand())));

		((ViewGroup) room.findViewById(R.id.hh_commonRoom_imgLl)).getChildAt(0).performClick();
		Intent pictures = shadowOf(app).getNextStartedActivity();
		assertEquals("cn.galnerel.happyhelp.activity.ImageScanActivity", pictures.getComponent().getClassName());
		assertEquals(1, ((List<?>) pictures.getSerializableExtra("image_data")).size());
	}

	@Test
	public void theAsksPictureShowsInTheRoomOnAnyScreenWidth() throws Exception {
		String key = "配图" + serial;
		post(Accounts.addUser(phone(), "secret1", "配图"), key, 1, "1", 55).getJSONArray("pictures").put(new JSONObject()
				.put("id", "0").put("imageUrl", "http://api.example/files/none.jpg").put("largeUrl", "http://api.example/files/none.jpg"));
		signUp("看图");
		CommonRoomActivity room = openFromNearAsk(key);
		AppDriver.shown(room.findViewById(R.id.hh_commonRoom_arrowRl)).performClick();
		AppDriver.shown(((ViewGroup) room.findViewById(R.id.hh_commonRoom_imgLl)).getChildAt(0));
	}

	@Test
	public void anExpertBuildsARoomSeesQuestionsOfTheFieldAndEntersTheRoom() throws Exception {
		JSONObject asker = Accounts.addUser(phone(), "secret1", "咨询者");
		String field = "税务" + serial;
		post(asker, field + "怎么报", 3, "6", 15);
		String other = "装修" + serial + "找谁";
		post(asker, other, 3, "6", 15);
		signUp("专家");
		SolveProInfoActivity screen = Robolectric.buildActivity(SolveProInfoActivity.class).setup().get();
		screen.findViewById(R.id.buildRoomIv).performClick();
		CreateMajorRoomActivity build = AppDriver.openNext(screen);
		((EditText) AppDriver.shown(build.findViewById(R.id.hh_create_majorroom_vocationEdit))).setText(field);
		((EditText) build.findViewById(R.id.hh_create_majorroom_yearEdit)).setText("5");
		((EditText) build.findViewById(R.id.hh_create_majorroom_majorEdit)).setText("个税");
		build.findViewById(R.id.hh_createRoomBtn).performClick();
		AppDriver.until("the expert room", build::isFinishing);

		screen = Robolectric.buildActivity(SolveProInfoActivity.class).setup().get();
		TextView mine = screen.findViewById(R.id.hh_solveProInfo_majorCategoryBtn1);
		if (!field.equals(mine.getText().toString())) {
			mine = screen.findViewById(R.id.hh_solveProInfo_majorCategoryBtn2);
		}
		assertEquals(field, mine.getText().toString());
		ListView list = rows(screen, R.id.hh_solveProInfo_refreshLv);
		AppDriver.until("my field's questions", () -> titles(list).equals(Arrays.asList(field + "怎么报")));
		screen.findViewById(R.id.slide_right_btn).performClick();
		AppDriver.until("other fields' questions", () -> titles(list).contains(other));
		assertTrue(!titles(list).contains(field + "怎么报"));

		mine.performClick();
		AppDriver.until("my expert room", () -> shadowOf(app).peekNextStartedActivity() != null);
		assertEquals(MajorRoomActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void rebuildsAnExpertRoomOnlyWithTheRightPassword() throws Exception {
		signUp("重建");
		SolveProInfoActivity first = Robolectric.buildActivity(SolveProInfoActivity.class).setup().get();
		first.findViewById(R.id.buildRoomIv).performClick();
		CreateMajorRoomActivity build = AppDriver.openNext(first);
		((EditText) build.findViewById(R.id.hh_create_majorroom_vocationEdit)).setText("会计");
		((EditText) build.findViewById(R.id.hh_create_majorroom_yearEdit)).setText("3");
		((EditText) build.findViewById(R.id.hh_create_majorroom_majorEdit)).setText("审计");
		build.findViewById(R.id.hh_createRoomBtn).performClick();
		AppDriver.until("the expert room", build::isFinishing);

		SolveProInfoActivity screen = Robolectric.buildActivity(SolveProInfoActivity.class).setup().get();
		screen.findViewById(R.id.hh_solveProInfo_majorCategoryBtn1).performLongClick();
		for (View root : ((ShadowWindowManagerImpl) Shadow.extract(screen.getWindowManager())).getViews()) {
			if (root.findViewById(R.id.rebuildTv) != null) {
				root.findViewById(R.id.rebuildTv).performClick();
			}
		}
		for (String password : new String[] { "wrong1", "secret1" }) {
			Dialog ask = ShadowDialog.getLatestDialog();
			assertEquals("确定要创建房间吗？", question());
			((EditText) ask.findViewById(R.id.hh_customDialog_edit)).setText(password);
			ask.findViewById(R.id.hh_customDialog_rightRl).performClick();
			if (password.startsWith("wrong")) {
				AppDriver.until("the refusal", () -> "密码错误".equals(AppDriver.lastToast()));
				assertEquals(null, shadowOf(app).peekNextStartedActivity());
				ask.show();
			}
		}
		AppDriver.until("the rebuilding screen", () -> shadowOf(app).peekNextStartedActivity() != null);
		Intent rebuild = shadowOf(app).getNextStartedActivity();
		assertEquals(CreateMajorRoomActivity.class.getName(), rebuild.getComponent().getClassName());
		assertEquals("1", rebuild.getStringExtra("roomTag"));
	}

	@Test
	public void postsFromAPlacePickedOnTheMap() throws Exception {
		JSONObject user = signUp("地图");
		Intent intent = new Intent(app, QuizActivity.class).putExtra("moduleType", "sos").putExtra("pageType", "instantAsk");
		QuizActivity quiz = Robolectric.buildActivity(QuizActivity.class, intent).setup().get();
		quiz.findViewById(R.id.hh_quiz_askFreeRb).performClick();
		ViewGroup map = quiz.findViewById(R.id.aMapView);
		AppDriver.until("the map", () -> map.isShown() && map.getWidth() > 0);
		long now = SystemClock.uptimeMillis();
		float x = map.getWidth() / 4f, y = map.getHeight() / 4f;
		com.amap.api.maps.model.LatLng picked = ((com.amap.api.maps.MapView) map).getMap().getProjection()
				.fromScreenLocation(new android.graphics.Point((int) x, (int) y));
		map.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
		shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
		map.dispatchTouchEvent(MotionEvent.obtain(now, now + 1000, MotionEvent.ACTION_UP, x, y, 0));
		AppDriver.until("the place's window", () -> {
			map.measure(View.MeasureSpec.makeMeasureSpec(map.getWidth(), View.MeasureSpec.EXACTLY),
					View.MeasureSpec.makeMeasureSpec(map.getHeight(), View.MeasureSpec.EXACTLY));
			return map.getChildCount() > 0 && map.getChildAt(map.getChildCount() - 1).hasOnClickListeners();
		});
		map.getChildAt(map.getChildCount() - 1).performClick();
		Intent next = shadowOf(app).getNextStartedActivity();
		String place = next.getStringExtra("lng_lat");
		InputQuestionActivity ask = Robolectric.buildActivity(InputQuestionActivity.class, next).setup().get();
		((EditText) ask.findViewById(R.id.titleEt)).setText("这里有人摔倒了");
		ask.findViewById(R.id.commitBtn).performClick();
		AppDriver.until("the ask posted", () -> titlesOf("1").contains("这里有人摔倒了"));
		JSONObject room = ApiServer.get().select("room", "hhpid", user.getString("hhpid")).getJSONObject(0);
		assertEquals("这里有人摔倒了", room.getString("title"));
		assertEquals(place, room.getString("lng_lat"));
		assertEquals(picked.longitude + "," + picked.latitude, place);
		assertTrue(!place.equals(SpUtil.getInstance(app).getLongitude() + "," + SpUtil.getInstance(app).getLatitude()));
	}

	@Test
	public void theOwnerPutsAHelperOutWhoCannotComeBack() throws Exception {
		JSONObject owner = signUp("房东");
		String key = "踢" + serial;
		JSONObject posted = post(owner, key, 2, "1", 65);
		ChatJobsTest.Peer helper = peer("捣乱");
		enter(helper, posted);
		CommonRoomActivity room = openFromNearAsk(key);
		ViewGroup avatars = (ViewGroup) ((ViewGroup) room.findViewById(R.id.hh_avatar_view_hlv)).getChildAt(0);
		avatars.getChildAt(1).performLongClick();
		assertEquals("确定踢出房间？",
				((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.hh_customDialog_titleTv)).getText().toString());
		press("right");
		AppDriver.until("the helper put out", () -> "已将TA请出房间".equals(AppDriver.lastToast()));
		assertEquals("您已被房主请出该房间", enter(helper, posted).getString("message"));
	}

	@Test
	public void givesCoinsToAnotherUserOnlyWhenAnAmountIsChosen() throws Exception {
		JSONObject friend = Accounts.addUser(phone(), "secret1", "受赠");
		JSONObject me = signUp("赠送");
		RoomUserBean target = new RoomUserBean();
		target.setHhpid(friend.getString("hhpid"));
		Intent intent = new Intent(app, SelfThankActivity.class).putExtra("selfThankType", "giveHhpb").putExtra("reward", "0")
				.putExtra("user_bean", new ArrayList<RoomUserBean>(Arrays.asList(target)));
		SelfThankActivity give = Robolectric.buildActivity(SelfThankActivity.class, intent).setup().get();
		give.findViewById(R.id.hh_selfthank_commitBtn).performClick();
		assertEquals(app.getString(R.string.give_coin), AppDriver.lastToast());
		give.findViewById(R.id.hh_selfthank_allot_midRl).performClick();
		pick(give, "10");
		give.findViewById(R.id.hh_selfthank_commitBtn).performClick();
		AppDriver.until("the coins given", () -> "110".equals(friend.optString("hhpb")));
		assertEquals("90", me.getString("hhpb"));
	}

	@Test
	public void sendsAHeldVoiceClipToTheRoom() throws Exception {
		ChatJobsTest.Peer owner = peer("听音");
		String key = "声" + serial;
		post(owner.user, key, 1, "1", 75);
		signUp("说话");
		CommonRoomActivity room = openFromNearAsk(key);
		ContentInputView input = room.findViewById(R.id.hh_commonRoom_inputView);
		View hold = input.findViewById(R.id.hh_content_inputRecord);
		hold.performLongClick();
		String path = ReflectionHelpers.getField(room.dataManager, "filePath");
		try (FileOutputStream out = new FileOutputStream(path)) {
			out.write(new byte[] { 0, 0, 0, 24, 'f', 't', 'y', 'p' });
		}
		shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(1500));
		int[] at = input.getScreenLocation();
		long now = SystemClock.uptimeMillis();
		hold.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, at[0] + input.getViewWidth() / 2f, at[1] + 5, 0));
		AppDriver.until("the clip at the owner", () -> owner.received.stream().anyMatch(m -> "17,3".equals(m.getCommand())));
	}

	@Test
	public void postsAnInstantAskAsAHeldVoiceClipOnly() throws Exception {
		JSONObject user = signUp("语音问");
		Intent intent = new Intent(app, QuizActivity.class).putExtra("moduleType", "sos").putExtra("pageType", "instantAsk");
		QuizActivity quiz = Robolectric.buildActivity(QuizActivity.class, intent).setup().get();
		assertTrue(!quiz.findViewById(R.id.hh_askNear_commitBtn).isEnabled());
		ContentInputView input = quiz.findViewById(R.id.hh_askNear_inputView);
		View hold = input.findViewById(R.id.hh_content_inputRecord);
		hold.performLongClick();
		String path = ReflectionHelpers.getField(quiz.dataManager, "filePath");
		try (FileOutputStream out = new FileOutputStream(path)) {
			out.write(new byte[] { 0, 0, 0, 24, 'f', 't', 'y', 'p' });
		}
		// the recorder counts the seconds held on a timer thread, in real time
		AppDriver.until("two seconds held", () -> (int) ReflectionHelpers.getField(quiz.dataManager, "recordSeconds") >= 2);
		int[] at = input.getScreenLocation();
		long now = SystemClock.uptimeMillis();
		hold.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, at[0] + input.getViewWidth() / 2f, at[1] + 5, 0));
		hold.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, at[0] + input.getViewWidth() / 2f, at[1] + 5, 0)); // a tap keeps the clip
		assertTrue(quiz.findViewById(R.id.hh_askNear_commitBtn).isEnabled());
		quiz.findViewById(R.id.hh_askNear_commitBtn).performClick();
		AppDriver.until("the ask posted", () -> "发布成功".equals(AppDriver.lastToast()));
		JSONObject room = ApiServer.get().select("room", "hhpid", user.getString("hhpid")).getJSONObject(0);
		assertTrue(room.getString("voiceUrl").startsWith("http://api.example/files/"));
		assertTrue(Integer.parseInt(room.getString("duration")) >= 2);
		SosPandectActivity mine = Robolectric.buildActivity(SosPandectActivity.class).setup().get();
		AppDriver.until("the ask in my list", () -> mine.findViewById(R.id.recordView) != null);
		AppDriver.shown(((RecordView) mine.findViewById(R.id.recordView)).getChildAt(0));
	}

	@Test
	public void theOwnerOfALostThingWithAMoneyRewardSaysFoundOrNotFound() throws Exception {
		JSONObject owner = signUp("丢钥匙");
		String key = "钥匙" + serial;
		JSONObject found = post(owner, key + "找到", 50, "1", "3", 10), lost = post(owner, key + "没找到", 50, "1", "3", 10);
		assertEquals("a money reward holds no coins", "100", owner.optString("hhpb", "100"));
		enter(peer("帮找"), found);
		enter(peer("帮找"), lost);
		for (JSONObject room : new JSONObject[] { found, lost }) {
			boolean wasFound = room == found;
			CommonRoomActivity screen = openMine(room.getString("title"));
			screen.findViewById(R.id.btnRightRl).performClick();
			press("right");
			assertEquals("是否找到丢失物品？", question());
			press(wasFound ? "right" : "left");
			press("right");
			AppDriver.until("the end", screen::isFinishing);
			assertEquals(wasFound ? "恭喜找回，悬赏已转给帮助者" : "很遗憾没有找回，悬赏已退回", AppDriver.lastToast());
			assertEquals(wasFound ? "3" : "4", room.getString("state"));
		}
	}
}
