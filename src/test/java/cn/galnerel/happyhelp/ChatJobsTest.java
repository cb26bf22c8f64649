package cn.galnerel.happyhelp;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;

import cn.galnerel.happyhelp.activity.ChatActivity;
import cn.galnerel.happyhelp.activity.ImageBucketActivity;
import cn.galnerel.happyhelp.activity.ImageGridActivity;
import cn.galnerel.happyhelp.activity.PrivateChatListActivity;
import cn.galnerel.happyhelp.bean.ChatPMMessage;
import cn.galnerel.happyhelp.bean.PrivateChatBean;
import cn.galnerel.happyhelp.chat.sender.MessageSender;
import cn.galnerel.happyhelp.db.DBUtil;
import cn.galnerel.happyhelp.face.ContentInputView;
import cn.galnerel.happyhelp.net.ChatConnection;
import cn.galnerel.happyhelp.protocol.BaseMessage;
import cn.galnerel.happyhelp.protocol.ChatPacket;
import cn.galnerel.happyhelp.protocol.GroupInfoMessage;
import cn.galnerel.happyhelp.protocol.MessageMapping;
import cn.galnerel.happyhelp.protocol.TextRequestMessage;
import cn.galnerel.happyhelp.service.ConnectionService;
import cn.galnerel.happyhelp.util.MediaCache;
import cn.galnerel.happyhelp.util.SpUtil;

import java.io.DataInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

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
import org.robolectric.util.ReflectionHelpers;

import standin.Accounts;
import standin.ApiServer;

/** Private chat and the private chat list. */
@RunWith(RobolectricTestRunner.class)
public class ChatJobsTest {

	@Before
	public void servers() throws Exception {
		AppDriver.startServers();
	}

	@After
	public void end() {
		AppDriver.endProcess();
	}

	private static int serial = (int) (System.nanoTime() % 100000);

	static String phone() {
		return "139" + String.format("%08d", 10000000 + (++serial) % 90000000).substring(0, 8);
	}

	/** Signs a new user in to the app, through its login screen. */
	static JSONObject signIn(String nickname) throws Exception {
		return AppDriver.signUp(phone(), "secret1", nickname);
	}

	/** The other side of a chat: a user on a plain socket, speaking the app's own frames. */
	static class Peer {
		final JSONObject user;
		final Socket socket;
		final List<BaseMessage> received = new CopyOnWriteArrayList<BaseMessage>();

		Peer(String nickname) throws Exception {
			user = Accounts.addUser(phone(), "secret2", nickname);
			socket = new Socket(ApiServer.address(), 9527);
			Thread reader = new Thread(this::read);
			reader.setDaemon(true);
			reader.start();
			TextRequestMessage login = new TextRequestMessage("11,11");
			login.setType(3);
			login.setContent(user.getString("mobile"));
			login.setTarget("secret2");
			send(login);
		}

		String id() {
			return user.optString("hhpid");
		}

		void send(BaseMessage message) throws IOException {
			OutputStream out = socket.getOutputStream();
			out.write(message.encode());
			out.flush();
		}

		private void read() {
			try {
				DataInputStream in = new DataInputStream(socket.getInputStream());
				while (true) {
					int length = in.readInt();
					byte[] frame = new byte[length + 4];
					in.readFully(frame, 4, length);
					frame[0] = (byte) (length >>> 24);
					frame[1] = (byte) (length >>> 16);
					frame[2] = (byte) (length >>> 8);
					frame[3] = (byte) length;
					BaseMessage message = MessageMapping.getInstance().parseMessage(Arrays.copyOf(frame, 10),
							Arrays.copyOfRange(frame, 10, frame.length));
					if (message != null) {
						received.add(message);
					}
				}
			} catch (IOException e) {
				// closed
			}
		}

		GroupInfoMessage privateMessage(String command) {
			for (BaseMessage message : received) {
				if (message.getCommand().equals(command)) {
					return (GroupInfoMessage) message;
				}
			}
			return null;
		}
	}

	static ChatActivity openChat(Peer peer) throws Exception {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class);
		intent.putExtra("chatType", "chatSingle");
		intent.putExtra("name", peer.user.getString("nickname"));
		intent.putExtra("account", peer.id());
		intent.putExtra("status", "2");
		return inFront(Robolectric.buildActivity(ChatActivity.class, intent).setup().get());
	}

	/**
	 * Makes the host's task list name the screen as the one in front, as a phone's does while it is open
	 * (Robolectric's lists no task): ConnectionService hands a message to the open chat only then.
	 */
	static <T extends android.app.Activity> T inFront(T screen) {
		android.app.ActivityManager.RunningTaskInfo task = new android.app.ActivityManager.RunningTaskInfo();
		task.topActivity = screen.getComponentName();
		org.robolectric.Shadows.shadowOf((android.app.ActivityManager) screen.getSystemService(Context.ACTIVITY_SERVICE))
				.setTasks(java.util.Collections.singletonList(task));
		return screen;
	}

	/** The dialog shown last that holds the view (a loading dialog may show after it, when a request starts). */
	static android.app.Dialog dialogWith(int viewId) {
		List<android.app.Dialog> shown = ShadowDialog.getShownDialogs();
		for (int i = shown.size() - 1; i >= 0; i--) {
			if (shown.get(i).findViewById(viewId) != null) {
				return shown.get(i);
			}
		}
		throw new AssertionError("no dialog shown with that view");
	}

	static ListView list(android.app.Activity screen, int id) {
		return (ListView) ((com.handmark.pulltorefresh.library.PullToRefreshBase<?>) screen.findViewById(id)).getRefreshableView();
	}

	/** The rows of a list, less its headers and footers. */
	static int rows(ListView list) {
		return list.getAdapter() == null ? 0 : list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
	}

	static String text(ListView list, int row) {
		return ((ChatPMMessage) list.getAdapter().getItem(list.getHeaderViewsCount() + row)).getMsgContent();
	}

	/** A text from the peer to me, as the peer's phone sends it. */
	static void say(Peer from, JSONObject to, String text, int seq) throws Exception {
		ChatPacket packet = new ChatPacket("26,1");
		packet.setReceiver(to.getString("hhpid"));
		packet.setContent(text);
		packet.setAffiliate("{\"nickName\":\"" + from.user.getString("nickname") + "\",\"userLevel\":\"2\"}");
		packet.setSequence(seq);
		from.send(packet);
	}

	static List<ChatPMMessage> stored(Peer peer, JSONObject me, int limit) {
		return DBUtil.getPMChatRecord(RuntimeEnvironment.getApplication(), peer.id(), me.optString("hhpid"), String.valueOf(limit));
	}

	@Test
	public void privateChatSendsTextToThePeerAndShowsWhatThePeerSends() throws Exception {
		JSONObject me = signIn("Ann");
		Peer bob = new Peer("Bob");
		ChatActivity chat = openChat(bob);
		((ContentInputView) chat.findViewById(R.id.hh_chat_inputView)).getEditText().setText("hello Bob");
		chat.findViewById(R.id.hh_content_inputSend).performClick();
		AppDriver.until("Bob gets the text", () -> bob.privateMessage("27,1") != null);
		GroupInfoMessage got = bob.privateMessage("27,1");
		assertEquals("hello Bob", new String(got.getImage(), StandardCharsets.UTF_8));
		assertEquals(me.getString("hhpid"), got.getTitle());
		// the server's reply marks it sent (1; 0 would show the resend mark)
		AppDriver.until("the text marked sent", () -> stored(bob, me, 1).stream().anyMatch(m -> m.getIsSendFailed() == 1));

		say(bob, me, "hi Ann", 5);
		ListView list = list(chat, R.id.hh_chat_refreshLv);
		AppDriver.until("both texts listed", () -> rows(list) == 2);
		AppDriver.shown(AppDriver.shown(list).getChildAt(list.getHeaderViewsCount()).findViewById(R.id.hh_chat_item_content));
		assertEquals("hi Ann", text(list, 0));
		assertEquals("hello Bob", text(list, 1));
	}

	@Test
	public void aSignedInUserWhoOpensTheAppAgainGetsMessagesWithoutSigningInAgain() throws Exception {
		JSONObject me = signIn("Pia");
		AppDriver.startServers(); // the app opened again: a new process, the user still signed in
		AppDriver.startConnectionService();
		AppDriver.until("connected again",
				() -> ((ChatConnection) ReflectionHelpers.getField(MessageSender.getInstance(), "mConnection")).isConnected());
		Peer rex = new Peer("Rex");
		say(rex, me, "welcome back", 41);
		AppDriver.until("the text received", () -> stored(rex, me, 5).size() == 1);
	}

	@Test
	public void aMessageWhileAwayIsListedUnreadAndOpensItsChat() throws Exception {
		JSONObject me = signIn("Eve");
		Peer fay = new Peer("Fay");
		say(fay, me, "are you there?", 9);
		Context app = RuntimeEnvironment.getApplication();
		AppDriver.until("the chat marked unread", () -> SpUtil.getInstance(app).getPrivateChatId().contains(fay.id()));
		assertTrue(org.robolectric.Shadows.shadowOf((android.app.NotificationManager) app
				.getSystemService(Context.NOTIFICATION_SERVICE)).size() > 0);

		PrivateChatListActivity chats = Robolectric.buildActivity(PrivateChatListActivity.class).setup().get();
		ListView rows = list(chats, R.id.hh_privateChatList_refreshLv);
		assertEquals(1, rows(rows));
		rows.performItemClick(null, rows.getHeaderViewsCount(), 0);
		ChatActivity chat = AppDriver.openNext(chats);
		assertEquals("are you there?", text(list(chat, R.id.hh_chat_refreshLv), 0));
		assertFalse(SpUtil.getInstance(app).getPrivateChatId().contains(fay.id()));
	}

	@Test
	public void aPhotoAndAVoiceClipReachThePeer() throws Exception {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED); // the phone's storage, for the recorder
		org.robolectric.shadows.ShadowBitmapFactory.setAllowInvalidImageData(false); // as a phone: no picture from no file
		Robolectric.setupContentProvider(PictureJobsTest.MediaStoreProvider.class, MediaStore.AUTHORITY);
		PictureJobsTest.photo("Pier", 80, 60);
		JSONObject me = signIn("Ivy");
		Peer jon = new Peer("Jon");
		ChatActivity chat = openChat(jon);
		chat.findViewById(R.id.hh_content_inputAdd).performClick();
		dialogWith(R.id.btn_ablum).findViewById(R.id.btn_ablum).performClick();
		ImageBucketActivity albums = AppDriver.openNext(chat);
		((GridView) albums.findViewById(R.id.gridView)).performItemClick(null, 0, 0);
		ImageGridActivity grid = AppDriver.openNext(albums);
		GridView photos = grid.findViewById(R.id.gridView);
		AppDriver.until("the album's photo", () -> photos.getChildCount() == 1);
		photos.getChildAt(0).findViewById(R.id.image).performClick();
		grid.findViewById(R.id.submitBtn).performClick();
		AppDriver.until("the photo compressed", grid::isFinishing);
		String photo = MediaCache.paths.get(0);
		PictureJobsTest.giveResult(grid, albums);
		PictureJobsTest.giveResult(albums, chat);
		AppDriver.until("Jon gets the photo", () -> jon.privateMessage("27,2") != null);
		String url = new JSONObject(jon.privateMessage("27,2").getUrl()).getString("lagerUrl");
		assertTrue(url, url.contains("/files/"));
		assertTrue(jon.privateMessage("27,2").getImage().length > 0);

		ContentInputView input = chat.findViewById(R.id.hh_chat_inputView);
		View hold = input.findViewById(R.id.hh_content_inputRecord);
		hold.performLongClick();
		byte[] clip = { 0, 0, 0, 24, 'f', 't', 'y', 'p', 3 };
		try (FileOutputStream out = new FileOutputStream((String) ReflectionHelpers.getField(chat.dataManager, "filePath"))) {
			out.write(clip);
		}
		AppDriver.until("a second recorded", () -> (int) ReflectionHelpers.getField(chat.dataManager, "recordSeconds") >= 1);
		// let go in the last second before the cap, which the timer passes while the stop runs
		ReflectionHelpers.setField(chat.dataManager, "maxSeconds", (int) ReflectionHelpers.getField(chat.dataManager, "recordSeconds"));
		int[] at = input.getInputLocation();
		long now = SystemClock.uptimeMillis();
		hold.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, at[0] + input.getInputWidth() / 2f, at[1] + 5, 0));
		AppDriver.until("Jon gets the clip", () -> jon.privateMessage("27,3") != null);
		assertArrayEquals(clip, jon.privateMessage("27,3").getImage());
		ListView list = list(chat, R.id.hh_chat_refreshLv);
		AppDriver.until("photo and clip listed", () -> rows(list) == 2);
		AppDriver.shown(AppDriver.shown(list).getChildAt(list.getHeaderViewsCount()).findViewById(R.id.hh_chat_itemright_recordIcon));
		// the photo keeps its own file, which a resend uploads again
		assertEquals(photo, stored(jon, me, 2).stream().filter(m -> m.getMsgType() == 2).findFirst().get().getLocalPath());

		// a clip held past its cap is sent once when the cap stops it
		Thread.sleep(1500); // the last clip's timer has ended
		hold.performLongClick();
		try (FileOutputStream out = new FileOutputStream((String) ReflectionHelpers.getField(chat.dataManager, "filePath"))) {
			out.write(clip);
		}
		ReflectionHelpers.setField(chat.dataManager, "maxSeconds", 0);
		AppDriver.until("the capped clip listed", () -> rows(list) == 3);
		for (int i = 0; i < 3; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
			Thread.sleep(1000);
		}
		assertEquals(3, rows(list));
	}

	@Test
	public void theChatShowsTenMessagesAndTenMoreOnEachPull() throws Exception {
		JSONObject me = signIn("Kit");
		Peer lea = new Peer("Lea");
		for (int i = 1; i <= 12; i++) {
			say(lea, me, "note " + i, 20 + i);
		}
		AppDriver.until("all twelve stored", () -> stored(lea, me, 20).size() == 12);
		ChatActivity chat = openChat(lea);
		ListView list = list(chat, R.id.hh_chat_refreshLv);
		assertEquals(10, rows(list));
		HelpRoomJobsTest.pullUp(chat, R.id.hh_chat_refreshLv);
		AppDriver.until("the older two added", () -> rows(list) == 12);
		HelpRoomJobsTest.pullUp(chat, R.id.hh_chat_refreshLv);
		AppDriver.until("no more to show", () -> "没有更多数据了".equals(AppDriver.lastToast()));
		assertEquals(12, rows(list));
	}

	@Test
	public void aChatIsDeletedBySwipeAndTheRestAllAtOnce() throws Exception {
		JSONObject me = signIn("Mia");
		Peer ned = new Peer("Ned"), oli = new Peer("Oli");
		say(ned, me, "one", 31);
		AppDriver.until("Ned's chat stored", () -> DBUtil.getPrivateChatList(RuntimeEnvironment.getApplication(), "1", "10").size() == 1);
		say(oli, me, "two", 32);
		AppDriver.until("both chats stored", () -> DBUtil.getPrivateChatList(RuntimeEnvironment.getApplication(), "1", "10").size() == 2);
		PrivateChatListActivity chats = Robolectric.buildActivity(PrivateChatListActivity.class).setup().get();
		ListView list = list(chats, R.id.hh_privateChatList_refreshLv);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(oli.id(), ((PrivateChatBean) list.getAdapter().getItem(list.getHeaderViewsCount())).getHhpid()); // the newest first
		HelpRoomJobsTest.swipe(chats, list, 1, "删除");
		dialogWith(R.id.hh_customDialog_rightRl).findViewById(R.id.hh_customDialog_rightRl).performClick();
		assertEquals(1, rows(list));
		assertEquals(1, DBUtil.getPrivateChatList(chats, "1", "10").size());

		chats.findViewById(R.id.btnRightRl).performClick();
		dialogWith(R.id.hh_customDialog_rightRl).findViewById(R.id.hh_customDialog_rightRl).performClick();
		assertEquals(0, rows(list));
		assertEquals(0, DBUtil.getPrivateChatList(chats, "1", "10").size());
		assertEquals(View.VISIBLE, chats.findViewById(R.id.hh_privateChatList_no_dataIv).getVisibility());
	}

	@Test
	public void blockingThePeerAsksTheServerAndTheNextTapUnblocks() throws Exception {
		signIn("Gil");
		Peer hal = new Peer("Hal");
		ChatActivity chat = openChat(hal);
		String[] asks = { "确定屏蔽对方的消息吗？", "确定取消屏蔽吗？" };
		for (int blocked = 1; blocked >= 0; blocked--) {
			String ask = asks[1 - blocked];
			chat.findViewById(R.id.btnRightRl).performClick();
			android.app.Dialog dialog = dialogWith(R.id.hh_customDialog_titleTv);
			assertEquals(ask, ((android.widget.TextView) dialog.findViewById(R.id.hh_customDialog_titleTv)).getText().toString());
			dialog.findViewById(R.id.hh_customDialog_rightRl).performClick();
			int want = blocked;
			AppDriver.until("the block stored", () -> ApiServer.get().table("im_reject").values().stream()
					.filter(row -> row.optString("to").equals(hal.id())).count() == want);
			AppDriver.until("the answer applied", () -> !org.robolectric.util.ReflectionHelpers.getField(chat, "shieldStatus")
					.equals(want == 1 ? "1" : "2"));
		}
	}
	@Test
	public void aBlockFromAProfilesChatKeepsThePeersMessagesAwayUntilLifted() throws Exception {
		JSONObject me = signIn("Uli");
		Peer vic = new Peer("Vic");
		cn.galnerel.happyhelp.activity.PersonalInfoActivity profile = FriendJobsTest.profileOf(vic.user);
		profile.findViewById(R.id.hh_personal_info_privateNewsRl).performClick();
		ChatActivity chat = inFront(AppDriver.<ChatActivity>openNext(profile));
		String[] asks = { "确定屏蔽对方的消息吗？", "确定取消屏蔽吗？" };
		for (int blocked = 1; blocked >= 0; blocked--) {
			chat.findViewById(R.id.btnRightRl).performClick();
			android.app.Dialog dialog = dialogWith(R.id.hh_customDialog_titleTv);
			assertEquals(asks[1 - blocked], ((android.widget.TextView) dialog.findViewById(R.id.hh_customDialog_titleTv)).getText().toString());
			dialog.findViewById(R.id.hh_customDialog_rightRl).performClick();
			int want = blocked;
			AppDriver.until("the block stored", () -> ApiServer.get().table("im_reject").values().stream()
					.filter(row -> row.optString("from").equals(me.optString("hhpid")) && row.optString("to").equals(vic.id())).count() == want);
			AppDriver.until("the answer applied", () -> !org.robolectric.util.ReflectionHelpers.getField(chat, "shieldStatus")
					.equals(want == 1 ? "1" : "2"));
			say(vic, me, blocked == 1 ? "while blocked" : "after the block", 50 + blocked);
			int sent = 2 - blocked;
			AppDriver.until("the server took it", () -> vic.received.stream().filter(m -> m.getCommand().equals("26,1")).count() == sent);
		}
		ListView list = list(chat, R.id.hh_chat_refreshLv);
		AppDriver.until("the text after the block listed", () -> rows(list) == 1 && "after the block".equals(text(list, 0)));
		assertEquals(1, stored(vic, me, 10).size());
	}
}
