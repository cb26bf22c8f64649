package cn.galnerel.happyhelp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.galnerel.happyhelp.activity.AddFriendActivity;
import cn.galnerel.happyhelp.activity.AddressBookActivity;
import cn.galnerel.happyhelp.activity.ChatActivity;
import cn.galnerel.happyhelp.activity.ChatQunActivity;
import cn.galnerel.happyhelp.activity.CommentDataActivity;
import cn.galnerel.happyhelp.activity.CommentDetailActivity;
import cn.galnerel.happyhelp.activity.ImproveInfoActivity;
import cn.galnerel.happyhelp.activity.IndexActivity;
import cn.galnerel.happyhelp.activity.MyCollectActivity;
import cn.galnerel.happyhelp.activity.MyFansActivity;
import cn.galnerel.happyhelp.activity.MyLevelActivity;
import cn.galnerel.happyhelp.activity.MyLifeActivity;
import cn.galnerel.happyhelp.activity.PersonalCenterActivity;
import cn.galnerel.happyhelp.activity.PersonalInfoActivity;
import cn.galnerel.happyhelp.activity.PublishDynamicActivity;
import cn.galnerel.happyhelp.activity.RecommendFriActivity;
import cn.galnerel.happyhelp.util.SpUtil;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.Accounts;
import standin.ApiServer;

/** The jobs of the friend circle, friends and profiles, one test a job, then the rules they rest on. */
@RunWith(RobolectricTestRunner.class)
public class FriendJobsTest {
	static int seq = (int) (System.nanoTime() % 100000);

	@Before
	public void servers() throws Exception {
		AppDriver.startServers();
	}

	@After
	public void end() {
		AppDriver.endProcess();
	}

	static String phone() {
		return "138" + String.format("%08d", seq++);
	}

	/** A registered user in the server's table (not signed in). */
	static JSONObject user(String name) throws Exception {
		return Accounts.addUser(phone(), "secret1", name);
	}

	/** A registered user, signed in through the login screen. */
	static JSONObject signIn(String name) throws Exception {
		return AppDriver.signUp(phone(), "secret1", name);
	}

	static void follow(JSONObject from, JSONObject to) throws Exception {
		String id = ApiServer.get().newId();
		ApiServer.get().table("focus").put(id, new JSONObject().put("id", id).put("from", from.getString("hhpid")).put("to", to.getString("hhpid")));
	}

	static void post(JSONObject author, String content) throws Exception {
		String id = ApiServer.get().newId();
		ApiServer.get().table("dynamic").put(id, new JSONObject().put("id", id).put("Id", id).put("hhpid", author.getString("hhpid"))
				.put("content", content).put("level", "0").put("createtime", "1700000000"));
	}

	static String texts(View view) {
		StringBuilder out = new StringBuilder();
		if (view instanceof TextView) {
			out.append(((TextView) view).getText()).append('|');
		}
		if (view instanceof android.view.ViewGroup) {
			for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
				out.append(texts(((android.view.ViewGroup) view).getChildAt(i)));
			}
		}
		return out.toString();
	}

	/** The texts of every row a list's adapter gives. */
	static String rows(android.widget.AdapterView<?> list) {
		StringBuilder out = new StringBuilder();
		for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
			out.append(texts(list.getAdapter().getView(i, null, list))).append('\n');
		}
		return out.toString();
	}

	@Test
	public void feedShowsPostsOfThoseIFollow() throws Exception {
		JSONObject me = signIn("Reader");
		JSONObject friend = user("Writer");
		follow(me, friend);
		post(friend, "hello from the park");
		IndexActivity index = friendCircle();
		ListView list = ((PullToRefreshListView) index.findViewById(R.id.hh_friDynamic_refreshLv)).getRefreshableView();
		AppDriver.until("the feed", () -> rows(list).contains("hello from the park"));
	}

	/** Opens the main screen and its friend circle tab. */
	static IndexActivity friendCircle() throws Exception {
		IndexActivity index = Robolectric.buildActivity(IndexActivity.class).setup().get();
		index.findViewById(R.id.hh_cycleRl).performClick();
		AppDriver.until("the friend circle", () -> index.findViewById(R.id.hh_friDynamic_refreshLv) != null);
		return index;
	}

	@Test
	public void friendsListRecommendsAndOpensChat() throws Exception {
		JSONObject me = signIn("Lister");
		JSONObject friend = user("Mutual");
		JSONObject fan = user("Admirer");
		follow(me, friend);
		follow(friend, me);
		follow(fan, me);
		IndexActivity index = friendCircle();
		index.findViewById(R.id.slide_mid_btn).performClick();
		AppDriver.until("the friends tab", () -> index.findViewById(R.id.hh_friList_refreshLv) != null);
		ListView list = ((PullToRefreshListView) index.findViewById(R.id.hh_friList_refreshLv)).getRefreshableView();
		AppDriver.until("the friends list", () -> rows(list).contains("Mutual|好友|"));
		TextView banner = index.findViewById(R.id.hh_addFriNum);
		assertEquals("您有1位可能认识的人", banner.getText().toString());

		int row = list.getHeaderViewsCount();
		list.performItemClick(null, row, row);
		android.content.Intent chat = shadowOf(index).getNextStartedActivity();
		assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
		assertEquals(friend.getString("hhpid"), chat.getStringExtra("account"));

		index.findViewById(R.id.hh_friList_recommendFri).performClick();
		RecommendFriActivity recommend = AppDriver.openNext(index);
		ListView people = recommend.findViewById(R.id.hh_recommendLv);
		AppDriver.until("the people you may know", () -> rows(people).contains("Admirer|"));
		people.getAdapter().getView(0, null, people).findViewById(R.id.hh_recommendFri_item_btn).performClick();
		AppDriver.until("following", () -> recommend.isFinishing());
		assertEquals(1, ApiServer.get().select("focus", "from", me.getString("hhpid"), "to", fan.getString("hhpid")).length());
	}

	@Test
	public void myGroupsTabOpensGroupChat() throws Exception {
		signIn("Grouper");
		String name = "Hikers " + phone();
		String gid = GroupJobsTest.createGroup(name, "").getString("gid");
		IndexActivity index = friendCircle();
		index.findViewById(R.id.slide_right_btn).performClick();
		AppDriver.until("the groups tab", () -> index.findViewById(R.id.hh_myGroup_refreshLv) != null);
		ListView list = ((PullToRefreshListView) index.findViewById(R.id.hh_myGroup_refreshLv)).getRefreshableView();
		AppDriver.until("my groups", () -> rows(list).contains(name + "|"));
		int row = list.getHeaderViewsCount();
		list.performItemClick(null, row, row);
		android.content.Intent chat = shadowOf(index).getNextStartedActivity();
		assertEquals(ChatQunActivity.class.getName(), chat.getComponent().getClassName());
		assertEquals(gid, chat.getBundleExtra("FromGroup").getString("groupID"));
		AppDriver.until("the members", () -> ApiServer.get().calls.contains("user_group/list_group_user"));
	}

	/** The friend circle tab's own view (its title bar differs from the other tabs'). */
	static View circleView(IndexActivity index) {
		for (android.support.v4.app.Fragment f : index.getSupportFragmentManager().getFragments()) {
			if (f instanceof cn.galnerel.happyhelp.fragment.FRI_CycleFragment) {
				return f.getView();
			}
		}
		throw new AssertionError("no friend circle");
	}

	@Test
	public void addFriendSearchesByNumberOrOpensMyCenter() throws Exception {
		JSONObject me = signIn("Seeker");
		JSONObject other = user("Found");
		IndexActivity index = friendCircle();
		index.findViewById(R.id.slide_mid_btn).performClick();
		circleView(index).findViewById(R.id.btnRightRl).performClick();
		AddFriendActivity add = AppDriver.openNext(index);
		AppDriver.shown(add.findViewById(R.id.hh_searchIcon));
		EditText search = add.findViewById(R.id.hh_addFriend_contentEdit);
		search.setText(other.getString("mobile"));
		add.findViewById(R.id.hh_searchIcon).performClick();
		AppDriver.until("the profile", () -> shadowOf(add).peekNextStartedActivity() != null);
		PersonalInfoActivity info = AppDriver.openNext(add);
		assertEquals("Found", ((TextView) info.findViewById(R.id.hh_personal_info_nameTv)).getText().toString());
		assertEquals(other.getString("hhpid"), ((TextView) info.findViewById(R.id.hh_personal_info_happyHelpNumTv)).getText().toString());

		search.setText(me.getString("hhpid"));
		add.findViewById(R.id.hh_searchIcon).performClick();
		assertEquals(PersonalCenterActivity.class.getName(), shadowOf(add).getNextStartedActivity().getComponent().getClassName());

		search.setText("00000");
		add.findViewById(R.id.hh_searchIcon).performClick();
		AppDriver.until("the answer", () -> "该用户不存在".equals(AppDriver.lastToast()));

		add.findViewById(R.id.hh_addFriend_addressBookRl).performClick();
		assertEquals(AddressBookActivity.class.getName(), shadowOf(add).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void publishToFriendsShowsInTheFeed() throws Exception {
		JSONObject me = signIn("Poster");
		JSONObject friend = user("Pal");
		JSONObject stranger = user("Stranger");
		follow(me, friend);
		follow(friend, me);
		follow(stranger, me);
		IndexActivity index = friendCircle();
		circleView(index).findViewById(R.id.btnRightRl).performClick();
		PublishDynamicActivity publish = AppDriver.openNext(index);
		((EditText) publish.findViewById(R.id.hh_publishDynamic_contentEdit)).setText("sunset at the pier");
		publish.findViewById(R.id.hh_publishDynamic_seeScopeRl).performClick();
		org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.hh_scopeDialog_fri).performClick();
		java.io.File photo = new java.io.File(publish.getCacheDir(), "pier.jpg");
		java.nio.file.Files.write(photo.toPath(), new byte[] { (byte) 0xff, (byte) 0xd8, 1, 2, 3 });
		cn.galnerel.happyhelp.util.MediaCache.paths.add(photo.getPath());
		publish.findViewById(R.id.submitBtn).performClick();
		AppDriver.until("publishing", publish::isFinishing);
		assertEquals("发表成功", AppDriver.lastToast());

		ListView feed = ((PullToRefreshListView) index.findViewById(R.id.hh_friDynamic_refreshLv)).getRefreshableView();
		AppDriver.until("the feed", () -> rows(feed).contains("sunset at the pier"));
		JSONObject post = ApiServer.get().select("dynamic", "hhpid", me.getString("hhpid")).getJSONObject(0);
		assertEquals("1", post.getString("level"));
		assertEquals(1, post.getJSONArray("pictures").length());
		String stored = post.getJSONArray("pictures").getJSONObject(0).getString("imageUrl");
		assertEquals(5, ApiServer.get().uploads.get(stored.substring(stored.lastIndexOf('/') + 1)).length);
	}

	@Test
	public void personalCenterRenamesChangesAvatarAndOpensRows() throws Exception {
		JSONObject me = signIn("Oldname");
		PersonalCenterActivity center = Robolectric.buildActivity(PersonalCenterActivity.class).setup().get();
		EditText nick = center.findViewById(R.id.hh_personal_nickName);
		assertEquals("Oldname", nick.getText().toString());
		center.findViewById(R.id.hh_personal_nick_editIv).performClick();
		nick.setText("Newname");
		center.findViewById(R.id.hh_personal_nick_editIv).performClick();
		AppDriver.until("renaming", () -> "Newname".equals(SpUtil.getInstance(center).getNickName()));
		assertEquals("Newname", me.getString("nickname"));

		org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
		center.findViewById(R.id.avatarRl).performClick();
		org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.btn_ablum).performClick();
		android.content.Intent pick = shadowOf(center).getNextStartedActivityForResult().intent;
		android.graphics.Bitmap picked = android.graphics.Bitmap.createBitmap(20, 20, android.graphics.Bitmap.Config.ARGB_8888);
		shadowOf(center).receiveResult(pick, android.app.Activity.RESULT_OK, new android.content.Intent().putExtra("data", picked));
		AppDriver.until("the new avatar", () -> me.has("headimg"));
		String avatar = me.getString("headimg");
		AppDriver.until("the stored avatar", () -> avatar.equals(SpUtil.getInstance(center).getUserImgUrl()));

		int[] rows = { R.id.hh_personal_myLife_rl, R.id.hh_personal_myFans_rl, R.id.hh_personal_improveInfo_rl,
				R.id.hh_personal_eventData_rl, R.id.hh_personal_myCollect_rl, R.id.hh_personal_levelOtherRl };
		Class<?>[] opened = { MyLifeActivity.class, MyFansActivity.class, ImproveInfoActivity.class, CommentDataActivity.class,
				MyCollectActivity.class, MyLevelActivity.class };
		for (int i = 0; i < rows.length; i++) {
			center.findViewById(rows[i]).performClick();
			assertEquals(opened[i].getName(), shadowOf(center).getNextStartedActivity().getComponent().getClassName());
		}
	}

	@Test
	public void myLevelShowsExperienceToTheNextLevel() throws Exception {
		JSONObject me = user("Climber");
		me.put("level", 2).put("slevel", 1).put("experience", "330");
		AppDriver.signIn(me.getString("mobile"), "secret1");
		PersonalCenterActivity center = Robolectric.buildActivity(PersonalCenterActivity.class).setup().get();
		assertEquals("Lv.4", ((TextView) center.findViewById(R.id.hh_personal_levelTv)).getText().toString());
		center.findViewById(R.id.hh_personal_levelOtherRl).performClick();
		MyLevelActivity level = AppDriver.openNext(center);
		assertEquals("距下一等级，您还需要再努力70经验值", ((TextView) level.findViewById(R.id.hh_mylevel_experienceTv)).getText().toString());
		assertEquals(level.getString(R.string.hh_mylevel_level4), ((TextView) level.findViewById(R.id.hh_mylevel_explainTv)).getText().toString());
		AppDriver.shown(level.findViewById(R.id.hh_mulevel_lineRl));
	}

	@Test
	public void aGoldBadgeShowsItsOwnNumber() throws Exception {
		JSONObject me = user("Gilded");
		me.put("level", 3).put("slevel", 2);
		AppDriver.signIn(me.getString("mobile"), "secret1");
		MyLevelActivity level = Robolectric.buildActivity(MyLevelActivity.class).setup().get();
		ImageView badge = level.findViewById(R.id.hh_mylevel_avatar).findViewById(R.id.avatarLevel);
		assertEquals(R.drawable.hh_gold_level_two, shadowOf(((BitmapDrawable) badge.getDrawable()).getBitmap()).getCreatedFromResId());
	}

	/** The screen a started intent names. */
	static String next(android.app.Activity from) {
		return shadowOf(from).getNextStartedActivity().getComponent().getClassName();
	}

	/** Searches a user by number on the add-friend screen and opens the profile the app shows. */
	static PersonalInfoActivity profileOf(JSONObject other) throws Exception {
		AddFriendActivity add = Robolectric.buildActivity(AddFriendActivity.class).setup().get();
		((EditText) add.findViewById(R.id.hh_addFriend_contentEdit)).setText(other.getString("hhpid"));
		add.findViewById(R.id.hh_searchIcon).performClick();
		AppDriver.until("the profile", () -> shadowOf(add).peekNextStartedActivity() != null
				&& PersonalInfoActivity.class.getName().equals(shadowOf(add).peekNextStartedActivity().getComponent().getClassName()));
		return AppDriver.openNext(add);
	}

	@Test
	public void otherProfileFollowsUnfollowsAndReports() throws Exception {
		JSONObject me = signIn("Visitor");
		JSONObject other = user("Host");
		AddFriendActivity add = Robolectric.buildActivity(AddFriendActivity.class).setup().get();
		((EditText) add.findViewById(R.id.hh_addFriend_contentEdit)).setText(other.getString("hhpid"));
		add.findViewById(R.id.hh_searchIcon).performClick();
		AppDriver.until("the profile", () -> shadowOf(add).peekNextStartedActivity() != null
				&& PersonalInfoActivity.class.getName().equals(shadowOf(add).peekNextStartedActivity().getComponent().getClassName()));
		android.content.Intent opened = shadowOf(add).peekNextStartedActivity();
		PersonalInfoActivity info = AppDriver.openNext(add);
		TextView follow = info.findViewById(R.id.hh_personalInfo_attentionTv);
		assertEquals("关注", follow.getText().toString());
		info.findViewById(R.id.hh_personal_info_attentionRl).performClick();
		AppDriver.until("following", () -> "取消关注".equals(follow.getText().toString()));
		assertTrue(ApiServer.get().select("focus", "from", me.getString("hhpid"), "to", other.getString("hhpid")).length() == 1);
		info.findViewById(R.id.hh_personal_info_attentionRl).performClick();
		AppDriver.until("unfollowing", () -> "关注".equals(follow.getText().toString()));
		assertEquals(0, ApiServer.get().select("focus", "from", me.getString("hhpid"), "to", other.getString("hhpid")).length());

		int[] rows = { R.id.hh_personal_info_privateNewsRl, R.id.hh_personal_info_sendCoinRl, R.id.hh_personalInfo_lifeRl,
				R.id.hh_personalInfo_commentData_rl, R.id.hh_personalInfo_joinGroup_rl };
		Class<?>[] screens = { ChatActivity.class, cn.galnerel.happyhelp.activity.SelfThankActivity.class, MyLifeActivity.class,
				CommentDataActivity.class, cn.galnerel.happyhelp.activity.MyGroupActivity.class };
		for (int i = 0; i < rows.length; i++) {
			info.findViewById(rows[i]).performClick();
			assertEquals(screens[i].getName(), next(info));
		}

		// from a room, the profile can report the user
		PersonalInfoActivity fromRoom = Robolectric.buildActivity(PersonalInfoActivity.class,
				new android.content.Intent(opened).putExtra("roomHhhpid", "4321")).setup().get();
		fromRoom.findViewById(R.id.hh_personal_reportBtn).performClick();
		AppDriver.until("the report", () -> "举报成功".equals(AppDriver.lastToast()));
		fromRoom.findViewById(R.id.hh_personal_reportBtn).performClick();
		AppDriver.until("the second report", () -> "您已经举报过了".equals(AppDriver.lastToast()));
	}

	/** Pulls a list's last row up, as a finger does, to load the next page. */
	static void pullUp(com.handmark.pulltorefresh.library.PullToRefreshBase<?> view) {
		com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2<android.view.View> listener = org.robolectric.util.ReflectionHelpers
				.getField(view, "listener");
		listener.onPullUpToRefresh((com.handmark.pulltorefresh.library.PullToRefreshBase) view);
	}

	@Test
	public void myFansArePagedAndCanBeFollowedBack() throws Exception {
		JSONObject me = signIn("Star");
		JSONObject[] fans = new JSONObject[12];
		for (int i = 0; i < fans.length; i++) {
			fans[i] = user("Fan" + (char) ('A' + i));
			follow(fans[i], me);
		}
		follow(me, fans[11]);
		PersonalCenterActivity center = Robolectric.buildActivity(PersonalCenterActivity.class).setup().get();
		center.findViewById(R.id.hh_personal_myFans_rl).performClick();
		MyFansActivity page = AppDriver.openNext(center);
		PullToRefreshListView refresh = page.findViewById(R.id.hh_myFans_refreshLv);
		ListView list = refresh.getRefreshableView();
		AppDriver.until("the first page", () -> rows(list).contains("FanC|"));
		assertEquals("FanL|好友|", texts(list.getAdapter().getView(list.getHeaderViewsCount(), null, list)));
		assertTrue(rows(list), !rows(list).contains("FanA|") && !rows(list).contains("FanB|"));
		pullUp(refresh);
		AppDriver.until("the second page", () -> rows(list).contains("FanA|"));

		int last = list.getAdapter().getCount() - list.getFooterViewsCount() - 1;
		View row = list.getAdapter().getView(last, null, list);
		assertEquals("FanA|+ 关注|", texts(row));
		row.findViewById(R.id.hh_myFans_item_btn).performClick();
		AppDriver.until("following back", () -> {
			try {
				return ApiServer.get().select("focus", "from", me.getString("hhpid"), "to", fans[0].getString("hhpid")).length() == 1;
			} catch (Exception e) {
				throw new IllegalStateException(e);
			}
		});
	}

	/** A number in the user's phone book, as the main screen uploads it. */
	static void contact(JSONObject owner, String mobile) throws Exception {
		String id = ApiServer.get().newId();
		ApiServer.get().table("contact").put(id, new JSONObject().put("id", id).put("owner", owner.getString("hhpid")).put("mobile", mobile));
	}

	@Test
	public void addressBookSortsFiltersInvitesAndFollows() throws Exception {
		JSONObject me = signIn("Owner");
		JSONObject zed = user("Zed");
		JSONObject amy = user("Amy");
		follow(me, amy);
		follow(amy, me);
		String stranger = phone();
		contact(me, zed.getString("mobile"));
		contact(me, amy.getString("mobile"));
		contact(me, stranger);
		AddFriendActivity add = Robolectric.buildActivity(AddFriendActivity.class).setup().get();
		add.findViewById(R.id.hh_addFriend_addressBookRl).performClick();
		AddressBookActivity book = AppDriver.openNext(add);
		ListView list = book.findViewById(R.id.hh_addressBook_listview);
		AppDriver.until("the contacts", () -> rows(list).contains("Zed|"));
		AppDriver.shown(book.findViewById(R.id.hh_addressBook_sidebar));
		AppDriver.shown(book.findViewById(R.id.hh_addressBook_searchEdit));
		String shown = rows(list);
		assertTrue(shown, shown.indexOf("Amy|" + amy.getString("mobile") + "|好友|") < shown.indexOf("Zed|" + zed.getString("mobile") + "|+关注|"));
		assertTrue(shown, shown.contains("\n" + stranger + "|" + stranger + "|邀请|\n"));

		((EditText) book.findViewById(R.id.hh_addressBook_searchEdit)).setText("Ze");
		assertEquals(1, list.getAdapter().getCount());
		View zedRow = list.getAdapter().getView(0, null, list);
		zedRow.findViewById(R.id.hh_address_book_listview_item_btn).performClick();
		AppDriver.until("following Zed", () -> {
			try {
				return ApiServer.get().select("focus", "from", me.getString("hhpid"), "to", zed.getString("hhpid")).length() == 1;
			} catch (Exception e) {
				throw new IllegalStateException(e);
			}
		});

		((EditText) book.findViewById(R.id.hh_addressBook_searchEdit)).setText("");
		int invite = java.util.Arrays.asList(rows(list).split("\n")).indexOf(stranger + "|" + stranger + "|邀请|");
		View strangerRow = list.getAdapter().getView(invite, null, list);
		strangerRow.findViewById(R.id.hh_address_book_listview_item_btn).performClick();
		android.content.Intent sms = shadowOf(book).getNextStartedActivity();
		assertEquals("smsto:" + stranger, sms.getDataString());
	}

	/** The texts of the groups an expandable list shows. */
	static String groups(android.widget.ExpandableListView list) {
		StringBuilder out = new StringBuilder();
		android.widget.ExpandableListAdapter adapter = list.getExpandableListAdapter();
		for (int i = 0; adapter != null && i < adapter.getGroupCount(); i++) {
			out.append(texts(adapter.getGroupView(i, false, null, list))).append('\n');
		}
		return out.toString();
	}

	@Test
	public void commentOnAFriendsPostThenDeleteMineAndReportTheirs() throws Exception {
		JSONObject me = signIn("Talker");
		JSONObject friend = user("Author");
		follow(me, friend);
		post(friend, "new bike");
		String postId = ApiServer.get().select("dynamic", "hhpid", friend.getString("hhpid")).getJSONObject(0).getString("id");
		String theirs = ApiServer.get().newId();
		ApiServer.get().table("dynamic_comment").put(theirs, new JSONObject().put("id", theirs).put("dynamic_id", postId)
				.put("hhpid", friend.getString("hhpid")).put("content", "thanks all").put("createtime", "1700000100"));
		IndexActivity index = friendCircle();
		ListView feed = ((PullToRefreshListView) index.findViewById(R.id.hh_friDynamic_refreshLv)).getRefreshableView();
		AppDriver.until("the feed", () -> rows(feed).contains("new bike"));
		feed.getAdapter().getView(feed.getHeaderViewsCount(), null, feed).findViewById(R.id.hh_friDynamic_commentBtn).performClick();
		CommentDetailActivity detail = AppDriver.openNext(index);
		android.widget.ExpandableListView list = ((com.handmark.pulltorefresh.library.PullToRefreshExpandableListView) detail
				.findViewById(R.id.hh_commentDetail_comment_elv)).getRefreshableView();
		AppDriver.until("the comments", () -> groups(list).contains("thanks all"));
		assertTrue(texts(list.getAdapter().getView(0, null, list)).contains("评论  1"));

		((EditText) detail.findViewById(R.id.hh_content_inputEdit)).setText("nice ride");
		detail.findViewById(R.id.hh_content_inputSend).performClick();
		AppDriver.until("my comment", () -> groups(list).contains("nice ride"));
		assertTrue(texts(list.getAdapter().getView(0, null, list)).contains("评论  2"));
		assertTrue(groups(list), groups(list).startsWith("Talker|"));

		list.getExpandableListAdapter().getGroupView(0, false, null, list).findViewById(R.id.hh_comment_detail_fatherItem_moreTv).performClick();
		org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.hh_customDialog_rightRl).performClick();
		AppDriver.until("deleting", () -> !groups(list).contains("nice ride"));
		assertEquals(1, ApiServer.get().select("dynamic_comment", "dynamic_id", postId).length());

		View row = list.getExpandableListAdapter().getGroupView(0, false, null, list);
		TextView action = row.findViewById(R.id.hh_comment_detail_fatherItem_moreTv);
		assertEquals("举报", action.getText().toString());
		action.performClick();
		org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.hh_customDialog_rightRl).performClick();
		AppDriver.until("the report", () -> "举报成功".equals(AppDriver.lastToast()));
	}

	@Test
	public void deletingTheOnlyCommentShowsTheEmptyPicture() throws Exception {
		JSONObject me = signIn("Lone");
		JSONObject friend = user("Quiet");
		follow(me, friend);
		post(friend, "empty bench");
		IndexActivity index = friendCircle();
		ListView feed = ((PullToRefreshListView) index.findViewById(R.id.hh_friDynamic_refreshLv)).getRefreshableView();
		AppDriver.until("the feed", () -> rows(feed).contains("empty bench"));
		feed.getAdapter().getView(feed.getHeaderViewsCount(), null, feed).findViewById(R.id.hh_friDynamic_commentBtn).performClick();
		CommentDetailActivity detail = AppDriver.openNext(index);
		android.widget.ExpandableListView list = ((com.handmark.pulltorefresh.library.PullToRefreshExpandableListView) detail
				.findViewById(R.id.hh_commentDetail_comment_elv)).getRefreshableView();
		((EditText) detail.findViewById(R.id.hh_content_inputEdit)).setText("first!");
		detail.findViewById(R.id.hh_content_inputSend).performClick();
		AppDriver.until("my comment", () -> groups(list).contains("first!"));
		assertEquals(View.GONE, detail.findViewById(R.id.imavNoDataView).getVisibility());

		list.getExpandableListAdapter().getGroupView(0, false, null, list).findViewById(R.id.hh_comment_detail_fatherItem_moreTv).performClick();
		org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.hh_customDialog_rightRl).performClick();
		AppDriver.until("deleting", () -> !groups(list).contains("first!"));
		assertEquals(View.VISIBLE, detail.findViewById(R.id.imavNoDataView).getVisibility());
	}

	@Test
	public void lifeTimelinesReadmeAndPublish() throws Exception {
		JSONObject me = signIn("Diarist");
		JSONObject other = user("Neighbour");
		follow(me, other);
		post(me, "my first day");
		post(other, "their garden");
		PersonalCenterActivity center = Robolectric.buildActivity(PersonalCenterActivity.class).setup().get();
		center.findViewById(R.id.hh_personal_myLife_rl).performClick();
		MyLifeActivity life = AppDriver.openNext(center);
		ListView list = ((PullToRefreshListView) life.findViewById(R.id.hh_myLife_refreshLv)).getRefreshableView();
		AppDriver.until("my life", () -> rows(list).contains("my first day"));
		assertTrue(!rows(list).contains("their garden"));

		EditText readme = life.findViewById(R.id.hh_mylife_head_readmeEt);
		readme.setText("I like long walks");
		readme.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_DONE);
		AppDriver.until("the readme", () -> "I like long walks".equals(me.optString("readme")));
		AppDriver.until("the stored readme", () -> "I like long walks".equals(SpUtil.getInstance(life).getUserReadme()));

		life.findViewById(R.id.btnRightRl).performClick();
		assertEquals(PublishDynamicActivity.class.getName(), next(life));

		PersonalInfoActivity info = profileOf(other);
		info.findViewById(R.id.hh_personalInfo_lifeRl).performClick();
		MyLifeActivity otherLife = AppDriver.openNext(info);
		ListView otherList = ((PullToRefreshListView) otherLife.findViewById(R.id.hh_myLife_refreshLv)).getRefreshableView();
		AppDriver.until("their life", () -> rows(otherList).contains("their garden"));
		assertTrue(!rows(otherList).contains("my first day"));
	}

	@Test
	public void myCollectionsListVoicesAndPosts() throws Exception {
		JSONObject me = signIn("Keeper");
		JSONObject singer = user("Singer").put("level", 3);
		follow(me, singer);
		post(singer, "listen to this");
		ApiServer.get().select("dynamic", "hhpid", singer.getString("hhpid")).getJSONObject(0).put("duration", "4")
				.put("voiceUrl", ApiServer.get().keepFile("server.example", new byte[] { 1, 2, 3 }, ".amr"));
		IndexActivity index = friendCircle();
		ListView feed = ((PullToRefreshListView) index.findViewById(R.id.hh_friDynamic_refreshLv)).getRefreshableView();
		AppDriver.until("the feed", () -> rows(feed).contains("listen to this"));
		View song = feed.getAdapter().getView(feed.getHeaderViewsCount(), null, feed);
		((android.view.ViewGroup) song.findViewById(R.id.recordView)).getChildAt(0).performLongClick();
		org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.hh_customDialog_rightRl).performClick();
		AppDriver.until("the voice collected", () -> "收藏成功".equals(AppDriver.lastToast()));
		org.robolectric.shadows.ShadowToast.reset();
		song.findViewById(R.id.hh_friDynamic_shareBtn).performClick();
		cn.galnerel.happyhelp.activity.ShareActivity share = AppDriver.openNext(index);
		share.findViewById(R.id.hh_share_collectRl).performClick();
		AppDriver.until("the post collected", share::isFinishing);
		assertEquals("收藏成功", AppDriver.lastToast());

		PersonalCenterActivity center = Robolectric.buildActivity(PersonalCenterActivity.class).setup().get();
		center.findViewById(R.id.hh_personal_myCollect_rl).performClick();
		MyCollectActivity collect = AppDriver.openNext(center);
		AppDriver.until("the voices", () -> collect.findViewById(R.id.hh_collect_record_rf_listview) != null
				&& rows(((PullToRefreshListView) collect.findViewById(R.id.hh_collect_record_rf_listview)).getRefreshableView()).contains("Singer|"));
		ListView voices = ((PullToRefreshListView) collect.findViewById(R.id.hh_collect_record_rf_listview)).getRefreshableView();
		View voice = ((android.view.ViewGroup) voices.getAdapter().getView(voices.getHeaderViewsCount(), null, voices).findViewById(R.id.recordView)).getChildAt(0);
		assertEquals(R.drawable.hh_record_left_three_select, shadowOf(voice.getBackground()).getCreatedFromResId()); // the singer's level, not mine
		collect.findViewById(R.id.hh_myCollect_dynamic_rb).performClick();
		AppDriver.until("the posts", () -> collect.findViewById(R.id.hh_collect_dynamic_rf_listview) != null
				&& rows(((PullToRefreshListView) collect.findViewById(R.id.hh_collect_dynamic_rf_listview)).getRefreshableView()).contains("listen to this"));
	}

	/** What a help room's thanks leave: a comment on the helper (type "1" in the asker's words, "0" by the system). */
	static void thanked(JSONObject helper, JSONObject asker, String type, String content) throws Exception {
		String id = ApiServer.get().newId();
		ApiServer.get().table("comment").put(id, new JSONObject().put("id", id).put("to", helper.getString("hhpid"))
				.put("from", asker.getString("hhpid")).put("type", type).put("content", content).put("createtime", "1700000400"));
	}

	@Test
	public void commentsIReceivedInTwoTabs() throws Exception {
		JSONObject me = signIn("Helper");
		JSONObject asker = user("Asker");
		JSONObject other = user("Other");
		thanked(me, asker, "1", "found my cat");
		thanked(me, asker, "1", "and the dog");
		thanked(me, other, "0", "");
		PersonalCenterActivity center = Robolectric.buildActivity(PersonalCenterActivity.class).setup().get();
		center.findViewById(R.id.hh_personal_eventData_rl).performClick();
		CommentDataActivity data = AppDriver.openNext(center);
		TextView own = data.findViewById(R.id.hh_commentData_selfCommentRb);
		AppDriver.until("the counts", () -> own.getText().toString().equals("亲自好评(2)"));
		assertEquals("系统好评(1)", ((TextView) data.findViewById(R.id.hh_commentData_sysCommentRb)).getText().toString());
		assertEquals("与2人产生3次事件", ((TextView) data.findViewById(R.id.hh_comment_data_eventTv)).getText().toString());
		AppDriver.shown(data.findViewById(R.id.hh_comment_data_eventTv));
		android.widget.ExpandableListView mine = ((com.handmark.pulltorefresh.library.PullToRefreshExpandableListView) data
				.findViewById(R.id.hh_comment_data_oneselfElv)).getRefreshableView();
		assertTrue(groups(mine), groups(mine).contains("Asker|") && groups(mine).contains("and the dog|") && groups(mine).contains("查看更多(2)"));

		data.findViewById(R.id.hh_commentData_sysCommentRb).performClick();
		AppDriver.until("the system tab", () -> data.findViewById(R.id.hh_comment_data_systemLv) != null
				&& rows(((PullToRefreshListView) data.findViewById(R.id.hh_comment_data_systemLv)).getRefreshableView()).contains("Other|"));
		String system = rows(((PullToRefreshListView) data.findViewById(R.id.hh_comment_data_systemLv)).getRefreshableView());
		assertTrue(system, system.contains("|1次|"));
	}

	/** Holds a record button for a second: the host's recorder records nothing, so this writes what a microphone gives. */
	static void holdToRecord(HHBaseActivity screen, View button) throws Exception {
		org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
		button.performLongClick();
		String path = org.robolectric.util.ReflectionHelpers.getField(screen.dataManager, "filePath");
		java.nio.file.Files.write(java.nio.file.Paths.get(path), new byte[] { 0, 0, 0, 24, 'f', 't', 'y', 'p' });
		int seconds = org.robolectric.util.ReflectionHelpers.getField(screen.dataManager, "recordSeconds");
		AppDriver.until("a second recorded", () -> (int) org.robolectric.util.ReflectionHelpers.getField(screen.dataManager, "recordSeconds") > seconds);
	}

	static void release(View button) {
		int[] at = new int[2];
		button.getLocationOnScreen(at);
		long now = android.os.SystemClock.uptimeMillis();
		android.view.MotionEvent up = android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_UP, at[0], at[1] + 1, 0);
		button.dispatchTouchEvent(up);
		up.recycle();
	}

	@Test
	public void publishAVoiceToChosenFriends() throws Exception {
		JSONObject me = signIn("Whisperer");
		JSONObject chosen = user("Chosen");
		follow(me, chosen);
		PublishDynamicActivity publish = Robolectric.buildActivity(PublishDynamicActivity.class).setup().get();
		View hold = publish.findViewById(R.id.hh_content_inputRecord);
		holdToRecord(publish, hold);
		release(hold);
		assertEquals(View.VISIBLE, publish.findViewById(R.id.hh_publishDynamic_audioParent).getVisibility());
		release(hold); // a tap on re-record, with no hold, keeps the clip

		publish.findViewById(R.id.hh_publishDynamic_seeScopeRl).performClick();
		org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.hh_scopeDialog_private).performClick();
		cn.galnerel.happyhelp.activity.FriListChooseActivity choose = AppDriver.openNext(publish);
		ListView friends = ((PullToRefreshListView) choose.findViewById(R.id.hh_friListChoose_refreshLv)).getRefreshableView();
		AppDriver.until("my friends", () -> rows(friends).contains("Chosen|"));
		friends.getAdapter().getView(friends.getHeaderViewsCount(), null, friends).findViewById(R.id.rootRl).performClick();
		choose.findViewById(R.id.btnRightRl).performClick();
		PictureJobsTest.giveResult(choose, publish);
		publish.onKeyDown(android.view.KeyEvent.KEYCODE_BACK, new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_BACK));
		org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.hh_customDialog_leftBtnRl).performClick();
		publish.findViewById(R.id.submitBtn).performClick();
		AppDriver.until("publishing", publish::isFinishing);
		assertTrue(ApiServer.get().overTls.get("user_dynamic/add_dynamic"));
		JSONObject post = ApiServer.get().select("dynamic", "hhpid", me.getString("hhpid")).getJSONObject(0);
		assertEquals("2", post.getString("level"));
		assertTrue(post.getString("user").contains(chosen.getString("hhpid")));
		assertTrue(post.getString("voiceUrl").startsWith("http://server.example/files/"));
	}

	@Test
	public void recordMyDreamVoice() throws Exception {
		JSONObject me = signIn("Dreamer");
		MyLifeActivity life = Robolectric.buildActivity(MyLifeActivity.class,
				new android.content.Intent().putExtra("MyLifeRole", "me")).setup().get();
		life.findViewById(R.id.hh_myLife_dreamIv).performClick();
		android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
		View start = dialog.findViewById(R.id.hh_my_life_record_dialog_startBtn);
		holdToRecord(life, start);
		release(start);
		AppDriver.until("the dream voice", () -> me.optString("dreamUrl").startsWith("http://api.example/files/"));
		AppDriver.until("the stored dream", () -> me.optString("dreamUrl").equals(SpUtil.getInstance(life).getUserDream()));
		assertEquals(View.VISIBLE, life.findViewById(R.id.hh_myLife_head_dream_audioOtherRl).getVisibility());
	}

	@Test
	public void voiceCommentOnAPost() throws Exception {
		signIn("Singer2");
		JSONObject friend = user("Poet");
		post(friend, "a poem");
		String postId = ApiServer.get().select("dynamic", "hhpid", friend.getString("hhpid")).getJSONObject(0).getString("id");
		CommentDetailActivity detail = Robolectric.buildActivity(CommentDetailActivity.class, new android.content.Intent()
				.putExtra("MyLifeRole", "other").putExtra("id", postId).putExtra("praise", "0").putExtra("comment", "0")).setup().get();
		View hold = detail.findViewById(R.id.hh_content_inputRecord);
		holdToRecord(detail, hold);
		release(hold);
		AppDriver.until("the voice comment", () -> ApiServer.get().table("dynamic_comment").values().stream()
				.anyMatch(c -> postId.equals(c.optString("dynamic_id")) && c.optString("voiceUrl").startsWith("http://server.example/files/")));
		android.widget.ExpandableListView list = ((com.handmark.pulltorefresh.library.PullToRefreshExpandableListView) detail
				.findViewById(R.id.hh_commentDetail_comment_elv)).getRefreshableView();
		AppDriver.until("the comment shown", () -> groups(list).startsWith("Singer2|"));
		AppDriver.shown(list);
	}

	@Test
	public void addressBookAddsAContactToMyGroup() throws Exception {
		JSONObject me = signIn("Organizer");
		JSONObject mate = user("Mate");
		String gid = GroupJobsTest.createGroup("Runners " + phone(), "").getString("gid");
		contact(me, mate.getString("mobile"));
		AddressBookActivity book = Robolectric.buildActivity(AddressBookActivity.class, new android.content.Intent()
				.putExtra("groupID", gid).putExtra("type", 1)).setup().get();
		ListView list = book.findViewById(R.id.hh_addressBook_listview);
		AppDriver.until("the contacts", () -> rows(list).contains("Mate|" + mate.optString("mobile") + "|加群|"));
		list.getAdapter().getView(0, null, list).findViewById(R.id.hh_address_book_listview_item_btn).performClick();
		AppDriver.until("joining", () -> "添加成功".equals(AppDriver.lastToast()));
		assertEquals(1, ApiServer.get().select("group_member", "gid", gid, "hhpid", mate.getString("hhpid")).length());
	}

	// rules and error paths

	/** How many of these calls the server got. */
	static long asked(String... calls) {
		synchronized (ApiServer.get().calls) {
			return ApiServer.get().calls.stream().filter(java.util.Arrays.asList(calls)::contains).count();
		}
	}

	@Test
	public void offlineTheFeedAndFansShowWhatWasCached() throws Exception {
		JSONObject me = signIn("Commuter");
		JSONObject friend = user("Driver");
		follow(me, friend);
		follow(friend, me);
		post(friend, "traffic is bad");
		IndexActivity index = friendCircle();
		ListView feed = ((PullToRefreshListView) index.findViewById(R.id.hh_friDynamic_refreshLv)).getRefreshableView();
		AppDriver.until("the feed", () -> rows(feed).contains("traffic is bad"));
		Robolectric.buildActivity(MyFansActivity.class).setup();
		AppDriver.until("the fans", () -> ApiServer.get().calls.contains("user_focus/focus_list"));
		AppDriver.until("no request running", () -> org.robolectric.shadows.ShadowDialog.getShownDialogs().stream().noneMatch(android.app.Dialog::isShowing));

		org.robolectric.shadows.ShadowConnectivityManager network = shadowOf((android.net.ConnectivityManager) index
				.getSystemService(android.content.Context.CONNECTIVITY_SERVICE));
		network.setActiveNetworkInfo(null);
		long asked = asked("user_dynamic/all_dynamic", "user_focus/focus_list");
		IndexActivity offline = friendCircle();
		ListView cached = ((PullToRefreshListView) offline.findViewById(R.id.hh_friDynamic_refreshLv)).getRefreshableView();
		AppDriver.until("the cached feed", () -> rows(cached).contains("traffic is bad"));
		MyFansActivity fans = Robolectric.buildActivity(MyFansActivity.class).setup().get();
		ListView fanList = ((PullToRefreshListView) fans.findViewById(R.id.hh_myFans_refreshLv)).getRefreshableView();
		assertTrue(rows(fanList), rows(fanList).contains("Driver|好友|"));
		assertEquals(asked, asked("user_dynamic/all_dynamic", "user_focus/focus_list"));
	}

	@Test
	public void emptyOrUnchangedInputShowsTheScreensMessage() throws Exception {
		signIn("Careful");
		AddFriendActivity add = Robolectric.buildActivity(AddFriendActivity.class).setup().get();
		((EditText) add.findViewById(R.id.hh_addFriend_contentEdit)).setText("   ");
		add.findViewById(R.id.hh_searchIcon).performClick();
		assertEquals("请输入搜索关键字", AppDriver.lastToast());

		PublishDynamicActivity publish = Robolectric.buildActivity(PublishDynamicActivity.class).setup().get();
		publish.findViewById(R.id.submitBtn).performClick();
		assertEquals("动态消息不能为空", AppDriver.lastToast());

		PersonalCenterActivity center = Robolectric.buildActivity(PersonalCenterActivity.class).setup().get();
		center.findViewById(R.id.hh_personal_nick_editIv).performClick();
		center.findViewById(R.id.hh_personal_nick_editIv).performClick();
		assertEquals("未修改任何信息", AppDriver.lastToast());
	}

	@Test
	public void pullingPastTheLastPageLoadsNothingMore() throws Exception {
		JSONObject me = signIn("Quiet");
		follow(user("OnlyFan"), me);
		MyFansActivity fans = Robolectric.buildActivity(MyFansActivity.class).setup().get();
		PullToRefreshListView refresh = fans.findViewById(R.id.hh_myFans_refreshLv);
		AppDriver.until("the fans", () -> rows(refresh.getRefreshableView()).contains("OnlyFan|"));
		long asked = asked("user_focus/focus_list");
		pullUp(refresh);
		assertEquals("没有更多数据了", AppDriver.lastToast());
		assertEquals(asked, asked("user_focus/focus_list"));
	}
	@Test
	public void followingFromTheAddressBookShowsTheNewRelation() throws Exception {
		JSONObject me = signIn("Booker");
		JSONObject kim = user("Kim");
		follow(kim, me);
		contact(me, kim.getString("mobile"));
		AddFriendActivity add = Robolectric.buildActivity(AddFriendActivity.class).setup().get();
		add.findViewById(R.id.hh_addFriend_addressBookRl).performClick();
		AddressBookActivity book = AppDriver.openNext(add);
		ListView list = book.findViewById(R.id.hh_addressBook_listview);
		String kims = "Kim|" + kim.getString("mobile") + "|";
		AppDriver.until("the contact", () -> rows(list).equals(kims + "+关注|\n"));
		list.getAdapter().getView(0, null, list).findViewById(R.id.hh_address_book_listview_item_btn).performClick();
		AppDriver.until("the row shows a friend", () -> rows(list).equals(kims + "好友|\n"));
		assertTrue(!list.getAdapter().getView(0, null, list).findViewById(R.id.hh_address_book_listview_item_btn).isEnabled());
	}

	@Test
	public void aFriendsPostSharedToTheCircleIsPostedThereFromItsAuthor() throws Exception {
		JSONObject me = signIn("Sharer");
		JSONObject friend = user("Source");
		follow(me, friend);
		post(friend, "kitten found");
		IndexActivity index = friendCircle();
		ListView feed = ((PullToRefreshListView) index.findViewById(R.id.hh_friDynamic_refreshLv)).getRefreshableView();
		AppDriver.until("the feed", () -> rows(feed).contains("kitten found"));
		feed.getAdapter().getView(feed.getHeaderViewsCount(), null, feed).findViewById(R.id.hh_friDynamic_shareBtn).performClick();
		cn.galnerel.happyhelp.activity.ShareActivity share = AppDriver.openNext(index);
		share.findViewById(R.id.hh_share_toCycleRl).performClick();
		AppDriver.until("the share", () -> "分享成功".equals(AppDriver.lastToast()));

		ListView again = ((PullToRefreshListView) friendCircle().findViewById(R.id.hh_friDynamic_refreshLv)).getRefreshableView();
		AppDriver.until("the shared post in the circle", () -> rows(again).split("kitten found").length == 3);
		View shared = again.getAdapter().getView(again.getHeaderViewsCount(), null, again);
		assertTrue(texts(shared), texts(shared).startsWith("Sharer|"));
		assertEquals(View.VISIBLE, shared.findViewById(R.id.hh_friDynamic_fromBtn).getVisibility());
		shared.findViewById(R.id.hh_friDynamic_fromBtn).performClick();
		AppDriver.until("the author's profile", () -> shadowOf(index).peekNextStartedActivity() != null);
		PersonalInfoActivity author = AppDriver.openNext(index);
		assertEquals("Source", ((TextView) author.findViewById(R.id.hh_personal_info_nameTv)).getText().toString());
	}
}
