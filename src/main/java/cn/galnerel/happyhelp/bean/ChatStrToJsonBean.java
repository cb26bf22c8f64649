/*
 * Serializable holder for a sender's display and room details: nickname, image addresses, levels
 * and room flags such as owner status, room id and group name. It has no logic of its own; each
 * accessor reads or assigns one field, and nothing here parses or builds JSON.
 */
package cn.galnerel.happyhelp.bean;

import java.io.Serializable;

/***
 * 公共Message Content里面的Into的值，判断转换JSON用
 */
public class ChatStrToJsonBean implements Serializable {

	private static final long serialVersionUID = -3654934921868109810L;

	private String roomType;
	/**
	 * Spelled nickName with a capital N, unlike nickname in the message beans, so copying between
	 * them needs an explicit mapping.
	 */
	private String nickName;
	private String isRoomOwner;
	private String lagerUrl;
	private String cutImgUrl;
	private String avatarHeadImg;
	private String avatarCircle;
	private String userLevel;
	private String userSLevel;

	/**
	 * isLandlord and isRoomOwner are separate Strings, and nothing here keeps them in agreement.
	 */
	private String isLandlord; // 是否是房主
	/**
	 * The accessors are getRoomId and setRoomId, not named after this field, so code that maps by
	 * field name sees "isRoomId" while code that maps by accessor name sees "roomId".
	 */
	private String isRoomId; // 群ID
	private String groupName; // 群名称

	public String getRoomType() {
		return roomType;
	}

	public void setRoomType(String roomType) {
		this.roomType = roomType;
	}

	public String getNickName() {
		return nickName;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public String getIsRoomOwner() {
		return isRoomOwner;
	}

	public void setIsRoomOwner(String isRoomOwner) {
		this.isRoomOwner = isRoomOwner;
	}

	public String getLagerUrl() {
		return lagerUrl;
	}

	public void setLagerUrl(String lagerUrl) {
		this.lagerUrl = lagerUrl;
	}

	public String getCutImgUrl() {
		return cutImgUrl;
	}

	public void setCutImgUrl(String cutImgUrl) {
		this.cutImgUrl = cutImgUrl;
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

	public String getUserLevel() {
		return userLevel;
	}

	public void setUserLevel(String userLevel) {
		this.userLevel = userLevel;
	}

	public String getUserSLevel() {
		return userSLevel;
	}

	public void setUserSLevel(String userSLevel) {
		this.userSLevel = userSLevel;
	}

	public String getIsLandlord() {
		return isLandlord;
	}

	public void setIsLandlord(String isLandlord) {
		this.isLandlord = isLandlord;
	}

	public String getRoomId() {
		return isRoomId;
	}

	public void setRoomId(String isRoomId) {
		this.isRoomId = isRoomId;
	}

	public String getGroupName() {
		return groupName;
	}

	public void setGroupName(String groupName) {
		this.groupName = groupName;
	}

	/**
	 * Lists all twelve fields under their field names, so the room id is shown as isRoomId.
	 */
	@Override
	public String toString() {
		return "ChatStrToJsonBean [roomType=" + roomType + ", nickName="
				+ nickName + ", isRoomOwner=" + isRoomOwner + ", lagerUrl="
				+ lagerUrl + ", cutImgUrl=" + cutImgUrl + ", avatarHeadImg="
				+ avatarHeadImg + ", avatarCircle=" + avatarCircle
				+ ", userLevel=" + userLevel + ", userSLevel=" + userSLevel
				+ ", isLandlord=" + isLandlord + ", isRoomId=" + isRoomId
				+ ", groupName=" + groupName + "]";
	}
}
