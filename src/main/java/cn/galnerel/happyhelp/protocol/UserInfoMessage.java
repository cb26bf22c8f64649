/*
 * Decodes a user profile in a fixed order: a four-byte code, a one-byte status, name, nickname and
 * signature with one-byte prefixes, a one-byte level, avatar bytes with a four-byte prefix, city
 * and province with one-byte prefixes, and a mobile with a four-byte prefix. Every length goes
 * through fits before its read. The first failure ends parsing and leaves that field and all
 * following fields at null or 0, so getters can return partial data. buildBody returns null.
 */
package cn.galnerel.happyhelp.protocol;

import cn.galnerel.happyhelp.chat.sender.BufferCursor;
import cn.galnerel.happyhelp.chat.sender.ByteUtils;

public class UserInfoMessage extends BaseMessage {
	private int code;
	private int status;
	private String name;
	private String nickname;
	private String signature;
	private int level;
	private byte[] avatar;
	private String city;
	private String province;
	private String mobile;

	public UserInfoMessage() {
		super("");
	}

	@Override
	public void parseBody(byte[] bodyData) {
		BufferCursor cursor = new BufferCursor(0);
		this.code = ByteUtils.readInt(bodyData, cursor); 
		// Status and, later, level are single bytes read with no bounds check.
		this.status = ByteUtils.readByte(bodyData, cursor);
		
		int nameLen = ByteUtils.readByte(bodyData, cursor);
		if (!fits(bodyData, cursor, nameLen)) {
			return;
		}
		this.name = ByteUtils.readString(bodyData, cursor, nameLen);
		
		int nicknameLen = ByteUtils.readByte(bodyData, cursor);
		if (!fits(bodyData, cursor, nicknameLen)) {
			return;
		}
		this.nickname = ByteUtils.readString(bodyData, cursor, nicknameLen);
		
		int signatureLen = ByteUtils.readByte(bodyData, cursor);
		if (!fits(bodyData, cursor, signatureLen)) {
			return;
		}
		this.signature = ByteUtils.readString(bodyData, cursor, signatureLen);
		
		this.level = ByteUtils.readByte(bodyData, cursor);
		
		// The avatar length is four bytes, so the avatar can be far longer than the text fields.
		int avatarlen = ByteUtils.readInt(bodyData, cursor);
		if (!fits(bodyData, cursor, avatarlen)) {
			return;
		}
		this.avatar = ByteUtils.readBytes(bodyData, cursor, avatarlen);
		
		int cityLen = ByteUtils.readByte(bodyData, cursor);
		if (!fits(bodyData, cursor, cityLen)) {
			return;
		}
		this.city = ByteUtils.readString(bodyData, cursor, cityLen);
		
		int provinceLen = ByteUtils.readByte(bodyData, cursor);
		if (!fits(bodyData, cursor, provinceLen)) {
			return;
		}
		this.province = ByteUtils.readString(bodyData, cursor, provinceLen);

		// The mobile uses a four-byte length, unlike city and province.
		int mobileLen = ByteUtils.readInt(bodyData, cursor);
		if (!fits(bodyData, cursor, mobileLen)) {
			return;
		}
		this.mobile = ByteUtils.readString(bodyData, cursor, mobileLen);
	}

	/**
	 * For example, a 50-byte body with the cursor at 46 accepts a length of 4 and rejects 5 or any
	 * negative value.
	 */
	private static boolean fits(byte[] bodyData, BufferCursor cursor, int len) {
		return len >= 0 && len <= bodyData.length - cursor.getOffset();
	}

	@Override
	public byte[] buildBody() {
		return null;
	}
	
	public int getCode() {
		return code;
	}

	public int getStatus() {
		return status;
	}

	public String getName() {
		return name;
	}

	public String getNickname() {
		return nickname;
	}

	public String getSignature() {
		return signature;
	}

	public int getLevel() {
		return level;
	}

	public byte[] getAvatar() {
		return avatar;
	}

	public String getCity() {
		return city;
	}

	public String getProvince() {
		return province;
	}
	
	public String getMobile() {
		return mobile;
	}

}
