/*
 * Holds one history entry as a plain serializable value object: title and text, an optional voice
 * clip reference with its duration, a list of attached images, a state and creation time, and the
 * poster's name, avatar images and level data. Every field is written and read through its own
 * accessor with no validation, parsing or conversion. toString joins the values into one line for
 * logging. HistoryRecordFatherBean collects these entries into lists grouped under a time value.
 */
package cn.galnerel.happyhelp.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class HistoryRecordBean implements Serializable{
	/**
	 * Keep this value unchanged so instances serialized earlier still deserialize. The same number
	 * appears in HistoryRecordFatherBean, which is allowed because the id only has to match within
	 * one class.
	 */
	private static final long serialVersionUID = -7420349378340770881L;
	private String Id;
	private String type;
	private String title;
	private String content;
	private String voiceUrl;
	/**
	 * Duration and createtime are kept as raw strings, so any arithmetic or date handling must
	 * parse them first.
	 */
	private String duration;
	private String voiceId;
	/**
	 * The setter stores the caller's list by reference without copying, so later changes to that
	 * list show up here. It stays null until set. Serializing works because ImageInfoBean is
	 * itself Serializable.
	 */
	private ArrayList<ImageInfoBean> pictures;
	private String hhpb;
	private String state;
	private String createtime;
	private String hhpid;
	private String name;
	private String cur_level;
	/**
	 * Unlike the String cur_level, level and slevel are ints and read as 0 when never set.
	 */
	private int level;
	private int slevel;
	private String headimg;
	private String backimg;
	private String avatar_circle;
	/**
	 * Being a String, this code is compared as text, and it stays null when the server sends
	 * nothing.
	 */
	private String hhpbtype;//0非专家回答1为专家语音回答2为专家语音留言
	
	
	public String getHhpbtype() {
		return hhpbtype;
	}
	public void setHhpbtype(String hhpbtype) {
		this.hhpbtype = hhpbtype;
	}
	public String getId() {
		return Id;
	}
	/**
	 * The parameter name differs from the capitalized field Id, so the plain assignment needs no
	 * this prefix.
	 */
	public void setId(String id) {
		Id = id;
	}
	public String getType() {
		return type;
	}
	public void setType(String type) {
		this.type = type;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public String getContent() {
		return content;
	}
	public void setContent(String content) {
		this.content = content;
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
	public String getVoiceId() {
		return voiceId;
	}
	public void setVoiceId(String voiceId) {
		this.voiceId = voiceId;
	}
	public ArrayList<ImageInfoBean> getPictures() {
		return pictures;
	}
	public void setPictures(ArrayList<ImageInfoBean> pictures) {
		this.pictures = pictures;
	}
	public String getHhpb() {
		return hhpb;
	}
	public void setHhpb(String hhpb) {
		this.hhpb = hhpb;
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
	/**
	 * The pictures list prints through ArrayList.toString, which calls ImageInfoBean.toString on
	 * each element. Unset Strings show as null.
	 */
	@Override
	public String toString() {
		return "HistoryRecordBean [Id=" + Id + ", type=" + type + ", title="
				+ title + ", content=" + content + ", voiceUrl=" + voiceUrl
				+ ", duration=" + duration + ", voiceId=" + voiceId
				+ ", pictures=" + pictures + ", hhpb=" + hhpb + ", state="
				+ state + ", createtime=" + createtime + ", hhpid=" + hhpid
				+ ", name=" + name + ", cur_level=" + cur_level + ", level="
				+ level + ", slevel=" + slevel + ", headimg=" + headimg
				+ ", backimg=" + backimg + ", avatar_circle=" + avatar_circle
				+ "]";
	}
}
