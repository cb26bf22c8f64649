/*
 * Serializable bean for one entry on the detail page: an amount, experience points, a description,
 * a state, two time strings, and the related user's name, levels and images. It holds data only,
 * with each accessor reading or assigning one field. CoinDetailFatherBean groups a list of these
 * under one time value.
 */
package cn.galnerel.happyhelp.bean;

import java.io.Serializable;

/***
 * 明细页面子集对象
 */
public class CoinDetailBean implements Serializable {

	private static final long serialVersionUID = -7420349378340770881L;
	private String mid;
	/**
	 * hhpb and experience are Strings, so any sum or comparison must parse them first and handle
	 * text that is not a number.
	 */
	private String hhpb; // 幸福币数量
	private String experience; // 经验点数
	private String info; // 信息描述
	private String state; // 状态
	/**
	 * createtime and time are both plain text; nothing here derives one from the other, so a
	 * caller that changes one must set the other itself.
	 */
	private String createtime; // 时间
	private String time; // 时...分
	private String isSystemMsg; // 是否系统信息
	private String hhpid;
	private String name;
	/**
	 * cur_level is a String while level and slevel are ints; an unset int reads 0.
	 */
	private String cur_level; // 大等级
	private int level; // 小等级
	private int slevel;
	private String headimg;
	private String backimg;
	/**
	 * Underscored names carry into the accessors, for example getAvatar_circle, so renaming a
	 * field means renaming its accessors too.
	 */
	private String avatar_circle; // 头像圈
	private String voice_bubble;

	public String getMid() {
		return mid;
	}

	public void setMid(String mid) {
		this.mid = mid;
	}

	public String getHhpb() {
		return hhpb;
	}

	public void setHhpb(String hhpb) {
		this.hhpb = hhpb;
	}

	public String getExperience() {
		return experience;
	}

	public void setExperience(String experience) {
		this.experience = experience;
	}

	public String getInfo() {
		return info;
	}

	public void setInfo(String info) {
		this.info = info;
	}

	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}

	public String getCreatetime() {
		return createtime;
	}

	public void setCreatetime(String createtime) {
		this.createtime = createtime;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public String getIsSystemMsg() {
		return isSystemMsg;
	}

	public void setIsSystemMsg(String isSystemMsg) {
		this.isSystemMsg = isSystemMsg;
	}

	public String getHhpid() {
		return hhpid;
	}

	public void setHhpid(String hhpid) {
		this.hhpid = hhpid;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getCur_level() {
		return cur_level;
	}

	public void setCur_level(String cur_level) {
		this.cur_level = cur_level;
	}

	public int getLevel() {
		return level;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public int getSlevel() {
		return slevel;
	}

	public void setSlevel(int slevel) {
		this.slevel = slevel;
	}

	public String getHeadimg() {
		return headimg;
	}

	public void setHeadimg(String headimg) {
		this.headimg = headimg;
	}

	public String getBackimg() {
		return backimg;
	}

	public void setBackimg(String backimg) {
		this.backimg = backimg;
	}

	public String getAvatar_circle() {
		return avatar_circle;
	}

	public void setAvatar_circle(String avatar_circle) {
		this.avatar_circle = avatar_circle;
	}

	public String getVoice_bubble() {
		return voice_bubble;
	}

	public void setVoice_bubble(String voice_bubble) {
		this.voice_bubble = voice_bubble;
	}

	/**
	 * Prints all 17 fields in one line; null Strings appear as the text null.
	 */
	@Override
	public String toString() {
		return "CoinDetailBean [mid=" + mid + ", hhpb=" + hhpb
				+ ", experience=" + experience + ", info=" + info + ", state="
				+ state + ", createtime=" + createtime + ", time=" + time
				+ ", isSystemMsg=" + isSystemMsg + ", hhpid=" + hhpid
				+ ", name=" + name + ", cur_level=" + cur_level + ", level="
				+ level + ", slevel=" + slevel + ", headimg=" + headimg
				+ ", backimg=" + backimg + ", avatar_circle=" + avatar_circle
				+ ", voice_bubble=" + voice_bubble + "]";
	}
}
