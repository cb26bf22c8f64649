/*
 * Holds one chat message between a sender and a receiver as a mutable bean and writes it to
 * ContentValues through bean2Values. It carries the same message, media and display fields as
 * ChatMessage but has no roomID, latitude, longitude or chatType. The constants repeat
 * ChatMessage's numbers for msgType and msgDirect. Getters and setters only read and assign;
 * bean2Values reads the current field values each time it is called.
 */
package cn.galnerel.happyhelp.bean;

import android.content.ContentValues;
import android.database.Cursor;

/***
 * 聊天记录实体类
 */
public class ChatPMMessage extends BaseBean<ChatPMMessage> {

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
	 * Direction 1 is incoming and 2 outgoing, the same numbers ChatMessage uses, so msgDirect and
	 * msgType can be copied between the two classes unchanged.
	 */
	public static final int MSG_DIRECT_MO = 2; // 我发的

	/**
	 * seq is written under the key "msgSeq", so renaming the field must leave that key as it is.
	 */
	private int seq;
	private String msgID;
	private int msgDirect;
	private int msgType;
	private String receiverID;
	private String senderID;
	private String msgContent;
	/**
	 * msgTime is a long and is written as a Long; no unit is fixed here.
	 */
	private long msgTime;
	private String isShowTime; // 是否显示时间
	/**
	 * isSendFailed is an int and reads 0 on a new instance until a setter changes it.
	 */
	private int isSendFailed; // 是否发送失败

	/**
	 * cutImgUrl, roomType, isRoomOwner, avatarHeadImg, avatarCircle, userLevel and userSLevel are
	 * kept on the object only; bean2Values writes none of them.
	 */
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
	private String userLevel;
	private String userSLevel;
	/**
	 * Stored as a String, so it is written without parsing or range checks.
	 */
	private String audioDuration; // 音频时长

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

	public String getIsShowTime() {
		return isShowTime;
	}

	public void setIsShowTime(String isShowTime) {
		this.isShowTime = isShowTime;
	}

	public int getMsgType() {
		return msgType;
	}

	public void setMsgType(int msgType) {
		this.msgType = msgType;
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

	public String getLocalPath() {
		return localPath;
	}

	public void setLocalPath(String localPath) {
		this.localPath = localPath;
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

	public String getAudioDuration() {
		return audioDuration;
	}

	public void setAudioDuration(String audioDuration) {
		this.audioDuration = audioDuration;
	}

	/**
	 * Prints every instance field in one line; null Strings appear as the text null.
	 */
	@Override
	public String toString() {
		return "ChatPMMessage [seq=" + seq + ", msgID=" + msgID
				+ ", msgDirect=" + msgDirect + ", msgType=" + msgType
				+ ", receiverID=" + receiverID + ", senderID=" + senderID
				+ ", msgContent=" + msgContent + ", msgTime=" + msgTime
				+ ", isShowTime=" + isShowTime + ", isSendFailed="
				+ isSendFailed + ", cutImgUrl=" + cutImgUrl + ", lagerUrl="
				+ lagerUrl + ", localPath=" + localPath + ", roomType="
				+ roomType + ", nickname=" + nickname + ", isRoomOwner="
				+ isRoomOwner + ", isRead=" + isRead + ", affiliate="
				+ affiliate + ", avatarHeadImg=" + avatarHeadImg
				+ ", avatarCircle=" + avatarCircle + ", userLevel=" + userLevel
				+ ", userSLevel=" + userSLevel + ", audioDuration="
				+ audioDuration + "]";
	}

	@Override
	public ChatPMMessage cursor2Bean(Cursor cursor) {
		return null;
	}

	@Override
	public ChatPMMessage values2Bean(ContentValues values) {
		return null;
	}

	/**
	 * Builds a new ContentValues with 16 keys on each call; null String fields are still put, so
	 * each maps to null and an insert writes NULL for that column.
	 */
	@Override
	public ContentValues bean2Values() {
		ContentValues values = new ContentValues();

		// Each key matches the one ChatMessage writes for the same field, for example "msgSeq" for
		// seq and "lagerUrl" for lagerUrl.
		values.put("msgSeq", getSeq());
		values.put("msgID", getMsgID());
		values.put("msgDirect", getMsgDirect());
		values.put("msgType", getMsgType());
		values.put("receiverID", getReceiverID());
		values.put("senderID", getSenderID());
		values.put("msgContent", getMsgContent());
		values.put("msgTime", getMsgTime());
		values.put("isShowTime", getIsShowTime());
		values.put("isSendFailed", getIsSendFailed());
		values.put("nickname", getNickname());
		values.put("lagerUrl", getLagerUrl());
		values.put("isRead", getIsRead());
		values.put("localPath", getLocalPath());
		values.put("affiliate", getAffiliate());
		values.put("audioDuration", getAudioDuration());
		return values;
	}
}
