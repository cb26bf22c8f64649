package cn.galnerel.happyhelp.protocol;

/**
 * "18,18": asks for a room's history (sent when entering or leaving a room). Send-only. Body:
 * the room id (4 bytes).
 */
public class HistoryQuery extends BaseMessage {
	private int roomId;

	public HistoryQuery(String command) {
		super(command);
	}

	@Override
	public void parseBody(byte[] bodyData) {
	}

	@Override
	public byte[] buildBody() {
		return new BodyWriter().int4(roomId).toBytes();
	}

	public void setRoomId(int roomId) {
		this.roomId = roomId;
	}
}
