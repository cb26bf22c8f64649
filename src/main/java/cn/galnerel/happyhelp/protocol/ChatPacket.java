package cn.galnerel.happyhelp.protocol;

/**
 * Private chat, "26,1" text, "26,2" image, "26,3" voice. Send-only. Body: receiver id (1-byte
 * length), duration (1 byte), content and the sender's JSON affiliate (4-byte lengths). The
 * receiver gets it as "27,x" (GroupInfoMessage).
 */
public class ChatPacket extends BaseMessage {
	private String receiverId;
	private int duration;
	private byte[] content;
	private String affiliate;

	public ChatPacket(String command) {
		super(command);
	}

	@Override
	public void parseBody(byte[] bodyData) {
	}

	@Override
	public byte[] buildBody() {
		return new BodyWriter().shortText(receiverId).byte1(duration).longBytes(content)
				.longText(affiliate).toBytes();
	}

	public void setReceiverId(String receiverId) {
		this.receiverId = receiverId;
	}

	public void setReceiver(String receiver) {
		setReceiverId(receiver);
	}

	public void setTarget(String target) {
		setReceiverId(target);
	}

	public void setFlag(int flag) {
		this.duration = flag;
	}

	public void setType(int type) {
		setFlag(type);
	}

	public void setLength(int length) {
		setFlag(length);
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

	public void setPayload(String payload) {
		setAffiliate(payload);
	}

	public void setExtra(String extra) {
		setAffiliate(extra);
	}

	public void setSeq(int seq) {
		setSequence(seq);
	}
}
