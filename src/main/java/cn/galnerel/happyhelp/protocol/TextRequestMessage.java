/*
 * Builds an outgoing text body: a one-byte type, the content with a one-byte length, the target
 * with a one-byte length, and a one-byte version that starts at 1. setContent and setTarget must
 * both be called before encoding, because buildBody calls getBytes on each. parseBody does
 * nothing.
 */
package cn.galnerel.happyhelp.protocol;

import cn.galnerel.happyhelp.chat.sender.BufferCursor;
import cn.galnerel.happyhelp.chat.sender.ByteUtils;

import java.io.UnsupportedEncodingException;

public class TextRequestMessage extends BaseMessage {
	private int type;
	private String content;
	private String target;
	private int version = 1;

	public TextRequestMessage(String command) {
		super(command);
	}

	@Override
	public void parseBody(byte[] bodyData) {
		
	}

	@Override
	public byte[] buildBody() {
		BufferCursor cursor = new BufferCursor(0);
		byte[] sendcontentBS = null;
		byte[] targetBS = null;
		try {
			sendcontentBS = content.getBytes("UTF-8");
			targetBS = target.getBytes("UTF-8");
		} catch (UnsupportedEncodingException e) {
		}
		// The size is the type and content-length bytes (2), the content, the target length byte,
		// the target and the version byte. Content "ok" with target "abc" gives 2 + 2 + 1 + 3 + 1
		// = 9.
		byte[] body = new byte[2 + sendcontentBS.length + 1+targetBS.length+1];
		// The type is written as one byte here, unlike the four-byte type in SimpleRequestMessage.
		ByteUtils.writeByte(body, cursor, type);
		ByteUtils.writeByte(body, cursor, sendcontentBS.length);
		ByteUtils.writeBytes(body, cursor, sendcontentBS);
		ByteUtils.writeByte(body, cursor, targetBS.length);
		ByteUtils.writeBytes(body, cursor, targetBS);
		ByteUtils.writeByte(body, cursor, version);
		return body;
	}
	
	public void setType(int type) {
		this.type = type;
	}

	public void setContent(String content) {
		this.content = content;
	}
	public void setTarget(String target) {
		this.target = target;
	}
}
