package cn.galnerel.happyhelp.protocol;

/**
 * "38,38": a group-status notice. Send-only. Body: the target (group) id (4 bytes).
 */
public class StatusQuery extends BaseMessage {
	private int targetId;

	public StatusQuery(String command) {
		super(command);
	}

	@Override
	public void parseBody(byte[] bodyData) {
	}

	@Override
	public byte[] buildBody() {
		return new BodyWriter().int4(targetId).toBytes();
	}

	public void setTargetId(int targetId) {
		this.targetId = targetId;
	}
}
