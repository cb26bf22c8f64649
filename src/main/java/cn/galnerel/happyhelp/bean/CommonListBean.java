/*
 * Carries the fields of one post as it appears in a list: ids, type, text, pictures, 木屋 icon data,
 * timing, distance, author level and avatar, voice clip, report flag and like state. Each field
 * has a getter and setter that read or write it directly, with no checks or copying, and the class
 * is Serializable so an entry can be passed as one value. Most fields are Strings, even flags and
 * counts. Only level and slevel are int and default to 0.
 */
package cn.galnerel.happyhelp.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class CommonListBean implements Serializable{

	/**
	 * Fixed id that Java serialization compares when reading an instance back, so changing it
	 * makes earlier serialized forms unreadable.
	 */
	private static final long serialVersionUID = -7233330736854427091L;
	/** 动态id */
	private String hhpid;
	/** 类型 */
	private String type;
	/** 发布动态主题 */
	private String title;
	/** 发布消息内容 */
	private String content;
	/** 图片集合 */
	private ArrayList<ImageInfoBean> pictures;
	/** 木屋图标类型 */
	private String hhpbtype;
	/** 木屋图标编号序号 */
	private String hhpb;
	/** 附件 */
	private String adjunct;
	/** 发布时间 */
	private String createtime;
	/**
	 * wait_time is free text; nothing here parses or checks its format.
	 */
	private String wait_time;
	/**木屋状态*/
	private String state;
	/** 距离 */
	private String juli;
	/**
	 * Id is held separately from hhpid, and both are Strings that no code here requires to be set.
	 */
	private String Id;
	/** 用户名 */
	private String name;
	/** 当前等级 */
	private String cur_level;
	/**
	 * 等级
	 */
	private int level;
	/**
	 * s 等级
	 */
	private int slevel;
	/**
	 * 头像
	 */
	private String headimg;
	/**
	 * 背景
	 */
	private String backimg;
	/**头像气泡*/
	private String avatar_circle;
	/**语音地址*/
	private String voiceUrl;
	/**语音时间*/
	private String duration;
	/**语音id*/
	private String voiceId;
	/**是否是我的动态*/
	private String isself;
	/**
	 * 是否被举报标识
	 */
	private String isreport;
	/**
	 * 木屋类型
	 */
	private String in_room_type;
	/**
	 * 是否点赞
	 */
	private String is_good;
	/**
	 * 点赞数
	 */
	private String praiseNum;
	
	public String getHhpid() {
		return hhpid;
	}
	public void setHhpid(String hhpid) {
		this.hhpid = hhpid;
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
	/**
	 * Hands back the stored list, not a copy, so edits by the caller are seen by every holder of
	 * this bean.
	 */
	public ArrayList<ImageInfoBean> getPictures() {
		return pictures;
	}
	/**
	 * Keeps the reference the caller passes, null included; no empty list is created when pictures
	 * is missing.
	 */
	public void setPictures(ArrayList<ImageInfoBean> pictures) {
		this.pictures = pictures;
	}
	public String getHhpbtype() {
		return hhpbtype;
	}
	public void setHhpbtype(String hhpbtype) {
		this.hhpbtype = hhpbtype;
	}
	public String getHhpb() {
		return hhpb;
	}
	public void setHhpb(String hhpb) {
		this.hhpb = hhpb;
	}
	public String getAdjunct() {
		return adjunct;
	}
	public void setAdjunct(String adjunct) {
		this.adjunct = adjunct;
	}
	public String getCreatetime() {
		return createtime;
	}
	public void setCreatetime(String createtime) {
		this.createtime = createtime;
	}
	public String getWait_time() {
		return wait_time;
	}
	public void setWait_time(String wait_time) {
		this.wait_time = wait_time;
	}
	public String getState() {
		return state;
	}
	public void setState(String state) {
		this.state = state;
	}
	public String getJuli() {
		return juli;
	}
	public void setJuli(String juli) {
		this.juli = juli;
	}
	public String getId() {
		return Id;
	}
	public void setId(String id) {
		// The field is named Id, which differs from the parameter only in case, so the assignment
		// needs no this prefix.
		Id = id;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	/**
	 * cur_level is a String, while level and slevel below are ints; no code here keeps them in
	 * step.
	 */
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
	/**
	 * isself is a String here, though CommentGroupBean and CommonInfoBean hold it as an int, so
	 * moving it between these beans needs a conversion.
	 */
	public String getIsself() {
		return isself;
	}
	public void setIsself(String isself) {
		this.isself = isself;
	}
	public String getIsreport() {
		return isreport;
	}
	public void setIsreport(String isreport) {
		this.isreport = isreport;
	}
	public String getIn_room_type() {
		return in_room_type;
	}
	public void setIn_room_type(String in_room_type) {
		this.in_room_type = in_room_type;
	}
	public String getIs_good() {
		return is_good;
	}
	public void setIs_good(String is_good) {
		this.is_good = is_good;
	}
	/**
	 * praiseNum is text like is_good, so callers that count likes must parse it and handle null.
	 */
	public String getPraiseNum() {
		return praiseNum;
	}
	public void setPraiseNum(String praiseNum) {
		this.praiseNum = praiseNum;
	}
	@Override
	public String toString() {
		// Concatenation prints null fields as null, and prints pictures through
		// ArrayList.toString, which calls each ImageInfoBean's toString. A field added to the
		// class appears here only if it is also added to this expression.
		return "CommonListBean [hhpid=" + hhpid + ", type=" + type + ", title="
				+ title + ", content=" + content + ", pictures=" + pictures
				+ ", hhpbtype=" + hhpbtype + ", hhpb=" + hhpb + ", adjunct="
				+ adjunct + ", createtime=" + createtime + ", wait_time="
				+ wait_time + ", state=" + state + ", juli=" + juli + ", Id="
				+ Id + ", name=" + name + ", cur_level=" + cur_level
				+ ", level=" + level + ", slevel=" + slevel + ", headimg="
				+ headimg + ", backimg=" + backimg + ", avatar_circle="
				+ avatar_circle + ", voiceUrl=" + voiceUrl + ", duration="
				+ duration + ", voiceId=" + voiceId + ", isself=" + isself
				+ ", isreport=" + isreport + ", in_room_type=" + in_room_type
				+ ", is_good=" + is_good + ", praiseNum=" + praiseNum + "]";
	}
	
	
	
}
