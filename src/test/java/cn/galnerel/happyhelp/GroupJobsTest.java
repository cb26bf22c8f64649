package cn.galnerel.happyhelp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import cn.galnerel.happyhelp.activity.ChatQunActivity;
import cn.galnerel.happyhelp.activity.ControlGroupActivity;
import cn.galnerel.happyhelp.activity.CreateGroupActivity;
import cn.galnerel.happyhelp.activity.FriListChooseActivity;
import cn.galnerel.happyhelp.activity.InviteJoinActivity;
import cn.galnerel.happyhelp.activity.MyGroupActivity;
import cn.galnerel.happyhelp.activity.NewsBoxActivity;
import cn.galnerel.happyhelp.activity.PersonalInfoActivity;
import cn.galnerel.happyhelp.bean.ChatMessage;
import cn.galnerel.happyhelp.bean.GroupMemberInfoBean;
import cn.galnerel.happyhelp.bean.NewsBoxBean;
import cn.galnerel.happyhelp.face.ContentInputView;
import cn.galnerel.happyhelp.protocol.RoomListMessage;
import cn.galnerel.happyhelp.protocol.SocketRequest;
import cn.galnerel.happyhelp.ChatJobsTest.Peer;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import standin.Accounts;
import standin.ApiServer;

/** Groups: creating and editing one, its members, its chat. */
@RunWith(RobolectricTestRunner.class)
public class GroupJobsTest {

	@Before
	public void servers() throws Exception {
		AppDriver.startServers();
	}

	@After
	public void end() {
		AppDriver.endProcess();
	}

	/** Creates a group through CreateGroupActivity, as the friend circle's button opens it; gives its row. */
	static JSONObject createGroup(String name, String intro) throws Exception {
		CreateGroupActivity create = Robolectric.buildActivity(CreateGroupActivity.class).setup().get();
		((EditText) AppDriver.shown(create.findViewById(R.id.hh_createGroup_groupName))).setText(name);
		((EditText) create.findViewById(R.id.hh_createGroup_groupIntro)).setText(intro);
		AppDriver.shown(create.findViewById(R.id.hh_createGroup_nextStepBtn)).performClick();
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
		AppDriver.until("Dan's mail", () -> ApiServer.get().table("mail").values().stream().filter(row -> row.optString("to").equals(dan.id())).count() == 1);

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
		AppDriver.shown(list);

		chat.findViewById(R.id.btnRightRl).performClick();
		ControlGroupActivity settings = AppDriver.openNext(chat);
		GridView members = settings.findViewById(R.id.hh_controlGroup_gridView);
		AppDriver.until("the members listed", () -> members.getAdapter() != null && members.getAdapter().getCount() == 2);
		AppDriver.shown(members);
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
		AppDriver.shown(settings.findViewById(R.id.hh_controlGroup_btn)).performClick();
		AppDriver.until("the refusal shown", () -> "群主不能退出群，请解散该群".equals(AppDriver.lastToast()));
		assertEquals(1, ApiServer.get().select("group_member", "gid", group.getString("gid")).length());
	}

	static ControlGroupActivity settings(JSONObject group, int owner) throws Exception {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ControlGroupActivity.class).putExtra("groupID", group.getString("gid"))
				.putExtra("GROUP_NAME", group.getString("name")).putExtra("owner", owner);
		return Robolectric.buildActivity(ControlGroupActivity.class, intent).setup().get();
	}

	static List<String> members(JSONObject group) {
		return ApiServer.get().table("group_member").values().stream().filter(row -> row.optString("gid").equals(group.optString("gid")))
				.map(row -> row.optString("hhpid")).collect(java.util.stream.Collectors.toList());
	}

	@Test
	public void theOwnerInvitesAUserByNumberThenRemovesHim() throws Exception {
		ChatJobsTest.signIn("Pat");
		JSONObject group = createGroup("Cooks " + ChatJobsTest.phone(), "");
		JSONObject quinn = Accounts.addUser(ChatJobsTest.phone(), "secret3", "Quinn");
		ControlGroupActivity settings = settings(group, 1);
		AppDriver.shown(settings.findViewById(R.id.hh_controlGroup_addPerson)).performClick();
		InviteJoinActivity invite = AppDriver.openNext(settings);
		((EditText) AppDriver.shown(invite.findViewById(R.id.hh_addMember_contentEdit))).setText(quinn.getString("hhpid"));
		AppDriver.shown(invite.findViewById(R.id.hh_searchIcon)).performClick();
		AppDriver.until("Quinn's profile opened", () -> shadowOf(invite).peekNextStartedActivity() != null && PersonalInfoActivity.class
				.getName().equals(shadowOf(invite).peekNextStartedActivity().getComponent().getClassName()));
		PersonalInfoActivity profile = AppDriver.openNext(invite);
		profile.findViewById(R.id.hh_personalInfo_joinGroup_rl).performClick();
		AppDriver.until("Quinn added", () -> members(group).contains(quinn.optString("hhpid")));

		ControlGroupActivity again = settings(group, 1);
		GridView grid = again.findViewById(R.id.hh_controlGroup_gridView);
		AppDriver.until("both members listed", () -> grid.getAdapter().getCount() == 2);
		AppDriver.shown(again.findViewById(R.id.hh_controlGroup_deletePerson)).performClick();
		int at = ((GroupMemberInfoBean) grid.getAdapter().getItem(0)).getUserid().equals(quinn.getString("hhpid")) ? 0 : 1;
		AppDriver.shown(AppDriver.shown(grid).getChildAt(at).findViewById(R.id.deleteIv));
		View cell = grid.getAdapter().getView(at, null, grid);
		assertEquals(View.VISIBLE, cell.findViewById(R.id.deleteIv).getVisibility());
		assertEquals(View.INVISIBLE, grid.getAdapter().getView(1 - at, null, grid).findViewById(R.id.deleteIv).getVisibility());
		cell.findViewById(R.id.deleteIv).performClick();
		ChatJobsTest.dialogWith(R.id.hh_customDialog_rightRl).findViewById(R.id.hh_customDialog_rightRl).performClick();
		AppDriver.until("Quinn removed", () -> grid.getAdapter().getCount() == 1);
		assertEquals(1, members(group).size());
	}

	@Test
	public void theOwnerEditsTheGroupThenDisbandsItWithHisPassword() throws Exception {
		ChatJobsTest.signIn("Rae");
		String name = "Band " + ChatJobsTest.phone();
		JSONObject group = createGroup(name, "old intro");
		ControlGroupActivity settings = settings(group, 1);
		settings.findViewById(R.id.btnRightRl).performClick();
		CreateGroupActivity edit = AppDriver.openNext(settings);
		EditText title = edit.findViewById(R.id.hh_createGroup_groupName);
		AppDriver.until("the group's details shown", () -> name.equals(title.getText().toString()));
		assertEquals("old intro", ((EditText) edit.findViewById(R.id.hh_createGroup_groupIntro)).getText().toString());
		title.setText(name + " live");
		edit.findViewById(R.id.hh_createGroup_nextStepBtn).performClick();
		AppDriver.until("the change saved", edit::isFinishing);
		assertEquals(name + " live", ApiServer.get().table("group").get(group.getString("gid")).getString("name"));
		shadowOf(settings).receiveResult(shadowOf(settings).getNextStartedActivityForResult().intent, Activity.RESULT_OK, null);
		assertTrue(settings.isFinishing());

		ControlGroupActivity owner = settings(group, 1);
		owner.findViewById(R.id.hh_controlGroup_btn).performClick();
		Dialog ask = ChatJobsTest.dialogWith(R.id.hh_customDialog_edit);
		ask.findViewById(R.id.hh_customDialog_rightRl).performClick();
		assertEquals("请输入登录密码", AppDriver.lastToast());
		owner.findViewById(R.id.hh_controlGroup_btn).performClick();
		((EditText) ask.findViewById(R.id.hh_customDialog_edit)).setText("wrong1");
		ask.findViewById(R.id.hh_customDialog_rightRl).performClick();
		AppDriver.until("the refusal shown", () -> "密码错误".equals(AppDriver.lastToast()));
		owner.findViewById(R.id.hh_controlGroup_btn).performClick();
		((EditText) ask.findViewById(R.id.hh_customDialog_edit)).setText("secret1");
		ask.findViewById(R.id.hh_customDialog_rightRl).performClick();
		AppDriver.until("the group disbanded", owner::isFinishing);
		assertFalse(ApiServer.get().table("group").containsKey(group.getString("gid")));
		assertEquals(0, members(group).size());
	}

	@Test
	public void chosenFriendsArePagedAndAddedToTheGroup() throws Exception {
		JSONObject me = ChatJobsTest.signIn("Sid");
		JSONObject group = createGroup("Runners " + ChatJobsTest.phone(), "");
		List<JSONObject> friends = new ArrayList<JSONObject>();
		for (int i = 0; i < 11; i++) {
			friends.add(Accounts.addUser(ChatJobsTest.phone(), "secret5", "Friend" + i));
			FriendJobsTest.follow(me, friends.get(i));
		}
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), InviteJoinActivity.class).putExtra("groupID", group.getString("gid"));
		InviteJoinActivity invite = Robolectric.buildActivity(InviteJoinActivity.class, intent).setup().get();
		AppDriver.shown(invite.findViewById(R.id.hh_inviteJoin_friCycleRl)).performClick();
		FriListChooseActivity choose = AppDriver.openNext(invite);
		ListView list = ChatJobsTest.list(choose, R.id.hh_friListChoose_refreshLv);
		AppDriver.until("the first ten friends", () -> ChatJobsTest.rows(list) == 10);
		AppDriver.shown(list);
		HelpRoomJobsTest.pullUp(choose, R.id.hh_friListChoose_refreshLv);
		AppDriver.until("the eleventh", () -> ChatJobsTest.rows(list) == 11);
		for (int row : new int[] { 0, 10 }) {
			list.getAdapter().getView(list.getHeaderViewsCount() + row, null, list).findViewById(R.id.rootRl).performClick();
		}
		View row = list.getAdapter().getView(list.getHeaderViewsCount(), null, list);
		assertTrue(((android.widget.CheckBox) row.findViewById(R.id.hh_friListChoose_cb)).isChecked());
		row = list.getAdapter().getView(list.getHeaderViewsCount() + 1, row, list); // the row scrolled on to an unchosen friend
		assertFalse(((android.widget.CheckBox) row.findViewById(R.id.hh_friListChoose_cb)).isChecked());
		choose.findViewById(R.id.btnRightRl).performClick();
		AppDriver.until("the two added", choose::isFinishing);
		List<String> in = members(group);
		assertEquals(3, in.size());
		assertTrue(in.contains(friends.get(10).getString("hhpid")) && in.contains(friends.get(0).getString("hhpid")));
	}

	@Test
	public void anInvitedMemberReadsTheNewsBoxSendsFeedbackAndQuits() throws Exception {
		ChatJobsTest.signIn("Ted");
		String name = "Chess " + ChatJobsTest.phone();
		JSONObject group = createGroup(name, "");
		JSONObject uma = Accounts.addUser(ChatJobsTest.phone(), "secret6", "Uma");
		Intent mine = new Intent(RuntimeEnvironment.getApplication(), MyGroupActivity.class).putExtra("userID", uma.getString("hhpid"));
		ListView groups = Robolectric.buildActivity(MyGroupActivity.class, mine).setup().get().findViewById(R.id.hh_ownerGroup_lv);
		AppDriver.until("my group listed", () -> ChatJobsTest.rows(groups) == 1);
		groups.performItemClick(null, 0, 0);
		AppDriver.until("Uma added", () -> members(group).contains(uma.optString("hhpid")));

		AppDriver.signIn(uma.getString("mobile"), "secret6");
		NewsBoxActivity box = Robolectric.buildActivity(NewsBoxActivity.class).setup().get();
		ListView mails = ChatJobsTest.list(box, R.id.hh_news_box_list_rf_listview);
		AppDriver.until("the invitation listed", () -> ChatJobsTest.rows(mails) == 1);
		assertTrue(ApiServer.get().overTls.get("user_mail/user_mail_list"));
		String mail = ((NewsBoxBean) mails.getAdapter().getItem(mails.getHeaderViewsCount())).getContent();
		assertTrue(mail, mail.contains(name));

		box.findViewById(R.id.hh_news_box_suggust_rb).performClick();
		shadowOf(android.os.Looper.getMainLooper()).idle();
		View page = ((android.support.v4.app.Fragment) ReflectionHelpers.getField(box, "suggustFragment")).getView();
		for (String from : new String[] { "10000", uma.getString("hhpid") }) { // the service's voice reply and a voice of Uma's
			String id = ApiServer.get().newId();
			ApiServer.get().table("opinion").put(id, new JSONObject().put("id", id).put("hhpid", from).put("to", uma.getString("hhpid"))
					.put("content", "").put("createtime", "1700000000").put("img", new org.json.JSONArray()).put("voices", new JSONObject()
					.put("voiceUrl", ApiServer.get().keepFile("api.example", new byte[] { 0, 0, 0, 24 }, ".aac")).put("duration", "3")));
		}
		ContentInputView input = page.findViewById(R.id.hh_suggust_inputView);
		input.getEditText().setText("more chess rooms, please");
		input.findViewById(R.id.hh_content_inputSend).performClick();
		AppDriver.until("the feedback stored", () -> ApiServer.get().table("opinion").values().stream()
				.anyMatch(row -> row.optString("hhpid").equals(uma.optString("hhpid")) && row.optString("content").equals("more chess rooms, please")));
		ListView chat = ((com.handmark.pulltorefresh.library.PullToRefreshListView) page.findViewById(R.id.hh_suggust_rf_listview)).getRefreshableView();
		AppDriver.until("the feedback listed", () -> ChatJobsTest.rows(chat) == 3);
		assertEquals("感谢您的反馈", AppDriver.lastToast());
		AppDriver.shown(chat);
		View row = null;
		for (int type : new int[] { 3, 1 }) { // a row of Uma's voice, used again for her text
			for (int i = chat.getHeaderViewsCount(); i < chat.getCount() - chat.getFooterViewsCount(); i++) {
				ChatMessage message = (ChatMessage) chat.getAdapter().getItem(i);
				if (message.getMsgType() == type && !"10000".equals(message.getSenderID())) {
					row = chat.getAdapter().getView(i, row, chat);
				}
			}
		}
		assertEquals(R.drawable.hh_chat_item_right_bg, shadowOf(row.findViewById(R.id.contentRl).getBackground()).getCreatedFromResId());

		ControlGroupActivity settings = settings(group, 0);
		settings.findViewById(R.id.hh_controlGroup_btn).performClick();
		AppDriver.until("Uma out of the group", settings::isFinishing);
		assertEquals("已退出该群", AppDriver.lastToast());
		assertFalse(members(group).contains(uma.getString("hhpid")));
	}
	@Test
	public void anInvitedUserAgreesToOneGroupsMailAndIgnoresTheOthers() throws Exception {
		ChatJobsTest.signIn("Val");
		JSONObject first = createGroup("Swimmers " + ChatJobsTest.phone(), ""), second = createGroup("Divers " + ChatJobsTest.phone(), "");
		JSONObject wes = Accounts.addUser(ChatJobsTest.phone(), "secret7", "Wes");
		Intent mine = new Intent(RuntimeEnvironment.getApplication(), MyGroupActivity.class).putExtra("userID", wes.getString("hhpid"));
		ListView groups = Robolectric.buildActivity(MyGroupActivity.class, mine).setup().get().findViewById(R.id.hh_ownerGroup_lv);
		AppDriver.until("my groups listed", () -> ChatJobsTest.rows(groups) == 2);
		for (int row = 0; row < 2; row++) {
			groups.performItemClick(null, row, row);
		}
		AppDriver.until("Wes added to both", () -> members(first).contains(wes.optString("hhpid")) && members(second).contains(wes.optString("hhpid")));

		AppDriver.signIn(wes.getString("mobile"), "secret7");
		NewsBoxActivity box = Robolectric.buildActivity(NewsBoxActivity.class).setup().get();
		ListView mails = ChatJobsTest.list(box, R.id.hh_news_box_list_rf_listview);
		AppDriver.until("both mails listed", () -> ChatJobsTest.rows(mails) == 2);
		String[] buttons = { "同意", "拒绝" }, answers = { "已成功加入群!", "已忽略!" };
		for (int i = 0; i < 2; i++) {
			String mail = ((NewsBoxBean) mails.getAdapter().getItem(mails.getHeaderViewsCount())).getMail_id();
			View button = mails.getAdapter().getView(mails.getHeaderViewsCount(), null, mails)
					.findViewById(i == 0 ? R.id.hh_newsbox_agreeBtn : R.id.hh_newsbox_refuseBtn);
			assertEquals(buttons[i], ((android.widget.TextView) button).getText().toString());
			button.performClick();
			String answer = answers[i];
			AppDriver.until(answer, () -> answer.equals(AppDriver.lastToast()));
			int left = 1 - i;
			AppDriver.until("the mail gone from the box", () -> ChatJobsTest.rows(mails) == left);
			assertEquals(String.valueOf(1 - i), ApiServer.get().table("mail").get(mail).getString("state"));
		}
	}
}
