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
import cn.galnerel.happyhelp.activity.SelfThankActivity;
import cn.galnerel.happyhelp.protocol.ChatRequest;
import cn.galnerel.happyhelp.util.MediaCache;
import cn.galnerel.happyhelp.view.HorizontalListView;

import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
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
		Robolectric.setupContentProvider(HelpRoomJobsTest.MediaScanner.class, android.provider.MediaStore.AUTHORITY);
		org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
	}

	@After
	public void end() {
		AppDriver.endProcess();
	}

	static String unique() {
		return String.valueOf(NEXT.incrementAndGet());
	}

	static String phone() {
		return String.format("132%08d", NEXT.incrementAndGet());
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
		ListView list = AppDriver.shown(((com.handmark.pulltorefresh.library.PullToRefreshListView) ask.findViewById(R.id.hh_major_ask_refreshLv))
				.getRefreshableView());
		AppDriver.until("the list loaded", () -> list.getAdapter().getCount() >= 2);
		AppDriver.shown((EditText) ask.findViewById(R.id.hh_major_ask_searchEdit)).setText(tag);
		AppDriver.shown(ask.findViewById(R.id.serachBtn)).performClick();
		AppDriver.until("the search result", () -> list.getAdapter().getCount() == 3);
		View cost = AppDriver.shown(ReflectionHelpers.<View>getField(ask.findViewById(R.id.slideBtn), "rightBtn"));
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

	/** Searches the expert list for the text and returns the list; as a user, once the list that the screen loads on opening has shown (its answer would replace the search's). */
	static ListView searched(MajorAskActivity ask, String search) throws InterruptedException {
		ListView list = ((com.handmark.pulltorefresh.library.PullToRefreshListView) ask.findViewById(R.id.hh_major_ask_refreshLv))
				.getRefreshableView();
		AppDriver.until("the list loaded", () -> list.getAdapter().getCount() >= 2);
		((EditText) ask.findViewById(R.id.hh_major_ask_searchEdit)).setText(search);
		ask.findViewById(R.id.serachBtn).performClick();
		return list;
	}

	/** Opens the expert room found by the search text from the expert list, as a visitor taps it (a free room). */
	static <T extends android.app.Activity> T openFromList(String search, Class<T> kind) throws Exception {
		MajorAskActivity ask = Robolectric.buildActivity(MajorAskActivity.class).setup().get();
		ListView list = searched(ask, search);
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
		AppDriver.until("the message shown as sent", () -> shown.getCount() == 1 && shown.getItem(0).getIsSendFailed() == 1);
		assertEquals("发票怎么开", shown.getItem(0).getMsgContent());

		MajorQuizRoomActivity again = openFromList(trade, MajorQuizRoomActivity.class);
		AppDriver.shown(again.findViewById(R.id.btnRightRl)).performClick();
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
			String event = visit(visitor, id);
			ApiServer.Request thanks = new ApiServer.Request();
			thanks.params.put("hhptoken", visitor.getString("token"));
			thanks.params.put("room_type", "1");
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
				.putExtra("MAJOR_DESCRIPT", "十年会计经验").putExtra("ROOM_ID", id)).create().start().resume().visible().get();
		ListBaseAdapter<EvaluateBean> reviews = ReflectionHelpers.getField(detail, "commentAdapter");
		AppDriver.until("the reviews", () -> reviews.getCount() == 2);
		assertEquals("十年会计经验", AppDriver.shown((TextView) detail.findViewById(R.id.hh_majorDetail_descriptTv)).getText().toString());
		AppDriver.shown(detail.findViewById(R.id.recordView));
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
		AppDriver.shown(ask.findViewById(R.id.hh_major_ask_btn_question)).performClick();
		MajorQuizActivity quiz = Robolectric.buildActivity(MajorQuizActivity.class, started(ask, MajorQuizActivity.class)).setup().get();
		AppDriver.shown((EditText) quiz.findViewById(R.id.major_quiz_et_content)).setText("月季怎么剪枝");
		AppDriver.shown(quiz.findViewById(R.id.hh_major_quiz_commitBtn)).performClick();
		AppDriver.until("the question posted", () -> posted(job) != null);
		JSONObject posted = posted(job);
		assertEquals("6", posted.getString("type"));
		assertEquals("月季怎么剪枝", posted.getString("content"));
		assertEquals("2880", posted.getString("wait_time"));
	}

	@Test
	public void expertTalksToAVisitorAndRests() throws Exception {
		String trade = "装修" + unique();
		JSONObject me = AppDriver.signUp(phone(), "pw123", "专家戊");
		String id = room(me, trade, "0");
		JSONObject visitor = expert("来客");
		String event = visit(visitor, id);
		MajorRoomActivity room = openFromList(trade, MajorRoomActivity.class);
		assertEquals(event, ReflectionHelpers.getField(room, "peerRoomId"));
		ContentInputView input = room.findViewById(R.id.hh_majorroom_contentInputView);
		input.setInputText("请把户型图发来");
		((View) ReflectionHelpers.getField(input, "sendButton")).performClick();
		AppDriver.until("the answer relayed", () -> ChatServer.get().messageCount(event) == 1);

		AppDriver.shown(room.findViewById(R.id.hh_majorroom_headview_stateBtn)).performClick();
		AppDriver.until("resting", () -> "2".equals(ApiServer.get().table("profe").get(id).optString("is_business")));
		AppDriver.until("the rest shown", () -> "停止接受在线咨询".equals(AppDriver.lastToast()));
	}

	/** A visitor of the expert's room (a user signed in elsewhere), who entered and gives the event id. */
	static String visit(JSONObject visitor, String roomId) throws Exception {
		return call(visitor, "room", "enter_proferoom", "roomid", roomId).getJSONObject("info").getJSONObject("myself")
				.getString("roomid");
	}

	@Test
	public void expertArchivesAnUnresolvedQuestion() throws Exception {
		String trade = "律所" + unique();
		String id = room(AppDriver.signUp(phone(), "pw123", "专家壬"), trade, "0");
		JSONObject visitor = expert("未解决者");
		String event = visit(visitor, id);
		call(visitor, "comments", "major_not_reslove", "room_id", event, "type", "0", "users", "x");
		MajorRoomActivity room = openFromList(trade, MajorRoomActivity.class);
		View bar = room.findViewById(R.id.hh_major_report_bottomRlBtn);
		assertEquals(View.VISIBLE, bar.getVisibility());
		AppDriver.shown(room.findViewById(R.id.hh_reportBtn_Left)).performClick();
		AppDriver.until("archived", () -> "本次咨询已结束".equals(AppDriver.lastToast()));
		assertEquals("4", ApiServer.get().table("profe_event").get(event).getString("state"));
		assertEquals(View.GONE, bar.getVisibility());
	}

	/** The expert (or a visitor) says a text in the event's room over the chat server, as the app sends one. */
	static void say(ChatJobsTest.Peer peer, String event, String to, String ownerHhpid, String text) throws Exception {
		ChatRequest message = new ChatRequest("16,1");
		message.setRoomId(Integer.parseInt(event));
		message.setChatType(2);
		message.setReceiverId(to);
		message.setLatitude("");
		message.setLongitude("");
		message.setContent(text);
		message.setAffiliate(new JSONObject().put("roomType", "7").put("isRoomOwner", ownerHhpid)
				.put("nickName", peer.user.getString("nickname")).toString());
		peer.send(message);
	}

	static java.util.List<String> chat(ListBaseAdapter<ChatMessage> shown) {
		java.util.List<String> texts = new java.util.ArrayList<String>();
		for (int i = 0; i < shown.getCount(); i++) {
			texts.add(shown.getItem(i).getMsgContent());
		}
		return texts;
	}

	@Test
	public void askerHearsTheExpertThenSaysNotResolved() throws Exception {
		ChatJobsTest.Peer expert = HelpRoomJobsTest.peer("专家癸");
		String trade = "保险" + unique();
		String id = room(expert.user, trade, "0");
		JSONObject me = AppDriver.signUp(phone(), "pw123", "投保人");
		MajorQuizRoomActivity room = openFromList(trade, MajorQuizRoomActivity.class);
		HelpRoomJobsTest.inFront(room);
		String event = ReflectionHelpers.getField(room, "activeRoomId");
		say(expert, event, me.getString("hhpid"), expert.id(), "请问保单号？");
		ListBaseAdapter<ChatMessage> shown = ReflectionHelpers.getField(room, "chatAdapter");
		AppDriver.until("the expert's words shown", () -> chat(shown).contains("请问保单号？"));

		room.findViewById(R.id.btnRightRl).performClick();
		click(ShadowDialog.getLatestDialog(), R.id.hh_customDialog_leftBtnRl);
		click(ShadowDialog.getLatestDialog(), R.id.hh_customDialog_leftBtnRl);
		AppDriver.until("told", room::isFinishing);
		assertEquals("已提交，感谢反馈", AppDriver.lastToast());
		assertTrue(ApiServer.get().overTls.get("comments/major_not_reslove"));
		JSONObject stored = ApiServer.get().table("profe_event").get(event);
		assertEquals("2/0/1", stored.getString("state") + "/" + stored.getString("reason") + "/" + stored.getString("open"));
	}

	@Test
	public void askerThanksTheExpertByHand() throws Exception {
		ChatJobsTest.Peer expert = HelpRoomJobsTest.peer("专家子");
		String trade = "留学" + unique();
		String id = room(expert.user, trade, "0");
		JSONObject me = AppDriver.signUp(phone(), "pw123", "留学生");
		String event = visit(me, id);
		say(expert, event, me.getString("hhpid"), expert.id(), "材料已收到");
		AppDriver.until("the talk", () -> ChatServer.get().messageCount(event) == 1);
		MajorQuizRoomActivity room = openFromList(trade, MajorQuizRoomActivity.class);
		room.findViewById(R.id.btnRightRl).performClick();
		click(ShadowDialog.getLatestDialog(), R.id.hh_customDialog_rightRl);
		click(ShadowDialog.getLatestDialog(), R.id.hh_customDialog_rightRl);
		SelfThankActivity thank = Robolectric.buildActivity(SelfThankActivity.class, started(room, SelfThankActivity.class)).setup().get();
		((EditText) thank.findViewById(R.id.hh_selfthank_contentTv)).setText("非常专业");
		thank.findViewById(R.id.hh_selfthank_commitBtn).performClick();
		AppDriver.until("thanked", thank::isFinishing);
		assertEquals("感谢成功", AppDriver.lastToast());
		assertEquals("非常专业", ApiServer.get().select("profe_comment", "profe", id).getJSONObject(0).getString("content"));
		assertEquals("3", ApiServer.get().table("profe_event").get(event).getString("state"));
	}

	@Test
	public void anUnresolvedAskerTurnsResolvedAndAReportedOneAdmits() throws Exception {
		JSONObject owner = expert("专家丑");
		String trade = "家电" + unique();
		String id = room(owner, trade, "0");
		JSONObject me = AppDriver.signUp(phone(), "pw123", "修理者");
		String event = visit(me, id);
		call(me, "comments", "major_not_reslove", "room_id", event, "type", "1", "users", owner.getString("hhpid"));
		MajorQuizRoomActivity room = openFromList(trade, MajorQuizRoomActivity.class);
		assertEquals(View.VISIBLE, room.findViewById(R.id.hh_sos_change_resolvedBtnRl).getVisibility());
		AppDriver.shown(room.findViewById(R.id.hh_sos_change_resolvedBtn)).performClick();
		AppDriver.until("the thanks asked", () -> ShadowDialog.getLatestDialog().findViewById(R.id.hh_customDialog_leftBtnRl) != null);
		assertEquals("3", ApiServer.get().table("profe_event").get(event).getString("state"));
		click(ShadowDialog.getLatestDialog(), R.id.hh_customDialog_leftBtnRl);
		AppDriver.until("thanked", room::isFinishing);
		assertEquals("自动好评", ApiServer.get().select("profe_comment", "profe", id).getJSONObject(0).getString("content"));

		String second = visit(me, id);
		call(owner, "user_opinion", "report", "room_id", second, "type", "4", "content", "恶意差评");
		MajorQuizRoomActivity reported = openFromList(trade, MajorQuizRoomActivity.class);
		assertEquals(View.GONE, reported.findViewById(R.id.hh_major_quiz_contentInputView).getVisibility());
		AppDriver.shown(reported.findViewById(R.id.hh_sos_reportBtnLeft)).performClick();
		click(ShadowDialog.getLatestDialog(), R.id.hh_customDialog_rightRl);
		AppDriver.until("admitted", reported::isFinishing);
		assertEquals("您已认错，系统将以双倍悬赏额惩罚", AppDriver.lastToast());
		assertEquals("5", ApiServer.get().table("profe_event").get(second).getString("state"));

		String third = visit(me, id);
		call(me, "comments", "major_not_reslove", "room_id", third, "type", "1", "users", owner.getString("hhpid"));
		MajorQuizRoomActivity again = openFromList(trade, MajorQuizRoomActivity.class);
		android.app.Dialog before = ShadowDialog.getLatestDialog();
		AppDriver.shown(again.findViewById(R.id.hh_sos_change_resolvedBtn)).performClick();
		AppDriver.until("the thanks asked again", () -> ShadowDialog.getLatestDialog() != before
				&& ShadowDialog.getLatestDialog().findViewById(R.id.hh_customDialog_rightRl) != null);
		click(ShadowDialog.getLatestDialog(), R.id.hh_customDialog_rightRl);
		SelfThankActivity thank = Robolectric.buildActivity(SelfThankActivity.class, started(again, SelfThankActivity.class)).setup().get();
		((EditText) thank.findViewById(R.id.hh_selfthank_contentTv)).setText("修得好");
		thank.findViewById(R.id.hh_selfthank_commitBtn).performClick();
		AppDriver.until("thanked by hand", thank::isFinishing);
		assertTrue(ApiServer.get().select("profe_comment", "profe", id).toString().contains("\"修得好\""));
	}

	@Test
	public void expertHearsAVisitorThenPutsHimOut() throws Exception {
		String trade = "健身" + unique();
		JSONObject me = AppDriver.signUp(phone(), "pw123", "教练");
		String id = room(me, trade, "0");
		ChatJobsTest.Peer visitor = HelpRoomJobsTest.peer("学员");
		String event = visit(visitor.user, id);
		MajorRoomActivity room = openFromList(trade, MajorRoomActivity.class);
		HelpRoomJobsTest.inFront(room);
		say(visitor, event, me.getString("hhpid"), me.getString("hhpid"), "怎么练腹肌");
		ListBaseAdapter<ChatMessage> shown = ReflectionHelpers.getField(room, "adapter");
		AppDriver.until("the visitor's words shown", () -> chat(shown).contains("怎么练腹肌"));

		android.view.ViewGroup avatars = ReflectionHelpers.getField(room.findViewById(R.id.hh_majorroom_headview_avatar), "rootLayout");
		HorizontalListView strip = avatars.findViewById(R.id.hh_avatar_view_hlv);
		((android.view.ViewGroup) strip.getChildAt(0)).getChildAt(0).performLongClick();
		click(ShadowDialog.getLatestDialog(), R.id.hh_customDialog_rightRl);
		AppDriver.until("put out", () -> "已请出房间".equals(AppDriver.lastToast()));
		assertEquals("7", ApiServer.get().table("profe_event").get(event).getString("state"));
		assertEquals(0, ((android.view.ViewGroup) strip.getChildAt(0)).getChildCount());

		visit(expert("新学员"), id);
		AppDriver.until("the next visitor shown", () -> ((android.view.ViewGroup) strip.getChildAt(0)).getChildCount() == 1);
	}

	@Test
	public void expertReportsAnUnresolvedVisitor() throws Exception {
		String trade = "租房" + unique();
		String id = room(AppDriver.signUp(phone(), "pw123", "中介"), trade, "0");
		JSONObject visitor = expert("租客");
		String event = visit(visitor, id);
		call(visitor, "comments", "major_not_reslove", "room_id", event, "type", "0", "users", "x");
		MajorRoomActivity room = openFromList(trade, MajorRoomActivity.class);
		AppDriver.shown(room.findViewById(R.id.hh_reportBtn_right)).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		click(dialog, R.id.hh_customDialog_rightRl);
		assertTrue(dialog.isShowing());
		((EditText) dialog.findViewById(R.id.hh_customDialog_edit)).setText("无理取闹");
		click(dialog, R.id.hh_customDialog_rightRl);
		AppDriver.until("reported", room::isFinishing);
		assertEquals("举报成功", AppDriver.lastToast());
		assertEquals("1", ApiServer.get().table("profe_event").get(event).getString("state"));
		assertEquals("无理取闹", ApiServer.get().select("report", "room_id", event).getJSONObject(0).getString("content"));
	}

	/** A photo the camera wrote where the app asked it to. */
	static void photoTaken() throws Exception {
		android.graphics.Bitmap photo = android.graphics.Bitmap.createBitmap(60, 80, android.graphics.Bitmap.Config.ARGB_8888);
		photo.eraseColor(android.graphics.Color.BLUE);
		try (java.io.FileOutputStream out = new java.io.FileOutputStream(MediaCache.lastImagePath)) {
			photo.compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, out);
		}
	}

	@Test
	public void expertChangesTheRoomBackground() throws Exception {
		String trade = "摄影" + unique();
		String id = room(AppDriver.signUp(phone(), "pw123", "摄影师"), trade, "0");
		MajorRoomActivity room = openFromList(trade, MajorRoomActivity.class);
		room.findViewById(R.id.hh_majorRoom_headviewBg).performClick();
		Dialog panel = ShadowDialog.getLatestDialog();
		click(panel, R.id.btn_camera);
		android.content.Intent camera = shadowOf(room).getNextStartedActivityForResult().intent;
		photoTaken();
		shadowOf(room).receiveResult(camera, android.app.Activity.RESULT_OK, null);
		AppDriver.until("the background kept", () -> !ApiServer.get().table("profe").get(id).optString("backimg").isEmpty());
		assertTrue(ApiServer.get().table("profe").get(id).getString("backimg").contains("/files/"));
	}

	@Test
	public void askerSendsAPhotoAndAVoice() throws Exception {
		String trade = "宠物" + unique();
		String id = room(expert("兽医"), trade, "0");
		AppDriver.signUp(phone(), "pw123", "猫主人");
		MajorQuizRoomActivity room = openFromList(trade, MajorQuizRoomActivity.class);
		String event = ReflectionHelpers.getField(room, "activeRoomId");
		ContentInputView input = room.findViewById(R.id.hh_major_quiz_contentInputView);
		input.findViewById(R.id.hh_content_inputAdd).performClick();
		click(ShadowDialog.getLatestDialog(), R.id.btn_camera);
		android.content.Intent camera = shadowOf(room).getNextStartedActivityForResult().intent;
		photoTaken();
		shadowOf(room).receiveResult(camera, android.app.Activity.RESULT_OK, null);
		AppDriver.until("the photo relayed", () -> ChatServer.get().messageCount(event) == 1);

		View hold = input.findViewById(R.id.hh_content_inputRecord);
		input.findViewById(R.id.hh_content_inputRecord_icon).performClick(); // to voice
		hold.performLongClick();
		try (java.io.FileOutputStream out = new java.io.FileOutputStream(ReflectionHelpers.<String>getField(room.dataManager, "filePath"))) {
			out.write(new byte[] { 0, 0, 0, 24, 'f', 't', 'y', 'p' });
		}
		long start = System.currentTimeMillis();
		AppDriver.until("a second recorded", () -> System.currentTimeMillis() - start > 1100);
		int[] at = new int[2];
		hold.getLocationOnScreen(at);
		long now = android.os.SystemClock.uptimeMillis(); // lifted near the button's right end
		hold.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_UP, at[0] + hold.getWidth() - 2, at[1] + 5, 0));
		AppDriver.until("the voice relayed", () -> ChatServer.get().messageCount(event) == 2);
		ListBaseAdapter<ChatMessage> shown = ReflectionHelpers.getField(room, "chatAdapter");
		AppDriver.until("both shown as sent", () -> shown.getCount() == 2 && shown.getItem(0).getIsSendFailed() == 1
				&& shown.getItem(1).getIsSendFailed() == 1);
		assertEquals(5, shown.getItem(0).getMsgType() + shown.getItem(1).getMsgType());
	}

	@Test
	public void aPhotoTakenOfflineIsShownAsFailed() throws Exception {
		String trade = "花艺" + unique();
		room(expert("花匠"), trade, "0");
		AppDriver.signUp(phone(), "pw123", "养花人");
		MajorQuizRoomActivity room = openFromList(trade, MajorQuizRoomActivity.class);
		ContentInputView input = room.findViewById(R.id.hh_major_quiz_contentInputView);
		input.findViewById(R.id.hh_content_inputAdd).performClick();
		click(ShadowDialog.getLatestDialog(), R.id.btn_camera);
		android.content.Intent camera = shadowOf(room).getNextStartedActivityForResult().intent;
		photoTaken();
		shadowOf((android.net.ConnectivityManager) room.getSystemService(android.content.Context.CONNECTIVITY_SERVICE))
				.setActiveNetworkInfo(null);
		shadowOf(room).receiveResult(camera, android.app.Activity.RESULT_OK, null);
		ListBaseAdapter<ChatMessage> shown = ReflectionHelpers.getField(room, "chatAdapter");
		AppDriver.until("the photo shown as failed", () -> shown.getCount() == 1 && shown.getItem(0).getIsSendFailed() == 0);
	}

	@Test
	public void roomSettingsAreSavedAndHandedBack() throws Exception {
		String trade = "翻译" + unique();
		JSONObject me = AppDriver.signUp(phone(), "pw123", "专家己");
		String id = room(me, trade, "0");
		MajorRoomActivity room = openFromList(trade, MajorRoomActivity.class);
		AppDriver.shown(room.findViewById(R.id.btnRightRl)).performClick();
		Intent opened = started(room, RoomSettingActivity.class);
		RoomSettingActivity setting = Robolectric.buildActivity(RoomSettingActivity.class, opened).setup().get();
		AppDriver.shown(setting.findViewById(R.id.hh_room_setting_oneBtn)).performClick();
		setting.findViewById(R.id.hh_room_setting_msgBtn).performClick();
		AppDriver.shown((WheelView) setting.findViewById(R.id.hh_room_setting_getCoinWV)).setCurrentItem(7);
		AppDriver.shown(setting.findViewById(R.id.hh_room_setting_submitBtn)).performClick();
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
		ListView list = searched(ask, tag);
		AppDriver.until("both rooms", () -> list.getAdapter().getCount() == 3 && "1".equals(row(list, 1).getIs_business()));
		list.performItemClick(null, 2, 0);
		assertEquals("该房间已休业", AppDriver.lastToast());
		list.performItemClick(null, 1, 0);
		click(ShadowDialog.getLatestDialog(), R.id.hh_customDialog_rightRl);
		AppDriver.until("the refusal", () -> "金币不足".equals(AppDriver.lastToast()));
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

	@Test
	public void aRoomOverItsLimitOffersTheQueue() throws Exception {
		String tag = "税务" + unique();
		JSONObject owner = expert("壬");
		String id = room(owner, tag, "0");
		visit(expert("来客"), id);
		visit(expert("来客"), id);
		call(owner, "index", "setting_room_profe", "profe_id", id, "people", "1");
		AppDriver.signUp(phone(), "pw123", "排队客");
		MajorAskActivity ask = Robolectric.buildActivity(MajorAskActivity.class).setup().get();
		ListView list = searched(ask, tag);
		AppDriver.until("the room in the list", () -> list.getAdapter().getCount() == 2);
		AppDriver.shown(list);
		TextView queue = AppDriver.shown((TextView) list.getChildAt(1).findViewById(R.id.hh_major_ask_item_waitBtn));
		assertEquals("2/1", row(list, 1).getCurrent_person_num() + "/" + row(list, 1).getPeople());
		assertEquals("排队", queue.getText().toString());
		queue.performClick();
		click(ShadowDialog.getLatestDialog(), R.id.hh_customDialog_rightRl);
		AppDriver.until("in the queue", () -> ApiServer.get().table("profe_queue").values().stream().anyMatch(q -> id.equals(q.optString("profe"))));
		assertTrue(ApiServer.get().overTls.get("user/proferoom_stack"));
		list.getChildAt(1).findViewById(R.id.hh_major_ask_item_praise).performClick();
		AppDriver.until("praised", () -> ApiServer.get().table("profe").get(id).optJSONArray("good").length() == 1);
		assertTrue(ApiServer.get().overTls.get("user_dynamic/room_good"));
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
