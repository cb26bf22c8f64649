package cn.galnerel.happyhelp.protocol;

/**
 * Group chat, "36,1" text, "36,2" image, "36,3" voice. Send-only. Body: group id (4 bytes),
 * duration (1 byte), content and the sender's JSON affiliate (4-byte lengths). The members get
 * it as "37,x" (RoomListMessage).
 */
public class SocketRequest extends BaseMessage {
	private int groupId;
	private int duration;
	private byte[] content;
	private String affiliate;

	public SocketRequest(String command) {
		super(command);
	}

	@Override
	public void parseBody(byte[] bodyData) {
	}

	@Override
	public byte[] buildBody() {
		return new BodyWriter().int4(groupId).byte1(duration).longBytes(content)
				.longText(affiliate).toBytes();
	}

	public void setGroupId(int groupId) {
		this.groupId = groupId;
	}

	public void setTargetId(int targetId) {
		setGroupId(targetId);
	}

	public void setDuration(int duration) {
		this.duration = duration;
	}

	public void setSubType(int subType) {
		setDuration(subType);
	}

	public void setVersion(int version) {
		setDuration(version);
	}

	public void setMode(int mode) {
		setDuration(mode);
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
