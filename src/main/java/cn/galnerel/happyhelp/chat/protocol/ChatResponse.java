package cn.galnerel.happyhelp.chat.protocol;

import cn.galnerel.happyhelp.chat.sender.BufferCursor;
import cn.galnerel.happyhelp.chat.sender.ByteUtils;
import cn.galnerel.happyhelp.protocol.BaseMessage;

/**
 * The server's reply to a room chat request ("16,x", decoded as UserListMessage), and the body
 * that the private and group replies share: a 4-byte code, then a message with a 1-byte length.
 * Receive-only.
 */
public abstract class ChatResponse extends BaseMessage {
	private int code;
	private String message;

	protected ChatResponse() {
		super("");
	}

	@Override
	public void parseBody(byte[] bodyData) {
		BufferCursor cursor = new BufferCursor(0);
		this.code = ByteUtils.readInt(bodyData, cursor);
		int len = ByteUtils.readByte(bodyData, cursor);
		// A negative or overrunning length leaves message null, but code is still set.
		if (len < 0 || len > bodyData.length - cursor.getOffset()) {
			return;
		}
		this.message = ByteUtils.readString(bodyData, cursor, len);
	}

	@Override
	public byte[] buildBody() {
		return null;
	}
}
