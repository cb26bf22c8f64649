package cn.galnerel.happyhelp.bean;

import android.content.ContentValues;
import android.database.Cursor;

/**
 * 公聊信息对象实体<br>
 */
public class ChatGroupMessage extends BaseBean<ChatGroupMessage>  {
	/**
	 * A group chat message. bean2Values maps it to table columns, but rows cannot be read back
	 * into a bean.
	 */
	private static final long serialVersionUID = -5289947451479321909L;

	/**
	 * The direction codes start at 1, so a field still at its default 0 matches neither direction.
	 */
	public static final int MSG_DIRECT_MI = 1; // 消息方向，接收
	public static final int MSG_DIRECT_MO = 2; // 消息方向，发送
	/**
	 * The type codes reuse the values 1 and 2 from the direction codes. Always check msgType
	 * against MSG_TYPE_* and msgDirect against MSG_DIRECT_*.
	 */
	public static final int MSG_TYPE_TEXT = 1; // 消息类型，文字
	public static final int MSG_TYPE_PIC = 2; // 消息类型，图片
	public static final int MSG_TYPE_AUDIO = 3; // 消息类型，语音

	/**
	 * Stored under the column "msgSeq", not "seq".
	 */
	private int seq; // id
	/**
	 * Held as a String, unlike seq, which is an int.
	 */
	private String msgID; // 数据库查询主键
	private int msgDirect; // 消息方向，接收、发送
	private int msgType; // 消息类型，文字、图片
	private String receiverID; // 收件人，bid
	private String senderID; // 瞬时聊天发送者id
	private String groupID; // 群组id
	private String msgContent; // 消息内容
	/**
	 * Stored as a long under "msgTime". A value of 0 means it was never set.
	 */
	private long msgTime; // 时间错

	// 判断是否显示当前聊天消息的时间
	private String isShowTime;

	// 消息发送失败标志位
	private int isSendFailed;

	// 用户读取评论标志位
	private String isRead;

	/**
	 * roomType, isRoomOwner, cutImgUrl, avatarHeadImg, userLevel, userSLevel and avatarCircle are
	 * not written by bean2Values. They are lost when a message is stored.
	 */
	private String roomType;

	private String nickname;

	private String isRoomOwner;

	// 缩列图URL
	private String cutImgUrl;

	private String lagerUrl;

	// 如果是发的图片，本地存储路径
	private String localPath;

	private String affiliate;

	private String avatarHeadImg;

	/**
	 * The levels are Strings here, while AvatarBean keeps its levels as ints.
	 */
	private String userLevel;

	private String userSLevel;

	private String avatarCircle;

	// 语音时长
	private String audioDuration;

	/**
	 * @return the messageSequence
	 */
	public int getSeq() {
		return seq;
	}

	/**
	 * @param messageSequence
	 *            the messageSequence to set
	 */
	public void setSeq(int messageSequence) {
		this.seq = messageSequence;
	}

	/**
	 * @return the id
	 */
	public String getMsgID() {
		return msgID;
	}

	/**
	 * @param messageId
	 *            the id to set
	 */
	public void setMsgID(String messageId) {
		this.msgID = messageId;
	}

	/**
	 * @return the msgDirect
	 */
	public int getMsgDirect() {
		return msgDirect;
	}

	/**
	 * @param msgDirect
	 *            the msgDirect to set
	 */
	public void setMsgDirect(int msgDirect) {
		this.msgDirect = msgDirect;
	}

	/**
	 * @return the msgType
	 */
	public int getMsgType() {
		return msgType;
	}

	/**
	 * @param msgType
	 *            the msgType to set
	 */
	public void setMsgType(int msgType) {
		this.msgType = msgType;
	}

	/**
	 * @return the receiverId
	 */
	public String getReceiverID() {
		return receiverID;
	}

	/**
	 * @param receiverId
	 *            the receiverId to set
	 */
	public void setReceiverID(String receiverId) {
		this.receiverID = receiverId;
	}

	/**
	 * @return the senderId
	 */
	public String getSenderID() {
		return senderID;
	}

	/**
	 * @param senderId
	 *            the senderId to set
	 */
	public void setSenderID(String senderId) {
		this.senderID = senderId;
	}

	/**
	 * @return the groupId
	 */
	public String getGroupID() {
		return groupID;
	}

	/**
	 * @param groupId
	 *            the groupId to set
	 */
	public void setGroupID(String groupId) {
		this.groupID = groupId;
	}

	/**
	 * @return the msgContent
	 */
	public String getMsgContent() {
		return msgContent;
	}

	/**
	 * @param msgContent
	 *            the msgContent to set
	 */
	public void setMsgContent(String msgContent) {
		this.msgContent = msgContent;
	}

	/**
	 * @return the msgTime
	 */
	public long getMsgTime() {
		return msgTime;
	}

	/**
	 * @param msgTime
	 *            the msgTime to set
	 */
	public void setMsgTime(long msgTime) {
		this.msgTime = msgTime;
	}

	/**
	 * @return the isShowTime
	 */
	public String getIsShowTime() {
		return isShowTime;
	}

	/**
	 * @param isShowTime
	 *            the isShowTime to set
	 */
	public void setIsShowTime(String isShowTime) {
		this.isShowTime = isShowTime;
	}

	/**
	 * @return the isSendFailed
	 */
	public int getIsSendFailed() {
		return isSendFailed;
	}

	/**
	 * @param isSendFailed
	 *            the isSendFailed to set
	 */
	public void setIsSendFailed(int isSendFailed) {
		this.isSendFailed = isSendFailed;
	}

	/**
	 * @return the cutImgUrl
	 */
	public String getCutImgUrl() {
		return cutImgUrl;
	}

	/**
	 * @param cutImgUrl
	 *            the cutImgUrl to set
	 */
	public void setCutImgUrl(String cutImgUrl) {
		this.cutImgUrl = cutImgUrl;
	}

	/**
	 * @return the lagerUrl
	 */
	public String getLagerUrl() {
		return lagerUrl;
	}

	/**
	 * @param lagerUrl
	 *            the lagerUrl to set
	 */
	public void setLagerUrl(String lagerUrl) {
		this.lagerUrl = lagerUrl;
	}

	/**
	 * @return the localPath
	 */
	public String getLocalPath() {
		return localPath;
	}

	/**
	 * @param localPath
	 *            the localPath to set
	 */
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

	public String getAvatarCircle() {
		return avatarCircle;
	}

	public void setAvatarCircle(String avatarCircle) {
		this.avatarCircle = avatarCircle;
	}
	
	/** 语音长度 */
	public String getAudioDuration() {
		return audioDuration;
	}

	public void setAudioDuration(String audioDuration) {
		this.audioDuration = audioDuration;
	}

	/**
	 * Not implemented. Both read conversions return null, so a stored message cannot be rebuilt
	 * through them.
	 */
	@Override
	public ChatGroupMessage cursor2Bean(Cursor cursor) {
		return null;
	}

	@Override
	public ChatGroupMessage values2Bean(ContentValues values) {
		return null;
	}

	/**
	 * @return the isRead
	 */
	public String getIsRead() {
		return isRead;
	}

	/**
	 * @param isRead
	 *            the isRead to set
	 */
	public void setIsRead(String isRead) {
		this.isRead = isRead;
	}

	/**
	 * Lists every field, including the full msgContent and localPath.
	 */
	@Override
	public String toString() {
		return "ChatGroupMessage [seq=" + seq + ", msgID=" + msgID + ", msgDirect=" + msgDirect + ", msgType="
				+ msgType + ", receiverID=" + receiverID + ", senderID=" + senderID + ", groupID=" + groupID
				+ ", msgContent=" + msgContent + ", msgTime=" + msgTime + ", isShowTime=" + isShowTime
				+ ", isSendFailed=" + isSendFailed + ", cutImgUrl=" + cutImgUrl + ", lagerUrl=" + lagerUrl
				+ ", localPath=" + localPath + ", roomType=" + roomType + ", nickname=" + nickname + ", isRoomOwner="
				+ isRoomOwner + ", isRead=" + isRead + ", affiliate=" + affiliate + ", avatarHeadImg=" + avatarHeadImg
				+ ", avatarCircle=" + avatarCircle + ", userLevel=" + userLevel + ", userSLevel=" + userSLevel
				+ ", audioDuration=" + audioDuration + "]";
	}

	/**
	 * Writes only the columns listed below. Any column added to the table needs a matching put
	 * here.
	 */
	@Override
	public ContentValues bean2Values() {
		ContentValues values = new ContentValues();
		// The key differs from the field name seq. Queries must use "msgSeq".
		values.put("msgSeq", getSeq());
		values.put("msgID", getMsgID());
		values.put("msgType", getMsgType());
		values.put("msgDirect", getMsgDirect());
		values.put("receiverID", getReceiverID());
		values.put("senderID", getSenderID());
		values.put("groupID", getGroupID());
		values.put("msgContent", getMsgContent());
		values.put("msgTime", getMsgTime());
		values.put("isShowTime", getIsShowTime());
		// Written as an int, so a message never marked failed stores 0.
		values.put("isSendFailed", getIsSendFailed());
		values.put("nickname", getNickname());
		values.put("lagerUrl", getLagerUrl());
		// isRead is a String, so it is stored as text, not as a number.
		values.put("isRead", getIsRead());
		values.put("affiliate", getAffiliate());
		values.put("localPath", getLocalPath());
		// Only audioDuration is stored for voice messages. The cutImgUrl thumbnail URL is not
		// written, although lagerUrl and localPath are.
		values.put("audioDuration", getAudioDuration());
		return values;
	}
}
