package cn.galnerel.happyhelp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import cn.galnerel.happyhelp.activity.ChatQunActivity;
import cn.galnerel.happyhelp.activity.ControlGroupActivity;
import cn.galnerel.happyhelp.activity.CreateGroupActivity;
import cn.galnerel.happyhelp.activity.MyGroupActivity;
import cn.galnerel.happyhelp.face.ContentInputView;
import cn.galnerel.happyhelp.protocol.RoomListMessage;
import cn.galnerel.happyhelp.protocol.SocketRequest;
import cn.galnerel.happyhelp.ChatJobsTest.Peer;

import java.nio.charset.StandardCharsets;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.ApiServer;

/** Groups: creating and editing one, its members, its chat (issue 13, jobs 3 to 8). */
@RunWith(RobolectricTestRunner.class)
public class GroupJobsTest {

	@Before
	public void servers() throws Exception {
		AppDriver.startServers();
		ChatJobsTest.freshApp();
	}

	/** Creates a group through CreateGroupActivity, as the friend circle's button opens it; gives its row. */
	static JSONObject createGroup(String name, String intro) throws Exception {
		CreateGroupActivity create = Robolectric.buildActivity(CreateGroupActivity.class).setup().get();
		((EditText) create.findViewById(R.id.hh_createGroup_groupName)).setText(name);
		((EditText) create.findViewById(R.id.hh_createGroup_groupIntro)).setText(intro);
		create.findViewById(R.id.hh_createGroup_nextStepBtn).performClick();
		AppDriver.until("the group created", create::isFinishing);
		return new JSONObject(ApiServer.get().select("group", "name", name).getJSONObject(0).toString());
	}

	static Intent groupChat(JSONObject group, int owner) throws Exception {
		Bundle bundle = new Bundle();
		bundle.putString("name", group.getString("name"));
		bundle.putString("groupID", group.getString("gid"));
		bundle.putString("Owner", String.valueOf(owner));
		return new Intent(RuntimeEnvironment.getApplication(), ChatQunActivity.class).putExtra("FromGroup", bundle);
	}

	@Test
	public void aCreatedGroupChatsWithItsMembersAndListsThemInItsSettings() throws Exception {
		JSONObject me = ChatJobsTest.signIn("Cat");
		JSONObject group = createGroup("Hikers " + ChatJobsTest.phone(), "weekend walks");
		assertEquals(me.getString("hhpid"), group.getString("owner"));
		Peer dan = new Peer("Dan");
		Intent mine = new Intent(RuntimeEnvironment.getApplication(), MyGroupActivity.class).putExtra("userID", dan.id());
		MyGroupActivity groups = Robolectric.buildActivity(MyGroupActivity.class, mine).setup().get();
		ListView rows = groups.findViewById(R.id.hh_ownerGroup_lv);
		AppDriver.until("my groups listed", () -> ChatJobsTest.rows(rows) == 1);
		rows.performItemClick(null, 0, 0);
		AppDriver.until("Dan added", () -> ApiServer.get().table("group_member").values().stream()
				.anyMatch(row -> row.optString("hhpid").equals(dan.id())));
		assertEquals(1, ApiServer.get().table("mail").values().stream().filter(row -> row.optString("to").equals(dan.id())).count());

		ChatQunActivity chat = ChatJobsTest.inFront(Robolectric.buildActivity(ChatQunActivity.class, groupChat(group, 1)).setup().get());
		((ContentInputView) chat.findViewById(R.id.hh_chat_inputView)).getEditText().setText("meet at nine");
		chat.findViewById(R.id.hh_content_inputSend).performClick();
		AppDriver.until("Dan gets the group text", () -> dan.received.stream().anyMatch(m -> m.getCommand().equals("37,1")));
		RoomListMessage got = (RoomListMessage) dan.received.stream().filter(m -> m.getCommand().equals("37,1")).findFirst().get();
		assertEquals("meet at nine", new String(got.getImage(), StandardCharsets.UTF_8));

		SocketRequest reply = new SocketRequest("36,1");
		reply.setGroupId(Integer.parseInt(group.getString("gid")));
		reply.setContent("see you");
		reply.setAffiliate("{\"nickName\":\"Dan\"}");
		reply.setSequence(3);
		dan.send(reply);
		ListView list = ChatJobsTest.list(chat, R.id.hh_chat_refreshLv);
		AppDriver.until("Dan's text stored", () -> cn.galnerel.happyhelp.db.DBUtil.getChatGroupRecord(chat, group.optString("gid"), "10").size() == 2);
		AppDriver.until("both texts listed", () -> ChatJobsTest.rows(list) == 2);

		chat.findViewById(R.id.btnRightRl).performClick();
		ControlGroupActivity settings = AppDriver.openNext(chat);
		GridView members = settings.findViewById(R.id.hh_controlGroup_gridView);
		AppDriver.until("the members listed", () -> members.getAdapter() != null && members.getAdapter().getCount() == 2);
	}

	@Test
	public void groupRulesShowTheirMessages() throws Exception {
		ChatJobsTest.signIn("Ida");
		CreateGroupActivity create = Robolectric.buildActivity(CreateGroupActivity.class).setup().get();
		create.findViewById(R.id.hh_createGroup_nextStepBtn).performClick();
		assertEquals("群名称不能为空", AppDriver.lastToast());
		assertTrue(!create.isFinishing());

		JSONObject group = createGroup("Readers " + ChatJobsTest.phone(), "");
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ControlGroupActivity.class)
				.putExtra("groupID", group.getString("gid")).putExtra("GROUP_NAME", group.getString("name")).putExtra("owner", 0);
		ControlGroupActivity settings = Robolectric.buildActivity(ControlGroupActivity.class, intent).setup().get();
		settings.findViewById(R.id.hh_controlGroup_btn).performClick();
		AppDriver.until("the refusal shown", () -> "群主不能退出群，请解散该群".equals(AppDriver.lastToast()));
		assertEquals(1, ApiServer.get().select("group_member", "gid", group.getString("gid")).length());
	}
}
