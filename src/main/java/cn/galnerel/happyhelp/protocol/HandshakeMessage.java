/*
 * Decodes a body of three one-byte values (code, index, total), then a one-byte text length and
 * the text. buildBody returns null.
 */
package cn.galnerel.happyhelp.protocol;

import cn.galnerel.happyhelp.chat.sender.BufferCursor;
import cn.galnerel.happyhelp.chat.sender.ByteUtils;

public class HandshakeMessage extends BaseMessage {
	private int code;
	private int index;
	private int total;
	private String text;

	public HandshakeMessage() {
		super("");
	}

	@Override
	public void parseBody(byte[] bodyData) {
		BufferCursor cursor = new BufferCursor(0);
		this.code = ByteUtils.readByte(bodyData, cursor); 
		this.index = ByteUtils.readByte(bodyData, cursor);
		this.total = ByteUtils.readByte(bodyData, cursor);
		int len = ByteUtils.readByte(bodyData, cursor);
		// A bad length stops decoding: text stays null, and the three values already read are
		// kept.
		if (len < 0 || len > bodyData.length - cursor.getOffset()) {
			return;
		}
		this.text = ByteUtils.readString(bodyData, cursor, len);
	}

	@Override
	public byte[] buildBody() {
		return null;
	}
	
	public int getCode() {
		return code;
	}

	public int getIndex() {
		return index;
	}

	public int getTotal() {
		return total;
	}

	public String getText() {
		return text;
	}

}
