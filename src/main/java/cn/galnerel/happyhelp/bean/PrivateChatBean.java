/*
 * Holds one private-chat contact row: the peer's hhpid, avatar images, two int levels and
 * nickname, a content text with a long date, and friend and reject markers. Apart from the
 * accessors, its main job is bean2Values, which flattens these fields into ContentValues for a
 * database write. It extends BaseBean with ChatMessage as the type argument and also declares
 * Serializable itself.
 */
package cn.galnerel.happyhelp.bean;

import android.content.ContentValues;
import android.database.Cursor;

import java.io.Serializable;

public class PrivateChatBean extends BaseBean<ChatMessage> implements Serializable{

	private static final long serialVersionUID = -722930019430549267L;
	
	private String hhpid;
	private String avatarHeadImg;
	private String avatarCircle;
	private int userLevel;
	private int userSLevel;
	private String nickName;
	private String content;
	/**
	 * Stored as a long and written to ContentValues as a Long. Its unit is whatever the caller
	 * fills in.
	 */
	private long date;
	private String isFriend;
	
	private String isreject;
	
	
	public String getHhpid() {
		return hhpid;
	}
	public void setHhpid(String hhpid) {
		this.hhpid = hhpid;
	}
	public String getAvatarHeadImg() {
		return avatarHeadImg;
	}
	public void setAvatarHeadImg(String avatarHeadImg) {
		this.avatarHeadImg = avatarHeadImg;
	}
	public String getAvatarCircle() {
		return avatarCircle;
	}
	public void setAvatarCircle(String avatarCircle) {
		this.avatarCircle = avatarCircle;
	}
	public int getUserLevel() {
		return userLevel;
	}
	public void setUserLevel(int userLevel) {
		this.userLevel = userLevel;
	}
	public int getUserSLevel() {
		return userSLevel;
	}
	public void setUserSLevel(int userSLevel) {
		this.userSLevel = userSLevel;
	}
	public String getNickName() {
		return nickName;
	}
	public void setNickName(String nickName) {
		this.nickName = nickName;
	}
	public String getContent() {
		return content;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public long getDate() {
		return date;
	}
	public void setDate(long date) {
		this.date = date;
	}
	public String getIsFriend() {
		return isFriend;
	}
	public void setIsFriend(String isFriend) {
		this.isFriend = isFriend;
	}
	
	public String getIsreject() {
		return isreject;
	}
	public void setIsreject(String isreject) {
		this.isreject = isreject;
	}
	@Override
	public String toString() {
		return "PrivateChatBean [hhpid=" + hhpid + ", avatarHeadImg="
				+ avatarHeadImg + ", avatarCircle=" + avatarCircle
				+ ", userLevel=" + userLevel + ", userSLevel=" + userSLevel
				+ ", nickName=" + nickName + ", content=" + content + ", date="
				+ date + ", isFriend=" + isFriend + ", isreject=" + isreject
				+ "]";
	}
	@Override
	public ChatMessage cursor2Bean(Cursor cursor) {
		return null;
	}
	@Override
	public ChatMessage values2Bean(ContentValues values) {
		return null;
	}
	/**
	 * Puts all ten fields under keys spelled like the field names, so those keys must match the
	 * column names of the table the values are written to. Null Strings are stored as null entries
	 * rather than skipped, and the ints and the long date are boxed. For example, userLevel 3
	 * becomes the entry userLevel=3.
	 */
	@Override
	public ContentValues bean2Values() {
		ContentValues values = new ContentValues();
		values.put("hhpid", getHhpid());
		values.put("nickName", getNickName());
		values.put("content", getContent());
		values.put("date", getDate());
		values.put("isFriend", getIsFriend());
		values.put("avatarHeadImg", getAvatarHeadImg());
		values.put("avatarCircle", getAvatarCircle());
		values.put("userLevel", getUserLevel());
		values.put("userSLevel", getUserSLevel());
		values.put("isreject", getIsreject());
		return values;
	}
}
