package cn.galnerel.happyhelp.protocol;

/**
 * Room chat, "16,1" text, "16,2" image, "16,3" voice. Send-only. Body: room id (4 bytes), chat
 * type (1 byte), receiver id, latitude and longitude (1-byte lengths), duration (1 byte), content
 * (4-byte length) and the sender's JSON affiliate (4-byte length). The server hands it to the
 * room as "17,x" (UserInfoMessage). In the expert rooms the latitude and longitude slots carry
 * the target's id and name.
 */
public class ChatRequest extends BaseMessage {
	private int roomId;
	private int chatType;
	private String receiverId;
	private String latitude;
	private String longitude;
	private int duration;
	private byte[] content;
	private String affiliate;

	public ChatRequest(String command) {
		super(command);
	}

	@Override
	public void parseBody(byte[] bodyData) {
	}

	@Override
	public byte[] buildBody() {
		return new BodyWriter().int4(roomId).byte1(chatType).shortText(receiverId)
				.shortText(latitude).shortText(longitude).byte1(duration).longBytes(content)
				.longText(affiliate).toBytes();
	}

	public void setRoomId(int roomId) {
		this.roomId = roomId;
	}

	public void setChatType(int chatType) {
		this.chatType = chatType;
	}

	public void setMsgType(int msgType) {
		setChatType(msgType);
	}

	public void setReceiverId(String receiverId) {
		this.receiverId = receiverId;
	}

	public void setOwnerId(String ownerId) {
		setReceiverId(ownerId);
	}

	public void setLatitude(String latitude) {
		this.latitude = latitude;
	}

	public void setTargetId(String targetId) {
		setLatitude(targetId);
	}

	public void setUserId(String userId) {
		setLatitude(userId);
	}

	public void setLongitude(String longitude) {
		this.longitude = longitude;
	}

	public void setTargetName(String targetName) {
		setLongitude(targetName);
	}

	public void setNickname(String nickname) {
		setLongitude(nickname);
	}

	public void setDuration(int duration) {
		this.duration = duration;
	}

	public void setLevel(int level) {
		setDuration(level);
	}

	public void setFlag(int flag) {
		setDuration(flag);
	}

	public void setFlags(int flags) {
		setDuration(flags);
	}

	public void setStatus(int status) {
		setDuration(status);
	}

	public void setAccost(int accost) {
		setDuration(accost);
	}

	public void setSendMode(int sendMode) {
		setDuration(sendMode);
	}

	public void setContent(byte[] content) {
		this.content = content;
	}

	public void setBody(byte[] body) {
		setContent(body);
	}

	public void setContent(String content) {
		setContent(BodyWriter.utf8(content));
	}

	public void setPayload(String payload) {
		setContent(payload);
	}

	public void setAffiliate(String affiliate) {
		this.affiliate = affiliate;
	}

	public void setExtra(String extra) {
		setAffiliate(extra);
	}

	public void setExtraJson(String extraJson) {
		setAffiliate(extraJson);
	}

	public void setSeq(int seq) {
		setSequence(seq);
	}
}
