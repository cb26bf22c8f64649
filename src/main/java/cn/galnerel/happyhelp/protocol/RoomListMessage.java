/*
 * Decodes one room entry in order: a four-byte id, a name with a one-byte prefix, a one-byte
 * member count, image bytes with a four-byte prefix, description and owner name with one-byte
 * prefixes, and a tag with a four-byte prefix. Each length goes through fits. The first failed
 * check stops decoding, and that field and all later fields keep null or 0. buildBody returns
 * null.
 */
package cn.galnerel.happyhelp.protocol;

import cn.galnerel.happyhelp.chat.sender.BufferCursor;
import cn.galnerel.happyhelp.chat.sender.ByteUtils;

public class RoomListMessage extends BaseMessage {
	private int id;
	private String name;
	private int memberCount;
	private byte[] image;
	private String description;
	private String ownerName;
	private String tag;

	public RoomListMessage() {
		super("");
	}

	@Override
	public void parseBody(byte[] bodyData) {
		BufferCursor cursor = new BufferCursor(0);
		this.id = ByteUtils.readInt(bodyData, cursor);
		int nameLen = ByteUtils.readByte(bodyData, cursor);
		if (!fits(bodyData, cursor, nameLen)) {
			return;
		}
		this.name = ByteUtils.readString(bodyData, cursor, nameLen);
		// The member count is one byte with no bounds check.
		this.memberCount = ByteUtils.readByte(bodyData, cursor);
		
		int imagelen = ByteUtils.readInt(bodyData, cursor);
		if (!fits(bodyData, cursor, imagelen)) {
			return;
		}
		this.image = ByteUtils.readBytes(bodyData, cursor, imagelen);
		int descriptionLen = ByteUtils.readByte(bodyData, cursor);
		if (!fits(bodyData, cursor, descriptionLen)) {
			return;
		}
		this.description = ByteUtils.readString(bodyData, cursor, descriptionLen);

		int ownerNameLen = ByteUtils.readByte(bodyData, cursor);
		if (!fits(bodyData, cursor, ownerNameLen)) {
			return;
		}
		this.ownerName = ByteUtils.readString(bodyData, cursor, ownerNameLen);
		
		// Unlike the other strings here, the tag uses a four-byte length, so the sender must match
		// this layout byte for byte.
		int tagLen = ByteUtils.readInt(bodyData, cursor);
		if (!fits(bodyData, cursor, tagLen)) {
			return;
		}
		this.tag = ByteUtils.readString(bodyData, cursor, tagLen);
	}

	/**
	 * For example, with 12 bytes remaining, a length of 12 passes and 13 is rejected.
	 */
	private static boolean fits(byte[] bodyData, BufferCursor cursor, int len) {
		return len >= 0 && len <= bodyData.length - cursor.getOffset();
	}

	@Override
	public byte[] buildBody() {
		return null;
	}
	
	public int getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public int getMemberCount() {
		return memberCount;
	}

	public byte[] getImage() {
		return image;
	}

	public String getDescription() {
		return description;
	}

	public String getOwnerName() {
		return ownerName;
	}

	public String getTag() {
		return tag;
	}
	
}
