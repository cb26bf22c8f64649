/*
 * Serializable bean for one saved voice item: the item's id, the voice id, address and duration,
 * and the owner's id, name, avatar and levels. It holds data only, with each accessor reading or
 * assigning one field.
 */
package cn.galnerel.happyhelp.bean;

import java.io.Serializable;

/***
 * 收藏语音bean
 */
public class CollectAudioBean implements Serializable {

	private static final long serialVersionUID = -6793759949826379032L;
	/**
	 * The field is named Id with a capital I, so setId assigns it directly with no this prefix;
	 * its parameter id does not shadow it.
	 */
	private String Id; // 收藏语音列表的ID
	private String hhpid; // 用户ID
	private String headimg; // 头像
	private String voiceId; // 悄悄话ID
	private String voiceUrl; // 悄悄话地址
	/**
	 * Duration is kept as a String and is not parsed here.
	 */
	private String duration; // 长度
	private String name; // 昵称
	private String create_time; // 创建时间
	private String avatar_circle; // 头像圈
	private int level; // 等级
	private int slevel; // 小等级

	public String getId() {
		return Id;
	}

	public void setId(String id) {
		Id = id;
	}

	public String getHeadimg() {
		return headimg;
	}

	public void setHeadimg(String headimg) {
		this.headimg = headimg;
	}

	public String getVoiceId() {
		return voiceId;
	}

	public void setVoiceId(String voiceId) {
		this.voiceId = voiceId;
	}

	public String getVoiceUrl() {
		return voiceUrl;
	}

	public void setVoiceUrl(String voiceUrl) {
		this.voiceUrl = voiceUrl;
	}

	public String getDuration() {
		return duration;
	}

	public void setDuration(String duration) {
		this.duration = duration;
	}

	public String getCreate_time() {
		return create_time;
	}

	public void setCreate_time(String create_time) {
		this.create_time = create_time;
	}

	public String getAvatar_circle() {
		return avatar_circle;
	}

	public void setAvatar_circle(String avatar_circle) {
		this.avatar_circle = avatar_circle;
	}

	public int getLevel() {
		return level;
	}

	public int getSlevel() {
		return slevel;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getHhpid() {
		return hhpid;
	}

	public void setHhpid(String hhpid) {
		this.hhpid = hhpid;
	}

	/**
	 * Prints name under the label "username" and does not include level or slevel, so log output
	 * will not match every field name.
	 */
	@Override
	public String toString() {
		return "CollectAudioBean [Id=" + Id + ", hhpid=" + hhpid + ", headimg="
				+ headimg + ", voiceId=" + voiceId + ", voiceUrl=" + voiceUrl
				+ ", duration=" + duration + ", username=" + name
				+ ", create_time=" + create_time + ", avatar_circle="
				+ avatar_circle + "]";
	}
}
