/*
 * Holds one room chat message as a mutable bean and writes it to Android ContentValues through
 * bean2Values. Its fields cover message identity (seq, msgID), routing (senderID, receiverID,
 * roomID), payload (msgContent, image and audio locations, coordinates) and the sender's display
 * data such as nickname, avatar and levels. The int constants give the values meant for msgType
 * and msgDirect, but no setter checks against them. Getters and setters only read and assign, so
 * any caller can change any field at any time, and the result of bean2Values reflects the fields
 * as they stand at the moment of the call.
 */
package cn.galnerel.happyhelp.bean;

import android.content.ContentValues;
import android.database.Cursor;

/***
 * 公共聊天记录实体类
 */
public class ChatMessage extends BaseBean<ChatMessage> {

	/**
	 * Fixed serialization id; changing it makes forms serialized with the current value unreadable
	 * by this class.
	 */
	private static final long serialVersionUID = 1838622769777510210L;

	// 消息类型
	public static final int MSG_TYPE_TEXT = 1;
	public static final int MSG_TYPE_PIC = 2;
	public static final int MSG_TYPE_AUDIO = 3;

	// 消息方向
	public static final int MSG_DIRECT_MI = 1; // 发给我

	/**
	 * msgDirect uses 1 for incoming and 2 for outgoing; a message whose direction was never set
	 * holds 0, which matches neither constant.
	 */
	public static final int MSG_DIRECT_MO = 2; // 我发的

	/**
	 * seq is written under the key "msgSeq", not "seq", so renaming this field must leave that key
	 * as it is.
	 */
	private int seq;
	private String msgID;
	private int msgDirect;
	private int msgType;
	private String receiverID;
	private String senderID;
	private String roomID;
	private String msgContent;
	/**
	 * msgTime is a long and goes into ContentValues as a Long; its unit is not fixed by this
	 * class.
	 */
	private long msgTime;
	/**
	 * Latitude and longitude are kept as Strings and written without parsing, so no range or
	 * format check happens here.
	 */
	private String latitude;
	private String longitude;
	/**
	 * chatType has no named values in this class; bean2Values writes it under "chatType".
	 */
	private int chatType;
	/**
	 * isShowTime and isRead are Strings rather than booleans, so whatever text a caller sets is
	 * stored unchanged.
	 */
	private String isShowTime;
	/**
	 * isSendFailed is an int; a new instance holds 0 until setIsSendFailed changes it.
	 */
	private int isSendFailed; // 是否发送失败
	/**
	 * userLevel and userSLevel live on the object and appear in toString, but bean2Values does not
	 * write them.
	 */
	private String userLevel;
	private String userSLevel;

	private String cutImgUrl;
	private String lagerUrl;
	private String localPath;
	private String roomType;
	private String nickname;
	private String isRoomOwner;
	private String isRead; // 是否已读
	private String affiliate;
	private String avatarHeadImg;
	private String avatarCircle;
	private String audioDuration; // 存储时长

	public int getSeq() {
		return seq;
	}

	public void setSeq(int seq) {
		this.seq = seq;
	}

	public String getMsgID() {
		return msgID;
	}

	public void setMsgID(String msgID) {
		this.msgID = msgID;
	}

	public int getMsgDirect() {
		return msgDirect;
	}

	public void setMsgDirect(int msgDirect) {
		this.msgDirect = msgDirect;
	}

	public int getMsgType() {
		return msgType;
	}

	public void setMsgType(int msgType) {
		this.msgType = msgType;
	}

	public String getReceiverID() {
		return receiverID;
	}

	public void setReceiverID(String receiverID) {
		this.receiverID = receiverID;
	}

	public String getSenderID() {
		return senderID;
	}

	public void setSenderID(String senderID) {
		this.senderID = senderID;
	}

	public String getRoomID() {
		return roomID;
	}

	public void setRoomID(String roomID) {
		this.roomID = roomID;
	}

	public String getMsgContent() {
		return msgContent;
	}

	public void setMsgContent(String msgContent) {
		this.msgContent = msgContent;
	}

	public long getMsgTime() {
		return msgTime;
	}

	public void setMsgTime(long msgTime) {
		this.msgTime = msgTime;
	}

	public String getLatitude() {
		return latitude;
	}

	public void setLatitude(String latitude) {
		this.latitude = latitude;
	}

	public String getLongitude() {
		return longitude;
	}

	public void setLongitude(String longitude) {
		this.longitude = longitude;
	}

	public String getIsShowTime() {
		return isShowTime;
	}

	public void setIsShowTime(String isShowTime) {
		this.isShowTime = isShowTime;
	}

	public int getIsSendFailed() {
		return isSendFailed;
	}

	public void setIsSendFailed(int isSendFailed) {
		this.isSendFailed = isSendFailed;
	}

	public String getLagerUrl() {
		return lagerUrl;
	}

	public void setLagerUrl(String lagerUrl) {
		this.lagerUrl = lagerUrl;
	}

	public String getLocalPath() {
		return localPath;
	}

	public void setLocalPath(String localPath) {
		this.localPath = localPath;
	}

	public String getRoomType() {
		return roomType;
	}

	public void setRoomType(String roomType) {
		this.roomType = roomType;
	}

	public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public String getIsRoomOwner() {
		return isRoomOwner;
	}

	public void setIsRoomOwner(String isRoomOwner) {
		this.isRoomOwner = isRoomOwner;
	}

	public String getCutImgUrl() {
		return cutImgUrl;
	}

	public void setCutImgUrl(String cutImgUrl) {
		this.cutImgUrl = cutImgUrl;
	}

	public String getIsRead() {
		return isRead;
	}

	public void setIsRead(String isRead) {
		this.isRead = isRead;
	}

	public String getAffiliate() {
		return affiliate;
	}

	public void setAffiliate(String affiliate) {
		this.affiliate = affiliate;
	}

	public String getAudioDuration() {
		return audioDuration;
	}

	public void setAudioDuration(String audioDuration) {
		this.audioDuration = audioDuration;
	}

	/**
	 * Prints all 27 instance fields in one line; a null String field appears as the text null.
	 */
	@Override
	public String toString() {
		return "ChatMessage [seq=" + seq + ", msgID=" + msgID + ", msgDirect="
				+ msgDirect + ", msgType=" + msgType + ", receiverID="
				+ receiverID + ", senderID=" + senderID + ", roomID=" + roomID
				+ ", msgContent=" + msgContent + ", msgTime=" + msgTime
				+ ", latitude=" + latitude + ", longitude=" + longitude
				+ ", chatType=" + chatType + ", isShowTime=" + isShowTime
				+ ", isSendFailed=" + isSendFailed + ", cutImgUrl=" + cutImgUrl
				+ ", lagerUrl=" + lagerUrl + ", localPath=" + localPath
				+ ", roomType=" + roomType + ", nickname=" + nickname
				+ ", isRoomOwner=" + isRoomOwner + ", isRead=" + isRead
				+ ", affiliate=" + affiliate + ", avatarHeadImg="
				+ avatarHeadImg + ", avatarCircle=" + avatarCircle
				+ ", userLevel=" + userLevel + ", userSLevel=" + userSLevel
				+ ", audioDuration=" + audioDuration + "]";
	}

	public int getChatType() {
		return chatType;
	}

	public void setChatType(int chatType) {
		this.chatType = chatType;
	}

	public String getAvatarHeadImg() {
		return avatarHeadImg;
	}

	public void setAvatarHeadImg(String avatarHeadImg) {
		this.avatarHeadImg = avatarHeadImg;
	}

	public String getAvatarCircle() {
		return avatarCircle;
	}

	public void setAvatarCircle(String avatarCircle) {
		this.avatarCircle = avatarCircle;
	}

	public String getUserLevel() {
		return userLevel;
	}

	public void setUserLevel(String userLevel) {
		this.userLevel = userLevel;
	}

	public String getUserSLevel() {
		return userSLevel;
	}

	public void setUserSLevel(String userSLevel) {
		this.userSLevel = userSLevel;
	}

	@Override
	public ChatMessage cursor2Bean(Cursor cursor) {
		return null;
	}

	@Override
	public ChatMessage values2Bean(ContentValues values) {
		return null;
	}

	/**
	 * Builds a new ContentValues on each call with 20 keys named after columns. A null String
	 * field is still put, so its key maps to null and an insert writes NULL for that column; for
	 * example, a text message with no image gives "lagerUrl" a null value.
	 */
	@Override
	public ContentValues bean2Values() {
		ContentValues values = new ContentValues();

		// Primitive fields never become null: an unset seq, msgType, msgDirect, isSendFailed or
		// chatType goes in as 0.
		values.put("msgSeq", getSeq());
		values.put("msgID", getMsgID());
		values.put("msgType", getMsgType());
		values.put("msgDirect", getMsgDirect());
		values.put("receiverID", getReceiverID());
		values.put("senderID", getSenderID());
		values.put("roomID", getRoomID());
		values.put("msgContent", getMsgContent());
		values.put("msgTime", getMsgTime());
		values.put("latitude", getLatitude());
		values.put("longitude", getLongitude());
		values.put("isShowTime", getIsShowTime());
		values.put("isSendFailed", getIsSendFailed());
		values.put("isRead", getIsRead());
		values.put("affiliate", getAffiliate());

		// cutImgUrl, roomType, isRoomOwner, avatarHeadImg, avatarCircle, userLevel and userSLevel
		// get no key here, so storage built from these values holds none of them.
		values.put("nickname", getNickname());
		values.put("lagerUrl", getLagerUrl());
		values.put("localPath", getLocalPath());
		values.put("audioDuration", getAudioDuration()); // 存储时长
		values.put("chatType", getChatType());
		return values;
	}
}
