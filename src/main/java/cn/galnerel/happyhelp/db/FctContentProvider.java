/*
 * Exposes the app's local tables through Android's content provider interface under the single
 * authority "com.fct.db.hm". Each call matches the request URI to a per-table code and hands the
 * work to the shared FctDB helper. Any URI an operation does not handle throws
 * IllegalArgumentException. onCreate opens that helper, and Android runs it before routing any
 * other call here. Writes that change rows notify content resolver observers, so cursors and
 * loaders watching a table can reload.
 */
package cn.galnerel.happyhelp.db;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.net.Uri;

public class FctContentProvider extends ContentProvider{
	/**
	 * The one database helper every operation reads and writes through; it is opened in onCreate
	 * and never reassigned.
	 */
	private FctDB fctDB;
	/**
	 * Maps content URIs to the integer codes below; unregistered URIs yield NO_MATCH, which lands
	 * in each switch's default branch.
	 */
	private static final UriMatcher sURIMatcher = new UriMatcher( UriMatcher.NO_MATCH);

	public static final String CONTENT_TYPE = "vnd.android.cursor.dir/fct.db";
	public static final String CONTENT_ITEM_TYPE = "vnd.android.cursor.item/fct.db";
	
	/**
	 * Match codes run from 11 to 29, one per registered table path; they must stay distinct, or
	 * two paths would route to the same case.
	 */
	private static final int READED_INFO_DB = 11;
	private static final int SEARCH_HISTORY = 12;
	private static final int CHAT_RECORD = 13;
	private static final int PMCHAT_RECORD = 14;
	private static final int CHAT_GROUP_RECORD = 15;
	private static final int FANS_LIST = 16;
	private static final int DYNAMIC_LIST = 17;
	private static final int FRIEND_LIST = 18;
	private static final int GROUP_LIST = 19;
	private static final int COIN_DETAIL_LIST = 20;
	private static final int HISTORY_RECORD_LIST = 21;
	private static final int MAJOR_ASK_LIST = 22;
	private static final int FIND_PARTNER_LIST = 23;
	private static final int LOST_ASK_LIST = 24;
	private static final int NEAR_ASK_LIST = 25;
	private static final int SOLVE_ASK_LIST = 26;
	private static final int REMIND_LIST = 27;
	private static final int FIND_LOSER_LIST = 28;
	private static final int PRIVATECHAT_LIST = 29;

	static {
		// No pattern has a wildcard segment, so each code stands for a whole table rather than a
		// single row, and row selection comes only from the selection arguments.
		sURIMatcher.addURI("com.fct.db.hm", "readed_item_db/", READED_INFO_DB);
		sURIMatcher.addURI("com.fct.db.hm", "search_history_db/", SEARCH_HISTORY);
		sURIMatcher.addURI("com.fct.db.hm", "chat_record_db/", CHAT_RECORD);
		sURIMatcher.addURI("com.fct.db.hm", "pmchat_record_db/", PMCHAT_RECORD);
		sURIMatcher.addURI("com.fct.db.hm", "chat_group_record_db/", CHAT_GROUP_RECORD);
		sURIMatcher.addURI("com.fct.db.hm", "fans_list_db/", FANS_LIST);
		sURIMatcher.addURI("com.fct.db.hm", "privatechat_list_db/", PRIVATECHAT_LIST);
		sURIMatcher.addURI("com.fct.db.hm", "dynamic_list_db/", DYNAMIC_LIST);
		sURIMatcher.addURI("com.fct.db.hm", "friends_list_db/", FRIEND_LIST);
		sURIMatcher.addURI("com.fct.db.hm", "group_list_db/", GROUP_LIST);
		sURIMatcher.addURI("com.fct.db.hm", "coinDetail_list_db/", COIN_DETAIL_LIST);
		sURIMatcher.addURI("com.fct.db.hm", "historyRecord_list_db/", HISTORY_RECORD_LIST);
		sURIMatcher.addURI("com.fct.db.hm", "majorAsk_list_db/", MAJOR_ASK_LIST);
		sURIMatcher.addURI("com.fct.db.hm", "findPartner_list_db/", FIND_PARTNER_LIST);
		sURIMatcher.addURI("com.fct.db.hm", "lostAsk_list_db/", LOST_ASK_LIST);
		sURIMatcher.addURI("com.fct.db.hm", "nearAsk_list_db/", NEAR_ASK_LIST);
		sURIMatcher.addURI("com.fct.db.hm", "solveAsk_list_db/", SOLVE_ASK_LIST);
		sURIMatcher.addURI("com.fct.db.hm", "remind_list_db/", REMIND_LIST);
		sURIMatcher.addURI("com.fct.db.hm", "findLoser_list_db/", FIND_LOSER_LIST);
	}
	
	@Override
	public boolean onCreate() {
		
		// The helper is built on the provider's context and opened once here, so the other methods
		// assume fctDB is already open.
		fctDB = new FctDB(getContext());
		fctDB.open();
		
		// Returning true tells Android the provider loaded and may receive requests.
		return true;
	}

	@Override
	public String getType(Uri uri) {
		
		switch (sURIMatcher.match(uri)) {
			
		}
			
		throw new IllegalArgumentException("Unknown URI " + uri);
	}

	private Uri buildResultUri(String mTable, long rowId) {
		
		Uri.Builder mBuilder = new Uri.Builder();
		mBuilder.scheme("content");
		mBuilder.authority("com.fct.db.hm");
		mBuilder.path(mTable);
		mBuilder.appendPath(String.valueOf(rowId));

		return mBuilder.build();
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		
		// Both start at values that the check after the switch treats as failure, so only a real
		// add replaces them.
		Uri resultUri = null;
		long rowId = 0;
		
		//根据请求地址，完成相应操作
		switch (sURIMatcher.match(uri)) {
				
				// Each case pairs an FctDB add method with the same path string the table was
				// registered under, so the returned URI names the table that was written.
				case READED_INFO_DB:
					rowId = fctDB.addReadedItem(values);
					resultUri = buildResultUri("readed_item_db/",rowId);
					break;
					
				case SEARCH_HISTORY:
					rowId = fctDB.addSearchHistory(values);
					resultUri = buildResultUri("search_history_db/",rowId);
					break;
					
				case CHAT_RECORD:
					rowId = fctDB.addChatRecord(values);
					resultUri = buildResultUri("chat_record_db/",rowId);
					break;
					
				case PMCHAT_RECORD:
					rowId = fctDB.addPMChatRecord(values);
					resultUri = buildResultUri("pmchat_record_db/",rowId);
					break;
					
				case CHAT_GROUP_RECORD:
					rowId = fctDB.addChatGroupRecord(values);
					resultUri = buildResultUri("chat_group_record_db/",rowId);
					break;
					
				case DYNAMIC_LIST:
					rowId = fctDB.addDynamicList(values);
					resultUri = buildResultUri("dynamic_list_db/",rowId);
					break;
					
				case COIN_DETAIL_LIST:
					rowId = fctDB.addCoinDetailList(values);
					resultUri = buildResultUri("coinDetail_list_db/",rowId);
					break;
					
				case HISTORY_RECORD_LIST:
					rowId = fctDB.addHistoryRecordList(values);
					resultUri = buildResultUri("historyRecord_list_db/",rowId);
					break;
					
				case MAJOR_ASK_LIST:
					rowId = fctDB.addMajorAskList(values);
					resultUri = buildResultUri("majorAsk_list_db/",rowId);
					break;
				
				case FIND_PARTNER_LIST:
					rowId = fctDB.addFindPartnerList(values);
					resultUri = buildResultUri("findPartner_list_db/",rowId);
					break;
				
				case LOST_ASK_LIST:
					rowId = fctDB.addLostAskList(values);
					resultUri = buildResultUri("lostAsk_list_db/",rowId);
					break;
				
				case NEAR_ASK_LIST:
					rowId = fctDB.addNearAskList(values);
					resultUri = buildResultUri("nearAsk_list_db/",rowId);
					break;
				
				case SOLVE_ASK_LIST:
					rowId = fctDB.addSolveAskList(values);
					resultUri = buildResultUri("solveAsk_list_db/",rowId);
					break;
				
				case REMIND_LIST:
					rowId = fctDB.addRemindList(values);
					resultUri = buildResultUri("remind_list_db/",rowId);
					break;
					
				case FIND_LOSER_LIST:
					rowId = fctDB.addFindLoserList(values);
					resultUri = buildResultUri("findLoser_list_db/", rowId);
					break;
					
				case PRIVATECHAT_LIST:
					rowId = fctDB.addPrivateChatList(values);
					resultUri = buildResultUri("privatechat_list_db/", rowId);
					break;
					
				// Fans, friend and group lists have no case here and throw. In this class,
				// bulkInsert is the only path that adds rows to them.
				default:
					throw new IllegalArgumentException("Unknown URI " + uri);
			}
		
		// Only an id other than 0 and -1 counts as success; -1 is SQLite's insert error result. On
		// failure the caller gets null and no notification is sent. The notification goes to the
		// new row's URI, so observers of the table URI see it only if they registered for
		// descendants.
		if (rowId != 0 && rowId != -1) {
			// 数据改变后，发个通知出去
			getContext().getContentResolver().notifyChange(resultUri, null);
		}else {
			resultUri = null;
		}
		
		return resultUri;
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		
		// Selection and arguments pass unchanged to FctDB. bulkInsert calls these same delete
		// methods with nulls to clear a whole table.
		int count = 0;
		switch (sURIMatcher.match(uri)) {
		
		case READED_INFO_DB:
			count = fctDB.deleteReadedItem(selection,selectionArgs);
			break;
			
			case SEARCH_HISTORY:
				count = fctDB.deleteSearchHistory(selection,selectionArgs);
				break;
				
				case CHAT_RECORD:
					count = fctDB.deleteChatRecord(selection,selectionArgs);
					break;
					
					case PMCHAT_RECORD:
						count = fctDB.deletePMChatRecord(selection,selectionArgs);
						break;
						
						case CHAT_GROUP_RECORD:
							count = fctDB.deleteChatGroupRecord(selection, selectionArgs);
							break;
							
							case FANS_LIST:
								count = fctDB.deleteFansList(selection, selectionArgs);
								break;
								
								case DYNAMIC_LIST:
									count = fctDB.deleteDynamicList(selection, selectionArgs);
									break;

									case FRIEND_LIST:
										count = fctDB.deleteFriendList(selection, selectionArgs);
										break;
										
										case GROUP_LIST:
											count = fctDB.deleteGroupList(selection, selectionArgs);
											break;
											
											case COIN_DETAIL_LIST:
												count = fctDB.deleteCoinDetailList(selection, selectionArgs);
												break;
												
												case HISTORY_RECORD_LIST:
													count = fctDB.deleteHistoryRecordList(selection, selectionArgs);
													break;
													
													case MAJOR_ASK_LIST:
														count = fctDB.deleteMajorAskList(selection, selectionArgs);
														break;
														
														case FIND_PARTNER_LIST:
															count = fctDB.deleteFindPartnerList(selection, selectionArgs);
															break;
												
														case LOST_ASK_LIST:
															count = fctDB.deleteLostAskList(selection, selectionArgs);
															break;
															
														case NEAR_ASK_LIST:
																count = fctDB.deleteNearAskList(selection, selectionArgs);
																break;
																
														case SOLVE_ASK_LIST:
																count = fctDB.deleteSolveAskList(selection, selectionArgs);
																break;
														
														case REMIND_LIST:
																count = fctDB.deleteRemindList(selection, selectionArgs);
																break;
																
														case FIND_LOSER_LIST:
																	count = fctDB.deleteFindLoserList(selection, selectionArgs);
																	break;
																	
														case PRIVATECHAT_LIST:
																	count = fctDB.deletePrivateChatList(selection, selectionArgs);
																	break;
			
		default:
			throw new IllegalArgumentException("Unknown URI " + uri);
		}
		
		// 数据改变后，发个通知出去
		if (count > 0) {
			// Notifies on the request URI itself, and only when at least one row was removed, so
			// deleting nothing wakes no observers.
			getContext().getContentResolver().notifyChange(uri, null);
		}
		
		return count;
	}



	@Override
	public Cursor query(Uri uri, String[] projection, String selection,
			String[] selectionArgs, String sortOrder) {
		
		// The cursor comes back exactly as FctDB returns it; group-by and having are always passed
		// as null.
		Cursor cursor = null;

		switch (sURIMatcher.match(uri)) {
			
			// sortOrder is forwarded only for the chat record, PM chat, group chat and private
			// chat tables. Every other table receives null, so a caller's sort order has no effect
			// there.
			case READED_INFO_DB:
				cursor = fctDB.getReadedItem(projection, selection, selectionArgs, null, null, null);
				break;
				
			case SEARCH_HISTORY:
				cursor = fctDB.getSearchHistory(projection, selection, selectionArgs, null, null, null);
				break;
				
			case CHAT_RECORD:
				cursor = fctDB.getChatRecord(projection, selection, selectionArgs, null, null, sortOrder);
				break;
				
			case PMCHAT_RECORD:
				cursor = fctDB.getPMChatRecord(projection, selection, selectionArgs, null, null, sortOrder);
				break;
				
			case CHAT_GROUP_RECORD:
				cursor = fctDB.getChatGroupRecord(projection, selection, selectionArgs, null, null, sortOrder);
				break;
				
			case FANS_LIST:
				cursor = fctDB.getFansList(projection, selection, selectionArgs, null, null, null);
				break;
				
			case DYNAMIC_LIST:
				cursor = fctDB.getDynamicList(projection, selection, selectionArgs, null, null, null);
				break;
				
			case FRIEND_LIST:
				cursor = fctDB.getFriendList(projection, selection, selectionArgs, null, null, null);
				break;
				
			case GROUP_LIST:
				cursor = fctDB.getGroupList(projection, selection, selectionArgs, null, null, null);
				break;
				
			case COIN_DETAIL_LIST:
				cursor = fctDB.getCoinDetailList(projection, selection, selectionArgs, null, null, null);
				break;
				
			case HISTORY_RECORD_LIST:
				cursor = fctDB.getHistoryRecordList(projection, selection, selectionArgs, null, null, null);
				break;
				
			case MAJOR_ASK_LIST:
				cursor = fctDB.getMajorAskList(projection, selection, selectionArgs, null, null, null);
				break;
				
			case FIND_PARTNER_LIST:
				cursor = fctDB.getFindPartnerList(projection, selection, selectionArgs, null, null, null);
				break;
				
			case LOST_ASK_LIST:
				cursor = fctDB.getLostAskList(projection, selection, selectionArgs, null, null, null);
				break;
				
			case NEAR_ASK_LIST:
				cursor = fctDB.getNearAskList(projection, selection, selectionArgs, null, null, null);
				break;
				
			case SOLVE_ASK_LIST:
				cursor = fctDB.getSolveAskList(projection, selection, selectionArgs, null, null, null);
				break;
				
			case REMIND_LIST:
				cursor = fctDB.getRemindList(projection, selection, selectionArgs, null, null, null);
				break;
				
			case FIND_LOSER_LIST:
				cursor = fctDB.getFindLoserList(projection, selection, selectionArgs, null, null, null);
				break;
				
			case PRIVATECHAT_LIST:
				cursor = fctDB.getPrivateChatList(projection, selection, selectionArgs, null, null, sortOrder);
				break;
				
			default:
				throw new IllegalArgumentException("Unknown URI " + uri);
		}
		
		return cursor;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection,String[] selectionArgs) {

		// Search history has no case in this switch, so updating it throws as an unknown URI.
		int count = 0;
		switch (sURIMatcher.match(uri)) {

		case READED_INFO_DB:
			count = fctDB.updateReadedItem(values, selection, selectionArgs);
			break;
			
			case CHAT_RECORD:
				count = fctDB.updateChatRecord(values, selection, selectionArgs);
				break;
								
				case PMCHAT_RECORD:
					count = fctDB.updatePMChatRecord(values, selection, selectionArgs);
					break;
					
					case CHAT_GROUP_RECORD:
						count = fctDB.updateGroupChatRecord(values, selection, selectionArgs);
						break;
						
						case FANS_LIST:
							count = fctDB.updateFansList(values, selection, selectionArgs);
							break;
							
							case DYNAMIC_LIST:
								count = fctDB.updateDynamicList(values, selection, selectionArgs);
								break;
								
						case FRIEND_LIST:
								count = fctDB.updateFriendList(values, selection, selectionArgs);
								break;
								
						case GROUP_LIST:
								count = fctDB.updateGroupList(values, selection, selectionArgs);
								break;
								
						case COIN_DETAIL_LIST:
								count = fctDB.updateCoinDetailList(values, selection, selectionArgs);
								break;
								
						case HISTORY_RECORD_LIST:
								count = fctDB.updateHistoryRecordList(values, selection, selectionArgs);
								break;
								
						case MAJOR_ASK_LIST:
								count = fctDB.updateMajorAskList(values, selection, selectionArgs);
								break;
								
						case FIND_PARTNER_LIST:
								count = fctDB.updateFindPartnerList(values, selection, selectionArgs);
								break;
						
						case LOST_ASK_LIST:
								count = fctDB.updateLostAskList(values, selection, selectionArgs);
								break;
								
						case NEAR_ASK_LIST:
								count = fctDB.updateNearAskList(values, selection, selectionArgs);
								break;
								
						case SOLVE_ASK_LIST:
								count = fctDB.updateSolveAskList(values, selection, selectionArgs);
								break;
								
						case REMIND_LIST:
								count = fctDB.updateRemindList(values, selection, selectionArgs);
								break;
								
						case FIND_LOSER_LIST:
								count = fctDB.updateFindLoserList(values, selection, selectionArgs);
								break;
								
						case PRIVATECHAT_LIST:
								count = fctDB.updatePrivateChatList(values, selection, selectionArgs);
								break;

		default:
			throw new IllegalArgumentException("Unknown URI " + uri);

		}

		// 数据改变后，发个通知出去
		if (count > 0) {
			// Same rule as delete: observers hear about the request URI only when FctDB reports at
			// least one changed row.
			getContext().getContentResolver().notifyChange(uri, null);
		}

		return count;
	}

	
	@Override
	public int bulkInsert(Uri uri, ContentValues[] values) {

		// For the fans, friend and group tables, the batch replaces the table's whole contents
		// instead of appending to it.
		int count = 0;
		switch (sURIMatcher.match(uri)) {

			case FANS_LIST:
				int len = values.length;
				
				// Clearing first makes the call a full replacement. With three values the table
				// ends holding just those three rows, assuming each add succeeds, and an empty
				// array leaves it empty. The clear runs before beginTransaction, so it is not part
				// of the batch below.
				fctDB.deleteFansList(null, null);
				// The adds sit between beginTransaction and endTransaction, and
				// setTransactionSuccessful marks the batch to be kept. These three calls must stay
				// in this order around the loop.
				fctDB.beginTransaction();
				for (int i = 0; i < len; i++) {
					ContentValues contentValues=values[i];
					fctDB.addFansList(contentValues);
				}
				fctDB.setTransactionSuccessful();
				fctDB.endTransaction();
				// count is the array length, not the number of rows FctDB reports added, so it
				// equals what the caller passed in.
				count = values.length;
				break;
			case FRIEND_LIST:
				// Same replace-then-add sequence as the fans list, applied to the friend table.
				int lenFriend = values.length;
				
				fctDB.deleteFriendList(null, null);
				fctDB.beginTransaction();

				for (int j = 0; j < lenFriend; j++) {
					ContentValues contentValues=values[j];
					fctDB.addFriendList(contentValues);
				}
				fctDB.setTransactionSuccessful();
				fctDB.endTransaction();
						
				count = values.length;
				break;
			case GROUP_LIST:
				int lenGroup = values.length;
				
				// Same sequence again for the group table; its clear also happens outside the
				// transaction.
				fctDB.deleteGroupList(null, null);
				fctDB.beginTransaction();
				

				for (int z = 0; z < lenGroup; z++) {
					ContentValues contentValues=values[z];
					fctDB.addGroupList(contentValues);
				}
				fctDB.setTransactionSuccessful();
				fctDB.endTransaction();

				count = values.length;
				break;
				
			default:
				// Every other URI falls back to ContentProvider's default bulkInsert, which calls
				// insert once per value and returns the array length. A URI that insert rejects
				// therefore throws from there. Tables insert accepts get one notification per row
				// from insert, plus the batch notification below.
				count = super.bulkInsert(uri, values);
				break;
		}
		
		// A single notification on the request URI covers the whole batch; an empty array gives
		// count 0 and sends none.
		if (count > 0) {
			getContext().getContentResolver().notifyChange(uri, null);
		}
		
		return count;
	}
}
