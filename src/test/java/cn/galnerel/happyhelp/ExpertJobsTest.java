package cn.galnerel.happyhelp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import cn.galnerel.happyhelp.activity.MajorAskActivity;
import cn.galnerel.happyhelp.activity.MajorDetailActivity;
import cn.galnerel.happyhelp.activity.MajorQuizActivity;
import cn.galnerel.happyhelp.activity.MajorRoomActivity;
import cn.galnerel.happyhelp.activity.RoomSettingActivity;
import cn.galnerel.happyhelp.bean.EvaluateBean;
import cn.galnerel.happyhelp.view.WheelView;
import cn.galnerel.happyhelp.activity.MajorQuizRoomActivity;
import cn.galnerel.happyhelp.bean.MajorRoomBean;
import cn.galnerel.happyhelp.bean.MajorRoomListBean;
import cn.galnerel.happyhelp.bean.ChatMessage;
import cn.galnerel.happyhelp.face.ContentInputView;

import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import standin.Accounts;
import standin.ApiServer;
import standin.ChatServer;

@RunWith(RobolectricTestRunner.class)
public class ExpertJobsTest {
	private static final AtomicInteger NEXT = new AtomicInteger((int) (System.nanoTime() % 100000));

	@Before
	public void servers() throws Exception {
		AppDriver.startServers();
	}

	static String unique() {
		return String.valueOf(NEXT.incrementAndGet());
	}

	static String phone() {
		return String.format("137%08d", NEXT.incrementAndGet());
	}

	/** An expert who signed in elsewhere (has a token). */
	static JSONObject expert(String name) throws Exception {
		JSONObject user = Accounts.addUser(phone(), "pw123", name);
		return user.put("token", "t" + user.optString("id"));
	}

	/** Sends a call to the stand-in server as the app would, as the user; gives the reply. */
	static JSONObject call(JSONObject user, String c, String a, String... pairs) throws Exception {
		ApiServer.Request request = new ApiServer.Request();
		request.c = c;
		request.a = a;
		request.params.put("hhptoken", user.optString("token"));
		for (int i = 0; i + 1 < pairs.length; i += 2) {
			request.params.put(pairs[i], pairs[i + 1]);
		}
		return (JSONObject) ApiServer.get().handler(c, a).handle(request);
	}

	/** The expert's room, made and priced as the expert's screens do; gives its id. */
	static String room(JSONObject owner, String trade, String price) throws Exception {
		String id = call(owner, "index", "create_room_profe", "experts", trade, "years", "3", "field", "合同")
				.getJSONObject("info").getString("profe_id");
		call(owner, "index", "setting_room_profe", "profe_id", id, "hhpb", price, "people", "3", "is_note", "0");
		return id;
	}

	static void click(Dialog dialog, int id) {
		dialog.findViewById(id).performClick();
	}

	@Test
	public void expertListSortsSearchesAndEntersAPaidRoom() throws Exception {
		String tag = "专" + unique();
		room(expert("甲"), tag + "律师", "0");
		String paid = room(expert("乙"), tag + "医生", "5");
		JSONObject me = AppDriver.signUp(phone(), "pw123", "访客").put("hhpb", "8");

		MajorAskActivity ask = Robolectric.buildActivity(MajorAskActivity.class).setup().get();
		ListView list = ((com.handmark.pulltorefresh.library.PullToRefreshListView) ask.findViewById(R.id.hh_major_ask_refreshLv))
				.getRefreshableView();
		((EditText) ask.findViewById(R.id.hh_major_ask_searchEdit)).setText(tag);
		ask.findViewById(R.id.serachBtn).performClick();
		AppDriver.until("the search result", () -> list.getAdapter().getCount() == 3);
		View cost = ReflectionHelpers.getField(ask.findViewById(R.id.slideBtn), "rightBtn");
		cost.performClick();
		AppDriver.until("cheapest first", () -> "0".equals(row(list, 1).getHhpb()));
		cost.performClick();
		AppDriver.until("dearest first", () -> "5".equals(row(list, 1).getHhpb()));

		list.performItemClick(null, 1, 0);
		click(ShadowDialog.getLatestDialog(), R.id.hh_customDialog_rightRl);
		Intent intent = started(ask, MajorQuizRoomActivity.class);
		assertEquals(paid, ((MajorRoomBean) intent.getSerializableExtra("majorInRoom")).getRoomid());
		assertEquals("3", me.getString("hhpb"));
	}

	/** Waits until the screen starts one of the given kind (passing over those started before), and gives its intent. */
	static Intent started(android.app.Activity from, Class<?> kind) throws Exception {
		Intent[] found = new Intent[1];
		AppDriver.until(kind.getSimpleName() + " to start", () -> {
			for (Intent next; found[0] == null && (next = shadowOf(from).getNextStartedActivity()) != null;) {
				found[0] = kind.getName().equals(next.getComponent().getClassName()) ? next : null;
			}
			return found[0] != null;
		});
		return found[0];
	}

	/** Opens the expert room found by the search text from the expert list, as a visitor taps it (a free room). */
	static <T extends android.app.Activity> T openFromList(String search, Class<T> kind) throws Exception {
		MajorAskActivity ask = Robolectric.buildActivity(MajorAskActivity.class).setup().get();
		ListView list = ((com.handmark.pulltorefresh.library.PullToRefreshListView) ask.findViewById(R.id.hh_major_ask_refreshLv))
				.getRefreshableView();
		((EditText) ask.findViewById(R.id.hh_major_ask_searchEdit)).setText(search);
		ask.findViewById(R.id.serachBtn).performClick();
		AppDriver.until("the room in the list", () -> list.getAdapter().getCount() == 2);
		list.performItemClick(null, 1, 0);
		return Robolectric.buildActivity(kind, started(ask, kind)).setup().get();
	}

	@Test
	public void askerTalksInTheExpertRoomThenThanksAutomatically() throws Exception {
		String trade = "税务" + unique();
		String id = room(expert("丙"), trade, "0");
		AppDriver.signUp(phone(), "pw123", "提问者");
		MajorQuizRoomActivity room = openFromList(trade, MajorQuizRoomActivity.class);
		String event = ReflectionHelpers.getField(room, "activeRoomId");
		ContentInputView input = room.findViewById(R.id.hh_major_quiz_contentInputView);
		input.setInputText("发票怎么开");
		((View) ReflectionHelpers.getField(input, "sendButton")).performClick();
		AppDriver.until("the message relayed", () -> ChatServer.get().messageCount(event) == 1);
		ListBaseAdapter<ChatMessage> shown = ReflectionHelpers.getField(room, "chatAdapter");
		AppDriver.until("the message shown as sent", () -> shown.getCount() == 1 && shown.getItem(0).getIsSendFailed() == 0);
		assertEquals("发票怎么开", shown.getItem(0).getMsgContent());

		MajorQuizRoomActivity again = openFromList(trade, MajorQuizRoomActivity.class);
		again.findViewById(R.id.btnRightRl).performClick();
		click(ShadowDialog.getLatestDialog(), R.id.hh_customDialog_rightRl);
		click(ShadowDialog.getLatestDialog(), R.id.hh_customDialog_leftBtnRl);
		AppDriver.until("thanked", again::isFinishing);
		JSONObject review = ApiServer.get().select("profe_comment", "profe", id).getJSONObject(0);
		assertEquals("自动好评", review.getString("content"));
		assertEquals("3", ApiServer.get().table("profe_event").get(event).getString("state"));
	}

	@Test
	public void reviewsOfAnExpertAreListedWithTheirVoices() throws Exception {
		JSONObject owner = expert("丁");
		String id = room(owner, "会计" + unique(), "0");
		call(owner, "index", "setting_room_profe", "profe_id", id, "describe", "十年会计经验");
		for (String said : new String[] { "讲得清楚", "" }) {
			JSONObject visitor = expert("访客" + said);
			String event = call(visitor, "room", "enter_proferoom", "roomid", id).getJSONObject("info").getJSONObject("myself")
					.getString("roomid");
			ApiServer.Request thanks = new ApiServer.Request();
			thanks.params.put("hhptoken", visitor.getString("token"));
			thanks.params.put("room_id", event);
			thanks.params.put("content", said);
			if (said.isEmpty()) {
				thanks.files.put("voices", new byte[] { 1, 2, 3 });
				thanks.params.put("duration", "4");
			}
			ApiServer.get().handler("comments", "add").handle(thanks);
		}
		AppDriver.signUp(phone(), "pw123", "读者");
		MajorDetailActivity detail = Robolectric.buildActivity(MajorDetailActivity.class, new Intent()
				.putExtra("MAJOR_DESCRIPT", "十年会计经验").putExtra("ROOM_ID", id)).create().start().resume().get();
		ListBaseAdapter<EvaluateBean> reviews = ReflectionHelpers.getField(detail, "commentAdapter");
		AppDriver.until("the reviews", () -> reviews.getCount() == 2);
		assertEquals("十年会计经验", ((TextView) detail.findViewById(R.id.hh_majorDetail_descriptTv)).getText().toString());
		assertEquals("4", reviews.getItem(0).getDuration());
		assertTrue(reviews.getItem(0).getVoiceUrl().contains("/files/"));
		assertEquals("讲得清楚", reviews.getItem(1).getContent());
	}

	@Test
	public void askingAnExpertPostsAProfessionalQuestion() throws Exception {
		AppDriver.signUp(phone(), "pw123", "求教者").put("hhpb", "5");
		String job = "园艺" + unique();
		MajorAskActivity ask = Robolectric.buildActivity(MajorAskActivity.class).setup().get();
		((EditText) ask.findViewById(R.id.hh_major_ask_searchEdit)).setText(job);
		ask.findViewById(R.id.hh_major_ask_btn_question).performClick();
		MajorQuizActivity quiz = Robolectric.buildActivity(MajorQuizActivity.class, started(ask, MajorQuizActivity.class)).setup().get();
		((EditText) quiz.findViewById(R.id.major_quiz_et_content)).setText("月季怎么剪枝");
		quiz.findViewById(R.id.hh_major_quiz_commitBtn).performClick();
		AppDriver.until("the question posted", () -> posted(job) != null);
		JSONObject posted = posted(job);
		assertEquals("6", posted.getString("type"));
		assertEquals("月季怎么剪枝", posted.getString("content"));
		assertEquals("2880", posted.getString("wait_time"));
	}

	@Test
	public void expertTalksToAVisitorRestsAndArchives() throws Exception {
		String trade = "装修" + unique();
		JSONObject me = AppDriver.signUp(phone(), "pw123", "专家戊");
		String id = room(me, trade, "0");
		JSONObject visitor = expert("来客");
		String event = call(visitor, "room", "enter_proferoom", "roomid", id).getJSONObject("info").getJSONObject("myself")
				.getString("roomid");
		MajorRoomActivity room = openFromList(trade, MajorRoomActivity.class);
		assertEquals(event, ReflectionHelpers.getField(room, "peerRoomId"));
		ContentInputView input = room.findViewById(R.id.hh_majorroom_contentInputView);
		input.setInputText("请把户型图发来");
		((View) ReflectionHelpers.getField(input, "sendButton")).performClick();
		AppDriver.until("the answer relayed", () -> ChatServer.get().messageCount(event) == 1);

		room.findViewById(R.id.hh_majorroom_headview_stateBtn).performClick();
		AppDriver.until("resting", () -> "2".equals(ApiServer.get().table("profe").get(id).optString("is_business")));
		AppDriver.until("the rest shown", () -> "停止接受在线咨询".equals(ShadowToast.getTextOfLatestToast()));

		room.findViewById(R.id.hh_reportBtn_Left).performClick();
		AppDriver.until("archived", () -> "4".equals(ApiServer.get().table("profe_event").get(event).optString("state")));
	}

	@Test
	public void roomSettingsAreSavedAndHandedBack() throws Exception {
		String trade = "翻译" + unique();
		JSONObject me = AppDriver.signUp(phone(), "pw123", "专家己");
		String id = room(me, trade, "0");
		MajorRoomActivity room = openFromList(trade, MajorRoomActivity.class);
		room.findViewById(R.id.btnRightRl).performClick();
		Intent opened = started(room, RoomSettingActivity.class);
		RoomSettingActivity setting = Robolectric.buildActivity(RoomSettingActivity.class, opened).setup().get();
		setting.findViewById(R.id.hh_room_setting_oneBtn).performClick();
		setting.findViewById(R.id.hh_room_setting_msgBtn).performClick();
		((WheelView) setting.findViewById(R.id.hh_room_setting_getCoinWV)).setCurrentItem(7);
		setting.findViewById(R.id.hh_room_setting_submitBtn).performClick();
		AppDriver.until("saved", setting::isFinishing);
		JSONObject saved = ApiServer.get().table("profe").get(id);
		assertEquals("1/7/1", saved.getString("people") + "/" + saved.getString("hhpb") + "/" + saved.getString("is_note"));
		shadowOf(room).receiveResult(opened, android.app.Activity.RESULT_OK, shadowOf(setting).getResultIntent());
		MajorRoomBean shown = ReflectionHelpers.getField(room, "roomBean");
		assertEquals("1/7/1", shown.getPeople() + "/" + shown.getHhpb() + "/" + shown.getIs_note());
	}

	@Test
	public void aClosedOrUnaffordableRoomIsNotEnteredAndLeavingUntalkedRefunds() throws Exception {
		String tag = "心理" + unique();
		JSONObject closed = expert("庚");
		String shut = room(closed, tag + "甲", "0");
		call(closed, "index", "setting_room_profe", "profe_id", shut, "is_business", "2");
		room(expert("辛"), tag + "乙", "6");
		JSONObject me = AppDriver.signUp(phone(), "pw123", "穷访客").put("hhpb", "4");
		MajorAskActivity ask = Robolectric.buildActivity(MajorAskActivity.class).setup().get();
		ListView list = ((com.handmark.pulltorefresh.library.PullToRefreshListView) ask.findViewById(R.id.hh_major_ask_refreshLv))
				.getRefreshableView();
		((EditText) ask.findViewById(R.id.hh_major_ask_searchEdit)).setText(tag);
		ask.findViewById(R.id.serachBtn).performClick();
		AppDriver.until("both rooms", () -> list.getAdapter().getCount() == 3 && "1".equals(row(list, 1).getIs_business()));
		list.performItemClick(null, 2, 0);
		assertEquals("该房间已休业", ShadowToast.getTextOfLatestToast());
		list.performItemClick(null, 1, 0);
		click(ShadowDialog.getLatestDialog(), R.id.hh_customDialog_rightRl);
		AppDriver.until("the refusal", () -> "金币不足".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("4", me.getString("hhpb"));

		me.put("hhpb", "9");
		list.performItemClick(null, 1, 0);
		click(ShadowDialog.getLatestDialog(), R.id.hh_customDialog_rightRl);
		MajorQuizRoomActivity room = Robolectric.buildActivity(MajorQuizRoomActivity.class, started(ask, MajorQuizRoomActivity.class))
				.setup().get();
		assertEquals("3", me.getString("hhpb"));
		room.findViewById(R.id.btnRightRl).performClick();
		click(ShadowDialog.getLatestDialog(), R.id.hh_customDialog_rightRl);
		AppDriver.until("left", room::isFinishing);
		assertEquals("9", me.getString("hhpb"));
	}

	static JSONObject posted(String title) {
		for (JSONObject room : ApiServer.get().table("room").values()) {
			if (title.equals(room.optString("title"))) {
				return room;
			}
		}
		return null;
	}

	static MajorRoomListBean row(ListView list, int position) {
		return (MajorRoomListBean) list.getAdapter().getItem(position);
	}
}
