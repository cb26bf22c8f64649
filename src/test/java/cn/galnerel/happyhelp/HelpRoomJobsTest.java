package cn.galnerel.happyhelp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.app.Application;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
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
import android.widget.Toast;

import cn.galnerel.happyhelp.activity.CommonRoomActivity;
import cn.galnerel.happyhelp.activity.HelpPandectActivity;
import cn.galnerel.happyhelp.activity.IndexActivity;
import cn.galnerel.happyhelp.activity.SosPandectActivity;
import cn.galnerel.happyhelp.bean.CommonRoomBean;
import cn.galnerel.happyhelp.activity.NearAskActivity;
import cn.galnerel.happyhelp.activity.QuizActivity;
import cn.galnerel.happyhelp.bean.ChatMessage;
import cn.galnerel.happyhelp.bean.CommonListBean;
import cn.galnerel.happyhelp.protocol.BaseMessage;
import cn.galnerel.happyhelp.protocol.ChatRequest;
import cn.galnerel.happyhelp.protocol.UserInfoMessage;
import cn.galnerel.happyhelp.activity.ShareActivity;
import cn.galnerel.happyhelp.view.CustomDialog;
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
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import standin.Accounts;
import standin.ChatServer;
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
		MediaCache.resetCounters();
	}

	private static int serial = (int) (System.nanoTime() % 100000);

	static String phone() {
		return "137" + String.format("%08d", (++serial) % 100000000);
	}

	/** A new user signed in through the app, the screens opened so far put aside. */
	static JSONObject signUp(String nickname) throws Exception {
		JSONObject user = AppDriver.signUp(phone(), "secret1", nickname);
		Application app = RuntimeEnvironment.getApplication();
		Intent home = shadowOf(app).getNextStartedActivity();
		Robolectric.buildActivity(IndexActivity.class, home).setup();
		AppDriver.until("the home screen's user info", () -> user.optString("hhpid").equals(SpUtil.getInstance(app).getUserId()));
		shadowOf(app).clearNextStartedActivities();
		return user;
	}

	/** A user who posts a request near here (the location stand-in's place), as create_room stores it. */
	static JSONObject post(JSONObject owner, String title, int reward, String type, double northMetres) throws Exception {
		if (owner.optString("token").isEmpty()) {
			owner.put("token", "t" + owner.getString("id"));
		}
		ApiServer.Request request = new ApiServer.Request();
		String where = "116.3975," + (39.90872 + northMetres / 111195);
		String[][] fields = { { "hhptoken", owner.getString("token") }, { "lng_lat", where }, { "event_lng_lat", where },
				{ "adjunct", "1000" }, { "hhpb", String.valueOf(reward) }, { "hhpbtype", "0" }, { "wait_time", "2880" },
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

	@Test
	public void postsAnInstantAskWithAPhotoAndAReward() throws Exception {
		JSONObject user = signUp("问者");
		Intent intent = new Intent(app, QuizActivity.class).putExtra("moduleType", "sos").putExtra("pageType", "instantAsk");
		QuizActivity quiz = Robolectric.buildActivity(QuizActivity.class, intent).setup().get();
		((EditText) quiz.findViewById(R.id.hh_askNear_titleEt)).setText("钥匙丢在公园了");
		((EditText) quiz.findViewById(R.id.hh_askNear_contentEt)).setText("黑色钥匙串");
		tap(quiz.findViewById(R.id.hh_askNear_condition));
		pick(quiz, "5乐助币");

		quiz.findViewById(R.id.hh_content_inputAdd).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_camera).performClick();
		Intent camera = shadowOf(quiz).getNextStartedActivity();
		try (FileOutputStream out = new FileOutputStream(MediaCache.lastImagePath)) {
			Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
		}
		shadowOf(quiz).receiveResult(camera, Activity.RESULT_OK, null);

		quiz.findViewById(R.id.hh_askNear_commitBtn).performClick();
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
		list.performItemClick(null, position, position);
		AppDriver.until("the room", () -> shadowOf(screen).peekNextStartedActivity() != null);
		return AppDriver.openNext(screen);
	}

	/** Home's nearby asks, searched for the key. */
	static NearAskActivity nearAsk(String key) throws Exception {
		NearAskActivity screen = Robolectric.buildActivity(NearAskActivity.class).setup().get();
		ListView list = rows(screen, R.id.hh_near_ask_refreshLv);
		AppDriver.until("the list", () -> !titles(list).isEmpty() || screen.findViewById(R.id.nearask_imavNoDataView).isShown());
		((EditText) screen.findViewById(R.id.hh_near_ask_searchEdit)).setText(key);
		screen.findViewById(R.id.serachBtn).performClick();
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
		AppDriver.until("the ask", () -> titles(list).contains(key));
		CommonRoomActivity room = open(screen, list, 1);
		inFront(room);
		((EditText) room.findViewById(R.id.hh_content_inputEdit)).setText("我在路口见过它");
		room.findViewById(R.id.hh_content_inputSend).performClick();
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
		for (View root : ((ShadowWindowManagerImpl) Shadow.extract(screen.getWindowManager())).getViews()) {
			for (View found : root.getTouchables()) {
				if (found instanceof TextView && button.equals(((TextView) found).getText().toString())) {
					found.performClick();
					return;
				}
			}
		}
		throw new AssertionError("no " + button + " button");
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
		while (titles(list).size() % 10 == 0) {
			int shown = titles(list).size();
			pullUp(screen, R.id.hh_near_ask_refreshLv);
			AppDriver.until("the next page", () -> titles(list).size() > shown);
		}
		pullUp(screen, R.id.hh_near_ask_refreshLv);
		assertEquals("没有更多数据了", AppDriver.lastToast());
	}

	@Test
	public void reportsAnAskOnceAndNeverOnesOwn() throws Exception {
		JSONObject owner = signUp("自报");
		String key = "报" + serial;
		post(owner, key, 1, "1", 40);
		NearAskActivity screen = nearAsk(key);
		ListView list = rows(screen, R.id.hh_near_ask_refreshLv);
		AppDriver.until("the ask", () -> titles(list).contains(key));
		swipe(screen, list, 1, "举报");
		ShadowDialog.getLatestDialog().findViewById(R.id.hh_customDialog_rightRl).performClick();
		AppDriver.until("the answer", () -> "不能举报自己".equals(AppDriver.lastToast()));

		signUp("举报者");
		NearAskActivity other = nearAsk(key);
		ListView rows = rows(other, R.id.hh_near_ask_refreshLv);
		AppDriver.until("the ask", () -> titles(rows).contains(key));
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
		AppDriver.until("the ask", () -> titles(list).contains(key));
		CommonRoomActivity room = open(screen, list, 1);
		inFront(room);
		return room;
	}

	static void press(String button) {
		ShadowDialog.getLatestDialog().findViewById("left".equals(button) ? R.id.hh_customDialog_leftBtnRl : R.id.hh_customDialog_rightRl)
				.performClick();
	}

	@Test
	public void theOwnerShowsTheirPlaceStopsEntriesAndClosesTheRoom() throws Exception {
		JSONObject owner = signUp("急事");
		String key = "钱包" + serial;
		JSONObject posted = post(owner, key, 10, "1", 60);
		assertEquals("1", enter(peer("帮手"), posted).getString("status"));
		CommonRoomActivity room = openFromNearAsk(key);
		assertEquals("sos", room.getIntent().getStringExtra("moduleType"));

		room.findViewById(R.id.hh_commonRoom_addressIv).performClick();
		AppDriver.until("the place shown", () -> "已公开您的位置".equals(AppDriver.lastToast()));
		assertEquals("1", posted.getString("is_site"));

		room.findViewById(R.id.btnRightRl).performClick();
		press("left");
		press("right");
		AppDriver.until("no more entries", () -> "已停止进人".equals(AppDriver.lastToast()));
		assertEquals("该房间已停止进人", enter(peer("迟到"), posted).getString("message"));

		room.findViewById(R.id.btnRightRl).performClick();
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
		room.findViewById(R.id.hh_commonRoom_earIv).performClick();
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
		ListView list = ((PullToRefreshListView) mine.findViewById(R.id.hh_sosPandect_refreshLv)).getRefreshableView();
		int row = 0;
		while (!(list.getItemAtPosition(row) instanceof CommonRoomBean
				&& ((CommonRoomBean) list.getItemAtPosition(row)).getTitle().equals(key + "我"))) {
			row++;
		}
		CommonRoomActivity room = open(mine, list, row);
		assertEquals("sos", room.getIntent().getStringExtra("moduleType"));
	}
}
