/*
 * Reads and writes the app's local cache through the Android ContentResolver, with one content Uri
 * per table, each built by the inherited build helper from a path segment. Each add method turns a
 * bean into ContentValues with that bean's bean2Values and inserts it, or bulk-inserts a whole
 * list. Each get method queries one table and rebuilds beans column by column by name, so the
 * column names read here must match what the bean2Values methods write. The chat readers also
 * unpack optional profile fields from a JSON string kept in the affiliate column. Every method is
 * static synchronized, so calls within one process run one at a time on the DBUtil class lock.
 */
package cn.galnerel.happyhelp.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import cn.galnerel.happyhelp.bean.CacheBean;
import cn.galnerel.happyhelp.bean.ChatGroupMessage;
import cn.galnerel.happyhelp.bean.ChatMessage;
import cn.galnerel.happyhelp.bean.ChatPMMessage;
import cn.galnerel.happyhelp.bean.FocusUserBean;
import cn.galnerel.happyhelp.bean.GroupInfoBean;
import cn.galnerel.happyhelp.bean.PrivateChatBean;
import cn.galnerel.happyhelp.bean.ReadedItemBean;
import cn.galnerel.happyhelp.util.JsonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 数据库操作工具类
 */
public class DBUtil extends BaseDBUtil {
	
	/** 已阅读表 */
	public static final Uri READED_URI = build("readed_item_db/");
	
	/** 首页搜索历史记录 */
	public static final Uri SEARCH_URI = build("search_history_db/");
	
	/** 聊天记录 */
	public static final Uri CHAT_RECORD_URI = build("chat_record_db/");
	
	/** 私聊记录 */
	public static final Uri PMCHAT_RECORD_URI = build("pmchat_record_db/");
	
	/** 群聊天记录 */
	public static final Uri CHAT_GROUP_RECORD_URI = build("chat_group_record_db/");
	
	/** 关注表 */
	public static final Uri FRIEND_LIST_URI = build("friends_list_db/");
	
	/** 私聊列表 */
	public static final Uri PRIVATECHAT_LIST_URI = build("privatechat_list_db/");
	
	/** 粉丝表 */
	public static final Uri FANS_LIST_URI = build("fans_list_db/");

	/** 群 */
	public static final Uri GROUP_LIST_URI = build("group_list_db/");
	
	/** 朋友圈表 */
	public static final Uri DYNAMIC_LIST_URI = build("dynamic_list_db/");
	
	/** 币表 */
	public static final Uri COIN_DETAIL_URI = build("coinDetail_list_db/");
	
	/** 我的提问 */
	public static final Uri HISTORY_RECORD_URI = build("historyRecord_list_db/");
	
	/** 专业求助 */
	public static final Uri MAJOR_ASK_URI = build("majorAsk_list_db/");
	
	/** 找伙伴 */
	public static final Uri FIND_PARTNER_URI = build("findPartner_list_db/");
	
	/** 失物招领 */
	public static final Uri LOST_ASK_URI = build("lostAsk_list_db/");
	
	/** 周边求助 */
	public static final Uri NEAR_ASK_URI = build("nearAsk_list_db/");
	
	/** 速办求助 */
	public static final Uri SOLVE_ASK_URI = build("solveAsk_list_db/");
	
	/** 提醒 */
	public static final Uri REMIND_URI = build("remind_list_db/");
	
	/** 寻找失主 */
	public static final Uri FIND_LOSER_URI = build("findLoser_list_db/");
	
	
	/**
	 * A null item is ignored; otherwise the row's columns are whatever ReadedItemBean.bean2Values
	 * produces, inserted as one new row.
	 */
	public synchronized static void addReadedItem(Context context, ReadedItemBean item) {
		if (item != null) {
			ContentValues values = item.bean2Values();
			context.getContentResolver().insert(READED_URI, values);
		}
	}
	
	/**
	 * Returns every row of the read-items table in provider order. The list is empty, not null,
	 * when the provider returns no cursor or the table has no rows.
	 */
	public synchronized static ArrayList<ReadedItemBean> getReadedItems(Context context) {
		Cursor c = context.getContentResolver().query(READED_URI, null, null, null, null);
		ArrayList<ReadedItemBean> result = new ArrayList<ReadedItemBean>();
		if (c != null) {
			while (c.moveToNext()) {
				ReadedItemBean item  = new ReadedItemBean();
				// Only the _id column is read back and becomes the item id; any other columns the
				// insert stored are not copied into the bean.
				String itemId = c.getString(c.getColumnIndex("_id"));
				item.setItemId(itemId);
				result.add(item);
			}
			c.close();
		}
		return result;
	}
	
	/**
	 * 首页搜索历史记录
	 */
	public synchronized static void addSearchHistory(Context context, String message) {
		// TextUtils.isEmpty treats null and "" alike, so neither one adds a history row; any other
		// string is inserted as a new row, even if the same text is already stored.
		if (!TextUtils.isEmpty(message)) {
			ContentValues values = new ContentValues();
			values.put("searchHistory", message);
			context.getContentResolver().insert(SEARCH_URI, values);
		}
	}
	
	/**
	 * Each row becomes a map with the keys "_id" and "searchHistory"; the _id kept in the map is
	 * the value deleteSearchHistory takes to remove that one entry.
	 */
	public synchronized static ArrayList<Map<String, Object>> getSearchHistory(Context context) {
		Cursor c = context.getContentResolver().query(SEARCH_URI, null, null, null, null);
		ArrayList<Map<String, Object>> result = new ArrayList<Map<String, Object>>();
		if (c != null) {
			while (c.moveToNext()) {
				Map<String, Object> map = new HashMap<String, Object>();
				String _id = c.getString(c.getColumnIndex("_id"));
				String searchHistory = c.getString(c.getColumnIndex("searchHistory"));
				map.put("_id", _id);
				map.put("searchHistory", searchHistory);
				result.add(map);
			}
			c.close();
		}
		return result;
	}
	
	public synchronized static void deleteSearchHistory(Context context, String _id) {
		// Removes the rows whose _id equals the given string; an _id that matches nothing leaves
		// the table unchanged.
		context.getContentResolver().delete(SEARCH_URI, "_id=?", new String[] {_id});
	}
	
	/**
	 * 添加聊天记录
	 */
	public synchronized static void addChatItem(Context context, ChatMessage message) {
		// A null message is skipped; both private and room messages go into the single table that
		// getChatRecord reads.
		if (message != null) {
			ContentValues values = message.bean2Values();
			context.getContentResolver().insert(CHAT_RECORD_URI, values);
		}
	}
	
	/**
	 * @param isPrivate  是否是私聊true私聊 群聊false
	 * @param roomId 房间ID
	 * @param userId 当前用户ID
	 * @param receiverId 对方用户ID
	 * @param limit 查询条数
	 * @param chatType 聊天类型（私聊时固定查询2）
	 */
	public final synchronized static ArrayList<ChatMessage> getChatRecord(Context context,
			boolean isPrivate, String roomId, String userId, String receiverId, String limit,
			int chatType) {
		
		// Private chats ignore the chatType argument, match the fixed type "2" and accept rows in
		// either direction between the two users; room chats match only roomID and chatType.
		// Example: userId "a" and receiverId "b" select rows sent from a to b and from b to a
		// within that room.
		Cursor c;
		if (isPrivate) {
			// The limit text is appended to the sort order, so limit "20" yields "_id desc limit
			// 20": at most the 20 rows with the highest _id, returned highest first.
			c = context.getContentResolver().query(CHAT_RECORD_URI, null,
					"roomID=? and chatType=? and " +
					"((receiverID=? and senderID=? ) or (senderID=? and receiverID =? ))",
					new String[] {roomId, "2", userId, receiverId, userId, receiverId},
					"_id desc limit " + limit);
		} else {
			// chatType is turned into its decimal string, for example 3 becomes "3", so it can
			// serve as a selection argument.
			c = context.getContentResolver().query(CHAT_RECORD_URI, null,
					"roomID=? and chatType=?",
					new String[] {roomId, chatType + ""},
					"_id desc limit " + limit);
		}
		
		// The list stays empty when the provider returns no cursor or no rows match.
		ArrayList<ChatMessage> result = new ArrayList<ChatMessage>();
		if (c != null) {
			while (c.moveToNext()) {
				ChatMessage chatMessage = new ChatMessage();
				// Columns are looked up by name on every row; getColumnIndex returns -1 for a name
				// the table does not have, so a column renamed in ChatMessage.bean2Values must be
				// renamed here too.
				chatMessage.setSeq(c.getInt(c.getColumnIndex("msgSeq")));
				chatMessage.setMsgID(c.getString(c.getColumnIndex("msgID")));
				chatMessage.setMsgType(c.getInt(c.getColumnIndex("msgType")));
				chatMessage.setMsgDirect(c.getInt(c.getColumnIndex("msgDirect")));
				chatMessage.setReceiverID(c.getString(c.getColumnIndex("receiverID")));
				chatMessage.setSenderID(c.getString(c.getColumnIndex("senderID")));
				chatMessage.setRoomID(c.getString(c.getColumnIndex("roomID")));
				chatMessage.setMsgContent(c.getString(c.getColumnIndex("msgContent")));
				chatMessage.setMsgTime(c.getLong(c.getColumnIndex("msgTime")));
				chatMessage.setLatitude(c.getString(c.getColumnIndex("latitude")));
				chatMessage.setLongitude(c.getString(c.getColumnIndex("longitude")));
				chatMessage.setIsShowTime(c.getString(c.getColumnIndex("isShowTime")));
				chatMessage.setIsSendFailed(c.getInt(c.getColumnIndex("isSendFailed")));
				chatMessage.setIsRead(c.getString(c.getColumnIndex("isRead")));
				chatMessage.setAffiliate(c.getString(c.getColumnIndex("affiliate")));
				chatMessage.setLocalPath(c.getString(c.getColumnIndex("localPath")));
				chatMessage.setLagerUrl(c.getString(c.getColumnIndex("lagerUrl")));
				chatMessage.setNickname(c.getString(c.getColumnIndex("nickname")));
				chatMessage.setAudioDuration(c.getString(c.getColumnIndex("audioDuration")));
				chatMessage.setChatType(c.getInt(c.getColumnIndex("chatType")));
				// The affiliate column holds a JSON object whose seven optional keys are each
				// copied only when present, so missing keys leave the bean's own values. A string
				// that fails to parse only prints a stack trace, and the message is still added
				// with its column values.
				try {
					if (!TextUtils.isEmpty(chatMessage.getAffiliate())) {
						JSONObject jsonObject = new JSONObject(chatMessage.getAffiliate());
						if (jsonObject.has("roomType")) {
							chatMessage.setRoomType(JsonUtils.optString(jsonObject, "roomType"));
						}
						if (jsonObject.has("isRoomOwner")) {
							chatMessage.setIsRoomOwner(JsonUtils.optString(jsonObject, "isRoomOwner"));
						}
						if (jsonObject.has("avatarHeadImg")) {
							chatMessage.setAvatarHeadImg(JsonUtils.optString(jsonObject, "avatarHeadImg"));
						}
						if (jsonObject.has("avatarCircle")) {
							chatMessage.setAvatarCircle(JsonUtils.optString(jsonObject, "avatarCircle"));
						}
						if (jsonObject.has("userLevel")) {
							chatMessage.setUserLevel(JsonUtils.optString(jsonObject, "userLevel"));
						}
						if (jsonObject.has("userSLevel")) {
							chatMessage.setUserSLevel(JsonUtils.optString(jsonObject, "userSLevel"));
						}
						if (jsonObject.has("cutImgUrl")) {
							chatMessage.setCutImgUrl(JsonUtils.optString(jsonObject, "cutImgUrl"));
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				
				// Rows are added in cursor order, so the list keeps the newest-first order of the
				// query.
				result.add(chatMessage);
			}
			// The cursor is closed only after every row has been copied into a bean.
			c.close();
		}
		return result;
	}
	
	public synchronized static void addChatGroupItem(Context context, ChatGroupMessage message) {
		// A null message is skipped; group messages go into their own table, which
		// getChatGroupRecord reads.
		if (message != null) {
			ContentValues values = message.bean2Values();
			context.getContentResolver().insert(CHAT_GROUP_RECORD_URI, values);
		}
	}
	
	public final synchronized static ArrayList<ChatGroupMessage> getChatGroupRecord(Context context,
			String groupID, String limit) {
		// Filters only on groupID and uses the same newest-first limit rule as getChatRecord; for
		// example, limit "50" returns up to 50 rows of that group, highest _id first.
		Cursor c = context.getContentResolver().query(CHAT_GROUP_RECORD_URI, null,
				"groupID=?",
				new String[]{groupID},
				"_id desc limit " + limit);
		
		ArrayList<ChatGroupMessage> result = new ArrayList<ChatGroupMessage>();
		if (c != null) {
			while (c.moveToNext()) {
				ChatGroupMessage message = new ChatGroupMessage();
				// The mapping matches getChatRecord except that there are no location, roomID or
				// chatType columns and groupID is read instead; it must match
				// ChatGroupMessage.bean2Values.
				message.setSeq(c.getInt(c.getColumnIndex("msgSeq")));
				message.setMsgID(c.getString(c.getColumnIndex("msgID")));
				message.setMsgType(c.getInt(c.getColumnIndex("msgType")));
				message.setMsgDirect(c.getInt(c.getColumnIndex("msgDirect")));
				message.setReceiverID(c.getString(c.getColumnIndex("receiverID")));
				message.setSenderID(c.getString(c.getColumnIndex("senderID")));
				message.setGroupID(c.getString(c.getColumnIndex("groupID")));
				message.setMsgContent(c.getString(c.getColumnIndex("msgContent")));
				message.setMsgTime(c.getLong(c.getColumnIndex("msgTime")));
				message.setIsShowTime(c.getString(c.getColumnIndex("isShowTime")));
				message.setIsSendFailed(c.getInt(c.getColumnIndex("isSendFailed")));
				message.setIsRead(c.getString(c.getColumnIndex("isRead")));
				message.setAffiliate(c.getString(c.getColumnIndex("affiliate")));
				message.setLocalPath(c.getString(c.getColumnIndex("localPath")));
				message.setLagerUrl(c.getString(c.getColumnIndex("lagerUrl")));
				message.setNickname(c.getString(c.getColumnIndex("nickname")));
				message.setAudioDuration(c.getString(c.getColumnIndex("audioDuration")));
				
				// Unpacks the affiliate JSON in the same way as getChatRecord; a parse failure
				// only prints a trace and the message is still kept.
				try {
					if (!TextUtils.isEmpty(message.getAffiliate())) {
						JSONObject jsonObject = new JSONObject(message.getAffiliate());
						if (jsonObject.has("roomType")) {
							message.setRoomType(JsonUtils.optString(jsonObject, "roomType"));
						}
						if (jsonObject.has("isRoomOwner")) {
							message.setIsRoomOwner(JsonUtils.optString(jsonObject, "isRoomOwner"));
						}
						if (jsonObject.has("avatarHeadImg")) {
							message.setAvatarHeadImg(JsonUtils.optString(jsonObject, "avatarHeadImg"));
						}
						if (jsonObject.has("avatarCircle")) {
							message.setAvatarCircle(JsonUtils.optString(jsonObject, "avatarCircle"));
						}
						if (jsonObject.has("userLevel")) {
							message.setUserLevel(JsonUtils.optString(jsonObject, "userLevel"));
						}
						if (jsonObject.has("userSLevel")) {
							message.setUserSLevel(JsonUtils.optString(jsonObject, "userSLevel"));
						}
						if (jsonObject.has("cutImgUrl")) {
							message.setCutImgUrl(JsonUtils.optString(jsonObject, "cutImgUrl"));
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				result.add(message);
			}
			c.close();
		}
		return result;
	}
	
	/**
	 * 清空聊天记录
	 */
	public synchronized static void deleteChatRecord(Context context, String groupId, String receiverId) {
		// With a receiverId, only that receiver's rows in the group are removed; with a null or
		// empty receiverId, every row of the group is deleted. Example: ("g1", "") clears all of
		// g1, while ("g1", "u2") removes only the rows with receiverID u2.
		if (!TextUtils.isEmpty(receiverId)) {
			context.getContentResolver().delete(CHAT_GROUP_RECORD_URI,
					"groupID=? and receiverID=?",
					new String[] {groupId, receiverId});
		} else {
			context.getContentResolver().delete(CHAT_GROUP_RECORD_URI,
					"groupID=?", new String[] {groupId});
		}
	}
	
	/**
	 * PM CHAT
	 */
	public synchronized static long addPMChatItem(Context context, ChatPMMessage message) {
		// The Uri returned by insert is not read, so this method returns 0 whether or not a row
		// was written; a null message likewise returns 0.
		if (message != null) {
			ContentValues values = message.bean2Values();
			context.getContentResolver().insert(PMCHAT_RECORD_URI, values);
		}
		return 0;
	}
	
	/**
	 * 私聊查询
	 */
	public final synchronized static ArrayList<ChatPMMessage> getPMChatRecord(Context context,
			String userId, String receiverId, String limit) {
		
		// Matches messages in both directions between the two ids, with no room or type filter,
		// newest _id first and at most limit rows; for example, limit "30" gives up to 30 messages
		// of that pair.
		Cursor c = context.getContentResolver().query(PMCHAT_RECORD_URI, null,
				"(receiverID=? and senderID=?) or (senderID=? and receiverID =? )",
				new String[]{userId, receiverId, userId, receiverId}, 
				"_id desc limit " + limit);
		
		
		ArrayList<ChatPMMessage> result = new ArrayList<ChatPMMessage>();
		if (c != null) {
			while (c.moveToNext()) {
				ChatPMMessage chatMessage = new ChatPMMessage();
				// The columns read here must match ChatPMMessage.bean2Values; receiverID is set at
				// both the start and the end of the mapping from the same column.
				chatMessage.setSeq(c.getInt(c.getColumnIndex("msgSeq")));
				chatMessage.setMsgID(c.getString(c.getColumnIndex("msgID")));
				chatMessage.setMsgType(c.getInt(c.getColumnIndex("msgType")));
				chatMessage.setMsgDirect(c.getInt(c.getColumnIndex("msgDirect")));
				chatMessage.setReceiverID(c.getString(c.getColumnIndex("receiverID")));
				chatMessage.setSenderID(c.getString(c.getColumnIndex("senderID")));
				chatMessage.setMsgContent(c.getString(c.getColumnIndex("msgContent")));
				chatMessage.setMsgTime(c.getLong(c.getColumnIndex("msgTime")));
				chatMessage.setIsShowTime(c.getString(c.getColumnIndex("isShowTime")));
				chatMessage.setIsSendFailed(c.getInt(c.getColumnIndex("isSendFailed")));
				chatMessage.setIsRead(c.getString(c.getColumnIndex("isRead")));
				chatMessage.setAffiliate(c.getString(c.getColumnIndex("affiliate")));
				chatMessage.setLocalPath(c.getString(c.getColumnIndex("localPath")));
				chatMessage.setLagerUrl(c.getString(c.getColumnIndex("lagerUrl")));
				chatMessage.setNickname(c.getString(c.getColumnIndex("nickname")));
				chatMessage.setAudioDuration(c.getString(c.getColumnIndex("audioDuration")));
				chatMessage.setReceiverID(c.getString(c.getColumnIndex("receiverID")));
				
				// The affiliate JSON is unpacked in the same way as in the other chat readers; a
				// string that fails to parse only prints a trace.
				try {
					if (!TextUtils.isEmpty(chatMessage.getAffiliate())) {
						JSONObject jsonObject = new JSONObject(chatMessage.getAffiliate());
						if (jsonObject.has("roomType")) {
							chatMessage.setRoomType(JsonUtils.optString(jsonObject, "roomType"));
						}
						if (jsonObject.has("isRoomOwner")) {
							chatMessage.setIsRoomOwner(JsonUtils.optString(jsonObject, "isRoomOwner"));
						}
						if (jsonObject.has("avatarHeadImg")) {
							chatMessage.setAvatarHeadImg(JsonUtils.optString(jsonObject, "avatarHeadImg"));
						}
						if (jsonObject.has("avatarCircle")) {
							chatMessage.setAvatarCircle(JsonUtils.optString(jsonObject, "avatarCircle"));
						}
						if (jsonObject.has("userLevel")) {
							chatMessage.setUserLevel(JsonUtils.optString(jsonObject, "userLevel"));
						}
						if (jsonObject.has("userSLevel")) {
							chatMessage.setUserSLevel(JsonUtils.optString(jsonObject, "userSLevel"));
						}
						if (jsonObject.has("cutImgUrl")) {
							chatMessage.setCutImgUrl(JsonUtils.optString(jsonObject, "cutImgUrl"));
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				
				result.add(chatMessage);
			}
			c.close();
		}
		return result;
	}

	/**
	 * 粉丝列表
	 */
	public synchronized static void addFansList(Context context, ArrayList<FocusUserBean> list) {
		// A null or empty list does nothing; otherwise every bean is converted first and all rows
		// go to the provider in a single bulkInsert call. Nothing is deleted beforehand, so rows
		// already stored stay in the table.
		if (list != null && list.size() > 0) {
			ContentValues[] values = new ContentValues[list.size()];
			int len = list.size();
			for (int i = 0; i < len; i++) {
				FocusUserBean item = list.get(i);
				values[i] = item.bean2Values();
			}
			context.getContentResolver().bulkInsert(FANS_LIST_URI, values);
		}
	}
	
	public synchronized static ArrayList<FocusUserBean> getFansList(Context context) {
		// Reads every fan row in provider order; the newsID column becomes the bean id and isFocus
		// and isReject fill the focus and reject flags.
		Cursor c = context.getContentResolver().query(FANS_LIST_URI, null, null, null, null);
		ArrayList<FocusUserBean> result = new ArrayList<FocusUserBean>();
		while (c.moveToNext()) {
			FocusUserBean item = new FocusUserBean();
			item.setId(c.getInt(c.getColumnIndex("newsID")));
			item.setHhpid(c.getString(c.getColumnIndex("hhpid")));
			item.setHeadimg(c.getString(c.getColumnIndex("headimg")));
			item.setName(c.getString(c.getColumnIndex("name")));
			item.setIs_focus(c.getInt(c.getColumnIndex("isFocus")));
			item.setAvatar_circle(c.getString(c.getColumnIndex("avatarCircle")));
			item.setLevel(c.getInt(c.getColumnIndex("level")));
			item.setSlevel(c.getInt(c.getColumnIndex("slevel")));
			item.setIs_reject(c.getString(c.getColumnIndex("isReject")));
			result.add(item);
		}
		c.close();
		return result;
	}
	
	/**
	 * 朋友圈
	 */
	public synchronized static void addDynamicList(Context context, CacheBean bean) {
		// Stores one cached record, a type plus content, for the moments feed; getDynamicList
		// returns only the last row it reads.
		if (bean != null) {
			ContentValues value = bean.bean2Values();
			context.getContentResolver().insert(DYNAMIC_LIST_URI, value);
		}
	}
	
	public synchronized static CacheBean getDynamicList(Context context) {
		Cursor c = context.getContentResolver().query(DYNAMIC_LIST_URI, null, null, null, null);
		CacheBean item = null;
		// Each row replaces item, so the result is the last row the cursor yields, or null when
		// the table is empty. Example: rows (t1,c1) then (t2,c2) return the bean built from
		// (t2,c2).
		while (c.moveToNext()) {
			item = new CacheBean();
			item.setType(c.getString(c.getColumnIndex("type")));
			item.setContent(c.getString(c.getColumnIndex("content")));
		}
		c.close();
		return item;
	}
	
	/**
	 * 关注表
	 */
	public synchronized static void addFriendList(Context context, ArrayList<FocusUserBean> list) {
		// Same bulk conversion and single bulkInsert as addFansList, but into the follow table; a
		// null or empty list does nothing.
		if (list != null && list.size() > 0) {
			ContentValues[] values = new ContentValues[list.size()];
			int len = list.size();
			for (int i = 0; i < len; i++) {
				FocusUserBean item = list.get(i);
				values[i] = item.bean2Values();
			}
			context.getContentResolver().bulkInsert(FRIEND_LIST_URI, values);
		}
	}
	
	public synchronized static ArrayList<FocusUserBean> getFriendList(Context context) {
		// Uses the same column layout as getFansList, so both tables must store FocusUserBean in
		// the same way.
		Cursor c = context.getContentResolver().query(FRIEND_LIST_URI, null, null, null, null);
		ArrayList<FocusUserBean> result = new ArrayList<FocusUserBean>();
		while (c.moveToNext()) {
			FocusUserBean item = new FocusUserBean();
			item.setId(c.getInt(c.getColumnIndex("newsID")));
			item.setHhpid(c.getString(c.getColumnIndex("hhpid")));
			item.setHeadimg(c.getString(c.getColumnIndex("headimg")));
			item.setName(c.getString(c.getColumnIndex("name")));
			item.setIs_focus(c.getInt(c.getColumnIndex("isFocus")));
			item.setAvatar_circle(c.getString(c.getColumnIndex("avatarCircle")));
			item.setLevel(c.getInt(c.getColumnIndex("level")));
			item.setSlevel(c.getInt(c.getColumnIndex("slevel")));
			item.setIs_reject(c.getString(c.getColumnIndex("isReject")));
			result.add(item);
		}
		c.close();
		return result;
	}
	
	/**
	 * 群表
	 */
	public synchronized static void addGroupList(Context context, ArrayList<GroupInfoBean> list) {
		// A null or empty list is skipped; otherwise all groups are converted and inserted in one
		// bulkInsert call.
		if (list != null && list.size() > 0) {
			ContentValues[] values = new ContentValues[list.size()];
			int len = list.size();
			for (int i = 0; i < len; i++) {
				GroupInfoBean item = list.get(i);
				values[i] = item.bean2Values();
			}
			context.getContentResolver().bulkInsert(GROUP_LIST_URI, values);
		}
	}
	
	public synchronized static ArrayList<GroupInfoBean> getGroupList(Context context) {
		Cursor c = context.getContentResolver().query(GROUP_LIST_URI, null, null, null, null);
		ArrayList<GroupInfoBean> result = new ArrayList<GroupInfoBean>();
		while (c.moveToNext()) {
			GroupInfoBean item = new GroupInfoBean();
			// isOwner is read as an int into setOwner, and groupID, groupAvatar, groupName and
			// groupInfo fill the gid, headimg, name and info fields.
			item.setOwner(c.getInt(c.getColumnIndex("isOwner")));
			item.setGid(c.getString(c.getColumnIndex("groupID")));
			item.setHeadimg(c.getString(c.getColumnIndex("groupAvatar")));
			item.setName(c.getString(c.getColumnIndex("groupName")));
			item.setInfo(c.getString(c.getColumnIndex("groupInfo")));
			result.add(item);
		}
		c.close();
		return result;
	}
	
	/**
	 * 币表
	 */
	public synchronized static void addCoinDetailList(Context context, CacheBean bean) {
		// A null bean is skipped; every other call appends a new coin-detail row.
		if (bean != null) {
			ContentValues value = bean.bean2Values();
			context.getContentResolver().insert(COIN_DETAIL_URI, value);
		}
	}
	
	public synchronized static CacheBean getCoinDetailList(Context context) {
		Cursor c = context.getContentResolver().query(COIN_DETAIL_URI, null, null, null, null);
		CacheBean item = null;
		// Keeps only the last row read, so the result is the most recent entry in cursor order, or
		// null when the table is empty.
		while (c.moveToNext()) {
			item = new CacheBean();
			item.setType(c.getString(c.getColumnIndex("type")));
			item.setContent(c.getString(c.getColumnIndex("content")));
		}
		c.close();
		return item;
	}
	
	/**
	 * 我的提问
	 */
	public synchronized static void addHistoryRecordList(Context context, CacheBean bean) {
		// A null bean is skipped; rows carry a type column, which getHistoryRecordList filters on.
		if (bean != null) {
			ContentValues value = bean.bean2Values();
			context.getContentResolver().insert(HISTORY_RECORD_URI, value);
		}
	}
	
	/**
	 * Matches rows by the type column; when several rows share that type, the last one the cursor
	 * yields wins, and the result is null when none match.
	 */
	public synchronized static CacheBean getHistoryRecordList(Context context, String type) {
		Cursor c = context.getContentResolver().query(HISTORY_RECORD_URI,
				null, "type=? ", new String[] {type}, null);
		CacheBean item = null;
		while (c.moveToNext()) {
			item = new CacheBean();
			item.setType(c.getString(c.getColumnIndex("type")));
			item.setContent(c.getString(c.getColumnIndex("content")));
		}
		c.close();
		return item;
	}
	
	/**
	 * 专业求助
	 */
	public synchronized static void addMajorAskList(Context context, CacheBean bean) {
		// Appends a cached record for this category; a null bean is ignored.
		if (bean != null) {
			ContentValues value = bean.bean2Values();
			context.getContentResolver().insert(MAJOR_ASK_URI, value);
		}
	}
	
	/**
	 * Same type-filtered, last-row-wins lookup as getHistoryRecordList, on the major-help table;
	 * returns null when no row has that type.
	 */
	public synchronized static CacheBean getMajorAskList(Context context, String type) {
		Cursor c = context.getContentResolver().query(MAJOR_ASK_URI,
				null, "type=? ", new String[] {type}, null);
		CacheBean item = null;
		while (c.moveToNext()) {
			item = new CacheBean();
			item.setType(c.getString(c.getColumnIndex("type")));
			item.setContent(c.getString(c.getColumnIndex("content")));
		}
		c.close();
		return item;
	}
	
	/**
	 * 找伙伴
	 */
	public synchronized static void addFindPartnerList(Context context, CacheBean bean) {
		// Appends a cached record to the find-partner table; a null bean is ignored.
		if (bean != null) {
			ContentValues value = bean.bean2Values();
			context.getContentResolver().insert(FIND_PARTNER_URI, value);
		}
	}
	
	/**
	 * Returns the last row whose type matches, or null when none does; earlier rows with the same
	 * type are read but dropped.
	 */
	public synchronized static CacheBean getFindPartnerList(Context context, String type) {
		Cursor c = context.getContentResolver().query(FIND_PARTNER_URI,
				null, "type=? ", new String[] {type}, null);
		CacheBean item = null;
		while (c.moveToNext()) {
			item = new CacheBean();
			item.setType(c.getString(c.getColumnIndex("type")));
			item.setContent(c.getString(c.getColumnIndex("content")));
		}
		c.close();
		return item;
	}

	/**
	 * 失物招领
	 */
	public synchronized static void addLostAskList(Context context, CacheBean bean) {
		// Appends a cached record to the lost-and-found table; a null bean is ignored.
		if (bean != null) {
			ContentValues value = bean.bean2Values();
			context.getContentResolver().insert(LOST_ASK_URI, value);
		}
	}
	
	/**
	 * Type-filtered lookup in which the last matching row wins; for example, two "1" rows return
	 * the second one.
	 */
	public synchronized static CacheBean getLostAskList(Context context, String type) {
		Cursor c = context.getContentResolver().query(LOST_ASK_URI,
				null, "type=? ", new String[] {type}, null);
		CacheBean item = null;
		while (c.moveToNext()) {
			item = new CacheBean();
			item.setType(c.getString(c.getColumnIndex("type")));
			item.setContent(c.getString(c.getColumnIndex("content")));
		}
		c.close();
		return item;
	}
	
	/**
	 * 周边求助
	 */
	public synchronized static void addNearAskList(Context context, CacheBean bean) {
		// Appends a cached record to the nearby-help table; a null bean is ignored.
		if (bean != null) {
			ContentValues value = bean.bean2Values();
			context.getContentResolver().insert(NEAR_ASK_URI, value);
		}
	}
	
	/**
	 * Returns the last row of the given type from the nearby-help table, or null when the type has
	 * no row.
	 */
	public synchronized static CacheBean getNearAskList(Context context, String type) {
		Cursor c = context.getContentResolver().query(NEAR_ASK_URI,
				null, "type=? ", new String[] {type}, null);
		CacheBean item = null;
		while (c.moveToNext()) {
			item = new CacheBean();
			item.setType(c.getString(c.getColumnIndex("type")));
			item.setContent(c.getString(c.getColumnIndex("content")));
		}
		c.close();
		return item;
	}
	
	/**
	 * 速办
	 */
	public synchronized static void addSolveAskList(Context context, CacheBean bean) {
		// Appends a cached record to the quick-help table; a null bean is ignored.
		if (bean != null) {
			ContentValues value = bean.bean2Values();
			context.getContentResolver().insert(SOLVE_ASK_URI, value);
		}
	}
	
	/**
	 * Returns the last row of the given type from the quick-help table, or null when none matches.
	 */
	public synchronized static CacheBean getSolveAskList(Context context, String type) {
		Cursor c = context.getContentResolver().query(SOLVE_ASK_URI,
				null, "type=? ", new String[] {type}, null);
		CacheBean item = null;
		while (c.moveToNext()) {
			item = new CacheBean();
			item.setType(c.getString(c.getColumnIndex("type")));
			item.setContent(c.getString(c.getColumnIndex("content")));
		}
		c.close();
		return item;
	}
	
	/**
	 * 提醒
	 */
	public synchronized static void addRemindList(Context context, CacheBean bean) {
		// Appends a cached reminder record; a null bean is ignored.
		if (bean != null) {
			ContentValues value = bean.bean2Values();
			context.getContentResolver().insert(REMIND_URI, value);
		}
	}
	
	/**
	 * Returns the last reminder row of the given type, or null when none matches.
	 */
	public synchronized static CacheBean getRemindList(Context context, String type) {
		Cursor c = context.getContentResolver().query(REMIND_URI,
				null, "type=? ", new String[] {type}, null);
		CacheBean item = null;
		while (c.moveToNext()) {
			item = new CacheBean();
			item.setType(c.getString(c.getColumnIndex("type")));
			item.setContent(c.getString(c.getColumnIndex("content")));
		}
		c.close();
		return item;
	}
	
	/**
	 * 寻找失主
	 */
	public synchronized static void addFindLoserList(Context context, CacheBean bean) {
		// Appends a cached record to the find-owner table; a null bean is ignored.
		if (bean != null) {
			ContentValues value = bean.bean2Values();
			context.getContentResolver().insert(FIND_LOSER_URI, value);
		}
	}
	
	/**
	 * Returns the last find-owner row of the given type, or null when none matches.
	 */
	public synchronized static CacheBean getFindLoserList(Context context, String type) {
		Cursor c = context.getContentResolver().query(FIND_LOSER_URI,
				null, "type=? ", new String[] {type}, null);
		CacheBean item = null;
		while (c.moveToNext()) {
			item = new CacheBean();
			item.setType(c.getString(c.getColumnIndex("type")));
			item.setContent(c.getString(c.getColumnIndex("content")));
		}
		c.close();
		return item;
	}
	
	/**
	 * 私聊列表
	 */
	public synchronized static void addPrivateChatList(Context context, PrivateChatBean item) {
		// Every call inserts a new row; updatePrivateChatList is the method that rewrites the rows
		// of a user already in the list.
		if (item != null) {
			ContentValues values = item.bean2Values();
			context.getContentResolver().insert(PRIVATECHAT_LIST_URI, values);
		}
	}
	
	public final synchronized static ArrayList<PrivateChatBean> getPrivateChatList(Context context, String groupID, String limit) {
		// An empty selection with null arguments matches all rows, sorted by highest _id first and
		// capped at limit; for example, "10" returns up to 10 conversations.
		Cursor c = context.getContentResolver().query(PRIVATECHAT_LIST_URI, null,
				"",
				null, 
				"_id desc limit " + limit);
		
		ArrayList<PrivateChatBean> result = new ArrayList<PrivateChatBean>();
		if (c != null) {
			while (c.moveToNext()) {
				PrivateChatBean bean = new PrivateChatBean();
				bean.setHhpid(c.getString(c.getColumnIndex("hhpid")));
				bean.setAvatarHeadImg(c.getString(c.getColumnIndex("avatarHeadImg")));
				bean.setAvatarCircle(c.getString(c.getColumnIndex("avatarCircle")));
				bean.setUserLevel(c.getInt(c.getColumnIndex("userLevel")));
				bean.setUserSLevel(c.getInt(c.getColumnIndex("userSLevel")));
				bean.setContent(c.getString(c.getColumnIndex("content")));
				bean.setDate(c.getLong(c.getColumnIndex("date")));
				bean.setNickName(c.getString(c.getColumnIndex("nickName")));
				bean.setIsFriend(c.getString(c.getColumnIndex("isFriend")));
				bean.setIsreject(c.getString(c.getColumnIndex("isreject")));
				result.add(bean);
			}
			c.close();
		}
		return result;
	}
	
	/**
	 * 私聊列表
	 */
	public synchronized static void updatePrivateChatList(Context context, String hhpid, String isreject) {
		// 查询该用户是否已在私聊列表中
		Cursor c = context.getContentResolver().query(PRIVATECHAT_LIST_URI, null, "hhpid=? ", new String[] { hhpid }, "");
		// 如果添加过
		if (c != null && c.getCount() > 0) {
			// The getCount check guarantees at least one row, so bean is set before bean2Values
			// runs. When several rows share the hhpid, bean holds the last of them, and its
			// values, with isreject replaced by the argument, are written over every matching row.
			PrivateChatBean bean = null;
			while (c.moveToNext()) {
				bean = new PrivateChatBean();
				bean.setHhpid(c.getString(c.getColumnIndex("hhpid")));
				bean.setAvatarHeadImg(c.getString(c.getColumnIndex("avatarHeadImg")));
				bean.setAvatarCircle(c.getString(c.getColumnIndex("avatarCircle")));
				bean.setUserLevel(c.getInt(c.getColumnIndex("userLevel")));
				bean.setUserSLevel(c.getInt(c.getColumnIndex("userSLevel")));
				bean.setContent(c.getString(c.getColumnIndex("content")));
				bean.setDate(c.getLong(c.getColumnIndex("date")));
				bean.setNickName(c.getString(c.getColumnIndex("nickName")));
				bean.setIsFriend(c.getString(c.getColumnIndex("isFriend")));
				bean.setIsreject(isreject);
			}
			ContentValues values = bean.bean2Values();
			// Only rows already present are changed; an hhpid that is not in the list is not
			// inserted here.
			context.getContentResolver().update(PRIVATECHAT_LIST_URI, values, "hhpid=? ", new String[] { hhpid });
		}
		c.close();
	}
	
	/**
	 * 删除私聊列表指定
	 */
	public synchronized static void deletePrivateChatList(Context context, String hhpid) {
		// Removes every row with that hhpid, so duplicate entries for one user all go together.
		context.getContentResolver().delete(PRIVATECHAT_LIST_URI, "hhpid=?", new String[] { hhpid });
	}
	
	/**
	 * 删除私聊列表全部
	 */
	public synchronized static void deleteAllPrivateChatList(Context context) {
		// An empty where clause with null arguments deletes every row of the private chat list.
		context.getContentResolver().delete(PRIVATECHAT_LIST_URI, "", null);
	}
}
