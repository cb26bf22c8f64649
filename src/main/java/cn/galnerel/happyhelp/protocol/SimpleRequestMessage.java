/*
 * Builds an outgoing body: a four-byte type, a one-byte length and the UTF-8 content. parseBody
 * ignores incoming data. setContent must be called before encode, because buildBody calls getBytes
 * on content.
 */
package cn.galnerel.happyhelp.protocol;

import cn.galnerel.happyhelp.chat.sender.BufferCursor;
import cn.galnerel.happyhelp.chat.sender.ByteUtils;

import java.io.UnsupportedEncodingException;

public class SimpleRequestMessage extends BaseMessage {
	private int type;
	private String content;
	
	public SimpleRequestMessage(String command) {
		super(command);
	}

	@Override
	public void parseBody(byte[] bodyData) {
		
	}

	@Override
	public byte[] buildBody() {
		byte[]sendcontentBS = null;
		try {
			sendcontentBS = content.getBytes("UTF-8");
		} catch (UnsupportedEncodingException e) { 
			e.printStackTrace();
		}
		// The size is the type (4) plus the length byte (1) plus the content bytes. "hi" gives a
		// 7-byte body; "好" takes 3 UTF-8 bytes and gives 8.
		byte[] body = new byte[4+1+ sendcontentBS.length];
		BufferCursor cursor = new BufferCursor(0);
		ByteUtils.writeInt(body, cursor, type);
		ByteUtils.writeByte(body, cursor, sendcontentBS.length);
		ByteUtils.writeBytes(body, cursor, sendcontentBS);
		return body;
	}
	
	public void setType(int type) {
		this.type = type;
	}

	public void setContent(String content) {
		this.content = content;
	}
	
}
