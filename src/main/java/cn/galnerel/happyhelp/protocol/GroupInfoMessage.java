/*
 * Decodes a group info body in this order: a one-byte title length and title, a one-byte count, a
 * four-byte image length and image bytes, then author and summary with one-byte prefixes and a url
 * with a four-byte prefix. Each length is checked with fits before it is read. The first failed
 * check returns, leaving that field and all later fields at null or 0. buildBody returns null.
 */
package cn.galnerel.happyhelp.protocol;

import cn.galnerel.happyhelp.chat.sender.BufferCursor;
import cn.galnerel.happyhelp.chat.sender.ByteUtils;

public class GroupInfoMessage extends BaseMessage {
	private String title;
	private int count;
	private byte[] image;
	private String author;
	private String summary;
	private String url;

	public GroupInfoMessage() {
		super("");
	}

	@Override
	public void parseBody(byte[] bodyData) {
		BufferCursor cursor = new BufferCursor(0);
		int titleLen = ByteUtils.readByte(bodyData, cursor);
		if (!fits(bodyData, cursor, titleLen)) {
			return;
		}
		this.title = ByteUtils.readString(bodyData, cursor, titleLen);
		// The count is a single byte and is read without a bounds check.
		this.count = ByteUtils.readByte(bodyData, cursor);
		
		int imagelen = ByteUtils.readInt(bodyData, cursor);
		if (!fits(bodyData, cursor, imagelen)) {
			return;
		}
		this.image = ByteUtils.readBytes(bodyData, cursor, imagelen);

		int authorLen = ByteUtils.readByte(bodyData, cursor);
		if (!fits(bodyData, cursor, authorLen)) {
			return;
		}
		this.author = ByteUtils.readString(bodyData, cursor, authorLen);
		
		int summaryLen = ByteUtils.readByte(bodyData, cursor);
		if (!fits(bodyData, cursor, summaryLen)) {
			return;
		}
		this.summary = ByteUtils.readString(bodyData, cursor, summaryLen);
		
		
		int urlLen = ByteUtils.readInt(bodyData, cursor);
		if (!fits(bodyData, cursor, urlLen)) {
			return;
		}
		this.url = ByteUtils.readString(bodyData, cursor, urlLen);
	}

	/**
	 * The length must be non-negative and no more than the bytes left after the cursor. A 20-byte
	 * body with the cursor at 14 accepts lengths 0 to 6.
	 */
	private static boolean fits(byte[] bodyData, BufferCursor cursor, int len) {
		return len >= 0 && len <= bodyData.length - cursor.getOffset();
	}

	@Override
	public byte[] buildBody() {
		return null;
	}
	
	public String getTitle() {
		return title;
	}

	public int getCount() {
		return count;
	}

	public byte[] getImage() {
		return image;
	}

	public String getAuthor() {
		return author;
	}

	public String getSummary() {
		return summary;
	}

	public String getUrl() {
		return url;
	}

}
