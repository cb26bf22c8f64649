package cn.galnerel.happyhelp.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The app's database: one table per path of FctContentProvider, with the columns that DBUtil and
 * the beans' bean2Values write. The open database is shared, so closeDB and deleteDatabase reach
 * the one that the provider uses; the next call opens it again.
 */
public class FctDB extends SQLiteOpenHelper {

	private static final String DB_NAME = "fct_hm.db";
	private static final int DB_VERSION = 1;

	private static final String READED_ITEM = "readed_item";
	private static final String SEARCH_HISTORY = "search_history";
	private static final String CHAT_RECORD = "chat_record";
	private static final String PMCHAT_RECORD = "pmchat_record";
	private static final String CHAT_GROUP_RECORD = "chat_group_record";
	private static final String FANS_LIST = "fans_list";
	private static final String FRIEND_LIST = "friends_list";
	private static final String PRIVATECHAT_LIST = "privatechat_list";
	private static final String GROUP_LIST = "group_list";
	private static final String DYNAMIC_LIST = "dynamic_list";
	private static final String COIN_DETAIL_LIST = "coinDetail_list";
	private static final String HISTORY_RECORD_LIST = "historyRecord_list";
	private static final String MAJOR_ASK_LIST = "majorAsk_list";
	private static final String FIND_PARTNER_LIST = "findPartner_list";
	private static final String LOST_ASK_LIST = "lostAsk_list";
	private static final String NEAR_ASK_LIST = "nearAsk_list";
	private static final String SOLVE_ASK_LIST = "solveAsk_list";
	private static final String REMIND_LIST = "remind_list";
	private static final String FIND_LOSER_LIST = "findLoser_list";

	/** The list caches (type, content) that DBUtil keeps per screen. */
	private static final String[] CACHE_TABLES = { DYNAMIC_LIST, COIN_DETAIL_LIST, HISTORY_RECORD_LIST,
			MAJOR_ASK_LIST, FIND_PARTNER_LIST, LOST_ASK_LIST, NEAR_ASK_LIST, SOLVE_ASK_LIST, REMIND_LIST,
			FIND_LOSER_LIST };

	private static final String ID = "_id INTEGER PRIMARY KEY AUTOINCREMENT, ";
	private static final String MESSAGE_COLUMNS = "msgSeq INTEGER, msgID TEXT, msgType INTEGER, "
			+ "msgDirect INTEGER, receiverID TEXT, senderID TEXT, msgContent TEXT, msgTime INTEGER, "
			+ "isShowTime TEXT, isSendFailed INTEGER, isRead TEXT, affiliate TEXT, nickname TEXT, "
			+ "lagerUrl TEXT, localPath TEXT, audioDuration TEXT";
	private static final String ONE_PER_SEQ = "UNIQUE (msgSeq, msgDirect, senderID, receiverID) ON CONFLICT REPLACE";
	private static final String USER_COLUMNS = "newsID INTEGER, hhpid TEXT, headimg TEXT, name TEXT, "
			+ "isFocus INTEGER, level INTEGER, slevel INTEGER, isReject TEXT, avatarCircle TEXT";

	private static FctDB sHelper;
	private static SQLiteDatabase sDatabase;

	public FctDB(Context context) {
		super(context.getApplicationContext(), DB_NAME, null, DB_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE " + READED_ITEM + " (_id TEXT PRIMARY KEY)");
		db.execSQL("CREATE TABLE " + SEARCH_HISTORY + " (" + ID + "searchHistory TEXT)");
		db.execSQL("CREATE TABLE " + CHAT_RECORD + " (" + ID + MESSAGE_COLUMNS
				+ ", roomID TEXT, latitude TEXT, longitude TEXT, chatType INTEGER, " + ONE_PER_SEQ + ")");
		// a chat message is stored again under its sequence as its send state changes: one row each
		db.execSQL("CREATE TABLE " + PMCHAT_RECORD + " (" + ID + MESSAGE_COLUMNS + ", " + ONE_PER_SEQ + ")");
		// a group message sent names no receiver: one row per sequence in its group
		db.execSQL("CREATE TABLE " + CHAT_GROUP_RECORD + " (" + ID + MESSAGE_COLUMNS + ", groupID TEXT, "
				+ ONE_PER_SEQ.replace("receiverID", "groupID") + ")");
		db.execSQL("CREATE TABLE " + FANS_LIST + " (" + ID + USER_COLUMNS + ")");
		db.execSQL("CREATE TABLE " + FRIEND_LIST + " (" + ID + USER_COLUMNS + ")");
		db.execSQL("CREATE TABLE " + PRIVATECHAT_LIST + " (" + ID + "hhpid TEXT, nickName TEXT, "
				+ "content TEXT, date INTEGER, isFriend TEXT, avatarHeadImg TEXT, avatarCircle TEXT, "
				+ "userLevel INTEGER, userSLevel INTEGER, isreject TEXT, UNIQUE (hhpid) ON CONFLICT REPLACE)");
		db.execSQL("CREATE TABLE " + GROUP_LIST + " (" + ID + "isOwner INTEGER, groupID TEXT, "
				+ "groupAvatar TEXT, groupName TEXT, groupInfo TEXT)");
		for (String table : CACHE_TABLES) {
			db.execSQL("CREATE TABLE " + table + " (" + ID + "type TEXT, content TEXT)");
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	/** Opens the shared database, creating its tables on first use. */
	public synchronized FctDB open() {
		database();
		return this;
	}

	private SQLiteDatabase database() {
		synchronized (FctDB.class) {
			if (sDatabase == null || !sDatabase.isOpen()) {
				sHelper = this;
				sDatabase = getWritableDatabase();
			}
			return sDatabase;
		}
	}

	public static synchronized void closeDB() {
		if (sHelper != null) {
			sHelper.close();
		}
		sDatabase = null;
		sHelper = null;
	}

	/** Closes and deletes the database file; the next open creates it empty. */
	public static synchronized void deleteDatabase(Context context) {
		closeDB();
		context.getApplicationContext().deleteDatabase(DB_NAME);
	}

	public void beginTransaction() {
		database().beginTransaction();
	}

	public void setTransactionSuccessful() {
		database().setTransactionSuccessful();
	}

	public void endTransaction() {
		database().endTransaction();
	}

	private long add(String table, ContentValues values) {
		return database().insert(table, null, values);
	}

	private int delete(String table, String selection, String[] args) {
		return database().delete(table, selection, args);
	}

	private Cursor get(String table, String[] projection, String selection, String[] args,
			String groupBy, String having, String orderBy) {
		return database().query(table, projection, selection, args, groupBy, having, orderBy);
	}

	private int update(String table, ContentValues values, String selection, String[] args) {
		return database().update(table, values, selection, args);
	}

	public long addReadedItem(ContentValues values) { return add(READED_ITEM, values); }
	public long addSearchHistory(ContentValues values) { return add(SEARCH_HISTORY, values); }
	public long addChatRecord(ContentValues values) { return add(CHAT_RECORD, values); }
	public long addPMChatRecord(ContentValues values) { return add(PMCHAT_RECORD, values); }
	public long addChatGroupRecord(ContentValues values) { return add(CHAT_GROUP_RECORD, values); }
	public long addFansList(ContentValues values) { return add(FANS_LIST, values); }
	public long addFriendList(ContentValues values) { return add(FRIEND_LIST, values); }
	public long addPrivateChatList(ContentValues values) { return add(PRIVATECHAT_LIST, values); }
	public long addGroupList(ContentValues values) { return add(GROUP_LIST, values); }
	public long addDynamicList(ContentValues values) { return add(DYNAMIC_LIST, values); }
	public long addCoinDetailList(ContentValues values) { return add(COIN_DETAIL_LIST, values); }
	public long addHistoryRecordList(ContentValues values) { return add(HISTORY_RECORD_LIST, values); }
	public long addMajorAskList(ContentValues values) { return add(MAJOR_ASK_LIST, values); }
	public long addFindPartnerList(ContentValues values) { return add(FIND_PARTNER_LIST, values); }
	public long addLostAskList(ContentValues values) { return add(LOST_ASK_LIST, values); }
	public long addNearAskList(ContentValues values) { return add(NEAR_ASK_LIST, values); }
	public long addSolveAskList(ContentValues values) { return add(SOLVE_ASK_LIST, values); }
	public long addRemindList(ContentValues values) { return add(REMIND_LIST, values); }
	public long addFindLoserList(ContentValues values) { return add(FIND_LOSER_LIST, values); }

	public int deleteReadedItem(String selection, String[] args) { return delete(READED_ITEM, selection, args); }
	public int deleteSearchHistory(String selection, String[] args) { return delete(SEARCH_HISTORY, selection, args); }
	public int deleteChatRecord(String selection, String[] args) { return delete(CHAT_RECORD, selection, args); }
	public int deletePMChatRecord(String selection, String[] args) { return delete(PMCHAT_RECORD, selection, args); }
	public int deleteChatGroupRecord(String selection, String[] args) { return delete(CHAT_GROUP_RECORD, selection, args); }
	public int deleteFansList(String selection, String[] args) { return delete(FANS_LIST, selection, args); }
	public int deleteFriendList(String selection, String[] args) { return delete(FRIEND_LIST, selection, args); }
	public int deletePrivateChatList(String selection, String[] args) { return delete(PRIVATECHAT_LIST, selection, args); }
	public int deleteGroupList(String selection, String[] args) { return delete(GROUP_LIST, selection, args); }
	public int deleteDynamicList(String selection, String[] args) { return delete(DYNAMIC_LIST, selection, args); }
	public int deleteCoinDetailList(String selection, String[] args) { return delete(COIN_DETAIL_LIST, selection, args); }
	public int deleteHistoryRecordList(String selection, String[] args) { return delete(HISTORY_RECORD_LIST, selection, args); }
	public int deleteMajorAskList(String selection, String[] args) { return delete(MAJOR_ASK_LIST, selection, args); }
	public int deleteFindPartnerList(String selection, String[] args) { return delete(FIND_PARTNER_LIST, selection, args); }
	public int deleteLostAskList(String selection, String[] args) { return delete(LOST_ASK_LIST, selection, args); }
	public int deleteNearAskList(String selection, String[] args) { return delete(NEAR_ASK_LIST, selection, args); }
	public int deleteSolveAskList(String selection, String[] args) { return delete(SOLVE_ASK_LIST, selection, args); }
	public int deleteRemindList(String selection, String[] args) { return delete(REMIND_LIST, selection, args); }
	public int deleteFindLoserList(String selection, String[] args) { return delete(FIND_LOSER_LIST, selection, args); }

	public Cursor getReadedItem(String[] projection, String selection, String[] args, String groupBy, String having, String orderBy) { return get(READED_ITEM, projection, selection, args, groupBy, having, orderBy); }
	public Cursor getSearchHistory(String[] projection, String selection, String[] args, String groupBy, String having, String orderBy) { return get(SEARCH_HISTORY, projection, selection, args, groupBy, having, orderBy); }
	public Cursor getChatRecord(String[] projection, String selection, String[] args, String groupBy, String having, String orderBy) { return get(CHAT_RECORD, projection, selection, args, groupBy, having, orderBy); }
	public Cursor getPMChatRecord(String[] projection, String selection, String[] args, String groupBy, String having, String orderBy) { return get(PMCHAT_RECORD, projection, selection, args, groupBy, having, orderBy); }
	public Cursor getChatGroupRecord(String[] projection, String selection, String[] args, String groupBy, String having, String orderBy) { return get(CHAT_GROUP_RECORD, projection, selection, args, groupBy, having, orderBy); }
	public Cursor getFansList(String[] projection, String selection, String[] args, String groupBy, String having, String orderBy) { return get(FANS_LIST, projection, selection, args, groupBy, having, orderBy); }
	public Cursor getFriendList(String[] projection, String selection, String[] args, String groupBy, String having, String orderBy) { return get(FRIEND_LIST, projection, selection, args, groupBy, having, orderBy); }
	public Cursor getPrivateChatList(String[] projection, String selection, String[] args, String groupBy, String having, String orderBy) { return get(PRIVATECHAT_LIST, projection, selection, args, groupBy, having, orderBy); }
	public Cursor getGroupList(String[] projection, String selection, String[] args, String groupBy, String having, String orderBy) { return get(GROUP_LIST, projection, selection, args, groupBy, having, orderBy); }
	public Cursor getDynamicList(String[] projection, String selection, String[] args, String groupBy, String having, String orderBy) { return get(DYNAMIC_LIST, projection, selection, args, groupBy, having, orderBy); }
	public Cursor getCoinDetailList(String[] projection, String selection, String[] args, String groupBy, String having, String orderBy) { return get(COIN_DETAIL_LIST, projection, selection, args, groupBy, having, orderBy); }
	public Cursor getHistoryRecordList(String[] projection, String selection, String[] args, String groupBy, String having, String orderBy) { return get(HISTORY_RECORD_LIST, projection, selection, args, groupBy, having, orderBy); }
	public Cursor getMajorAskList(String[] projection, String selection, String[] args, String groupBy, String having, String orderBy) { return get(MAJOR_ASK_LIST, projection, selection, args, groupBy, having, orderBy); }
	public Cursor getFindPartnerList(String[] projection, String selection, String[] args, String groupBy, String having, String orderBy) { return get(FIND_PARTNER_LIST, projection, selection, args, groupBy, having, orderBy); }
	public Cursor getLostAskList(String[] projection, String selection, String[] args, String groupBy, String having, String orderBy) { return get(LOST_ASK_LIST, projection, selection, args, groupBy, having, orderBy); }
	public Cursor getNearAskList(String[] projection, String selection, String[] args, String groupBy, String having, String orderBy) { return get(NEAR_ASK_LIST, projection, selection, args, groupBy, having, orderBy); }
	public Cursor getSolveAskList(String[] projection, String selection, String[] args, String groupBy, String having, String orderBy) { return get(SOLVE_ASK_LIST, projection, selection, args, groupBy, having, orderBy); }
	public Cursor getRemindList(String[] projection, String selection, String[] args, String groupBy, String having, String orderBy) { return get(REMIND_LIST, projection, selection, args, groupBy, having, orderBy); }
	public Cursor getFindLoserList(String[] projection, String selection, String[] args, String groupBy, String having, String orderBy) { return get(FIND_LOSER_LIST, projection, selection, args, groupBy, having, orderBy); }

	public int updateReadedItem(ContentValues values, String selection, String[] args) { return update(READED_ITEM, values, selection, args); }
	public int updateChatRecord(ContentValues values, String selection, String[] args) { return update(CHAT_RECORD, values, selection, args); }
	public int updatePMChatRecord(ContentValues values, String selection, String[] args) { return update(PMCHAT_RECORD, values, selection, args); }
	public int updateGroupChatRecord(ContentValues values, String selection, String[] args) { return update(CHAT_GROUP_RECORD, values, selection, args); }
	public int updateFansList(ContentValues values, String selection, String[] args) { return update(FANS_LIST, values, selection, args); }
	public int updateFriendList(ContentValues values, String selection, String[] args) { return update(FRIEND_LIST, values, selection, args); }
	public int updatePrivateChatList(ContentValues values, String selection, String[] args) { return update(PRIVATECHAT_LIST, values, selection, args); }
	public int updateGroupList(ContentValues values, String selection, String[] args) { return update(GROUP_LIST, values, selection, args); }
	public int updateDynamicList(ContentValues values, String selection, String[] args) { return update(DYNAMIC_LIST, values, selection, args); }
	public int updateCoinDetailList(ContentValues values, String selection, String[] args) { return update(COIN_DETAIL_LIST, values, selection, args); }
	public int updateHistoryRecordList(ContentValues values, String selection, String[] args) { return update(HISTORY_RECORD_LIST, values, selection, args); }
	public int updateMajorAskList(ContentValues values, String selection, String[] args) { return update(MAJOR_ASK_LIST, values, selection, args); }
	public int updateFindPartnerList(ContentValues values, String selection, String[] args) { return update(FIND_PARTNER_LIST, values, selection, args); }
	public int updateLostAskList(ContentValues values, String selection, String[] args) { return update(LOST_ASK_LIST, values, selection, args); }
	public int updateNearAskList(ContentValues values, String selection, String[] args) { return update(NEAR_ASK_LIST, values, selection, args); }
	public int updateSolveAskList(ContentValues values, String selection, String[] args) { return update(SOLVE_ASK_LIST, values, selection, args); }
	public int updateRemindList(ContentValues values, String selection, String[] args) { return update(REMIND_LIST, values, selection, args); }
	public int updateFindLoserList(ContentValues values, String selection, String[] args) { return update(FIND_LOSER_LIST, values, selection, args); }
}
