/*
 * Decodes a four-byte result, then a one-byte text length and that text. A negative or oversized
 * length leaves the text null. buildBody returns null.
 */
package cn.galnerel.happyhelp.protocol;

import cn.galnerel.happyhelp.chat.sender.BufferCursor;
import cn.galnerel.happyhelp.chat.sender.ByteUtils;

public class LoginResultMessage extends BaseMessage {
	private int result;
	private String message;

	public LoginResultMessage() {
		super("");
	}

	@Override
	public void parseBody(byte[] bodyData) {
		BufferCursor cursor = new BufferCursor(0);
		this.result = ByteUtils.readInt(bodyData, cursor); 
		int len = ByteUtils.readByte(bodyData, cursor);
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
