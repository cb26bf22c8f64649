package cn.galnerel.happyhelp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.content.Context;

import cn.galnerel.happyhelp.bean.CacheBean;
import cn.galnerel.happyhelp.bean.ChatPMMessage;
import cn.galnerel.happyhelp.bean.FocusUserBean;
import cn.galnerel.happyhelp.chat.sender.ByteUtils;
import cn.galnerel.happyhelp.db.DBUtil;
import cn.galnerel.happyhelp.protocol.BaseMessage;
import cn.galnerel.happyhelp.protocol.ChatRequest;
import cn.galnerel.happyhelp.protocol.MessageMapping;
import cn.galnerel.happyhelp.protocol.UserListMessage;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The rules that the shared layers hold: the chat framing and the local database. */
@RunWith(RobolectricTestRunner.class)
public class SharedLayersTest {

	@Test
	public void framesCarryLengthSequenceAndCommandAndAreDecodedByCommand() {
		ChatRequest request = new ChatRequest("16,1");
		request.setSequence(7);
		request.setRoomId(42);
		request.setContent("hello");
		byte[] frame = request.encode();
		assertEquals(frame.length - 4, ByteUtils.readIntAt(frame, 0));
		assertEquals(7, ByteUtils.readIntAt(frame, 4));
		assertEquals(16, frame[8]);
		assertEquals(1, frame[9]);
		assertEquals(42, ByteUtils.readIntAt(frame, 10));

		byte[] reply = {0, 0, 0, 11, 0, 0, 0, 7, 16, 1, 0, 0, 0, 0, 2, 'o', 'k'};
		BaseMessage decoded = MessageMapping.getInstance().parseMessage(Arrays.copyOf(reply, 10),
				Arrays.copyOfRange(reply, 10, reply.length));
		assertTrue(decoded instanceof UserListMessage);
		assertEquals("16,1", decoded.getCommand());
		assertEquals(7, decoded.getSequence());

		reply[8] = 77;
		assertNull(MessageMapping.getInstance().parseMessage(Arrays.copyOf(reply, 10), new byte[0]));
	}

	@Test
	public void privateChatRecordsAreReadBackBetweenTwoUsersNewestFirst() {
		Context context = RuntimeEnvironment.getApplication();
		DBUtil.addPMChatItem(context, message("1", "a", "b", "first", "{\"avatarCircle\":\"x.png\"}"));
		DBUtil.addPMChatItem(context, message("2", "b", "a", "second", ""));
		DBUtil.addPMChatItem(context, message("3", "a", "c", "other", ""));

		ArrayList<ChatPMMessage> records = DBUtil.getPMChatRecord(context, "a", "b", "10");
		assertEquals(2, records.size());
		assertEquals("second", records.get(0).getMsgContent());
		assertEquals("x.png", records.get(1).getAvatarCircle());
		assertEquals(1, DBUtil.getPMChatRecord(context, "a", "b", "1").size());
	}

	@Test
	public void cachedListsAreKeptByTypeAndTheLastOneWins() {
		Context context = RuntimeEnvironment.getApplication();
		DBUtil.addHistoryRecordList(context, cache("1", "old"));
		DBUtil.addHistoryRecordList(context, cache("1", "new"));
		assertEquals("new", DBUtil.getHistoryRecordList(context, "1").getContent());
		assertNull(DBUtil.getHistoryRecordList(context, "2"));
	}

	@Test
	public void anUpdateOnTheFriendListChangesTheFriendsAndNotTheFans() {
		Context context = RuntimeEnvironment.getApplication();
		FocusUserBean user = new FocusUserBean();
		user.setHhpid("7");
		user.setName("old");
		DBUtil.addFriendList(context, new ArrayList<FocusUserBean>(Arrays.asList(user)));
		DBUtil.addFansList(context, new ArrayList<FocusUserBean>(Arrays.asList(user)));
		ContentValues renamed = new ContentValues();
		renamed.put("name", "new");
		assertEquals(1, context.getContentResolver().update(DBUtil.FRIEND_LIST_URI, renamed, "hhpid=?", new String[] { "7" }));
		assertEquals("new", DBUtil.getFriendList(context).get(0).getName());
		assertEquals("old", DBUtil.getFansList(context).get(0).getName());
	}

	private static ChatPMMessage message(String id, String from, String to, String text, String affiliate) {
		ChatPMMessage message = new ChatPMMessage();
		message.setMsgID(id);
		message.setSenderID(from);
		message.setReceiverID(to);
		message.setMsgContent(text);
		message.setAffiliate(affiliate);
		return message;
	}

	private static CacheBean cache(String type, String content) {
		CacheBean bean = new CacheBean();
		bean.setType(type);
		bean.setContent(content);
		return bean;
	}
}
