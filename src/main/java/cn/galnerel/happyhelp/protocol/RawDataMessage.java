/*
 * Decodes a body made of a four-byte length and that many raw bytes, returned by getData. A
 * negative or oversized length leaves data null. buildBody returns null.
 */
package cn.galnerel.happyhelp.protocol;

import cn.galnerel.happyhelp.chat.sender.BufferCursor;
import cn.galnerel.happyhelp.chat.sender.ByteUtils;

public class RawDataMessage extends BaseMessage {
	private byte[] data;

	public RawDataMessage() {
		super("");
	}

	@Override
	public void parseBody(byte[] bodyData) {
		BufferCursor cursor = new BufferCursor(0);
		// 命令数据内容
		int datalen = ByteUtils.readInt(bodyData, cursor);
		if (!fits(bodyData, cursor, datalen)) {
			return;
		}
		this.data = ByteUtils.readBytes(bodyData, cursor, datalen);
	}

	private static boolean fits(byte[] bodyData, BufferCursor cursor, int len) {
		return len >= 0 && len <= bodyData.length - cursor.getOffset();
	}

	@Override
	public byte[] buildBody() {
		return null;
	}
	
	public byte[] getData() {
		return this.data;
	}

}
